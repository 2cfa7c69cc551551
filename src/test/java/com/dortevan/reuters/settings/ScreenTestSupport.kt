package com.dortevan.reuters.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.providers.DataLayerTestSupport.app
import com.dortevan.reuters.util.AppPreferences
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Screen helpers for the search and settings tests: home started as the app starts it after
 * onboarding, the activity the app asks for next, and looking up or clicking what a user sees.
 */
internal object ScreenTestSupport {

    /** The "us" edition stored as the onboarding leaves it, then home at the given tab. */
    fun startHomeAtTab(tab: Int): HomePageActivity {
        DataLayerTestSupport.loadConfiguration("us")
        AppPreferences(app).setOnboardingCompleted(true)
        HomePageActivity.startAtTab(app, tab)
        return Robolectric.buildActivity(HomePageActivity::class.java, nextStarted()).setup().get()
    }

    fun nextStarted(): Intent {
        var intent: Intent? = null
        DataLayerTestSupport.waitUntil {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    fun click(view: View?) {
        assertNotNull(view)
        view!!.performClick()
        DataLayerTestSupport.idle()
    }

    fun clickableParent(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    fun findText(activity: Activity, text: String): TextView? =
        allViews(activity.window.decorView).filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text?.toString()?.contains(text) == true }

    fun shownTexts(root: View): List<String> =
        allViews(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    fun allViews(root: View): List<View> {
        val views = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views.addAll(allViews(root.getChildAt(i)))
        return views
    }
}
