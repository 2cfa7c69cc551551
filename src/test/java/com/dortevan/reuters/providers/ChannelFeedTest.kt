package com.dortevan.reuters.providers

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitError
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitFirst
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A channel feed from the stand-in through ProviderRegistry's NodeItemProvider and WireRepository:
 * pages merge newest first without duplicates; a 418 answer becomes the upgrade signal.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFeedTest {
    @get:Rule val content = ContentServerRule()

    private fun worldProvider(): NodeItemProvider {
        val world = loadConfiguration("us").getVisibleFeedItems().first { it.keyword == "world" }
        return ProviderRegistry().getOrCreateProvider(app, world) as NodeItemProvider
    }

    @Test
    fun secondPageIsAppendedAndRefetchingAddsNoDuplicates() {
        val provider = worldProvider()

        val firstPage = provider.loadWireItems(FeedRequest("feed/us/world")).awaitFirst()
        assertEquals((7 downTo 3).map { "us-world-$it" }, firstPage.map { it.wireItemCid })

        // Paging back (query 2) asks for the items older than the last one and appends them.
        val bothPages = provider.loadWireItems(FeedRequest("feed/us/world", 2)).awaitFirst()
        assertEquals((7 downTo 1).map { "us-world-$it" }, bothPages.map { it.wireItemCid })

        // The first page again replaces the copies it already holds.
        val again = provider.loadWireItems(FeedRequest("feed/us/world")).awaitFirst()
        assertEquals((7 downTo 1).map { "us-world-$it" }, again.map { it.wireItemCid })
        assertTrue(again.all { it.wireName == "World" })
    }

    @Test
    fun http418BecomesTheUpgradeSignal() {
        val provider = worldProvider()
        content.server.setUpgradeRequired(true)

        val error = provider.loadWireItems(FeedRequest("feed/us/world")).awaitError()

        assertEquals(WireRepository.upgradeAppError, error.message)
    }
}
