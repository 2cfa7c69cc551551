package com.dortevan.reuters.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.FeedTabsFragment
import com.dortevan.reuters.fragments.NavTabFragment
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.stubs.ContentServer
import com.dortevan.reuters.util.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start of the app against the content server stand-in: the first start goes splash ->
 * onboarding (edition and feeds chosen) -> home with the first channel's headlines; a second start
 * goes straight to home; another tab shows its fragment; ChannelActivity shows one channel's stories.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: ContentServer
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        // The component is built once per process; each test gets one over its own application.
        AppComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer()
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun firstStartGoesThroughOnboardingToHomeWithTheFirstChannelsHeadlines() {
        val home = startThroughOnboarding()
        // The tab bar of the configuration, and the chosen feeds as the feeds tab's pages.
        assertEquals(4, home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu.size())
        assertNotNull(findText(home, "World"))
        // The first channel (Home: top news and right now) shows its headlines from the stand-in.
        waitUntil { headlines("us/topnews", "us/rightnow").any { findText(home, it) != null } }
    }

    @Test
    fun secondStartGoesStraightToHome() {
        startThroughOnboarding()
        // A new process: a new component, whose configuration comes from what the first run stored.
        AppComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = nextStarted()
        assertEquals(HomePageActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        waitUntil { headlines("us/topnews", "us/rightnow").any { findText(home, it) != null } }
    }

    @Test
    fun selectingAnotherTabShowsItsFragment() {
        val home = startThroughOnboarding()
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!

        // The markets tab (second in the tab bar) shows its fragment and hides the feeds tab.
        navigation.selectedItemId = 1
        shadowOf(Looper.getMainLooper()).idle()
        val visible = home.supportFragmentManager.fragments.filter { it.isVisible }
        assertEquals(listOf(NavTabFragment::class.java), visible.map { it.javaClass })
        assertEquals("Markets", home.getSelectedNavigationItem()?.title)
        assertEquals(1, home.getSelectedTab())

        // Back to the feeds tab.
        navigation.selectedItemId = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(FeedTabsFragment::class.java), home.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
        assertEquals("News", home.currentNavigationItem?.title)
    }

    @Test
    fun channelActivityShowsOneChannelsStories() {
        AppPreferences(app).setEdition("us")
        AppPreferences(app).setOnboardingCompleted(true)
        AppComponentHolder.getInstance(app).cacheProvider.fetchRemoteConfigBlocking()

        ChannelActivity.start(app, "us-world", "/feed/us/world", "World")
        val intent = nextStarted()
        val channel = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()

        // The newest stories of the channel come first.
        waitUntil { headlines("us/world").count { findText(channel, it) != null } >= 2 }
        assertNotNull(findText(channel, "Wildfire season starts early in the west"))
        assertEquals("World", channel.title)
        // Stories of other channels are not in it.
        assertTrue(headlines("us/topnews", "us/rightnow", "us/business").none { findText(channel, it) != null })
    }

    /** Launcher -> splash -> onboarding: intro, the United States edition, its default feeds -> home. */
    private fun startThroughOnboarding(): HomePageActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val onboardingIntent = nextStarted()
        assertEquals(OnboardingActivity::class.java.name, onboardingIntent.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()

        click(onboarding.findViewById(R.id.button_get_started))
        waitUntil { findText(onboarding, "United States") != null }
        click(clickableParent(findText(onboarding, "United States")!!))
        click(visibleView(onboarding, R.id.button_continue))
        // The feeds page: the Home and World feeds are chosen.
        waitUntil { findText(onboarding, "World") != null }
        click(clickableParent(findText(onboarding, "Home")!!))
        click(clickableParent(findText(onboarding, "World")!!))
        waitUntil { visibleViewOrNull(onboarding, R.id.build_feeds) != null }
        click(visibleView(onboarding, R.id.build_feeds))

        val homeIntent = nextStarted()
        assertEquals(HomePageActivity::class.java.name, homeIntent.component!!.className)
        return Robolectric.buildActivity(HomePageActivity::class.java, homeIntent).setup().get()
    }

    /** The story headlines of stand-in feeds ("us/world" is stubs/content/wire/feed/us/world.json). */
    private fun headlines(vararg feeds: String): List<String> = feeds.flatMap { feed ->
        val items = JSONObject(File("stubs/content/wire/feed/$feed.json").readText()).getJSONArray("wireitems")
        (0 until items.length()).flatMap { i ->
            val templates = items.getJSONObject(i).getJSONArray("templates")
            (0 until templates.length()).mapNotNull { j -> templates.getJSONObject(j).optJSONObject("story")?.optString("hed") }
        }
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    private fun click(view: View?) {
        assertNotNull(view)
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickableParent(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun visibleViewOrNull(activity: Activity, id: Int): View? =
        allViews(activity.window.decorView).firstOrNull { it.id == id && it.isShown }

    private fun visibleView(activity: Activity, id: Int): View = visibleViewOrNull(activity, id)
        ?: throw AssertionError("no visible view " + activity.resources.getResourceEntryName(id))

    private fun findText(activity: Activity, text: String): TextView? =
        allViews(activity.window.decorView).filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text?.toString()?.contains(text) == true }

    private fun allViews(root: View): List<View> {
        val views = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views.addAll(allViews(root.getChildAt(i)))
        return views
    }

    private fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(25)
        }
    }
}
