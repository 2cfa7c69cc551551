package com.dortevan.reuters.settings

import android.os.Looper
import com.dortevan.reuters.UiDriver
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.util.AppPreferences
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** For the search and settings tests: home at a tab, as the app starts it once onboarding is done. */
internal object ScreenTestSupport {

    /** The "us" edition stored as the onboarding leaves it, then home at the given tab. */
    fun startHomeAtTab(tab: Int): HomePageActivity {
        DataLayerTestSupport.loadConfiguration("us")
        AppPreferences(app).setOnboardingCompleted(true)
        HomePageActivity.startAtTab(app, tab)
        return Robolectric.buildActivity(HomePageActivity::class.java, UiDriver.nextStarted()).setup().get()
    }

    /** Lets the pending layout passes run (they are timed frames, which idle() alone does not reach). */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
