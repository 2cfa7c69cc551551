/*
 * Hosts the market tabs of the navigation carousel and reports analytics as the user moves between
 * them. createFragment picks a page type from each node's action parameter, loadContent fills the
 * pager, and isFragmentFor matches existing pages through NodeAcceptor. TabLayout calls
 * onTabUnselected before onTabSelected, so previousTabNode is stamped with its leave time just
 * before the navigate event reads it.
 */
package com.dortevan.reuters.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dortevan.reuters.R
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.configuration.NodeItem
import java.util.Locale

/**
 * Tab Fragment for Navigation based carousel.
 */
class NavTabFragment : CarouselFragment(){
    private var selectedTabNode: NodeItem? = null
    private var previousTabNode: NodeItem? = null

    override fun createFragment(node: NodeItem, position: Int): Fragment {

        // Only the watchlist path gets its own page; every other node, including one with no
        // action, becomes a MarketsFragment.
        return when (node.nodeAction?.actionParam) {
            "/tabbar/markets/watchlist" -> WatchListFragment.newInstance(node)
            else ->  MarketsFragment.newInstance(node)
        }
    }

    override fun loadContent() {
        pagerAdapter?.replaceItems(provider.getVisibleMarketItems())
    }

    override fun getPageClassLoader() = MarketsFragment::class.java.classLoader

    override fun isFragmentFor(fragment: Fragment, node: NodeItem) = fragment is NodeAcceptor && fragment.accepts(node)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(activity).inject(this)
    }

    private fun createScreenAnalytics(): ScreenAnalytics? {
        val activity = activity as HomePageActivity
        val navNode = activity.getSelectedNavigationItem()
        // Null when there is no selected navigation item or it has no title, and then no page load
        // is tracked.
        val selectedNavItem = navNode?.title?.lowercase(Locale.getDefault()) ?: return null

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        val selectedTab = pagerAdapter?.getItemAt(tabLayout!!.selectedTabPosition)
        val homeActivity = this.activity as HomePageActivity
        val homeName = homeActivity.getSelectedNavigationItem()?.title?.lowercase(Locale.getDefault())

        // Both parts come from the same navigation title, so "Markets" gives
        // "tabbar_markets/markets".
        val pageName =  "tabbar_${selectedNavItem}/${homeName}"

        return ScreenAnalytics(pageName, selectedNavItem, null, selectedTab?.name, null)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        super.onTabSelected(tab)

        createScreenAnalytics()?.let { PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, it) }

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        val currentNodePosition = tabLayout!!.selectedTabPosition
        selectedTabNode = pagerAdapter?.getItemAt(currentNodePosition)
        val navigateAnalytics = NavigateAnalytics()
        navigateAnalytics.fromItemId = previousTabNode?.name
        navigateAnalytics.toItemId = selectedTabNode?.name
        navigateAnalytics.toItemId =
            selectedTabNode?.name

        // Set only after a tab has been left, as "<leave millis>_<id>"; on the first selection the
        // from fields stay null.
        previousTabNode?.nodeSessionID?.let {
            navigateAnalytics.fromFeedSessionId = "${previousTabNode?.nodeSessionID}_${previousTabNode?.id}"
        }

        // A null id is written as "null", for example "<millis>_null".
        navigateAnalytics.toFeedSessionId =
            "${System.currentTimeMillis()}_${selectedTabNode?.id.toString()}"
        PageViewTracker.trackNavigate(navigateAnalytics)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        super.onTabUnselected(tab)
        tab?:return
        previousTabNode = pagerAdapter?.getItemAt(tab.position)
        // This changes the node held by the pager adapter, so the following onTabSelected reads
        // this stamp.
        previousTabNode?.nodeSessionID = "${System.currentTimeMillis()}"
    }
}
