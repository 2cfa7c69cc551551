/*
 * Tests the My feeds settings screen together with the home screen's feed tabs, which stay alive
 * while settings is open. openMyFeeds starts home, waits for the tabs, switches to the profile
 * tab, clicks the feed card and builds the SettingsActivity from the started intent. Each test
 * changes what is followed, or the order, inside settings. It then waits until feedTabs, which
 * reads the TabLayout of home's FeedTabsFragment, shows the expected list. Reordering is done by
 * calling the drag callback directly instead of sending touch gestures.
 */
package com.dortevan.reuters.settings

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.SettingsActivity
import com.dortevan.reuters.adapter.DragTouchCallback
import com.dortevan.reuters.adapter.NodeItemAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.FeedTabsFragment
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.settings.ScreenTestSupport.startHomeAtTab
import com.dortevan.reuters.views.ImageCheckBox
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My feeds, reached from the profile tab: what is followed and in which order makes the feed tabs. */
@RunWith(RobolectricTestRunner::class)
class FeedSettingsTest {
    /**
     * The server rule supplies the configuration and feed content that both screens load.
     */
    @get:Rule val content = ContentServerRule()

    @Test
    fun unfollowingAFeedRemovesItsTab() {
        val (home, settings) = openMyFeeds()
        // With no feed choice stored, all four feeds are followed and each has a tab.
        assertEquals(listOf("Home", "World", "Business", "Saved"), feedTabs(home))

        // Clicking a followed feed's row unfollows it.
        click(clickableParent(findText(settings, "Business")!!))
        // The tabs on the home screen, which is still alive, update without being reopened.
        waitUntil { feedTabs(home) == listOf("Home", "World", "Saved") }
    }

    @Test
    fun reorderingFeedsChangesTheTabOrder() {
        val (home, settings) = openMyFeeds()
        val list = settings.findViewById<RecyclerView>(R.id.recyclerview)!!
        val adapter = list.adapter as NodeItemAdapter
        // Drag World (row 2, after the section header and Home) down onto Saved (row 4).
        assertEquals(listOf("Home", "World", "Business", "Saved"), adapter.items.filterIsInstance<NodeItem>().map { it.name })
        // A new callback on the same adapter: onMove followed by clearView stands in for a
        // finished drag, and the order is checked only after both have run.
        val callback = DragTouchCallback(adapter)
        val world = list.findViewHolderForAdapterPosition(2)!!
        // Moving from row 2 to row 4 takes World past Business and Saved, so it ends up last among
        // the feeds.
        callback.onMove(list, world, list.findViewHolderForAdapterPosition(4)!!)
        callback.clearView(list, world)
        idle()

        waitUntil { feedTabs(home) == listOf("Home", "Business", "Saved", "World") }
    }

    @Test
    fun aFeedNotChosenAtOnboardingIsFollowedFromMoreFeeds() {
        // Onboarding leaves only Home and World followed.
        val (home, settings) = openMyFeeds(startThroughOnboarding())
        assertEquals(listOf("Home", "World"), feedTabs(home))

        // "More" searches the feeds to follow.
        click(findText(settings, settings.getString(R.string.profile_menu_more_feeds)))
        settings.findViewById<SearchView>(R.id.search_view)!!.setQuery("business", true)
        waitUntil { findText(settings, "Business") != null }
        // The Business row contains exactly one ImageCheckBox, the follow toggle, and single()
        // fails if it contains more.
        val follow = allViews(clickableParent(findText(settings, "Business")!!)).filterIsInstance<ImageCheckBox>().single()
        // An unfollowed feed starts unchecked, so the click below follows it.
        assertFalse(follow.isChecked)
        click(follow)
        waitUntil { feedTabs(home) == listOf("Home", "World", "Business") }
    }

    /** The profile tab's "my feeds" card opens the settings screen the app builds for it. */
    private fun openMyFeeds(home: HomePageActivity = startHomeAtTab(0)): Pair<HomePageActivity, SettingsActivity> {
        // The tabs must exist before the profile tab is chosen, or later comparisons could see an
        // empty list.
        waitUntil { feedTabs(home).isNotEmpty() }
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 3
        idle()
        // The card starts SettingsActivity through an intent, and nextStarted returns it on the
        // next line.
        click(home.findViewById(R.id.card_feed))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, nextStarted()).setup().get()
        waitUntil { findText(settings, "World") != null }
        return home to settings
    }

    private fun feedTabs(home: HomePageActivity): List<String> {
        // Uses the first FeedTabsFragment in home's own fragment manager and returns the tab texts
        // in tab order.
        val tabs = home.supportFragmentManager.fragments.first { it is FeedTabsFragment }.requireView().findViewById<TabLayout>(R.id.tablayout)!!
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }
}
