package com.dortevan.reuters.activities

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.UiDriver.openWorldChannel
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.headlines
import com.dortevan.reuters.UiDriver.newProcess
import com.dortevan.reuters.UiDriver.pullDown
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.stubs.ContentServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Pull-to-refresh on a channel: the swipe gesture reaches ChannelFragment's SwipeRefreshLayout,
 * the presenter asks the content server stand-in for what is newer, and a story added to the
 * channel since the first load appears, and the spinner goes away.
 */
@RunWith(RobolectricTestRunner::class)
class PullToRefreshTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: ContentServer
    private lateinit var content: File

    @Before
    fun setUp() {
        newProcess()
        content = folder.newFolder("content")
        File("stubs/content").copyRecursively(content)
        server = ContentServer(content)
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pullingTheChannelDownLoadsTheStoriesAddedSince() {
        val channel = openWorldChannel()
        waitUntil { findText(channel, headlines("us/world").last()) != null }

        val newHeadline = "Ceasefire talks resume after overnight shelling"
        addStory(newHeadline)
        assertNull(findText(channel, newHeadline))

        // The presenter holds refreshes back for 20 s after a load (its clock is the real one).
        Thread.sleep(20_500)
        val layout = channel.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        // The loads so far (the first page, and the next one the list asked for) are done.
        waitUntil { !layout.isRefreshing }
        val before = server.getRequestedPaths().size
        pullDown(layout)

        waitUntil { findText(channel, newHeadline) != null && !layout.isRefreshing }
        // The channel was asked once for what is newer than its top story.
        assertEquals(1, server.getRequestedPaths().drop(before).count { it.startsWith("/v7/feed/us/world?since=") })
    }

    /** A newer story at the top of the stand-in's World channel (cloned from its second story). */
    private fun addStory(headline: String) {
        val file = File(content, "wire/feed/us/world.json")
        val feed = JSONObject(file.readText())
        val items = feed.getJSONArray("wireitems")
        val story = JSONObject(items.getJSONObject(1).toString()
            .replace("us-world-2", "us-world-9").replace("US-WORLD-2", "US-WORLD-9")
            .replace(JSONObject.quote("Storm closes ports along the Gulf coast"), JSONObject.quote(headline)))
        story.put("wireitem_id", 199)
        items.put(story)
        file.writeText(feed.toString())
        val article = File(content, "articles/US-WORLD-2.json").readText()
        File(content, "articles/US-WORLD-9.json").writeText(article.replace("US-WORLD-2", "US-WORLD-9"))
    }
}
