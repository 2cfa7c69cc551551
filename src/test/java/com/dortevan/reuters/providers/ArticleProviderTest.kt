/*
 * Fetches one article path from the content server that ContentServerRule runs, then checks that
 * ArticleProvider's get() holds it as a single wire item carrying a story template with the
 * headline and an article template with the body. The US configuration is loaded before each test,
 * so an edition is chosen when the article is requested.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.article.Article
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.awaitFirst
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An article from the stand-in through ProviderRegistry's ArticleProvider. */
@RunWith(RobolectricTestRunner::class)
class ArticleProviderTest {
    @get:Rule val content = ContentServerRule()

    @Before
    fun setUp() {
        loadConfiguration("us")
    }

    @Test
    fun articleLoadsIntoOneItemWithItsStoryAndBody() {
        // The cast fails with a ClassCastException if the registry answers an article path with
        // some other provider type.
        val provider = ProviderRegistry().getArticleProvider(app, "/article/US-WORLD-1")!! as ArticleProvider

        // Only the first emission is awaited, so that get() is read after the load has landed; the
        // emitted value itself is not checked.
        provider.loadWireItems(FeedRequest()).awaitFirst()
        val items = provider.get()

        assertEquals(1, items.size)
        val story = items[0].templates.filterIsInstance<StoryTemplate>().single()
        assertEquals("Leaders meet for climate talks in Geneva", story.story?.hed)
        val article = items[0].templates.filterIsInstance<Article>().single()
        assertTrue(article.story!!.any()["body"].toString().contains("Delegates from forty countries"))
    }
}
