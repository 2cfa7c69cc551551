package com.dortevan.reuters.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.SearchFragment
import com.dortevan.reuters.fragments.WireListFragment
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.settings.ScreenTestSupport.startHomeAtTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search tab of the home screen (third in the stand-in's tab bar) and its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTwoChildViewSwitcher::class])
class SearchScreenTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun searchShowsOnlyMatchingStoriesAndKeepsTheWord() {
        val home = startHomeAtTab(2)
        val searchView = home.findViewById<SearchView>(R.id.search_view)!!

        searchView.setQuery("bank", true)
        // The stand-in's two stories that mention a bank, and none of the others.
        waitUntil { findText(home, "Central bank chief warns on inflation") != null }
        assertNotNull(findText(home, "Live: central bank decision"))
        assertNull(findText(home, "Wildfire season starts early in the west"))

        // Back on the search screen the word heads the recent searches.
        searchView.setQuery("", false)
        waitUntil { findText(home, "bank") != null }
        assertEquals("bank", findText(home, "bank")!!.text.toString())
        assertNull(findText(home, "Central bank chief warns on inflation"))
    }

    @Test
    fun eachSearchPageShowsItsOwnKindOfResults() {
        val home = startThroughOnboarding()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 2
        waitUntil { home.getSelectedNavigationItem()?.title == "Search" }
        home.findViewById<SearchView>(R.id.search_view)!!.setQuery("crude", true)
        // Stories: the story, the video and the photo that tell of crude.
        waitUntil { texts(page(home, "Stories")).contains("Oil prices slip as supply rises") }
        assertTrue(texts(page(home, "Stories")).contains("Markets wrap: stocks climb on earnings"))

        // Videos: the video alone.
        selectPage(home, 2)
        waitUntil { texts(page(home, "Videos")).contains("Markets wrap: stocks climb on earnings") }
        assertFalse(texts(page(home, "Videos")).contains("Oil prices slip as supply rises"))

        // Pictures: the photo (the page shows photos, as a grid of images).
        selectPage(home, 1)
        val pictures = page(home, "Pictures").findViewById<RecyclerView>(R.id.recyclerview)!!
        waitUntil { pictures.adapter!!.itemCount == 1 }
        assertTrue(allViews(pictures).any { it is ImageView && it.isShown })

        // Markets: the instrument named so, as a company; no stories.
        selectPage(home, 3)
        waitUntil { texts(page(home, "Markets")).contains("Brent Crude") }
        assertTrue(texts(page(home, "Markets")).contains("LCOc1 : ICE"))
        assertFalse(texts(page(home, "Markets")).contains("Oil prices slip as supply rises"))
    }

    @Test
    fun clearedSearchReturnsFromTheResultsToTheSearchScreen() {
        val home = startHomeAtTab(2)
        val searchView = home.findViewById<SearchView>(R.id.search_view)!!
        // Nothing searched yet: the default message.
        val message = home.getString(R.string.search_default_search_message)
        waitUntil { findText(home, message) != null }

        searchView.setQuery("inflation", true)
        waitUntil { findText(home, "Central bank chief warns on inflation") != null }
        assertNull(findText(home, message))

        // Cleared: the results go, and the search screen is back with the word among the recent
        // searches (the default message stands in for that list only while it is empty).
        searchView.setQuery("", false)
        waitUntil { findText(home, "Central bank chief warns on inflation") == null }
        assertTrue(home.findViewById<View>(R.id.search_list)!!.isShown)
        waitUntil { findText(home, "inflation") != null }
    }

    private fun searchFragment(home: HomePageActivity): SearchFragment =
        fragments(home.supportFragmentManager.fragments).filterIsInstance<SearchFragment>().single()

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list + list.flatMap { fragments(it.childFragmentManager.fragments) }

    private fun selectPage(home: HomePageActivity, index: Int) {
        searchFragment(home).requireView().findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(index)!!.select()
        idle()
    }

    /** The view of the search page of that name. */
    private fun page(home: HomePageActivity, name: String): View =
        searchFragment(home).childFragmentManager.fragments.filterIsInstance<WireListFragment>()
            .first { it.requireArguments().getParcelable<NodeItem>("node_item")!!.name == name }.requireView()

    private fun texts(page: View): List<String> =
        allViews(page).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
