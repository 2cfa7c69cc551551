/*
 * Runs a search screen that shows a tab pager of result pages, a recent-search list for when no
 * search is active, and a dimming overlay that follows the search field's focus. onViewCreated
 * wires the list, search bar, overlay and pager. Between onStart and onStop, a connectivity
 * receiver and a content observer are registered, and the observer reloads recent searches.
 * Queries go through submitSearch to the ChannelFragment page of the selected tab, triggered by
 * page changes, tab reselection and setSwipeable(true). When offline, that page shows its
 * no-connection state and a retry toast appears. Tab selection and unselection start and end feed
 * sessions, whose ids are built from the shared lastSearchTimestamp.
 */
package com.dortevan.reuters.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.SearchManager
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.adapter.ListDividerDecoration
import com.dortevan.reuters.adapter.RecentSearchAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.configuration.NodeBase
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.navigation.NonSwipeableViewPager
import com.dortevan.reuters.providers.SearchHistoryProvider
import com.dortevan.reuters.providers.cnjp.RecentSearchProvider
import com.dortevan.reuters.receivers.ConnectivityReceiver
import com.dortevan.reuters.util.NetworkUtils
import com.dortevan.reuters.views.BackPressListener
import com.dortevan.reuters.views.CustomToast
import com.dortevan.reuters.views.EmptyRecyclerView
import com.dortevan.reuters.views.SearchAppBarLayout
import java.util.Locale

