/*
 * Hosts the feed channels as pager tabs, creates a ChannelFragment for each NodeItem and tracks
 * feed sessions for analytics as the user moves between tabs. A sessionId string ties together the
 * navigate events built in createFragment, onTabUnselected and sendTabExitAnalytics. It is reset
 * on each tab selection and when the selected tab's first fragment is created. Tab changes start
 * or end a session on the matching ChannelFragment, and page selection prefetches feeds two pages
 * away through the feeds manager. The pager listener is added in onViewCreated and removed in
 * onDestroyView.
 */
package com.dortevan.reuters.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.dortevan.reuters.R
import com.dortevan.reuters.activities.ChannelActivity
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.configuration.FeedsActionParams
import com.dortevan.reuters.models.configuration.NodeAction
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.navigation.NonSwipeableViewPager
import java.util.Locale

/**
 * A list of tabs and attached fragments hosting channels.
 *
 * Fragments for this fragment are created by [ChannelFragment.newInstance].
 */
class FeedTabsFragment : CarouselFragment(), OnPageChangeListener {

    /**
     * Millisecond timestamp as text that marks the current feed session. It stays null until a tab
     * is selected or the selected tab's fragment is first created.
     */
    private var sessionId: String? = null

    override fun createFragment(item: NodeItem, index: Int): Fragment {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        // A new session starts and analytics are sent only when the fragment being built is for
        // the selected tab and the adapter holds none for it yet, which is the first display of
        // that tab.
        if (tabLayout!!.selectedTabPosition == index
            && (pagerAdapter?.getFragmentAt(this.requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition)
                ?: null) == null
        ) {
            sessionId = System.currentTimeMillis().toString()
            val navigateAnalytics = ChannelFragment.analyticsTracker
            if (navigateAnalytics != null) {
                navigateAnalytics.toItemId = item.name
                sessionId?.let {
                    navigateAnalytics.toFeedSessionId = "${it}_${item.name}"
                }
                PageViewTracker.trackNavigate(navigateAnalytics)
            }
            // Kept statically on ChannelFragment. Its feed session id is "<millis>_Home" for an id
            // containing tabbar/feeds/home and "<millis>_<item id>" otherwise, e.g. "123_world".
            var analytics = buildTabAnalytics()
            analytics?.setItemName(item.name)
            analytics?.setItemId(item?.id)
            if (item.id?.contains("tabbar/feeds/home") == true) {
                analytics?.setFeedSessionId("${System.currentTimeMillis()}_Home")
            } else {
                analytics?.setFeedSessionId("${System.currentTimeMillis()}_${item?.id}")
            }
            ChannelFragment.screenAnalytics = analytics
        }
        // Every item gets navigation analytics: the shared tracker if there is one, otherwise a
        // fresh one whose from-session id joins sessionId and the item name, e.g. "123_World".
        val navigateAnalytics = if (ChannelFragment.analyticsTracker == null) {
            var newFromAnalytics = NavigateAnalytics()
            newFromAnalytics.fromFeedSessionId = "${sessionId}_${item.name}"
            newFromAnalytics
        } else {
            ChannelFragment.analyticsTracker
        }
        item.navigationAnalytics = navigateAnalytics
        return ChannelFragment.newInstance(item)
    }

    override fun isFragmentFor(fragment: Fragment, item: NodeItem): Boolean {
        // Items are matched to fragments by asking the fragment through NodeAcceptor, so a
        // fragment that does not implement it never matches.
        return fragment is NodeAcceptor && fragment.accepts(item)
    }

    override fun getPageClassLoader(): ClassLoader {
        return ChannelFragment::class.java.classLoader
    }

    /**
     * Replaces the tabs, adding or removing the mock data tab depending on the preference.
     */
    override fun loadContent() {
        val mockdata = NodeItem("Mock Data")
        mockdata.id = FeedsActionParams.MOCK_DATA
        mockdata.actionParam = FeedsActionParams.MOCK_DATA
        val nodeAction = NodeAction()
        nodeAction.apiPath = FeedsActionParams.MOCK_DATA
        mockdata.nodeAction = nodeAction

        // Copied so that adding or removing the mock tab leaves the provider's list alone. Whether
        // the mock tab is present is decided by NodeItem equality in contains and remove.
        val items = ArrayList(provider.getVisibleFeedItems())
        var nodeItems: ArrayList<NodeItem>? = null

        if (preferenceManager.isMockData) {
            if (!items.contains(mockdata))
                // nodeItems is the same list as items, so the add below appends the mock tab to
                // what replaceItems gets. When the tab is already there, nodeItems stays null and
                // nothing is added.
                nodeItems = items

            // add to the end
            nodeItems?.add(mockdata)
        } else {
            items.remove(mockdata)
        }

        pagerAdapter?.replaceItems(items)
    }

    fun refreshCurrentChannel() {
        // Does nothing when there is no adapter, no current fragment, or a current fragment that
        // is not a ChannelFragment.
        val adapter = pagerAdapter ?: return
        val fragment = adapter.currentFragment ?: return
        (fragment as? ChannelFragment)?.cancelLoading()
    }

