/*
 * Reserves a strip under each list item as tall as the divider and paints a horizontal line
 * centred in that strip. The constructor arguments are resolved once in `init` into two paints of
 * equal stroke width. `getItemOffsets` makes the gap and `onDraw` fills it. In inset mode a
 * full-width line in the inset colour is painted first. The divider colour is then laid over it
 * only between the child's start and end padding, so the padded edges show the inset colour.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R

/**
 * Draws a divider line between items in the list view.
 */
open class DividerDecoration(
        context: Context,
        private val inset: Boolean,
        @ColorRes dividerColor: Int,
        @ColorRes insetColor: Int,
        @DimenRes dividerHeight: Int) : RecyclerView.ItemDecoration() {

    /**
     * Convenience constructor that uses the app's divider colour, the primary background colour as
     * the inset colour, and the stream divider height.
     */
    constructor(context: Context, inset: Boolean) :
            this(context, inset, R.color.dividerColor, R.color.background_color_primary, R.dimen.stream_divider_height)

    private val dividerPaint = Paint()
    private val insetPaint   = Paint()

    init {
        dividerPaint.color= ContextCompat.getColor(context, dividerColor)
        dividerPaint.strokeWidth = context.resources.getDimensionPixelSize(dividerHeight).toFloat()

        insetPaint.color = ContextCompat.getColor(context, insetColor)
        // Both paints take the same height, so the inset line sits exactly beneath the divider
        // line it frames.
        insetPaint.strokeWidth = context.resources.getDimensionPixelSize(dividerHeight).toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets a bottom gap equal to the stroke width, including the last one, even
        // though `onDraw` paints no line under the last attached child.
        outRect.set(0, 0, 0, dividerPaint.strokeWidth.toInt())
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        /*  Nothing to draw when there is no layout manager attached to the recycler view */
        if (parent.layoutManager == null) {
            return
        }

        // The line is centred in the gap: with a 2 px stroke and a child bottom of 100, y is 101,
        // so the stroke covers 100 to 102.
        val halfStroke = dividerPaint.strokeWidth / 2

        (0 until Math.max(0, parent.childCount - 1)).forEach { index ->
            parent.getChildAt(index).apply {
                // A line is drawn only for children whose adapter position is below the state's
                // item count.
                if (parent.getChildAdapterPosition(this) < state.itemCount) {

                    val left = left.toFloat()
                    val bottom = bottom + halfStroke
                    val right = right.toFloat()

                    if (inset) {
                        // Full-width inset-coloured line first; the next call overdraws its middle
                        // so only the padding areas keep this colour.
                        c.drawLine(left,                    bottom, right,           bottom, insetPaint)
                        c.drawLine(left + paddingStart,     bottom, right - paddingEnd, bottom, dividerPaint)
                    } else {
                        c.drawLine(left,                    bottom, right,           bottom, dividerPaint)
                    }
                }
            }
        }
    }
}