class SearchFragment : CarouselFragment(),
    BackPressListener,
    SearchAppBarLayout.SearchBarListener,
    ConnectivityReceiver.ConnectivityListener,
    RecentSearchAdapter.RecentSearchListener {
    /**
     * Overlay fade length in milliseconds, used by animateOverlay.
     */
    private val animDuration = 200L

    /**
     * Passes this fragment as listener, so tapping a recent search reaches onSearchSelected.
     */
    private val searchAdapter = RecentSearchAdapter(this)

    /**
     * Running overlay fade, or null; cleared in onAnimationEnd, cancelled before a new fade starts
     * and in onDestroyView.
     */
    private var overlayAnimator: ObjectAnimator? = null

    /**
     * Reloads the recent-search list whenever RecentSearchProvider.contentUri changes; only
     * registered between onStart and onStop.
     */
    private val contentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            loadRecentSearches()
        }
    }

    /**
     * Reports connectivity changes to onConnectivityChanged; registered in onStart and
     * unregistered in onStop.
     */
    private val connectivityReceiver = ConnectivityReceiver(this)

    /**
     * Null means no offline message is showing; showOfflineMessage checks it so messages never
     * stack.
     */
    private var offlineSnackbar: CustomToast? = null
    /**
     * Millisecond time as a string, set on tab selection and on first creation of the selected
     * page; onTabUnselected prefixes the outgoing feed session id with it.
     */
    private var lastSearchTimestamp: String? = null

    /**
     * Whether to use the SearchableInfo in the text autocomplete
     */
    private var useSearchableInfo = false

    /**
     * Clears the items of every ChannelFragment page; does nothing when there is no pager adapter.
     */
    private fun resetChannelFragments() {
        val adapter = pagerAdapter ?: return
        for (i in 0 until adapter.count) {
            val fragment = adapter.getFragmentAt(i)
            if (fragment is ChannelFragment) {
                fragment.clearItems()
            }
        }
    }

    /**
     * Returns null when detached, when the host is not HomePageActivity, or when no navigation
     * item is selected. Example: navigation item "Home" and query "yen" give the identifier
     * "tabbar_home/searchq=yen". Needs a live view, because view!! throws otherwise.
     */
    private fun createAnalytics(): ScreenAnalytics? {
        val activity = activity ?: return null

        if (activity !is HomePageActivity) {
            return null
        }

        if (activity.getSelectedNavigationItem() == null) {
            return null
        }

        val screenIdentifier = "tabbar_" + activity.getSelectedNavigationItem()?.title?.lowercase(Locale.getDefault()) + "/searchq=" + view!!.findViewById<SearchView>(
            R.id.search_view
        )!!.query.toString()

        val adapter = pagerAdapter
        val selectedNode: NodeBase? = if (adapter != null) {
            val selectedIndex = requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition
            adapter.getItemAt(selectedIndex)
        } else {
            null
        }

        val screenParentId = selectedNode?.keyword
        val screenTabName = selectedNode?.name?.lowercase(Locale.getDefault())
        // Current millis joined to the lowercased tab name; with no adapter the name is null and
        // string concatenation writes "null".
        val screenViewSessionId = System.currentTimeMillis().toString() + "_" + screenTabName

        return ScreenAnalytics(screenIdentifier, "search", screenParentId, screenTabName, screenViewSessionId)
    }

    /**
     * Does nothing for an empty query or when the selected page is not a ChannelFragment.
     */
    private fun submitSearch() {
        val view = requireView()
        val searchView = view.findViewById<SearchView>(R.id.search_view)
        if (TextUtils.isEmpty(searchView!!.query)) {
            return
        }

        val selectedIndex = view.findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition
        val fragment = pagerAdapter?.getFragmentAt(selectedIndex)

        if (fragment != null && fragment is ChannelFragment) {
            // Offline, the page shows its no-connection state and a toast whose retry action
            // reruns this method.
            if (!NetworkUtils.isOnline(context)) {
                fragment.showNoConnection()
                showOfflineMessage()
            } else {
                fragment.onSearchQuery(
                    view.findViewById<SearchView>(R.id.search_view)!!.query.toString()
                )
            }
        }
    }

    /**
     * Creates a toast only when none is showing. Retry resubmits, then dismisses and clears the
     * field so a later failure can show a new one.
     */
    private fun showOfflineMessage() {
        val view = view ?: return
        if (offlineSnackbar == null) {
            offlineSnackbar = CustomToast.makeTextFromResourceOnView(view, R.string.common_offline_message, 2)
                ?.setAction(
                    R.string.common_offline_retry_button
                ) {
                    submitSearch()
                    offlineSnackbar?.dismiss()
                    offlineSnackbar = null
                }
            offlineSnackbar?.setSwipeToDismiss(true)
            offlineSnackbar?.show()
        }
    }

    /**
     * Replaces the list contents with the provider's rows; skipped when detached.
     */
    private fun loadRecentSearches() {
        context?.let {
            searchAdapter.submitItems(
                RecentSearchProvider.getRecentSearches(
                    it.contentResolver
                )
            )
        }
    }

    /**
     * Prepares the empty view: hides the description and sets the title to the default search
     * message.
     */
    private fun showEmptyState() {
        val emptyStateView = requireView().findViewById<ViewSwitcher>(R.id.empty_screen_switcher)
        emptyStateView!!.visibility = View.VISIBLE

        val descriptionText = emptyStateView!!.findViewById<TextView>(R.id.description)
        descriptionText!!.visibility = View.GONE

        val errorText = emptyStateView!!.findViewById<TextView>(R.id.title)
        errorText!!.setText(R.string.search_default_search_message)
    }

    private fun setupOverlay() {
        // Tapping the dim overlay removes focus from the search field.
        requireView().findViewById<View>(R.id.overlay)!!.setOnClickListener { requireView().findViewById<SearchView>(R.id.search_view)!!.clearFocus() }
    }

    /**
     * Sets up the layout, dividers, empty view and adapter, then loads once; later reloads come
     * from contentObserver.
     */
    private fun setupList() {
        requireView().findViewById<EmptyRecyclerView>(R.id.search_list)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        context?.let {
            requireView().findViewById<EmptyRecyclerView>(R.id.search_list)!!.addItemDecoration(
                ListDividerDecoration(
                    it,
                    ListDividerDecoration.VERTICAL
                )
            )
        }
        requireView().findViewById<EmptyRecyclerView>(R.id.search_list)!!.setEmptyView(
            requireView().findViewById<ViewSwitcher>(
                R.id.empty_screen_switcher
            )
        )
        requireView().findViewById<EmptyRecyclerView>(R.id.search_list)!!.adapter = searchAdapter
        loadRecentSearches()
    }

    private fun setupSearchBar() {
        // Searchable info is applied only when the flag is set; recent-search suggestions and the
        // bar listener are always installed.
        if (useSearchableInfo) {
            activity?.let { activity ->
                val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
                val searchableInfo = searchManager.getSearchableInfo(activity.componentName)
                requireView().findViewById<SearchAppBarLayout>(R.id.search_appbar)!!.setSearchableInfo(searchableInfo)
            }
        }
        requireView().findViewById<SearchAppBarLayout>(R.id.search_appbar)!!.setSearchRecentSuggestions(
            SearchHistoryProvider(context, RecentSearchProvider.authority, RecentSearchProvider.mode)
        )
        requireView().findViewById<SearchAppBarLayout>(R.id.search_appbar)!!.setSearchBarListener(this)
    }

    private fun setupViews() {
        showEmptyState()
        setupList()
        setupSearchBar()
        setupOverlay()

        // Selecting another page reruns the current query on that page.
        requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                submitSearch()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        // Keeps up to four pages on each side of the current one alive, so nearby tabs are not
        // recreated when switching.
        requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.offscreenPageLimit = 4
    }

    /**
     * Fades from the overlay's current alpha to 1 or 0. Any running fade is cancelled first, so
     * the new one continues from where the old one stopped.
     */
    private fun animateOverlay(show: Boolean) {
        if (overlayAnimator != null && overlayAnimator!!.isRunning) {
            overlayAnimator!!.cancel()
        }
        overlayAnimator = ObjectAnimator.ofFloat(
            view!!.findViewById<View>(R.id.overlay),
            "alpha",
            view!!.findViewById<View>(R.id.overlay)!!.alpha,
            if (show) 1.0f else 0.0f
        )
        overlayAnimator!!.addListener(object : Animator.AnimatorListener {
            // Scoped to one animator. cancel() also triggers onAnimationEnd, and this flag keeps a
            // cancelled fade from setting visibility after its replacement begins.
            private var isCancelled = false
            override fun onAnimationCancel(animator: Animator) {
                isCancelled = true
            }

            // Makes the overlay visible at the start, so a fade-in can be seen.
            override fun onAnimationStart(animator: Animator) {
                requireView().findViewById<View>(R.id.overlay)!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
                // Only a finished fade applies the final state: GONE after fading out.
                if (!isCancelled) {
                    requireView().findViewById<View>(R.id.overlay)!!.visibility =
                        if (show) View.VISIBLE else View.GONE
                }
                // On cancel, this runs inside cancel() before animateOverlay assigns the new
                // animator, so it does not clear the replacement.
                overlayAnimator = null
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        overlayAnimator!!.duration = animDuration
        overlayAnimator!!.start()
    }

    /*
     ******
     * Overridden Carousel methods
     ******
     */
    override fun createFragment(node: NodeItem, position: Int): Fragment {
        // Only for the selected position, and only when the adapter has no fragment there yet. It
        // records a timestamp, completes and tracks any pending entry navigation, and installs
        // screen analytics for ChannelFragment. Example: timestamp "123" and node "World" give
        // toFeedSessionId "123_World".
        if (requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition == position) {
            val adapterFragment = pagerAdapter?.getFragmentAt(
                requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition
            )
            if (adapterFragment == null) {
                lastSearchTimestamp = System.currentTimeMillis().toString()
                val entrySessionId = ChannelFragment.getAndClearEntrySessionId()
                if (entrySessionId != null) {
                    entrySessionId.toItemId = node.name
                    lastSearchTimestamp?.let {
                        entrySessionId.toFeedSessionId = it + "_" + node.name
                    }
                    PageViewTracker.trackNavigate(entrySessionId)
                }
                val screenAnalytics = createAnalytics()
                screenAnalytics?.setItemName(node.name)
                screenAnalytics?.setItemId(node.id)
                // This session id uses node.id, while the navigation id above uses node.name.
                screenAnalytics?.setFeedSessionId(System.currentTimeMillis().toString() + "_" + node.id)
                ChannelFragment.screenAnalytics = screenAnalytics
            }
        }
        // A new WireListFragment is returned whether or not the analytics branch ran.
        return WireListFragment.newInstance(node)
    }

    override fun isFragmentFor(fragment: Fragment, node: NodeItem): Boolean {
        // A page matches a node only if it is a NodeAcceptor that accepts it.
        return fragment is NodeAcceptor && fragment.accepts(node)
    }

    override fun onSearchSelected(query: String) {
        // Puts the tapped recent search into the search bar.
        requireView().findViewById<SearchAppBarLayout>(R.id.search_appbar)!!.setQuery(query)
    }

    override fun getPageClassLoader(): ClassLoader =
        WireListFragment::class.java.classLoader

    override fun loadContent() {
        // With an ARG argument, shows only the matching search node if one is found, expands the
        // bar, and skips the full node list. Otherwise, loads the provider's search nodes when
        // present.
        val argument = arguments
        val action: SearchActionParams?
        if (argument != null && argument.getString(ARG) != null) {
            // valueOf throws IllegalArgumentException unless the string names a SearchActionParams
            // constant.
            action = SearchActionParams.valueOf(argument.getString(ARG)!!)
            val node = provider.findSearchNode(action)
            if (node != null) {
                pagerAdapter?.setSingleNode(node)
            }

            requireView().findViewById<SearchAppBarLayout>(R.id.search_appbar)!!.setExpanded(true)
            return
        }

        val search = provider.search
        if (search != null && search.nodes != null) {
            pagerAdapter?.replaceItems(search.nodes)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The overlay follows focus; gaining focus also removes the offline toast, with its
        // callback detached first.
        animateOverlay(hasFocus)

        if (hasFocus) {
            offlineSnackbar?.withCallback(null)?.dismiss()
            offlineSnackbar = null
        }
    }

    fun setSearchQuery(query: String) {
        // Passing true submits the query as well as setting it.
        requireView().findViewById<SearchView>(R.id.search_view)!!.setQuery(query, true)
    }

    /**
     * Consumes Back only when the field is unfocused and not empty: it clears and submits an empty
     * query, then refocuses. Example: "oil" unfocused returns true; pressing again while focused
     * returns false, leaving Back to the host.
     */
    override fun onBackPressed(): Boolean {
        val searchView = requireView().findViewById<SearchView>(R.id.search_view)

        if (!searchView!!.hasFocus()) {
            if (!TextUtils.isEmpty(searchView!!.query)) {
                searchView!!.setQuery("", true)
                searchView!!.requestFocus()
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop; skipped when no context is attached.
        context?.let {
            connectivityReceiver.register(it)
            it.contentResolver.registerContentObserver(
                RecentSearchProvider.contentUri,
                false,
                contentObserver
            )
        }
    }

    override fun onStop() {
        super.onStop()
        context?.let {
            connectivityReceiver.unregister(it)
            it.contentResolver.unregisterContentObserver(contentObserver)
        }
        // The offline toast only lives while the fragment is started.
        offlineSnackbar?.dismiss()
        offlineSnackbar = null
    }

    override fun onConnectivityChanged(connected: Boolean) {
        // Regaining connection removes the toast; losing it does nothing here.
        if (connected) {
            offlineSnackbar?.dismiss()
            offlineSnackbar = null
        }
    }

    /**
     * showNext runs only when the next child is the target, so repeated calls with the same value
     * do not toggle back. True shows the pager, runs the search and focuses the pager. False shows
     * the empty screen, clears pages and returns to page 0. The flag also sets pager swiping.
     */
    override fun setSwipeable(value: Boolean) {
        if (value) {
            val viewSwitcher = requireView().findViewById<ViewSwitcher>(R.id.view_switcher)
            if (viewSwitcher!!.nextView.id == R.id.viewpager) {
                viewSwitcher!!.showNext()
            }
        } else {
            val viewSwitcher = requireView().findViewById<ViewSwitcher>(R.id.view_switcher)
            if (viewSwitcher!!.nextView.id == R.id.empty_screen) {
                viewSwitcher!!.showNext()
            }
        }

        if (value) {
            submitSearch()
            requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.requestFocus()
        } else {
            resetChannelFragments()
            requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.currentItem = 0
        }

        requireView().findViewById<NonSwipeableViewPager>(R.id.viewpager)!!.setSwipeable(value)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the running fade when the view is torn down; its listener then sees
        // isCancelled and only clears overlayAnimator.
        overlayAnimator?.cancel()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        super.onTabReselected(tab)
        // Reselecting a tab reruns the query.
        submitSearch()
    }

    /*
     ******
     * On Tab selected
     ******
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        super.onTabSelected(tab)
        // Fresh timestamp for the feed session now starting; onTabUnselected later uses it for the
        // outgoing session id.
        lastSearchTimestamp = System.currentTimeMillis().toString()

        val adapter = pagerAdapter
        val selectedNode: NodeBase? = if (adapter != null) {
            val selectedIndex = requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition
            adapter.getItemAt(selectedIndex)
        } else {
            null
        }

        val fragmentAdapter = pagerAdapter
        if (fragmentAdapter != null) {
            val fragment = fragmentAdapter.getFragmentAt(requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition)
            // Only ChannelFragment pages get a feed session, with the tab index, new analytics and
            // the node name.
            if (fragment is ChannelFragment) {
                fragment.startFeedSession(
                    requireView().findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition,
                    createAnalytics(),
                    selectedNode?.name
                )
            }
        }
    }

    /*
     ******
     * On Tab unselected
     ******
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        super.onTabUnselected(tab)

        // A null tab ends nothing.
        if (tab == null) return

        val adapter = pagerAdapter
        val selectedNode: NodeBase? = adapter?.getItemAt(tab.position)

        val navigateAnalytics = NavigateAnalytics()
        navigateAnalytics.fromItemId = selectedNode?.name

        if (lastSearchTimestamp != null) {
            // Example: timestamp "123" and node id 42 give "123_42"; without a timestamp the field
            // is left unset.
            navigateAnalytics.fromFeedSessionId = lastSearchTimestamp + "_" + selectedNode?.id
        }
        // The target session id is just the current millis, with no node suffix.
        navigateAnalytics.toFeedSessionId = System.currentTimeMillis().toString()

        val fragmentAdapter = pagerAdapter
        if (fragmentAdapter != null) {
            val fragmentAt = fragmentAdapter.getFragmentAt(tab.position)
            if (fragmentAt is ChannelFragment) {
                fragmentAt.endFeedSession(tab.position, navigateAnalytics)
            }
        }
    }

    companion object {

        val TAG = "SearchFragment"

        /**
         * Key read by loadContent; its value must name a SearchActionParams constant.
         */
        val ARG = "search_param"
    }
}
