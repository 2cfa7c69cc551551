package com.dortevan.reuters.activities

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.openWorldChannel
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.headlines
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.newProcess
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.FeedTabsFragment
import com.dortevan.reuters.fragments.NavTabFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start of the app against the content server stand-in: the first start goes splash ->
 * onboarding (edition and feeds chosen) -> home with the first channel's headlines; a second start
 * goes straight to home; another tab shows its fragment; ChannelActivity shows one channel's stories.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun firstStartGoesThroughOnboardingToHomeWithTheFirstChannelsHeadlines() {
        val home = startThroughOnboarding()
        // The tab bar of the chosen edition, and the chosen feeds as the feeds tab's pages.
        val menu = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
        assertEquals(tabBar("us"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertNotNull(findText(home, "World"))
        // The first channel (Home) shows the top news stories under the right-now item.
        waitUntil { headlines("us/topnews").all { findText(home, it) != null } }
        val rightNow = top(findText(home, headlines("us/rightnow").single())!!)
        assertTrue(headlines("us/topnews").all { top(findText(home, it)!!) > rightNow })
    }

    @Test
    fun secondStartGoesStraightToHome() {
        startThroughOnboarding()
        // A new process: a new component, whose configuration comes from what the first run stored.
        newProcess()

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
        idle()
        assertEquals(listOf(NavTabFragment::class.java), visibleTabs(home))
        assertEquals("Markets", home.getSelectedNavigationItem()?.title)
        assertEquals(1, home.getSelectedTab())

        // Back to the feeds tab.
        navigation.selectedItemId = 0
        idle()
        assertEquals(listOf(FeedTabsFragment::class.java), visibleTabs(home))
        assertEquals("News", home.currentNavigationItem?.title)
    }

    @Test
    fun channelActivityShowsOneChannelsStories() {
        val channel = openWorldChannel()

        // The newest stories of the channel come first.
        waitUntil { headlines("us/world").count { findText(channel, it) != null } >= 2 }
        assertNotNull(findText(channel, "Wildfire season starts early in the west"))
        assertEquals("World", channel.title)
        // Stories of other channels are not in it.
        assertTrue(headlines("us/topnews", "us/rightnow", "us/business").none { findText(channel, it) != null })
    }

    private fun top(view: android.view.View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The fragments of the home screen's tabs that are shown (the TV tab's data fragment has no view). */
    private fun visibleTabs(home: HomePageActivity) =
        home.supportFragmentManager.fragments.filter { it.isVisible && it.view != null }.map { it.javaClass }

    /** The tab names of an edition's tab bar in the stand-in's configuration. */
    private fun tabBar(edition: String): List<String> {
        val editions = JSONObject(File("stubs/content/configuration.json").readText()).getJSONArray("editions")
        val root = (0 until editions.length()).map { editions.getJSONObject(it) }.first { it.getString("keyword") == edition }
            .getJSONArray("nodes").getJSONObject(0).getJSONArray("nodes")
        val tabbar = (0 until root.length()).map { root.getJSONObject(it) }.first { it.getString("keyword") == "tabbar" }.getJSONArray("nodes")
        return (0 until tabbar.length()).map { tabbar.getJSONObject(it).getString("name") }
    }
}
