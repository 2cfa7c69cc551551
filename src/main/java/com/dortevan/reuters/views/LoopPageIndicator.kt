/*
 * Draws a centred row of dots for the pages of an attached ViewPager and fills the dot of the
 * current page. It registers itself as the pager's page-change listener and redraws on each
 * selected page. With a StackedPagerAdapter the dot count is the real count, and the pager
 * position is folded into it with a remainder.
 */
package com.dortevan.reuters.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per real page of a looping pager, with the current page's dot filled.
 */
class LoopPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    /**
     * Radius 3 and gap 8 are in dp; at a density of 2 they become 6 and 16 pixels.
     */
    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 8 * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    fun setViewPager(viewPager: ViewPager) {
        // Detaches from any previous pager so only one pager drives the dots.
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        invalidate()
    }

    fun removeViewPager(viewPager: ViewPager) {
        viewPager.removeOnPageChangeListener(this)
        // The listener is removed either way; the field is cleared only when the given pager is
        // the one shown.
        if (this.viewPager == viewPager) {
            this.viewPager = null
        }
        invalidate()
    }

    private fun realCount(): Int {
        val adapter = viewPager?.adapter ?: return 0
        return if (adapter is StackedPagerAdapter) adapter.getRealCount() else adapter.count
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = realCount()
        // One page or none draws no dots.
        if (count <= 1) return
        // Example: a real count of 4 and a pager position of 1073741822 gives dot 2.
        val selected = (viewPager?.currentItem ?: 0) % count
        // Example: 3 dots with radius 6 and gap 16 pixels give 3 * 12 + 2 * 16 = 68 pixels; x then
        // starts at the first dot's centre.
        val width = count * 2 * radius + (count - 1) * gap
        var x = (getWidth() - width) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == selected) selectedPaint else paint)
            x += 2 * radius + gap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is one dot's diameter plus vertical padding; the width takes what the parent
        // offers.
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec))
    }

    override fun onPageSelected(position: Int) = invalidate()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
