/*
 * Robolectric tests of the support and legal screen that openSupport reaches from the profile tab,
 * and of the reset screen it opens. The email test opens the chooser intent and checks the wrapped
 * send intent's recipient and body lines. The reset tests first save a story, and for reset-all
 * also a recent search, through the real providers. They then go through reset, confirm the
 * dialog, and check that the app restarts at splash and is sent to onboarding. Last, they check
 * that the saved data is gone. settle() follows each screen setup so that timed layout passes run
 * before any text is looked up.
 */
package com.dortevan.reuters.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.activities.OnboardingActivity
import com.dortevan.reuters.activities.ResetAppActivity
import com.dortevan.reuters.activities.SplashActivity
import com.dortevan.reuters.activities.SupportAndLegalActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitFirst
import com.dortevan.reuters.providers.DataLayerTestSupport.component
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.providers.NodeItemProvider
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.providers.SearchHistoryProvider
import com.dortevan.reuters.providers.cnjp.RecentSearchProvider
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.settings.ScreenTestSupport.settle
import com.dortevan.reuters.settings.ScreenTestSupport.startHomeAtTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Support and legal, reached from the profile tab's settings, and the reset screen it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp-normal") // a screen tall enough for the whole settings list
class SupportAndResetTest {
    /**
     * The rule supplies the configuration and feed that saveAStory loads.
     */
    @get:Rule val content = ContentServerRule()

    @Test
    fun supportScreenBuildsTheSupportEmail() {
        // Opening support also stores the "us" edition, which the body check below depends on.
        val support = openSupport()
        click(clickableParent(findText(support, "Contact support")!!))

        // The support activity starts the chooser, so it is read from that activity's shadow and
        // not from the application's.
        val chooser = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real email intent in EXTRA_INTENT.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        // There is exactly one recipient address, and it is compared as a list.
        assertEquals(listOf("support@newsroom.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The app's and the device's fields, one a line.
        for (label in listOf(R.string.profile_support_contactus_device_model, R.string.profile_support_contactus_device_os,
                R.string.profile_support_contactus_connection_type, R.string.profile_support_contactus_app_version,
                R.string.profile_support_contactus_edition)) {
            // Every field is a line that starts with its label and ": ", and the body is the
            // failure message.
            assertTrue(body, body.lines().any { it.startsWith(support.getString(label) + ": ") })
        }
        // The edition field of the "us" edition reads United States followed by a newline, so it
        // is a full line.
        assertTrue(body, body.contains(": United States\n"))
    }

    @Test
    fun resetFeedsReturnsToOnboardingAndClearsSavedStories() {
        // The story is saved before reset, so its absence afterwards shows that reset removed it.
        val story = saveAStory()
        reset(R.id.reset_feeds)

        // favoritesProvider is the same component the app uses, so this reads the state left after
        // reset.
        assertFalse(component.favoritesProvider.isItemSaved(story))
    }

    @Test
    fun resetAllReturnsToOnboardingAndClearsSavedStories() {
        val story = saveAStory()
        // The query goes through the same provider authority and mode that RecentSearchProvider
        // reads.
        SearchHistoryProvider(app, RecentSearchProvider.authority, RecentSearchProvider.mode).saveRecentQuery("bank", null)
        // The history must be non-empty before reset, or the empty check at the end would prove
        // nothing.
        waitUntil { RecentSearchProvider.getRecentSearches(app.contentResolver).isNotEmpty() }
        reset(R.id.reset_all_my_settings)

        // Reset-all must clear saved stories as reset-feeds does.
        assertFalse(component.favoritesProvider.isItemSaved(story))
        // The recent searches go too.
        assertEquals(emptyList<Any>(), RecentSearchProvider.getRecentSearches(app.contentResolver))
    }

    /** Reset screen -> the chosen reset -> confirmed -> the app starts again at onboarding. */
    private fun reset(choice: Int) {
        // Each reset starts from a new home screen and support screen.
        val support = openSupport()
        click(clickableParent(findText(support, "Reset the app")!!))
        val reset = Robolectric.buildActivity(ResetAppActivity::class.java, nextStarted()).setup().get()
        // choice is the view id of one reset option, and clicking it raises the confirmation
        // dialog that is accepted next.
        click(reset.findViewById(choice))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // A confirmed reset starts the splash screen again.
        val launch = nextStarted()
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // startHomeAtTab had marked onboarding as completed, so reaching onboarding shows that
        // reset cleared it.
        assertEquals(OnboardingActivity::class.java.name, nextStarted().component!!.className)
    }

    private fun openSupport(): Activity {
        // Tab 3 holds the settings list, and the tall screen qualifier keeps "Support and legal"
        // laid out.
        val home = startHomeAtTab(3)
        settle()
        click(clickableParent(findText(home, "Support and legal")!!))
        val support = Robolectric.buildActivity(SupportAndLegalActivity::class.java, nextStarted()).setup().get()
        // The support list is laid out in timed frames, so it needs settle() before its texts can
        // be found.
        settle()
        return support
    }

    private fun saveAStory(): com.dortevan.reuters.models.WireItem {
        // loadConfiguration returns the configuration, and its visible feeds include the World
        // feed.
        val world = DataLayerTestSupport.loadConfiguration("us").getVisibleFeedItems().first { it.keyword == "world" }
        // The provider registry builds the feed's provider, which loads the World wire items
        // through the server rule. The test waits for the first result and picks story us-world-7
        // from it.
        val item = (ProviderRegistry().getOrCreateProvider(app, world) as NodeItemProvider)
            .loadWireItems(FeedRequest("feed/us/world")).awaitFirst()
            .first { it.wireItemCid == "us-world-7" }
        // addItem answers true when the story was saved.
        assertTrue(component.favoritesProvider.addItem(item))
        return item
    }
}
