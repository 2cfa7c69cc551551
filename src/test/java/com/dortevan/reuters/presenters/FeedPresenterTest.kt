package com.dortevan.reuters.presenters

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The feed presenter of a channel loads the channel from the content server stand-in into its
 * view; a refresh asked for within the throttle interval is held back, a forced one goes through.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPresenterTest {

    private class RecordingView : WireItemsView {
        val loads = mutableListOf<List<WireItem>>()
        val refreshing = mutableListOf<Boolean>()
        var errors = 0

        override fun showLoading() {}
        override fun onUpgradeRequired() {}
        override fun onError() { errors++ }
        override fun setRefreshing(refreshing: Boolean) { this.refreshing.add(refreshing) }
        override fun showItems(items: List<WireItem>) { loads.add(items.toList()) }
        override fun onWireItemsReady(items: List<WireItem>, requestType: Int, loadMode: Int, totalCount: Int) {
            loads.add(items.toList())
        }
    }

    @get:Rule val content = ContentServerRule()

    private fun worldChannel(): NodeItem = loadConfiguration("us").getVisibleFeedItems().first { it.keyword == "world" }

    private fun channelRequests() = content.server.getRequestedPaths().count { it.contains("feed/us/world") }

    @Test
    fun loadsTheChannelAndThrottlesRefreshesButNotForcedOnes() {
        val presenter = FeedPresenter.create(worldChannel())
        val view = RecordingView()
        presenter.attachView(view)

        // A fresh start loads the first page of the channel into the view.
        presenter.onRestoreState(null)
        waitUntil { view.loads.isNotEmpty() }
        assertEquals((7 downTo 3).map { "us-world-$it" }, view.loads.last().map { it.wireItemCid })
        assertEquals(0, view.errors)
        val requestsAfterLoad = channelRequests()
        assertEquals(1, requestsAfterLoad)

        // A pull to refresh right after the load is held back: nothing is asked of the server and
        // the refresh indicator is switched off.
        presenter.loadWireItems(1, 16, 16)
        idle()
        Thread.sleep(200)
        idle()
        assertEquals(requestsAfterLoad, channelRequests())
        assertFalse(view.refreshing.last())

        // A forced refresh goes through at once.
        val loadsBefore = view.loads.size
        presenter.loadWireItems(1, 32, 0, false, true)
        waitUntil { view.loads.size > loadsBefore }
        assertEquals(requestsAfterLoad + 1, channelRequests())
        assertTrue(view.loads.last().map { it.wireItemCid }.containsAll((7 downTo 3).map { "us-world-$it" }))

        presenter.detachView()
    }

    @Test
    fun aFailedSearchStopsTheRefreshIndicator() {
        val presenter = FeedPresenter.create(loadConfiguration("us").findSearchNode(SearchActionParams.FEEDS)!!)
        val view = RecordingView()
        presenter.attachView(view)
        content.server.shutdown()

        assertTrue(presenter.isValidQuery("bank"))
        waitUntil { view.errors > 0 }
        assertEquals(listOf(true, false), view.refreshing)

        presenter.detachView()
    }
}
