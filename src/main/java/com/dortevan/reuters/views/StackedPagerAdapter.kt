/*
 * Reports Integer.MAX_VALUE pages so the pager scrolls practically without end; wrapPosition maps
 * a page onto the real items. Destroyed views are pushed onto a stack that subclasses can pop to
 * reuse.
 */
package com.dortevan.reuters.views

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.Stack

abstract class StackedPagerAdapter : PagerAdapter() {

    private val recycledViews = Stack<View>()

    final override fun getCount(): Int {
        return Integer.MAX_VALUE
    }

    abstract fun getRealCount(): Int

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        recycledViews.push(view)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun wrapPosition(position: Int): Int {
        // With 5 real items, position 12 maps to 2; a real count of 0 throws ArithmeticException.
        return position % getRealCount()
    }

    protected fun getRecycledViews(): Stack<View> {
        return recycledViews
    }
}
