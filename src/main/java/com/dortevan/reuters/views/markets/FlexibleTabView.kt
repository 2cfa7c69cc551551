/*
 * Shows a horizontal row of tabs, with one inflated view per Tab and one tab highlighted. setTabs
 * rebuilds the views and sends each clicked tab's tag to the caller's listener without changing
 * the highlight, so the caller then calls setSelectedTab with a tag. mTabs and mTabViews share
 * indices: tag lookups use mTabs, and styling uses mTabViews. After layout, unused width is split
 * evenly across the tabs.
 */
package com.dortevan.reuters.views.markets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dortevan.reuters.cnjp.R

class FlexibleTabView : LinearLayout {
    private var mTabs: List<Tab> = ArrayList()
    private val mTabViews = mutableListOf<View>()

    class Tab(val label: String?, val tag: Any?, val index: Int = R.font.knowledge_medium)

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * A tag that matches no tab gives -1, which leaves the current highlight untouched.
     */
    fun setSelectedTab(tag: Any){
        setSelectedTab(getTabIndex(tag))
    }

    /**
     * Each call replaces the tab views with one view per tab. Tab i lines up with mTabViews[i] and
     * with the i-th child view.
     */
    fun setTabs(tabs: List<Tab>, listener: ((selectedTabTag: Any?) -> Unit)){
        mTabs = tabs
        mTabViews.clear()
        removeAllViews()
        mTabs.forEachIndexed { index, tab ->

            val tabView = LayoutInflater.from(context).inflate(R.layout.market_subcategory_tab, this, false)

            val tabLabelView = tabView.findViewById<TextView>(R.id.market_subcategory_tab_label)!!
            tabLabelView.text = tab.label

            if (index == mTabs.size - 1) {
                val rightDivider = tabView.findViewById<View>(R.id.market_subcategory_tab_right_divider)!!
                rightDivider.visibility = View.VISIBLE
            }

            tabView.setOnClickListener {
                listener(tab.tag)
            }

            mTabViews.add(tabView)

            addView(tabView)
        }

        // Posted so the widths are adjusted after this call returns, once all the new tab views
        // have been added.
        post {
            adjustTabWidths()
        }
    }


    /**
     * Greys every other tab and hides its selector, then shows the selector and the selected text
     * colour on tabIndex; a negative index does nothing.
     */
    private fun setSelectedTab(tabIndex: Int) {
        if(tabIndex >= 0 ) {
            val nonSelectedTabViews = mutableListOf<View>()
            mTabViews.forEachIndexed { i, tabView ->
                if(i != tabIndex){
                    nonSelectedTabViews.add(tabView)
                }
            }

            nonSelectedTabViews.forEach { tabView ->
                val tabLabelView = tabView.findViewById<TextView>(R.id.market_subcategory_tab_label)!!
                val tabSelector = tabView.findViewById<View>(R.id.market_subcategory_tab_selector)!!

                tabLabelView.setTextColor(ContextCompat.getColor(tabView.context, R.color.alt_text_color_secondary))
                tabSelector.visibility = View.GONE
            }



            val selectedTabView = mTabViews[tabIndex]
            val selectedTabLabelView = selectedTabView.findViewById<TextView>(R.id.market_subcategory_tab_label)!!
            val selectedTabSelector = selectedTabView.findViewById<View>(R.id.market_subcategory_tab_selector)!!

            selectedTabSelector.visibility = View.VISIBLE
            selectedTabLabelView.setTextColor(ContextCompat.getColor(selectedTabView.context, R.color.marketDataTabSelectedTextColor))
        }
    }

    /**
     * Returns the index of the first tab whose tag is equal by equals, or -1 when none matches.
     */
    private fun getTabIndex(tag: Any): Int {
        mTabs.forEachIndexed { i, tab ->
            if (tab.tag == tag) {
                return i
            }
        }
        return -1
    }



    /**
     * Measures each label's text with the first tab's paint, so all labels are assumed to share
     * one text style.
     */
    private fun adjustTabWidths() {
        val measuredWidth = measuredWidth
        if (mTabViews.size > 0) {
            val tabLabelTV = mTabViews[0].findViewById<TextView>(R.id.market_subcategory_tab_label)!!
            val labelPaint = tabLabelTV.paint
            val tabWidths = mTabs.map { Layout.getDesiredWidth(it.label, labelPaint) }
            val totalTabsWidth = tabWidths.sum()
            val remainingSpace = measuredWidth - totalTabsWidth

            // Spread the unused width evenly over all tabs
            if (totalTabsWidth < measuredWidth) {
                // Example: a 1000 px strip with labels of 200, 300 and 100 px leaves 400 px, so
                // each tab gets 133.33 more and the widths truncate to 333, 433 and 233.
                val sizeIncrementPerTab = remainingSpace / mTabViews.size

                // The new LayoutParams keep only the old height, so any margins or weight from the
                // inflated layout are dropped; when the labels already fill the width, the params
                // are left alone.
                mTabViews.forEachIndexed { i, tabView ->
                    tabView.layoutParams =
                        LayoutParams((tabWidths[i] + sizeIncrementPerTab).toInt(), tabView.layoutParams.height)
                }
            }
        }
    }
}
