/*
 * Robolectric tests that follow the home screen's Business feed into the slideshow and video
 * player screens, with a content server rule supplying the feeds. Each flow clicks a view, takes
 * the intent the app started from nextStarted, checks its target class, and then builds that
 * activity from the intent, because Robolectric does not launch started activities by itself.
 * Checks on content that loads later sit behind waitUntil. One test builds a bare SlideShowLayout
 * and feeds it raw touch events. The caption helper finds the visible pager page by matching the
 * page's left edge to the pager's scroll offset.
 */
package com.dortevan.reuters.reading

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.activities.GenericVideoPlayerActivity
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.SlideShowActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.views.SlideShowLayout
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.clickableParent
import com.dortevan.reuters.UiDriver.findText
import com.dortevan.reuters.UiDriver.nextStarted
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The pictures and videos of a feed: the slideshow screen and the video player screen. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun aSlideshowShowsItsImagesAndCaptionsAndPages() {
        val home = businessTab()
        // The headline's text view lies inside the clickable item, so the click goes to the
        // clickable ancestor that clickableParent returns.
        clickableParent(findText(home, "Pictures of the year: business")!!).performClick()
        val intent = nextStarted()
        assertEquals(SlideShowActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume to a visible state before
        // the test reads its views.
        val slides = Robolectric.buildActivity(SlideShowActivity::class.java, intent).setup().get()

        // The title counts from one over the slide total, so position 0 of three slides reads "1 /
        // 3".
        waitUntil { caption(slides) == "Traders on the exchange floor" }
        assertEquals("1 / 3", slides.supportActionBar!!.title)

        // Because smoothScroll is false, scrollX jumps straight to page 1's left edge (one page
        // width), so caption() finds the new page with no animation to wait for.
        slides.findViewById<ViewPager>(R.id.viewpager)!!.setCurrentItem(1, false)
        waitUntil { caption(slides) == "A container ship leaves port" }
        assertEquals("2 / 3", slides.supportActionBar!!.title)
    }

    @Test
    fun aTapOnASlideshowWithNoImagesReportsTheSlideshow() {
        // No adapter or images are set, so every tap falls into the layout's no-image case.
        val layout = SlideShowLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        var selected: View? = null
        layout.setOnItemClickListener(object : SlideShowLayout.OnItemClickListener {
            override fun onSlideClick(view: View, position: Int) {}
            override fun onSlideSelected(view: View) { selected = view }
        })
        // A DOWN and an UP at the same point 50 ms apart make a tap rather than a drag.
        val now = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The tap goes to onSlideSelected with the layout itself as the view, and never to
        // onSlideClick.
        assertSame(layout, selected)
    }

    @Test
    fun aVideoItemStartsThePlayerScreenWhichReachesPlaying() {
        val home = businessTab()
        waitUntil { findText(home, "Markets wrap: stocks climb on earnings") != null }
        // isShown is false when any ancestor is hidden, so this skips video frames in tabs or rows
        // that are not on screen.
        val frame = allViews(home.window.decorView).first { it.id == R.id.video_frame && it.isShown }
        frame.performClick()
        val intent = nextStarted()
        assertEquals(GenericVideoPlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(GenericVideoPlayerActivity::class.java, intent).setup().get()

        val view = player.findViewById<PlayerView>(R.id.generic_video_player)!!
        // STATE_READY together with playWhenReady is the player's playing state. Both can change
        // after buffering, so the check waits for them.
        waitUntil { view.player!!.playbackState == Player.STATE_READY && view.player!!.playWhenReady }
        // Once playback is ready, the loading indicator has been removed from the layout.
        assertEquals(View.GONE, player.findViewById<View>(R.id.video_player_loading)!!.visibility)
    }

    /** The home screen with the Business feed (stories, a video, a slideshow) chosen. */
    private fun businessTab(): HomePageActivity {
        val home = ReadingTestSupport.startHomeWithAllFeeds()
        waitUntil { findText(home, "Business") != null }
        clickableParent(findText(home, "Business")!!).performClick()
        waitUntil { findText(home, "Pictures of the year: business") != null }
        return home
    }

    /** The caption of the page the slideshow shows. */
    private fun caption(slides: AppCompatActivity): String? {
        val pager = slides.findViewById<ViewPager>(R.id.viewpager)!!
        // The page on screen is the one at the pager's scroll position.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX }
        // While no page is aligned with the scroll offset, or the page has no caption yet, this
        // returns null and the waitUntil checks keep retrying.
        return page?.findViewById<TextView>(R.id.caption)?.text?.toString()
    }
}
