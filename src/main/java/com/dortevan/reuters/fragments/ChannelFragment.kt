/*
 * Shows one configuration node's feed of wire items in a swipe-refreshable RecyclerView, driven by
 * a FeedPresenter that calls back through the WireItemsView methods. onCreate injects
 * dependencies, creates the presenter from the "node_item" argument and registers the pause and
 * connectivity receivers. onViewCreated then attaches the presenter, sets up swipe refresh, the
 * layout manager, adapter and scroll listeners, and reads saved state, so the presenter must exist
 * before any view callback. Loaded items arrive in onWireItemsReady, which reports page-view
 * analytics once per feed session, fills the list and the empty screen, and then shows a
 * new-stories bubble or scrolls to the top. startFeedSession and endFeedSession hand analytics
 * between instances through the companion's static fields.
 */
package com.dortevan.reuters.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.activities.UpgradeActivity
import com.dortevan.reuters.adapter.SimpleTemplateController
import com.dortevan.reuters.adapter.TemplateMatcher
import com.dortevan.reuters.adapter.WireItemListView
import com.dortevan.reuters.animations.ViewSlideAnimator
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.models.StoryWithImage
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.navigation.NodePagerAdapter
import com.dortevan.reuters.presenters.FeedPresenter
import com.dortevan.reuters.presenters.WireItemsView
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.receivers.ConnectivityReceiver
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.ListJoiner
import com.dortevan.reuters.util.applyColorScheme
import com.dortevan.reuters.viewmodel.controllers.WireListController
import com.dortevan.reuters.views.CustomToast
import com.dortevan.reuters.views.EndlessScrollListener
import com.dortevan.reuters.views.GridSpacingDecoration
import com.dortevan.reuters.views.ViewMessages
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the presenter's view and also listens for tab reselection, pull-to-refresh, preference
 * changes and connectivity changes.
 */
