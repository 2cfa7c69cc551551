package com.dortevan.reuters.search

import android.view.View
import androidx.appcompat.widget.SearchView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.settings.ScreenTestSupport.startHomeAtTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search tab of the home screen (third in the stand-in's tab bar). */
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
}
