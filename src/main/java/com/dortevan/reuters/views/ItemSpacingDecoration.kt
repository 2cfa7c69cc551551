/*
 * Adds a fixed gap below every RecyclerView item by setting only the bottom offset, in pixels, to
 * spacing.
 */
package com.dortevan.reuters.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
    }
}
