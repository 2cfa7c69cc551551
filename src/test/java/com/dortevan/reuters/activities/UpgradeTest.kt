/*
 * Opens a channel while the content server is set to demand an upgrade, checks that the app
 * launches UpgradeActivity, then builds that screen and checks that its button fires a VIEW intent
 * at the market details URL for the app's own package.
 */
package com.dortevan.reuters.activities

import android.content.Intent
import android.view.View
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * When the server answers a feed request with 418, the app opens the upgrade screen, whose button
 * opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun a418AnswerOpensTheUpgradeScreen() {
        // The edition, finished onboarding and a synchronously fetched remote config are in place
        // before the channel opens, so the channel starts from a ready state.
        AppPreferences(app).setEdition("us")
        AppPreferences(app).setOnboardingCompleted(true)
        AppComponentHolder.getInstance(app).cacheProvider.fetchRemoteConfigBlocking()
        content.server.setUpgradeRequired(true)

        // start only queues the intent, so the queued intent is taken from the shadow application
        // and built by hand.
        ChannelActivity.start(app, "us-world", "/feed/us/world", "World")
        Robolectric.buildActivity(ChannelActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        val upgrade = nextStarted()
        assertEquals(UpgradeActivity::class.java.name, upgrade.component!!.className)
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java, upgrade).setup().get()
        screen.findViewById<View>(R.id.upgrade_button)!!.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }
}
