/*
 * Two adapter tests share an activity themed with AppTheme and a show helper that attaches an
 * adapter and its layout manager to a new RecyclerView and lays it out. The edition test taps the
 * last of three editions, then checks the listener's single report and every row's check box. The
 * feed test follows the selected ids through FeedAdapter: preselected feeds start followed, and a
 * tap adds one. saveState and restoreState carry the selection into a second adapter, and
 * updateItems with another edition key falls back to the preselected feeds.
 */
package com.dortevan.reuters.adapter.onboarding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.UiDriver.layOut
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.views.ToggleButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The onboarding pickers keep what was chosen: the edition list checks the tapped edition only,
 * and the feed grid keeps its followed feeds, through a saved state, for the same edition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingAdaptersTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before any adapter inflates rows, so every row is inflated with
        // AppTheme.
        activity.setTheme(R.style.AppTheme)
    }

    private fun show(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager): RecyclerView {
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        layOut(recyclerView, 2000)
        return recyclerView
    }

    /**
     * The keyword is the lower-cased name, so "Japan" gives "japan".
     */
    private fun edition(name: String) = Edition().apply { keyword = name.lowercase(); this.name = name }

    /**
     * The label is the upper-cased id, and preselected is kept as the string "true" or "false".
     * For example, feed("world", true) has id "world" and preselected "true", and
     * getSelectedKeywords reports these ids.
     */
    private fun feed(id: String, preselected: Boolean) = NodeItem(id.uppercase()).apply {
        this.id = id
        this.preselected = preselected.toString()
    }

    @Test
    fun editionAdapterChecksTheTappedEditionOnly() {
        val editions = listOf(edition("US"), edition("UK"), edition("Japan"))
        val chosen = mutableListOf<Edition?>()
        val adapter = EditionAdapter(editions)
        adapter.setListener(object : EditionAdapter.OnEditionSelectedListener {
            override fun onEditionSelected(edition: Edition?) { chosen.add(edition) }
        })
        val recyclerView = show(adapter, LinearLayoutManager(activity))

        // Position 2 is Japan. Only that edition may be reported, once, and after a new layout
        // only its row may be checked.
        recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        layOut(recyclerView, 2000)

        assertEquals(listOf<Edition?>(editions[2]), chosen)
        val checked = (0..2).map {
            recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<CheckBox>(R.id.check_box)!!.isChecked
        }
        assertEquals(listOf(false, false, true), checked)
    }

    @Test
    fun feedAdapterKeepsTheFollowedFeedsForTheSameEdition() {
        val feeds = listOf(feed("world", true), feed("business", false), feed("sports", false))
        // The adapter reads the visible range from the grid's own layout manager.
        val grid = GridLayoutManager(activity, 2)
        val adapter = FeedAdapter(grid)
        val recyclerView = show(adapter, grid)
        // The items arrive after the adapter is attached, so the grid is laid out again to give
        // the new rows view holders.
        adapter.updateItems("us", feeds.toMutableList(), "feeds")
        layOut(recyclerView, 2000)
        assertEquals(setOf("world"), adapter.getSelectedKeywords())

        // Tapping a feed follows it and checks its toggle.
        val sportsPosition = adapter.getItems().indexOfFirst { it.id == "sports" }
        recyclerView.findViewHolderForAdapterPosition(sportsPosition)!!.itemView.performClick()
        assertEquals(setOf("world", "sports"), adapter.getSelectedKeywords())
        assertTrue(recyclerView.findViewHolderForAdapterPosition(sportsPosition)!!.itemView
            .findViewById<ToggleButton>(R.id.toggle_button)!!.isChecked)

        // The choice survives a saved state when the same edition is loaded again ...
        val state = Bundle()
        adapter.saveState(state)
        // The second adapter is never attached, so its selection can only come from the restored
        // bundle.
        val restored = FeedAdapter(GridLayoutManager(activity, 2))
        restored.restoreState(state)
        restored.updateItems("us", feeds.toMutableList(), "feeds")
        assertEquals(setOf("world", "sports"), restored.getSelectedKeywords())

        // ... and another edition starts again from its preselected feeds.
        restored.updateItems("uk", feeds.toMutableList(), "feeds")
        assertEquals(setOf("world"), restored.getSelectedKeywords())
        assertFalse(restored.getSelectedKeywords().contains("business"))
    }
}
