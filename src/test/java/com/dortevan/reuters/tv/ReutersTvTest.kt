package com.dortevan.reuters.tv

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.pullDown
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.adapter.ReutersTvAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.ReutersTvFragment
import com.dortevan.reuters.views.reutersnow.StreamReutersTVView
import com.dortevan.reutersplayer.views.VideoPlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The TV tab of the home screen against the content server stand-in: the programme for the region
 * and the length chosen in the toolbar's picker with its chapters, pull to refresh, playing and
 * skipping, and the home feed's TV promo with the teasers.
 */
@RunWith(RobolectricTestRunner::class)
class ReutersTvTest {
    @get:Rule val content = ContentServerRule(resetPlayer = true)

    @Test
    fun theToolbarPickerChangesTheProgrammeLength() {
        val home = startThroughOnboarding()
        showPromoTeasers(home)
        val list = openTvTab(home)
        assertTrue(programmeRequests().single().contains("/region/US/duration/30/"))

        click(clickableParent(findText(home, "Program length")!!))
        val sheet = ShadowDialog.getLatestDialog()
        val rows = allViews(sheet.window!!.decorView).filter { it.id == R.id.title }.map { it.parent as View }
        assertEquals(listOf("10 minutes", "20 minutes", "30 minutes"), rows.map { it.findViewById<TextView>(R.id.title)!!.text.toString() })
        assertEquals(listOf(false, false, true), rows.map { it.findViewById<View>(R.id.ticked)!!.visibility == View.VISIBLE })

        click(rows[0])
        assertFalse(sheet.isShowing)
        waitUntil { programmeRequests().size == 2 }
        assertTrue(programmeRequests().last().contains("/region/US/duration/10/"))
        // The ten-minute cut of stubs/content/tv/programme.json: opener, the stories that fit (the ad
        // chapter plays but is not listed), closer.
        waitUntil {
            titles(list) == listOf("Today's briefing", "Climate talks open in Geneva", "Markets close at a record",
                "Storm reaches the Gulf coast", "Carmaker recalls electric vans", "That's the briefing")
        }
        assertTrue(findText(home, "Today's briefing") != null)
    }

    @Test
    fun pullToRefreshAsksForTheProgrammeAgainAfterTwoMinutes() {
        val home = startThroughOnboarding()
        showPromoTeasers(home)
        openTvTab(home)
        val layout = home.findViewById<SwipeRefreshLayout>(R.id.reuters_tv_swipe_refresh_layout)!!

        // At once, the programme is up to date: the spinner goes away, nothing is asked.
        pullDown(layout)
        assertFalse(layout.isRefreshing)

        // The screen's clock is the real one: its programme is made two minutes older instead.
        val tv = home.supportFragmentManager.fragments.single { it is ReutersTvFragment }
        ReutersTvFragment::class.java.getDeclaredField("lastUpdateTime").apply { isAccessible = true }
            .let { it.setLong(tv, it.getLong(tv) - 121_000) }
        pullDown(layout)
        waitUntil { programmeRequests().size == 2 && !layout.isRefreshing }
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
        showPromoTeasers(home)
        assertTrue(content.server.requestedPaths.any { it.startsWith("/program/rtv/v1/scroll?region=US") })
        assertTrue(findText(home, "Markets close at a record") != null)
    }

    /** The promo row follows the top news: scroll down to it, then its teasers arrive. */
    private fun showPromoTeasers(home: HomePageActivity) {
        val feed = allViews(home.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }
        waitUntil {
            allViews(feed).any { it is StreamReutersTVView && it.isShown } || run { feed.scrollBy(0, 200); false }
        }
        waitUntil { findText(home, "Climate talks open in Geneva") != null }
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
