/*
 * Lays out a NodeItemAdapter over a String header followed by three NodeItems, then drives
 * DragTouchCallback directly instead of through touch events. Calling onMove and then clearView
 * stands for one drag: the move rearranges adapter.items, and ending the drag reports the feeds to
 * the NodeListener without the header.
 */
package com.dortevan.reuters.adapter

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.UiDriver.layOut
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.configuration.NodeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rearranging feeds in the profile: a feed dragged over another moves there, and the new order is
 * reported when the drag ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NodeItemAdapterTest {

    @Test
    fun dragMovesAFeedAndReportsTheNewOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val world = NodeItem("World")
        val business = NodeItem("Business")
        val sports = NodeItem("Sports")
        val reported = mutableListOf<List<NodeItem>>()
        val adapter = NodeItemAdapter(1)
        adapter.items = mutableListOf<Any>("My feeds", world, business, sports)
        adapter.listener = object : NodeItemAdapter.NodeListener {
            override fun onError(error: String) {}
            override fun onSelectionChanged(items: List<NodeItem>) { reported.add(items) }
            override fun onNodeSelected(item: NodeItem) {}
        }
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        activity.setContentView(recyclerView)
        // Layout comes first because findViewHolderForAdapterPosition only finds attached rows;
        // without it the non-null assertions below fail.
        layOut(recyclerView, 2000)

        val callback = DragTouchCallback(adapter)
        val header = recyclerView.findViewHolderForAdapterPosition(0)!!
        val dragged = recyclerView.findViewHolderForAdapterPosition(1)!!
        val target = recyclerView.findViewHolderForAdapterPosition(3)!!
        // A feed is never dropped onto the section header.
        assertFalse(callback.canDropOver(recyclerView, dragged, header))

        // World at position 1 is moved onto Sports at position 3, which makes it last: header,
        // Business, Sports, World. Only clearView, the end of the drag, produces the report, so
        // exactly one list of the three feeds is expected, with the header left out.
        callback.onMove(recyclerView, dragged, target)
        callback.clearView(recyclerView, dragged)

        assertEquals(listOf("My feeds", business, sports, world), adapter.items)
        assertEquals(listOf(listOf(business, sports, world)), reported)
    }
}
