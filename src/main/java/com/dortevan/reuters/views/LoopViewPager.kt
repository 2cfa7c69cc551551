package com.dortevan.reuters.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager for StackedPagerAdapter's near-endless count: a new adapter starts at the first
 * real page in the middle of the range, so the pages loop in both directions.
 */
class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (adapter is StackedPagerAdapter && adapter.getRealCount() > 0) {
            val middle = Int.MAX_VALUE / 2
            setCurrentItem(middle - middle % adapter.getRealCount(), false)
        }
    }
}
