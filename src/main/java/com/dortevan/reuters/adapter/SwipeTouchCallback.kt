/*
 * Allows up and down drag, with no swipe directions, only when `swipeEnabled` is set and the
 * holder is an Epoxy holder bound to a `WatchlistItemModel`. Every other row gets no movement
 * flags.
 */
package com.dortevan.reuters.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder

class SwipeTouchCallback(adapter: DragTouchCallback.ItemTouchAdapter) : DragTouchCallback(adapter) {
    var swipeEnabled: Boolean = false
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = when {
        swipeEnabled && viewHolder is EpoxyViewHolder && viewHolder.model is WatchlistAdapter.WatchlistItemModel ->
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        else -> makeMovementFlags(0, 0)
    }
}
