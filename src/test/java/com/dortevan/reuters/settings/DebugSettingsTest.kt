package com.dortevan.reuters.settings

import android.content.DialogInterface
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.settings.ScreenTestSupport.settle
import com.dortevan.reuters.settings.ScreenTestSupport.startHomeAtTab
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The developer options of the profile tab: mock data read from a chosen JSON file. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp-normal") // a screen tall enough for the whole settings list
class DebugSettingsTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun mockDataChoiceFeedsTheChannelFromThatFile() {
        // A feed file on the device's storage, with a story of its own.
        val mock = File(Environment.getExternalStorageDirectory(), "mock_feed.json")
        mock.parentFile!!.mkdirs()
        mock.writeText(File("stubs/content/wire/feed/us/world.json").readText()
            .replace("Wildfire season starts early in the west", "Story from the mock file"))

        val home = startHomeAtTab(3)
        // Five quick taps on the profile toolbar turn the developer options on.
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)!!
        repeat(5) { toolbar.performClick() }
        settle()
        click(clickableParent(findText(home, home.getString(R.string.pref_mock_data_summary))!!))
        click(clickableParent(findText(home, home.getString(R.string.pref_json_path_summary))!!))
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val file = allViews(dialog.window!!.decorView).filterIsInstance<TextView>().first { it.text == "mock_feed.json" }
        click(clickableParent(file))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        UiDriver.idle()

        // The feeds tab, opened again, ends with the mock data tab, which shows the file's stories.
        HomePageActivity.startAtTab(app, 0)
        val next = Robolectric.buildActivity(HomePageActivity::class.java, nextStarted()).setup().get()
        waitUntil { findText(next, "Mock Data") != null }
        click(clickableParent(findText(next, "Mock Data")!!))
        waitUntil { findText(next, "Story from the mock file") != null }
        assertNotNull(findText(next, "Story from the mock file"))
    }
}
