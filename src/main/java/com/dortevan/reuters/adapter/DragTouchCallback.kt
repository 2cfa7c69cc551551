package com.dortevan.reuters.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag starts on long press and moves along the vertical axis only; swiping is off, and the
 * adapter decides what may move and where.
 */
open class DragTouchCallback(val adapter: DragListener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return adapter.canDrop(current, target)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (adapter.canDrag(viewHolder)) {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
        }
        // Zero flags keep this holder from being dragged at all.
        return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Lifts the dragged view by 20 while the drag lasts; the holder is only dereferenced in
        // drag state.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder!!.itemView.animate().translationZ(20f).start()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The adapter's result is returned as is; true tells ItemTouchHelper the move took place.
        return adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Drops the elevation raised in onSelectedChanged back to zero before the adapter is told.
        viewHolder.itemView.animate().translationZ(0f).start()
        adapter.onViewCleared(viewHolder)
    }

    /**
     * Listener to move view methods
     */
    interface DragListener {
        /**
         * Move the item at fromPosition to toPosition
         */
        fun moveItem(fromPosition: Int, toPosition: Int): Boolean

        /**
         * Check whether the dragged view can be dropped over the target
         */
        fun canDrop(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

        /**
         * Check whether this view can be dragged
         */
        fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean

        /**
         * Called after the view has been dropped into its final position
         */
        fun onViewCleared(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * A drag listener that is also told when the item at position is dismissed
     */
    interface ItemTouchAdapter : DragListener {
        fun onItemDismiss(position: Int)
    }
}
