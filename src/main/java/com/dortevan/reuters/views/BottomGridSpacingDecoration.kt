/*
 * Adds bottom spacing to every item in a grid's final row.
 */
package com.dortevan.reuters.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [BottomGridSpacingDecoration] puts an empty spacing below the items of the last row.
 */
class BottomGridSpacingDecoration(private val bottomSpacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.run {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            // The right side is the index just past this item's row. E.g. with spanCount 3 and 7
            // items, position 6 gives 9 and 7 ≤ 9, so it gets spacing; position 5 gives 6, so it
            // does not.
            if (itemCount <= (position / spanCount) * spanCount + spanCount) {
                outRect.set(0, 0, 0, bottomSpacing)
            }
        }
    }
}
