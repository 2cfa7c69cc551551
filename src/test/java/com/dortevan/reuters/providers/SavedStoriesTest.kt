/*
 * Loads real items from the US edition's channels and saves them through the component's
 * favoritesProvider, then reads the rows back from Room. The first test opens a second database
 * instance from AppModule, which shows that the row and its removal reach the stored database
 * rather than only the provider. The other two tests check which fields of a video and a slideshow
 * survive into the stored story.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.api.AppModule
import com.dortevan.reuters.api.AppModuleDatabaseFactory
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitFirst
import com.dortevan.reuters.providers.DataLayerTestSupport.component
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving a story through SavedStoriesProvider stores it in Room, where a new database sees it. */
@RunWith(RobolectricTestRunner::class)
class SavedStoriesTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun savedStoryIsReadBackByANewDatabaseAndRemoved() {
        val item = feedItem("world", "us-world-7")
        val saved = component.favoritesProvider

        // The first save answers true, and isItemSaved then reports the same WireItem as saved.
        assertTrue(saved.addItem(item))
        assertTrue(saved.isItemSaved(item))

        val reopened = AppModuleDatabaseFactory.proxyProvideDatabase(AppModule(app), app)
        val stories = reopened.getSavedStoryDao().getAll().blockingGet()
        // The stored usn is upper case while the feed's cid is lower case, so the row key is not
        // the cid as given.
        assertEquals(listOf("US-WORLD-7"), stories.map { it.favorite.usn })
        assertEquals("Wildfire season starts early in the west", stories[0].stories[0].hed)

        assertTrue(saved.removeItem(item))
        assertFalse(saved.isItemSaved(item))
        // The removal is seen through the second instance as well, not only through the provider.
        assertEquals(0, reopened.getSavedStoryDao().getAll().blockingGet().size)
        // The extra instance is closed so that only the component's database stays open.
        reopened.close()
    }

    @Test
    fun aSavedVideoKeepsItsHeadlineAndStaysSavedInTheSavedList() {
        val video = feedItem("business", "us-video-1")
        val saved = component.favoritesProvider

        assertTrue(saved.addItem(video))

        val row = component.database.getAll().blockingGet().single()
        assertEquals("Markets wrap: stocks climb on earnings", row.stories[0].hed)
        assertEquals("A look at the day on Wall Street, from chip makers to crude.", row.stories[0].lede)
        // The saved list rebuilds the video from its row; it must still count as saved.
        assertTrue(saved.isItemSaved(row.toWireItem(null, null)!!))
    }

    @Test
    fun aSavedSlideshowKeepsItsDescriptionAndDate() {
        assertTrue(component.favoritesProvider.addItem(feedItem("business", "us-slideshow-1")))

        // The slideshow's description lands in the story's lede, and its date lands in updatedAt
        // as the string the feed gave.
        val story = component.database.getAll().blockingGet().single().stories[0]
        assertEquals("The year in business, in pictures.", story.lede)
        assertEquals("2026-12-16T09:00:00Z", story.updatedAt)
    }

    /** The item with [cid] of the US edition's channel [keyword], as its channel loads it. */
    private fun feedItem(keyword: String, cid: String): WireItem {
        // Each call downloads the configuration again and builds a fresh registry, so the item
        // comes from a fresh load of the channel's first page.
        val channel = loadConfiguration("us").getVisibleFeedItems().first { it.keyword == keyword }
        return (ProviderRegistry().getOrCreateProvider(app, channel) as NodeItemProvider)
            .loadWireItems(FeedRequest("feed/us/$keyword")).awaitFirst()
            .first { it.wireItemCid == cid }
    }
}