open class ChannelFragment : Fragment(), WireItemsView, CarouselFragment.ReselectListener, NodeAcceptor,
    SwipeRefreshLayout.OnRefreshListener, SharedPreferences.OnSharedPreferenceChangeListener,
    ConnectivityReceiver.ConnectivityListener {
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is created again.
     */
    protected var disposables = CompositeDisposable()
    /**
     * Reassigned by every setupAdapter call: picture-search nodes get a SimpleTemplateController
     * and all other nodes get a WireListController, which endFeedSession checks for and
     * logFeedConsumption casts to.
     */
    protected lateinit var controller: WireItemListView
    /**
     * Assigned in onCreate only when the "node_item" argument is present, which newInstance always
     * supplies; without it, the first use throws because the property is lateinit.
     */
    protected lateinit var presenter: FeedPresenter
    /**
     * Stays null until onViewCreated builds it around the bubble view, hence the null-safe calls
     * in the scroll and reselect paths.
     */
    private var bubbleAnimator: ViewSlideAnimator? = null
    @Inject
    protected lateinit var configProvider: ConfigurationProvider
    @Inject
    protected lateinit var preferenceManager: AppPreferences
    var navigator: NodePagerAdapter? = null
    /**
     * Holds at most one offline toast; it is nulled on retry, onStop, endFeedSession and
     * reconnection so that showLoading can build a new one later.
     */
    private var snackbar: CustomToast? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; it reports back through
     * onConnectivityChanged.
     */
    private val connectivityReceiver = ConnectivityReceiver(this)
    /**
     * Picture-search nodes get a grid whose span count comes from resources, plus spacing
     * decoration; every other node gets a plain list. GridLayoutManager extends
     * LinearLayoutManager, so one variable holds either, and the endless-scroll listener can read
     * the last visible position from both.
     */
    private fun setupLayoutManager() {
        val layoutManager: LinearLayoutManager =
            if (TextUtils.equals(SearchActionParams.PICTURES.value, nodeItem?.nodeAction?.actionParam)) {
                val spanCount = resources.getInteger(R.integer.search_photo_grid_size)
                view?.findViewById<RecyclerView>(R.id.recyclerview)?.addItemDecoration(
                    GridSpacingDecoration(
                        context, RecyclerView.VERTICAL, spanCount, R.dimen.grid_layout_spacing
                    )
                )
                GridLayoutManager(context, spanCount)
            } else LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = layoutManager
        setupAdapter()
        addEndlessScrollListener(layoutManager)
        attachPushScrollListener()
    }

    private fun attachPushScrollListener() {
        // The push prompt is armed only while push availability is still unknown; scrollListener
        // removes itself after the first downward scroll.
        if (AvailabilityState.UNKNOWN == preferenceManager.pushEnabled) {
            requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.addOnScrollListener(scrollListener)
        }
    }

    /**
     * The bundle passed to onCreate; when it is non-null the fragment was recreated, which changes
     * the request startFeedSession sends and stops pauseReceiver from reloading.
     */
    private var savedInstanceState: Bundle? = null
    private fun setupSwipeRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.applyColorScheme()
        // Pull-to-refresh is enabled only when the presenter reports cached data.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isEnabled =
            presenter.isCached()
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener(
            this
        )
    }

    /**
     * Writes the visibility only when it differs and does nothing if the view or switcher is
     * absent.
     */
    private fun setEmptyScreenVisible(visible: Boolean) {
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.empty_screen_switcher)
        if (null != viewSwitcher) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            if (viewSwitcher.visibility != visibility) {
                viewSwitcher.visibility = visibility
            }
        }
    }

    /**
     * A ViewSwitcher holds two children, so one showNext flips to the other; viewId is expected to
     * be one of the two.
     */
    private fun showEmptyScreenChild(viewId: Int) {
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.empty_screen_switcher)
        if (null != viewSwitcher) {
            val currentView = viewSwitcher.currentView
            if (currentView.id != viewId) {
                viewSwitcher.showNext()
            }
        }
    }

    /**
     * Rebuilds the controller and adapter before reloading the presenter's current items, so the
     * new controller renders the existing data.
     */
    private fun refreshAdapterItems() {
        setupAdapter()
        controller.setItems(presenter.wireItems, nodeItem)
    }

    /**
     * Uses the same picture-search test as setupLayoutManager, so the grid layout always pairs
     * with the template controller.
     */
    private fun setupAdapter() {
        controller = if (TextUtils.equals(SearchActionParams.PICTURES.value, nodeItem?.nodeAction?.actionParam)) SimpleTemplateController(
            context, TemplateMatcher(StoryWithImage::class.java)
        ) else WireListController()
        this.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.adapter =
            controller.adapter
    }

    private fun addEndlessScrollListener(layoutManager: LinearLayoutManager) {
        val listener = object : EndlessScrollListener(layoutManager) {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag hides the new-stories bubble and resumes the presenter, as
                // onReselected does; settling reports the last visible position so the presenter
                // knows how far the user read.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (bubbleAnimator != null) {
                        bubbleAnimator!!.hide()
                    }
                    presenter.onResume()
                } else if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    val position = layoutManager.findLastVisibleItemPosition()
                    presenter.onScrollStopped(position)
                }
            }

            override fun onLoadMore(
                page: Int,
                totalItemCount: Int,
                view: RecyclerView
            ) {
                // Page and item count are ignored; the presenter decides what the next page is.
                presenter.loadWireItems(2, loadMode = 32)
            }
        }
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.addOnScrollListener(listener)
    }

    /**
     * Read in onViewCreated and applied in showItems on every delivery, so the saved scroll
     * position is restored once items exist.
     */
    private var savedLayoutState: Parcelable? = null
    /**
     * Stores the analytics in the shared companion field and labels it with the node. The page id
     * is the current millis plus "_Home" for ids starting with "tabbar/feeds/home", otherwise plus
     * the node id, so millis 1000 on node "x" gives "1000_x". The pending navigate event left by
     * the previous endFeedSession is completed and tracked; a null fromFeedName becomes the text
     * "null" in the session id.
     */
    open fun startFeedSession(requestType: Int, analytics: ScreenAnalytics?, feedSessionId: String?) {
        screenAnalytics = analytics
        screenAnalytics?.setFeedName(nodeItem?.name)
        screenAnalytics?.setFeedId(nodeItem?.id)
        if (nodeItem?.id?.startsWith("tabbar/feeds/home") == true) {
            screenAnalytics?.setPageId(System.currentTimeMillis().toString() + "_" + "Home")
        } else screenAnalytics?.setPageId(System.currentTimeMillis()
            .toString() + "_" + nodeItem?.id)
        analyticsTracker?.toItemId = feedSessionId
        analyticsTracker?.toFeedSessionId = analyticsTracker?.fromFeedName.toString() + "_" + feedSessionId
        analyticsTracker?.fromContentType = ScreenType.FEED
        analyticsTracker?.toContentType = ScreenType.FEED
        analyticsTracker?.let { PageViewTracker.trackNavigate(it) }
        if (null == savedInstanceState) {
            presenter.loadWireItems(1, 32, 0, false, false)
        } else presenter.loadWireItems(4, 32, 0, false, false)
    }

    /**
     * Logs consumption only when the controller is a WireListController, then drops the screen
     * analytics and parks the given navigation as the pending tracker that the next
     * startFeedSession or getAndClearEntrySessionId picks up.
     */
    open fun endFeedSession(requestType: Int, analytics: NavigateAnalytics?) {
        if (controller is WireListController) {
            AnalyticsEvents.trackWireItemsEvent(
                "feed_consumption",
                nodeItem?.id,
                analytics?.fromItemName,
                (controller as WireListController).getDataSize(),
                nodeItem?.name,
                ListJoiner.join((controller as WireListController).getItemAtPositions().map { it.wireItemId })
            )
        }
        screenAnalytics = null
        analyticsTracker = analytics
        if (null != snackbar) {
            snackbar!!.dismiss()
        }
        snackbar = null
    }

    /**
     * Read from the arguments on every access rather than cached.
     */
    protected val nodeItem: NodeItem?
        get() = arguments?.getParcelable("node_item")

    override fun accepts(node: NodeItem): Boolean {
        return presenter.isSameNode(node)
    }

    protected open fun unregisterPauseReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(
                pauseReceiver
            )
        }
    }

    /**
     * On the local "IS_PAUSED" broadcast it reloads the feed, but only for a fragment that was not
     * recreated from saved state.
     */
    private val pauseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (null == savedInstanceState) {
                presenter.loadWireItems(1, 32, 0, false, true)
            }
        }
    }

    override fun showLoading() {
        // The guard keeps a single offline toast and needs a view to anchor it; retry reloads and
        // drops the toast so a later failure can show a new one.
        if (snackbar == null && this.view != null) {
            snackbar = CustomToast.makeTextFromResourceOnView(
                requireView(),
                R.string.common_offline_message,
                2
            )?.setAction(R.string.common_offline_retry_button, object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.loadWireItems(0, 32, 0, false, true)
                    snackbar?.dismiss()
                    snackbar = null
                }
            })
            snackbar?.setSwipeToDismiss(true)
            snackbar?.show()
        }
    }

    /**
     * Starts the upgrade screen and finishes the host activity, so the outdated feed cannot be
     * used.
     */
    override fun onUpgradeRequired() {
        UpgradeActivity.start(activity)
        activity?.finish()
    }

    /**
     * Injection runs first because later callbacks read preferenceManager and configProvider. Both
     * receivers are registered here and unregistered in onDestroy, so they live as long as the
     * fragment, not its view.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        injectDependencies()
        nodeItem?.let { presenter = FeedPresenter.create(it) }
        registerPauseReceiver()
        if (context != null){
            connectivityReceiver.register(requireContext())
        }
        savedInstanceState = savedState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.content_main, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterPauseReceiver()
        if (context != null) {
            connectivityReceiver.unregister(requireContext())
        }
    }

    /**
     * Undoes onViewCreated: removes the push prompt listener, drops subscriptions, stops
     * preference callbacks and detaches the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
            .removeOnScrollListener(scrollListener)
        disposables.clear()
        preferenceManager.unregisterListener(this)
        presenter.detachView()
    }

    override fun onError() {
        ViewMessages.showError(view, getString(R.string.common_feed_unavailable_error_message))
    }

    override fun onRefresh() {
        presenter.loadWireItems(1, 16, 16)
    }

    /**
     * The layout manager state is saved under "layout_manager_state" for onViewCreated to read
     * back; the presenter then gets the same bundle to save its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recyclerview)
        val layoutManager = recyclerView?.layoutManager
        outState.putParcelable("layout_manager_state", layoutManager?.onSaveInstanceState())
        presenter.initialize(outState)
    }

    /**
     * Changes to the text-only and ads keys rebuild the adapter; a change to the push key disarms
     * the push prompt; all other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val textOnlyKey = getString(R.string.pref_key_text_only_feed)
        val showAdvertisementKey = getString(R.string.pref_key_qa_ads)
        val pushEnabledKey = getString(R.string.pref_key_push_enabled)
        if (key == textOnlyKey) {
            refreshAdapterItems()
        } else if (key == showAdvertisementKey) {
            refreshAdapterItems()
        } else if (key == pushEnabledKey) {
            this.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
                .removeOnScrollListener(scrollListener)
        }
    }

    override fun onStop() {
        super.onStop()
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
        snackbar = null
    }

    /**
     * The header stub is inflated only for pull-to-refresh feeds, kept hidden, and bound by the
     * presenter. The saved layout state is only stored here and applied when showItems runs,
     * because no items exist yet.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        preferenceManager.registerListener(this)
        presenter.attachView(this)
        if (presenter.isPullToRefresh()) {
            view.findViewById<ViewStub>(R.id.view_stub)!!
                .setOnInflateListener { _: ViewStub?, inflated: View ->
                    inflated.visibility = View.GONE
                    val title = inflated.findViewById<TextView>(R.id.title)
                    val description = inflated.findViewById<TextView>(R.id.description)
                    presenter.bindHeader(title!!, description!!)
                }
            view.findViewById<ViewStub>(R.id.view_stub)!!.inflate()
        }
        setupSwipeRefresh()
        setupLayoutManager()
        savedLayoutState = savedState?.getParcelable("layout_manager_state")
        presenter.onRestoreState(savedState)
        val bubble = this.requireView().findViewById<TextView>(R.id.bubble_notification)
        bubbleAnimator = ViewSlideAnimator(bubble!!)
        // Tapping the new-stories bubble behaves like reselecting the tab: scroll to the top and
        // hide the bubble.
        bubble!!.setOnClickListener { this.onReselected() }
    }

    /**
     * Invalid queries are ignored; a valid one hides the empty screen and lets the presenter
     * rebind the empty message's title and description.
     */
    fun onSearchQuery(query: String) {
        if (!presenter.isValidQuery(query)) return
        setEmptyScreenVisible(false)
        val emptyText = requireView().findViewById<LinearLayout>(R.id.empty_message)
        val headerTextView = emptyText!!.findViewById<TextView>(R.id.title)
        val detailsTextView = emptyText!!.findViewById<TextView>(R.id.description)
        presenter.bindHeader(headerTextView!!, detailsTextView!!)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Posted to the layout's queue and looked up again inside the runnable, so nothing happens
        // if the view is gone by then.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.post {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing =
                refreshing
        }
    }

    /**
     * Only reconnection acts here, by dropping the offline toast; a disconnect leaves the screen
     * unchanged.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (connected) {
            snackbar?.dismiss()
            snackbar = null
        }
    }

    override fun showItems(items: List<WireItem>) {
        controller.setItems(items, nodeItem)
        val layoutState = savedLayoutState
        if (null != layoutState) {
            val layoutManager = this.requireView()
                .findViewById<RecyclerView>(R.id.recyclerview)!!
                .layoutManager
            layoutManager?.onRestoreInstanceState(layoutState)
        }
    }

    open fun notifyItemChanged(item: WireItem, index: Int) {
        controller.notifyItemChanged(item, index)
    }

    protected open fun registerPauseReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                this.pauseReceiver,
                IntentFilter("IS_PAUSED")
            )
        }
    }

    protected open fun injectDependencies() {
        AppComponentHolder.getInstance(context).inject(this)
    }

    fun showNoConnection() {
        showEmptyScreenChild(R.id.no_connection)
        setEmptyScreenVisible(true)
    }

    /**
     * Analytics run only for a named node with pending screen analytics. The feed count comes from
     * the presenter's counts under the lowercased page key, or 0 if absent. Load mode 32 is
     * reported as LOAD_MORE, 16 as PAGE_REFRESH and anything else as PAGE_LOAD.
     */
    override fun onWireItemsReady(items: List<WireItem>, requestType: Int, loadMode: Int, totalCount: Int) {
        if (nodeItem != null && !TextUtils.isEmpty(nodeItem?.name)) {
            val analytics = screenAnalytics
            if (analytics != null) {
                val feedCounts = presenter.getCounts()
                val pageKey = screenAnalytics?.pageKey?.lowercase(Locale.getDefault())
                val count = feedCounts[pageKey]
                analytics.setFeedCount(count ?: 0)
                when (loadMode) {
                    32 -> {
                        analytics.setPageViewType(PageViewTracker.PageViewType.LOAD_MORE)
                    }

                    16 -> {
                        analytics.setPageViewType(PageViewTracker.PageViewType.PAGE_REFRESH)
                    }

                    0 -> {
                        analytics.setPageViewType(PageViewTracker.PageViewType.PAGE_LOAD)
                    }

                    else -> {
                        analytics.setPageViewType(PageViewTracker.PageViewType.PAGE_LOAD)
                    }
                }
                // Only "feeds" sections send a page view, but screenAnalytics is cleared either
                // way, so each startFeedSession yields at most one report.
                if ("feeds" == analytics.sectionType) PageViewTracker.trackPageView(
                    analytics.screenType,
                    analytics
                )
                screenAnalytics = null
            }
        }
        controller.setItems(items, nodeItem)
        // Pull-to-refresh feeds show the empty-message child exactly when the delivered list is
        // empty.
        if (presenter.isPullToRefresh()) {
            showEmptyScreenChild(R.id.empty_message)
            setEmptyScreenVisible(items.isEmpty())
        }
        // A total of 0 skips both the bubble and the scroll. Request type 32 shows the plural
        // new-story text, so a total of 3 formats the quantity string with 3; any other type
        // scrolls to the top after 500 ms.
        if (totalCount == 0) return
        if (32 == requestType) {
            val bubble = this.requireView().findViewById<TextView>(R.id.bubble_notification)
            bubble!!.text = resources.getQuantityString(
                R.plurals.format_new_story, totalCount, totalCount
            )
            bubbleAnimator?.show()
        } else view?.findViewById<RecyclerView>(R.id.recyclerview)?.postDelayed({ this.onReselected() }, 500)
    }

    /**
     * Clears the presenter's data, hands the controller an empty list with a blank NodeItem and
     * hides the empty screen.
     */
    fun clearItems() {
        presenter.clearData()
        controller.setItems(ArrayList(), NodeItem())
        view?.findViewById<ViewSwitcher>(R.id.empty_screen_switcher)?.let { switcher ->
            switcher.visibility = View.GONE
        }
    }

    fun cancelLoading() {
        presenter.deleteFeed()
    }

    /**
     * Sends the same event as endFeedSession for the given node, but casts the controller
     * directly, so it expects a non-picture node whose controller is a WireListController.
     */
    fun logFeedConsumption(item: NodeItem?, analytics: NavigateAnalytics?) {
       AnalyticsEvents.trackWireItemsEvent(
            "feed_consumption",
            item?.id,
            analytics?.fromItemName,
            (controller as WireListController).getDataSize(),
            item?.name,
            ListJoiner.join((controller as WireListController).getItemAtPositions().map { it.wireItemId })
        )
    }

    /**
     * Scrolls to the top, hides the bubble and resumes the presenter, the same reset a drag
     * performs.
     */
    override fun onReselected() {
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.scrollToPosition(0)
        bubbleAnimator?.hide()
        presenter.onResume()
    }

    /**
     * A one-shot listener: the first downward scroll removes it, and the dialog appears only if
     * push availability is still unknown at that moment.
     */
    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview)!!.removeOnScrollListener(this)
                    if (AvailabilityState.UNKNOWN == preferenceManager.pushEnabled) {
                        val pushNotificationDialog = PushNotificationDialog()
                        pushNotificationDialog.show(
                            parentFragmentManager,
                            "PushNotificationDialog"
                        )
                    }
                }
            }
        }

    /**
     * These static fields are shared by every ChannelFragment and carry analytics from one feed
     * session to the next.
     */
    companion object {
        @JvmStatic
        var screenAnalytics: ScreenAnalytics? = null
        @JvmStatic
        var analyticsTracker: NavigateAnalytics? = null

        /**
         * Hands the pending navigation to the caller and clears it, so it is tracked once.
         */
        fun getAndClearEntrySessionId(): NavigateAnalytics? = analyticsTracker.also { analyticsTracker = null }

        /**
         * Returns a new instance of [ChannelFragment] constructed with a [NodeItem] whose feed
         * will be loaded into that instance.
         */
        fun newInstance(item: NodeItem?): ChannelFragment {
            // A null node is rejected at once, so that every instance has the "node_item" argument
            // that onCreate needs to build its presenter.
            if (item == null) {
                throw Exception("Node cannot be null")
            }
            val args = Bundle()
            args.putParcelable("node_item", item)
            val fragment = ChannelFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