    fun buildTabAnalytics(): ScreenAnalytics? {
        // Returns null outside HomePageActivity or when it has no current navigation item or
        // title. The names come from the lowercased title, so "World" gives "tabbar_world/world"
        // with screen name "world".
        if (activity !is HomePageActivity) return null
        if ((activity as HomePageActivity).currentNavigationItem == null) return null
        val screen_name =
            (activity as HomePageActivity).currentNavigationItem?.title?.lowercase(Locale.getDefault()) ?: return null
        val sub_screen_name =
            (activity as HomePageActivity).currentNavigationItem?.title?.lowercase(Locale.getDefault())
        return ScreenAnalytics("tabbar_${screen_name}/${sub_screen_name}", screen_name)
    }

    fun openChannel(id: String, apiPath: String) {
        // A value of -1 means no tab has this API path, so the channel opens in its own activity
        // instead of switching tabs. A missing adapter throws here.
        var index = pagerAdapter?.findIndexByApiPath(apiPath)!!
        if (index == -1) {
            ChannelActivity.start(context!!, id, apiPath)
        } else {
            requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.currentItem = index
        }
    }

    /**
     * Calls [startFeedSession] on the fragment if it is displayed.
     */
    override fun onTabSelected(tab: Tab?) {
        super.onTabSelected(tab)
        // A new session id is taken before the selected tab's fragment starts its feed session
        // with it.
        sessionId = System.currentTimeMillis().toString()
        var previousItem =
            pagerAdapter?.getItemAt(requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition)
        var fragment =
            pagerAdapter?.getFragmentAt(requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition)
        if (fragment is ChannelFragment) {
            fragment.startFeedSession(
                requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition,
                buildTabAnalytics(),
                previousItem?.name
            )
        }
    }

    /**
     * Calls [endFeedSession] on the fragment if it is displayed.
     */
    override fun onTabUnselected(tab: Tab?) {
        super.onTabUnselected(tab)
        tab ?: return

        // Describes leaving this tab. The from-session id is sessionId plus the tab item's id, and
        // the to-session id is a fresh timestamp. The tab's ChannelFragment receives it to end its
        // session.
        var previousItem = pagerAdapter?.getItemAt(tab.position)

        var navigateAnalytics = NavigateAnalytics()
        navigateAnalytics.fromItemId = previousItem?.name
        sessionId?.let {
            navigateAnalytics.fromFeedSessionId = "${it}_${previousItem?.id}"
        }
        navigateAnalytics.toFeedSessionId = "${System.currentTimeMillis()}"

        var fragment = pagerAdapter?.getFragmentAt(tab.position)
        if (fragment is ChannelFragment) {
            fragment.endFeedSession(tab.position, navigateAnalytics)
        }
    }

    override fun handleDeepLink(context: Context, path: String): Boolean {
        // Always reports the link as handled, because paths the carousel cannot resolve open in
        // ChannelActivity.
        if (!super.handleDeepLink(context, path)) {
            ChannelActivity.start(context, null, path)
        }

        return true
    }

    override fun onDestroyView() {
        // Removes the listener added in onViewCreated so the pager stops calling back into this
        // fragment once its view is gone.
        requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.removeOnPageChangeListener(this)
        super.onDestroyView()
    }

    private fun fetchTabContent(position: Int) {
        val adapter = pagerAdapter ?: return

        // Fetches only positions 1 to size-1, so position 0 and out-of-range indexes are skipped.
        // It also skips internal items, items with no API path, and calls made while detached from
        // a context.
        adapter.items?.takeIf {
            position > 0 && position < it.size
        }?.get(position)
            ?.takeIf { !it.isInternal && !it.nodeAction?.apiPath.isNullOrEmpty() }
            ?.takeIf {
                context != null
            }?.let { node ->
                feedsManager.getOrCreateProvider(requireContext(), node)?.onNodeUpdated(node)
            }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Posted to the pager so the neighbour fetches run after the selection is handled. They
        // fetch pages two away, e.g. selecting 4 fetches 2 and 6.
        this.view?.findViewById<ViewGroup>(R.id.viewpager)?.post {
            fetchTabContent(position - 2)
            fetchTabContent(position + 2)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.addOnPageChangeListener(this)
        // Preloads only on a fresh creation, not on restore. Tabs past the item count are skipped
        // by fetchTabContent.
        if (savedInstanceState == null) {
            for (i in 2..5) {
                fetchTabContent(i) // initial preload of tabs 2 to 5
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Leaving the screen reports how much of the current tab's feed was consumed.
        sendTabExitAnalytics()
    }

    fun sendTabExitAnalytics() {
        // Built the same way as onTabUnselected's event, but for the selected tab, and handed to
        // that tab's ChannelFragment through logFeedConsumption.
        var previousItem = pagerAdapter?.getItemAt(requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition)

        var navigateAnalytics = NavigateAnalytics()
        navigateAnalytics.fromItemId = previousItem?.name
        sessionId?.let {
            navigateAnalytics.fromFeedSessionId = "${it}_${previousItem?.id}"
        }
        navigateAnalytics.toFeedSessionId = "${System.currentTimeMillis()}"

        var fragment = pagerAdapter?.getFragmentAt(requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition)
        if (fragment is ChannelFragment) {
            fragment.logFeedConsumption(
                previousItem,
                navigateAnalytics
            )
        }
    }
}
