package com.dortevan.reuters.reading

import com.dortevan.reuters.UiDriver
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.SplashActivity
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

internal object ReadingTestSupport {

    /**
     * A later start of the app with onboarding done and no feed choice stored (the us edition):
     * splash -> the home screen with every feed of the edition as a tab.
     */
    fun startHomeWithAllFeeds(): HomePageActivity {
        AppPreferences(UiDriver.app).setOnboardingCompleted(true)
        DataLayerTestSupport.loadConfiguration("us")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = UiDriver.nextStarted()
        assertEquals(HomePageActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
    }
}
