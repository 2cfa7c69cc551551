package com.dortevan.reuters.adapter

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.UiDriver.layOut
import com.dortevan.reuters.views.EndlessScrollListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Paging a feed: the next page is asked for once the end of the list comes near, and only once
 * until more items have arrived.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndlessScrollListenerTest {

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var count = 30
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "Story $position"
        }
    }

    @Test
    fun asksForTheNextPageAtTheEndOfTheList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layoutManager = LinearLayoutManager(activity)
        val rows = Rows()
        val requests = mutableListOf<Pair<Int, Int>>()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = rows
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                requests.add(page to totalItemsCount)
            }
        })
        activity.setContentView(recyclerView)
        layOut(recyclerView, 1000)

        // Near the top nothing is asked for.
        recyclerView.scrollBy(0, 10)
        assertEquals(emptyList<Pair<Int, Int>>(), requests)

        // At the end of the first page the second one is asked for, once.
        recyclerView.scrollBy(0, 5000)
        recyclerView.scrollBy(0, -10)
        recyclerView.scrollBy(0, 10)
        assertEquals(listOf(1 to 30), requests)

        // When it has arrived, the end of the list asks for the third page.
        rows.count = 60
        rows.notifyItemRangeInserted(30, 30)
        layOut(recyclerView, 1000)
        recyclerView.scrollBy(0, 10)
        recyclerView.scrollBy(0, 5000)
        assertEquals(listOf(1 to 30, 2 to 60), requests)
    }
}
