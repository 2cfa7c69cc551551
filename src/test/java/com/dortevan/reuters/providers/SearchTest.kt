package com.dortevan.reuters.providers

import android.os.Looper
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.data.SearchRequest
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitFirst
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.providers.cnjp.RecentSearchProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Search through the edition's search node, and the recent searches the app keeps. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun searchReturnsOnlyMatchingStories() {
        val node = loadConfiguration("us").findSearchNode(SearchActionParams.FEEDS)!!
        val provider = ProviderRegistry().getOrCreateProvider(app, node) as BaseWireProvider

        val items = provider.fetchFiltered(SearchRequest("bank", SearchActionParams.FEEDS.value)).awaitFirst()

        // The two stories of the edition that mention a bank, and no others.
        assertEquals(setOf("us-world-4", "us-rightnow-1"), items.map { it.wireItemCid }.toSet())
        assertTrue(items.all { item -> item.templates.filterIsInstance<StoryTemplate>().any {
            "${it.story?.hed} ${it.story?.lede}".contains("bank", ignoreCase = true) } })
    }

    @Test
    fun recentSearchesKeepTheLastTen() {
        Robolectric.setupContentProvider(RecentSearchProvider::class.java, RecentSearchProvider.authority)
        val history = SearchHistoryProvider(app, RecentSearchProvider.authority, RecentSearchProvider.mode)

        for (i in 1..12) {
            // A search a second after the one before (the history is ordered by time).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            history.saveRecentQuery("query $i", null)
            waitUntil { RecentSearchProvider.getRecentSearches(app.contentResolver).any { it.query == "query $i" } }
        }
        // The history is cut to its limit on the saving thread, after the insert.
        waitUntil { RecentSearchProvider.getRecentSearches(app.contentResolver).size <= 10 }

        val recent = RecentSearchProvider.getRecentSearches(app.contentResolver).map { it.query }
        assertEquals((12 downTo 3).map { "query $it" }, recent)
    }
}
