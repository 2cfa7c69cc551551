package com.dortevan.reuters.tv

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.adapter.ReutersTvAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.providers.ProgramDurationPrefs
import com.dortevan.reuters.views.reutersnow.StreamReutersTVView
import com.dortevan.reutersplayer.views.VideoPlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The TV tab of the home screen against the content server stand-in: the programme for the region
 * and the chosen length with its chapters, playing and skipping, and the home feed's
 * TV promo with the teasers.
 */
@RunWith(RobolectricTestRunner::class)
class ReutersTvTest {
    @get:Rule val content = ContentServerRule(resetPlayer = true)

    @Test
    fun tvTabLoadsTheProgrammeForTheRegionAndLengthAndListsItsChapters() {
        val home = startThroughOnboarding()
        ProgramDurationPrefs(app).saveDuration(0) // "10 minutes"

        val list = openTvTab(home)

        assertTrue(programmeRequests().single().contains("/region/US/duration/10/"))
        // The ten-minute cut of stubs/content/tv/programme.json: opener, the stories that fit (the ad
        // chapter plays but is not listed), closer.
        assertEquals(listOf("Today's briefing", "Climate talks open in Geneva", "Markets close at a record",
                "Storm reaches the Gulf coast", "Carmaker recalls electric vans", "That's the briefing"), titles(list))
        assertTrue(findText(home, "Today's briefing") != null)
    }

    @Test
    @Config(qualifiers = "land")
    fun playingMovesTheCurrentChapterAndSkippingGoesToTheNext() {
        val home = startThroughOnboarding()
        val list = openTvTab(home)
        val adapter = list.adapter as ReutersTvAdapter

        // Play: past the ten-second opener the first story is the current chapter.
        click(allViews(home.window.decorView).first { it.id == com.dortevan.reutersplayer.R.id.play_button })
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            adapter.selectedId == adapter.items[1].id
        }
        assertEquals(adapter.items[1].description, home.findViewById<android.widget.TextView>(R.id.reuters_tv_video_description)!!.text.toString())

        // Full screen (in landscape), then skip: the next chapter becomes the current one.
        click(playerControl(home, com.dortevan.reutersplayer.R.id.switch_orientation_container))
        click(playerControl(home, com.dortevan.reutersplayer.R.id.next_button))
        waitUntil { adapter.selectedId == adapter.items[2].id }
    }

    @Test
    fun homeFeedShowsTheTeasersInTheTvPromo() {
        val home = startThroughOnboarding()
        val feed = allViews(home.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }
        // The promo row follows the top news: scroll down to it, then its teasers arrive.
        waitUntil {
            allViews(feed).any { it is StreamReutersTVView && it.isShown } || run { feed.scrollBy(0, 200); false }
        }
        waitUntil { findText(home, "Climate talks open in Geneva") != null }
        assertTrue(content.server.requestedPaths.any { it.startsWith("/program/rtv/v1/scroll?region=US") })
        assertTrue(findText(home, "Markets close at a record") != null)
    }

    private fun openTvTab(home: HomePageActivity): RecyclerView {
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        val tvIndex = (0 until navigation.menu.size()).single { navigation.menu.getItem(it).title == "TV" }
        navigation.selectedItemId = tvIndex
        idle()
        val list = home.findViewById<RecyclerView>(R.id.reuters_tv_video_list)!!
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /** A control of the player; the controls fade out while playing, and a tap on the video shows them. */
    private fun playerControl(home: HomePageActivity, id: Int): View {
        allViews(home.window.decorView).firstOrNull { it.id == id && it.isShown }?.let { return it }
        val video = allViews(home.window.decorView).first { it is VideoPlayerView && it.isShown }
        val now = SystemClock.uptimeMillis()
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()
        return allViews(home.window.decorView).first { it.id == id && it.isShown }
    }

    private fun titles(list: RecyclerView): List<String?> = (list.adapter as ReutersTvAdapter).items.map { it.title }

    private fun programmeRequests(): List<String> = content.server.requestedPaths.filter { it.contains("/content/reutersnow/region/") }
}
