package com.dortevan.reuters.presenters

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dortevan.reuters.App
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.stubs.ContentServer
import com.dortevan.reuters.util.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    private val app: App get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        // A fresh component, so the providers read the stand-in's address.
        AppComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer()
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in time")
            Thread.sleep(20)
        }
    }

    private fun worldChannel(): NodeItem {
        AppPreferences(app).setEdition("us")
        val configuration = AppComponentHolder.getInstance(app).cacheProvider
        configuration.fetchRemoteConfigBlocking()
        shadowOf(Looper.getMainLooper()).idle()
        return configuration.getVisibleFeedItems().first { it.keyword == "world" }
    }

    private fun channelRequests() = server.getRequestedPaths().count { it.contains("feed/us/world") }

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
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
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
}
