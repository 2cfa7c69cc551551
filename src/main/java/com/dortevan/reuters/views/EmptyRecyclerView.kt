/*
 * Keeps an optional empty view's visibility in step with the list. Each adapter change it
 * observes, a new adapter, a new empty view and a new callback all lead to the same check in
 * updateEmptyView. When a callback is set its answer decides; otherwise an adapter with zero
 * items, or no adapter, counts as empty.
 */
package com.dortevan.reuters.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows an empty view while its adapter has no items, or, with a callback set,
 * while the callback asks for the empty message; the empty view is hidden otherwise.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface EmptyMessageCallback {
        fun shouldShowEmptyMessage(): Boolean
    }

    private var emptyView: View? = null
    private var emptyMessageCallback: EmptyMessageCallback? = null

    /**
     * Only full changes, insertions and removals run the check; item changes and moves leave the
     * empty view as it was.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        updateEmptyView()
    }

    fun setEmptyMessageCallback(callback: EmptyMessageCallback?) {
        emptyMessageCallback = callback
        updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the old adapter before replacing it, so a dropped adapter no longer
        // updates this view.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // Without an empty view there is nothing to show or hide.
        val view = emptyView ?: return
        val empty = emptyMessageCallback?.shouldShowEmptyMessage()
            ?: ((adapter?.itemCount ?: 0) == 0)
        view.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
