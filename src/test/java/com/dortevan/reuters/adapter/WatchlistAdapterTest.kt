package com.dortevan.reuters.adapter

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.UiDriver.layOut
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.viewmodel.market.BaseRateObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Watchlist editing: a row dragged to another place and a row unchecked in edit mode are reported
 * to the callback, with the new positions and the removed RIC, when edit mode is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchlistAdapterTest {

    private class Recorder : WatchlistAdapter.WatchlistCallback {
        val selections = mutableListOf<Pair<List<WatchedRic>, List<WatchedRic>>>()
        override fun onEditModeChanged(editing: Boolean) {}
        override fun onSelectionChanged(active: List<WatchedRic>, removed: List<WatchedRic>) {
            selections.add(active.toList() to removed.toList())
        }
    }

    private fun ric(code: String, position: Int) =
        WatchedRic(code, code, position, "Exchange", "EXC", BaseRateObject().apply {
            ric = code
            lastPrice = "100.5"
            netChange = "1.5"
            percentChange = "1.2"
            lastTime = "2020-01-02T15:30:00Z"
        }, "Company $code")

    @Test
    fun reordersAndRemovesRowsAndReportsTheChange() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val recorder = Recorder()
        val adapter = WatchlistAdapter(activity, recorder)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)

        val a = ric("AAA.N", 0)
        val b = ric("BBB.N", 1)
        val c = ric("CCC.N", 2)
        adapter.setData(listOf(c, a, b))
        layOut(recyclerView, 2000)
        // Search bar, edit button, then the rows in position order.
        assertEquals(5, adapter.itemCount)

        // Enter edit mode, drag the first row (A) below the last one, uncheck B, leave edit mode.
        recyclerView.findViewById<View>(R.id.edit_text)!!.performClick()
        layOut(recyclerView, 2000)
        adapter.moveItem(2, 4)
        layOut(recyclerView, 2000)
        val rowB = recyclerView.findViewHolderForAdapterPosition(2)!!.itemView
        rowB.findViewById<CheckBox>(R.id.check_box)!!.isChecked = false
        recorder.selections.clear()
        recyclerView.findViewById<View>(R.id.edit_text)!!.performClick()
        layOut(recyclerView, 2000)

        val (active, removed) = recorder.selections.first()
        assertEquals(listOf("CCC.N", "AAA.N"), active.map { it.primaryRic })
        assertEquals(listOf(0, 1), active.map { it.position })
        assertEquals(listOf("BBB.N"), removed.map { it.primaryRic })
        // The removed row has left the list.
        assertEquals(4, adapter.itemCount)
    }
}
