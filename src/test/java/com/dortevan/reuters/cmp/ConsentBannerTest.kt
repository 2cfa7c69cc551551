/*
 * Drives ConsentProvider's banner in two ways: directly from a SupportAndLegalActivity with a
 * callback that records states, and on a first start through onboarding into home. Every choice
 * goes through bannerButton, which idles the main looper around the click so that the dialog is
 * shown and the resulting broadcasts are delivered. The effects are read back from the push state
 * in AppPreferences, from Appboy.isDisabled, and from analyticsKeeps, which checks whether a
 * Segment track call was kept.
 */
package com.dortevan.reuters.cmp

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.appboy.Appboy
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.SupportAndLegalActivity
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.util.AppPreferences
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The consent banner: rejecting all disables push and, through OttEventReceiver, switches the
 * messaging SDK off and suppresses analytics; accepting all turns them back on.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun rejectingAllSuppressesMessagingAndAnalyticsAndAcceptingTurnsThemBackOn() {
        val activity = Robolectric.buildActivity(SupportAndLegalActivity::class.java).setup().get()
        val preferences = AppPreferences(app)
        // Push starts enabled, so a later DISABLED can only come from the reject.
        preferences.pushEnabled = AvailabilityState.ENABLED
        val states = mutableListOf<ConsentEventListener.ConsentCallback.BannerState>()
        val callback = object : ConsentEventListener.ConsentCallback {
            override fun onStateChanged(state: ConsentEventListener.ConsentCallback.BannerState) {
                states.add(state)
            }
        }
        val provider = ConsentProvider(activity)

        provider.initConsent(callback, true)
        bannerButton(DialogInterface.BUTTON_NEGATIVE)

        // Rejecting closes the banner, which gives exactly one CLOSED state.
        assertEquals(listOf(ConsentEventListener.ConsentCallback.BannerState.CLOSED), states)
        assertEquals(AvailabilityState.DISABLED, preferences.pushEnabled)
        assertTrue(Appboy.isDisabled())
        assertFalse(analyticsKeeps("after reject"))

        // A second initConsent shows a new banner. The same callback then records a second state,
        // so two states are expected after the accept.
        provider.initConsent(callback, true)
        bannerButton(DialogInterface.BUTTON_POSITIVE)

        assertEquals(2, states.size)
        assertFalse(Appboy.isDisabled())
        assertTrue(analyticsKeeps("after accept"))
        // The receiver the provider registered is unregistered from the activity before the test
        // ends.
        provider.unregisterReceiver(activity)
    }

    @Test
    fun firstStartShowsTheBannerOverHomeAndKeepsTheChoice() {
        AppPreferences(app).pushEnabled = AvailabilityState.ENABLED
        startThroughOnboarding()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        bannerButton(DialogInterface.BUTTON_NEGATIVE)

        // As in the preference centre: push off, messaging and analytics suppressed.
        assertEquals(AvailabilityState.DISABLED, AppPreferences(app).pushEnabled)
        assertTrue(Appboy.isDisabled())
        assertFalse(analyticsKeeps("after the first start's reject"))
        // The choice is kept: home again shows no banner.
        Robolectric.buildActivity(HomePageActivity::class.java).setup()
        idle()
        // getShownDialogs counts every dialog shown in this test. A count that stays at 1 means
        // the second home start showed no banner.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    /** Clicks a button of the banner the consent SDK shows, and lets the broadcasts arrive. */
    private fun bannerButton(which: Int) {
        idle()
        val banner = ShadowDialog.getLatestDialog() as AlertDialog
        banner.getButton(which).performClick()
        idle()
    }

    /**
     * Tracks an event named after the moment and reports whether a call with that name appears
     * among the recorded calls. False means the track call was dropped.
     */
    private fun analyticsKeeps(event: String): Boolean {
        Analytics.with(app).track(event, Properties())
        return Analytics.with(app).calls.any { it.name == event }
    }
}
