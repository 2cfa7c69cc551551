package com.dortevan.reuters.reading

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.SplashActivity
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.providers.DataLayerTestSupport.app
import com.dortevan.reuters.providers.DataLayerTestSupport.waitUntil
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screens of the reading jobs: starting the app past onboarding, finding what a user sees. */
internal object ReadingTestSupport {

    /** A later start of the app (onboarding done, the us edition): splash -> the home screen. */
    fun startHome(): HomePageActivity {
        AppPreferences(app).setEdition("us")
        AppPreferences(app).setOnboardingCompleted(true)
        DataLayerTestSupport.loadConfiguration("us")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = nextStarted()
        assertEquals(HomePageActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
    }

    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    fun findText(activity: Activity, text: String): TextView? = findText(activity.window.decorView, text)

    fun findText(root: View, text: String): TextView? =
        allViews(root).filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text?.toString()?.contains(text) == true }

    fun clickableParent(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    fun allViews(root: View): List<View> {
        val views = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views.addAll(allViews(root.getChildAt(i)))
        return views
    }
}
