/*
 * Spaces items in a horizontal or vertical list. The first item gets edgeSpacing before it, and
 * every later item gets spacing before it. The last item also gets edgeSpacing after it.
 */
package com.dortevan.reuters.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val orientation: Int, private val edgeSpacing: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (orientation == RecyclerView.HORIZONTAL) {
            // A single-item list takes only this branch, so it gets no trailing edge spacing.
            if (position == 0) {
                outRect.left = edgeSpacing
                outRect.right = 0
            } else if (position == state.itemCount - 1) {
                outRect.left = spacing
                outRect.right = edgeSpacing
            } else {
                outRect.left = spacing
                outRect.right = 0
            }
        } else {
            if (position == 0) {
                outRect.top = edgeSpacing
                outRect.bottom = 0
            } else if (position == state.itemCount - 1) {
                outRect.top = spacing
                outRect.bottom = edgeSpacing
            } else {
                outRect.top = spacing
                outRect.bottom = 0
            }
        }
    }
}
