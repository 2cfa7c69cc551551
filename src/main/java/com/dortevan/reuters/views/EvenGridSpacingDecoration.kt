/*
 * Splits grid spacing between neighbouring columns so every item loses the same width, and adds
 * top spacing to all rows but the first.
 */
package com.dortevan.reuters.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EvenGridSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0,
        // each 20 in total.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
