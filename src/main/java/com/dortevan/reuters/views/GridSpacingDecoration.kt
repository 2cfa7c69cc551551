package com.dortevan.reuters.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [GridSpacingDecoration] puts the spacing below every item and to the left
 * of every item outside the first column.
 */
class GridSpacingDecoration(context: Context?, private val edgeSpacing: Int, private val spanCount: Int, spacingDimenRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * With no context, the spacing is 0.
     */
    private val spacing = context?.resources?.getDimensionPixelSize(spacingDimenRes) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = spacing
        // Only items outside the first column get a left gap, so the grid starts flush. With
        // spanCount 2, positions 0, 2 and 4 get a left offset of 0.
        if (position % spanCount != 0) {
            outRect.left = spacing
        } else {
            outRect.left = 0
        }
    }
}
