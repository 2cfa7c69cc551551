/*
 * Reads a wire feed resource through AppJson into a WireItemResponse and checks both the feed's
 * own fields and which template class each item became. The five items are checked in order, one
 * per kind of template, with a few fields each to show the right class was filled. The share bar
 * check also shows that each share bar is linked back to the WireItem that holds it.
 */
package com.dortevan.reuters.models

import android.app.Application
import com.dortevan.reuters.models.ad.AdBasic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A wire feed answer reads into its wire items, each template into the class its "template" name
 * picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WireFeedJsonTest {

    @Test
    fun wireFeedReadsIntoTemplateClasses() {
        val response = AppJson.read("models/wire_feed.json", WireItemResponse::class.java)

        assertEquals("world", response.wireId)
        assertEquals("World", response.wireName)
        assertEquals("/feed/rapp/us/tabbar/feeds/world", response.canonicalAction?.apiPath)
        assertEquals(listOf("item-story", "item-video", "item-slideshow", "item-headline", "item-ad"),
                response.wireitems.map { it.wireItemCid })

        val storyItem = response.wireitems[0]
        // The cast throws ClassCastException if the template name picked another class.
        val story = storyItem.templates[0] as StoryWithImageTemplate
        assertEquals("Rates held steady", story.story?.hed)
        assertEquals("http://images.test/1.jpg", story.image?.url)
        assertEquals("/feed/rapp/us/article/news:USN1", story.templateAction?.apiPath)
        val shareBar = storyItem.templates[1] as ShareBar
        // assertSame requires the very WireItem that contains the share bar, not an equal copy.
        assertSame(storyItem, shareBar.wireItem)
        assertEquals("USN1", shareBar.getSavableId())

        val video = response.wireitems[1].templates[0] as VideoTemplate
        assertEquals("Harbour at dawn", video.video?.headline)
        assertEquals("http://video.test/1.m3u8", video.video?.videoSources?.first()?.url)

        val slideshow = response.wireitems[2].templates[0] as SlideshowTemplate
        assertEquals("Pictures of the day", slideshow.slideshow?.hed)
        assertEquals(listOf("First", "Second"), slideshow.images.map { it.caption })

        val headline = response.wireitems[3].templates[0]
        // An exact class comparison, not an instanceof check, so a subclass of BasicStoryTemplate2
        // would fail it; the class name becomes the failure message.
        assertTrue(headline.javaClass.name, headline.javaClass == BasicStoryTemplate2::class.java)
        assertEquals("Markets open higher", (headline as BasicStoryTemplate2).story?.hed)

        val adItem = response.wireitems[4]
        // The ad item is typed as an ad on the WireItem as well as through its template.
        assertEquals(WireItem.TYPE_AD, adItem.wireItemType)
        assertEquals("world", (adItem.templates[0] as AdBasic).advertInfo?.advertZone)
    }
}
