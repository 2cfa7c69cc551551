package com.dortevan.reuters.settings

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver
import com.dortevan.reuters.activities.ChannelActivity
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.settings.ScreenTestSupport.settle
import com.dortevan.reuters.settings.ScreenTestSupport.startHomeAtTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app settings on the profile tab (fourth in the stand-in's tab bar). */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    @get:Rule val content = ContentServerRule()

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun turningNightModeOnSwitchesTheTheme() {
        // Activities of earlier tests in this process are never destroyed, but AppCompat would
        // still recreate them for the new mode: it is told only of this test's screens.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        val home = startHomeAtTab(3)
        click(clickableParent(findText(home, "Night mode")!!))

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A screen opened now is drawn with the night theme.
        HomePageActivity.startAtTab(app, 0)
        val next = Robolectric.buildActivity(HomePageActivity::class.java, nextStarted()).setup().get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    @Config(qualifiers = "h1200dp-normal") // a screen tall enough for the whole settings list
    fun readOfflineMakesChannelLoadsPrefetchArticles() {
        val home = startHomeAtTab(3)
        settle()
        // On by default: turned off, a channel loads its stories without their articles.
        click(clickableParent(findText(home, "Read offline")!!))
        openChannel("us-world", "/feed/us/world", "World")
        assertTrue(content.server.requestedPaths.none { it.startsWith("/v7/US-WORLD-") })

        // Turned on again, the next channel's articles are fetched with it.
        click(clickableParent(findText(home, "Read offline")!!))
        openChannel("us-business", "/feed/us/business", "Business")
        waitUntil { content.server.requestedPaths.any { it.startsWith("/v7/US-BUSINESS-") } }
    }

    @Test
    @Config(qualifiers = "h1200dp-normal") // a screen tall enough for the whole settings list
    fun textOnlyFeedShowsTheStoriesWithoutImages() {
        val home = UiDriver.startThroughOnboarding()
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        navigation.selectedItemId = 3
        settle()
        click(clickableParent(findText(home, "Text-only feed")!!))
        navigation.selectedItemId = 0

        // The Home feed's first World story (a featured story with image) and a later one.
        for (headline in listOf("Wildfire season starts early in the west", "Rescue teams reach flooded villages")) {
            waitUntil { findText(home, headline) != null }
            var row: View = findText(home, headline)!!
            while (row.parent !is RecyclerView) row = row.parent as View
            assertTrue(headline, UiDriver.allViews(row).none { it is ImageView })
        }
    }

    private fun openChannel(id: String, apiPath: String, name: String) {
        ChannelActivity.start(app, id, apiPath, name)
        Robolectric.buildActivity(ChannelActivity::class.java, nextStarted()).setup()
        waitUntil { content.server.requestedPaths.any { it.startsWith("/v7$apiPath") } }
        Thread.sleep(500)
        UiDriver.idle()
    }
}
