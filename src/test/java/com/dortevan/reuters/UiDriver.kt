package com.dortevan.reuters

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.activities.ChannelActivity
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.OnboardingActivity
import com.dortevan.reuters.activities.SplashActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.providers.DataLayerTestSupport
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reutersplayer.modules.DaggerWrapper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives the app as a user would in the tests: starts, clicks, finds text, waits for the main looper. */
object UiDriver {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** A new process: the component is built again on the next use. */
    fun newProcess() {
        AppComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Drops the TV player's graph, which keeps the base URL of the server it was built with. */
    @JvmStatic
    fun resetPlayerComponent() {
        DaggerWrapper::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
    }

    /** Launcher -> splash -> onboarding: intro, the United States edition, its Home and World feeds -> home. */
    fun startThroughOnboarding(): HomePageActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return onboard(nextStarted())
    }

    /** Onboarding, started with the splash screen's intent, as a user goes through it -> home. */
    fun onboard(onboardingIntent: Intent): HomePageActivity {
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()

        click(onboarding.findViewById(R.id.button_get_started))
        waitUntil { findText(onboarding, "United States") != null }
        click(clickableParent(findText(onboarding, "United States")!!))
        click(visibleView(onboarding, R.id.button_continue))
        waitUntil { findText(onboarding, "World") != null }
        click(clickableParent(findText(onboarding, "Home")!!))
        click(clickableParent(findText(onboarding, "World")!!))
        waitUntil { visibleViewOrNull(onboarding, R.id.build_feeds) != null }
        click(visibleView(onboarding, R.id.build_feeds))

        val homeIntent = nextStarted()
        assertEquals(HomePageActivity::class.java.name, homeIntent.component!!.className)
        return Robolectric.buildActivity(HomePageActivity::class.java, homeIntent).setup().get()
    }

    /** A later start (onboarding done, the "us" edition's configuration loaded): the World channel's screen. */
    fun openWorldChannel(): ChannelActivity {
        AppPreferences(app).setOnboardingCompleted(true)
        DataLayerTestSupport.loadConfiguration("us")
        ChannelActivity.start(app, "us-world", "/feed/us/world", "World")
        return Robolectric.buildActivity(ChannelActivity::class.java, nextStarted()).setup().get()
    }

    /** The story headlines of stand-in feeds ("us/world" is stubs/content/wire/feed/us/world.json). */
    fun headlines(vararg feeds: String): List<String> = feeds.flatMap { feed ->
        val items = JSONObject(File("stubs/content/wire/feed/$feed.json").readText()).getJSONArray("wireitems")
        (0 until items.length()).flatMap { i ->
            val templates = items.getJSONObject(i).getJSONArray("templates")
            (0 until templates.length()).mapNotNull { j -> templates.getJSONObject(j).optJSONObject("story")?.optString("hed") }
        }
    }

    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    fun click(view: View?) {
        assertNotNull(view)
        view!!.performClick()
        idle()
    }

    fun clickableParent(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    fun visibleViewOrNull(activity: Activity, id: Int): View? =
        allViews(activity.window.decorView).firstOrNull { it.id == id && it.isShown }

    fun visibleView(activity: Activity, id: Int): View = visibleViewOrNull(activity, id)
        ?: throw AssertionError("no visible view " + activity.resources.getResourceEntryName(id))

    fun findText(activity: Activity, text: String): TextView? =
        allViews(activity.window.decorView).filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text?.toString()?.contains(text) == true }

    fun allViews(root: View): List<View> {
        val views = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views.addAll(allViews(root.getChildAt(i)))
        return views
    }

    /** After the main looper's work, measures and lays out a view at a fixed size, as a screen would. */
    fun layOut(view: View, height: Int, width: Int = 480) {
        idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /**
     * A finger drags the list down from its top, and lets go: the spinner shows and animates to its
     * place. Robolectric draws no frames, so the end of that animation (View.onAnimationEnd of the
     * spinner's view, where SwipeRefreshLayout tells its listener) is given here as a frame would.
     */
    fun pullDown(layout: SwipeRefreshLayout) {
        val x = layout.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float, at: Long) {
            val event = MotionEvent.obtain(start, start + at, action, x, y, 0)
            layout.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 50f, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 50f + step * 40f, step * 16L)
        touch(MotionEvent.ACTION_UP, 450f, 200)
        assertTrue(layout.isRefreshing)

        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @JvmStatic
    @JvmOverloads
    fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(25)
        }
    }
}
