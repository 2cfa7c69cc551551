/*
 * Adds a divider after chosen list rows. For each child, isSelected asks the SelectionListener
 * with the holder and its adapter position. getItemOffsets reserves the drawable's intrinsic
 * height below a matching row, or its width to the right in any other orientation, and onDraw
 * paints the drawable into that space. The drawable starts as the theme's listDivider and can be
 * replaced or cleared through setDrawable.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable below the rows whose holder the listener selects, and only there.
 */
class SelectableDividerDecoration(
    context: Context,
    private val orientation: Int,
    private val listener: SelectionListener
) : RecyclerView.ItemDecoration() {

    interface SelectionListener {
        fun isSelectableHolder(viewholder: RecyclerView.ViewHolder, position: Int): Boolean
    }

    /**
     * The attribute array is recycled once the drawable is read. A theme without listDivider
     * leaves null, and the decoration then reserves and draws nothing.
     */
    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    fun setDrawable(drawable: Drawable?) {
        divider = drawable
    }

    private fun isSelected(view: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(view) ?: return false
        val position = parent.getChildAdapterPosition(view)
        // Rows with no adapter position, such as ones being removed, never get a divider.
        return position != RecyclerView.NO_POSITION && listener.isSelectableHolder(holder, position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A null drawable or one with no intrinsic size gives 0, so no row is offset.
        val size = divider?.let { if (orientation == LinearLayoutManager.VERTICAL) it.intrinsicHeight else it.intrinsicWidth } ?: 0
        if (size > 0 && isSelected(view, parent)) {
            if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isSelected(child, parent)) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider under a row while it animates: a row
                // with bottom 200 moved up by 10.4 px draws its divider from 190.
                val top = child.bottom + Math.round(child.translationY)
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            } else {
                val left = child.right + Math.round(child.translationX)
                drawable.setBounds(left, parent.paddingTop, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }
}
