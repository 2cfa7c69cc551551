/*
 * Draws a divider drawable, taken from the theme's listDivider attribute, beside each grid child
 * on the RecyclerView canvas before the children themselves are drawn. onDraw picks one of two
 * passes by the orientation given at construction: a vertical strip along a child's right edge, or
 * a horizontal strip along a child's bottom edge.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

/**
 * {@link RecyclerView.ItemDecoration} that draws divider lines between grid
 * items.
 */
class GridDividerDecoration : RecyclerView.ItemDecoration {

    private val TAG = "GridDivider"
    private val ATTRS = intArrayOf(android.R.attr.listDivider)

    private val orientation: Int
    private val spacing: Int
    private var divider: Drawable

    /**
     * Default divider will be used
     */
    constructor(context: Context, orientation: Int, spacing: Int) {
        this.spacing = spacing
        // The attribute array holds one entry, so index 0 reads listDivider; the typed array is
        // recycled once the drawable has been read.
        val a = context.obtainStyledAttributes(ATTRS)
        val drawable = a.getDrawable(0)
        if (drawable == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                       "DividerItemDecoration. Please set that attribute all call setDrawable()")
        }
        divider = drawable!!
        a.recycle()
        this.orientation = orientation
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // save and restore bracket every divider drawn in this pass.
        c.save()
        val childCount = parent.childCount
        val bounds = Rect()
        // This is a grid layout so we need to calculate the coordinates manually
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            // Top and bottom follow the child view itself, while the right edge comes from its
            // decorated bounds including margins.
            val top: Int = child.y.toInt()
            val bottom: Int = top + child.height
            // With bounds.right 300, translationX 0 and an intrinsic width of 2, the strip spans x
            // 298 to 300.
            val right: Int = bounds.right + Math.round(child.translationX)
            val left: Int = right - divider.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        c.save()
        val childCount = parent.childCount
        val bounds = Rect()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // With bounds.bottom 500, translationY 4 and an intrinsic height of 2, the strip spans
            // y 502 to 504 across the child's width.
            val left: Int = child.x.toInt()
            val right: Int = left + child.width
            val bottom: Int = bounds.bottom + Math.round(child.translationY)
            val top: Int = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager nothing is drawn.
        if (parent.layoutManager == null) {
            return
        }
        // Any orientation other than HORIZONTAL, VERTICAL included, takes the vertical pass.
        if (orientation == RecyclerView.HORIZONTAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

}
