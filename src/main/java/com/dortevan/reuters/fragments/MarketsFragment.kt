/*
 * Shows the market sections of one navigation tab in a pull-to-refresh list, or an offline message
 * when there is no network. onCreate reads the tab's NodeItem from saved state or arguments, and
 * its action parameter selects a MarketGroup from the injected repository. onActivityCreated, a
 * pull to refresh, the retry action and a regained connection each either rebuild the list or show
 * the message. The connectivity receiver is registered only between onStart and onStop.
 */
package com.dortevan.reuters.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.adapter.ModelListController
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.framework.markets.MarketDataRepository
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.markets.MarketGroup
import com.dortevan.reuters.receivers.ConnectivityReceiver
import com.dortevan.reuters.util.NetworkUtils
import com.dortevan.reuters.util.applyColorScheme
import com.dortevan.reuters.views.CustomToast
import javax.inject.Inject
import java.util.Locale

/**
 * Markets represents the Markets tab on the Navigation Menu.
 */
class MarketsFragment : Fragment(), NodeAcceptor, SwipeRefreshLayout.OnRefreshListener, ConnectivityReceiver.ConnectivityListener {
    /**
     * Set in onCreate and read by accepts and createScreenAnalytics, so neither may run before
     * onCreate.
     */
    private lateinit var tabMenu: NodeItem

    @Inject
    lateinit var marketDataManager: MarketDataRepository

    @Inject
    lateinit var coreModel: WireRepository

    /**
     * Null when the repository has no section for this tab; the list then stays empty and
     * onRefresh only stops the spinner.
     */
    private var marketRates: MarketGroup? = null

    private var adapter: ModelListController? = null
    /**
     * While non-null, this stops updateOfflineState from showing a second message.
     */
    private var offlineSnackbar: CustomToast? = null
    private val connectivityReceiver = ConnectivityReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(activity).inject(this)

        // Saved state takes precedence over arguments, and the !! throws if neither holds the
        // node.
        tabMenu = savedInstanceState?.getParcelable<NodeItem>(TAB_MENU) ?: arguments?.getParcelable<NodeItem>(TAB_MENU)!!
        // Throws if the node has no action or its action parameter is null.
        marketRates = marketDataManager.getSectionForTab(tabMenu.nodeAction?.actionParam!!)
    }

    private fun createScreenAnalytics(): ScreenAnalytics? {
        // Returns null outside HomePageActivity or with no selected navigation item, and then no
        // page view is tracked.
        val activity = activity as? HomePageActivity ?: return null
        val navNode = activity.getSelectedNavigationItem() ?: return null
        val selectedNavItem = "tabbar_${navNode.title?.lowercase(Locale.getDefault())}"
        val pageName = "markets"
        val tag = tabMenu.keyword
        val selectedPage = tabMenu.name?.lowercase(Locale.getDefault())
        // For example, nav title "Markets" and tab name "Stocks" give "tabbar_markets", "stocks"
        // and "<millis>_stocks"; a null name is written as "null".
        val sessionId = "${System.currentTimeMillis()}_${selectedPage}"

        return ScreenAnalytics(selectedNavItem, pageName, tag, selectedPage, sessionId)
    }
    companion object {
        private const val TAB_MENU = "tab_menu"

        /**
         * Throws for a null node, so a fragment is never built without its TAB_MENU argument.
         */
        fun newInstance(node: NodeItem?) = if (node != null) {
            MarketsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TAB_MENU, node)
                }
            }
        } else {
            throw Exception("Node cannot be null")
        }

        /**
         * Posted to the layout, so the spinner changes on the UI thread after work already queued
         * there.
         */
        private class MarketsRefreshTask(
            private val layout: SwipeRefreshLayout,
            private val refreshing: Boolean
        ) : Runnable {
            override fun run() {
                layout.isRefreshing = refreshing
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_markets, container, false)

    private fun setupRecyclerView() {
        // Each call installs a new layout manager and adapter, so a rebuild starts from a fresh
        // list; if the view is gone, the adapter is still created but never attached.
        view?.findViewById<RecyclerView>(R.id.fragment_base_market_rates_content_container)?.removeAllViews()
        val layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.fragment_base_market_rates_content_container)?.layoutManager = layoutManager
        adapter = ModelListController()
        view?.findViewById<RecyclerView>(R.id.fragment_base_market_rates_content_container)?.adapter = adapter
        marketRates?.let { adapter?.addModels(it.sections) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_markets)!!.applyColorScheme()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_markets)?.setOnRefreshListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateOfflineState()
    }

    // Shows the offline message once while offline, otherwise (re)builds the list.
    private fun updateOfflineState() {
        // Only the first offline call shows the message; when online, or while the message is
        // showing, the list is rebuilt instead.
        if (!NetworkUtils.instance.isOnline(activity) && offlineSnackbar == null) {
            offlineSnackbar = CustomToast.makeTextFromResourceOnView(view!!, R.string.common_offline_message, 2)
                ?.setAction(R.string.common_offline_retry_button) {
                    // The message is still set at this point, so this call takes the rebuild
                    // branch before the message is dismissed and cleared.
                    updateOfflineState()
                    offlineSnackbar?.dismiss()
                    offlineSnackbar = null
                }
            offlineSnackbar?.setSwipeToDismiss(true)
            offlineSnackbar?.show()
        } else {
            setupRecyclerView()
        }
    }

    override fun onRefresh() {
        // Without a section there is nothing to track or rebuild, but the spinner is still stopped
        // below.
        if (marketRates != null) {
            createScreenAnalytics()?.let { PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_REFRESH, it) }
            updateOfflineState()
        }
        setRefreshing(false)
    }

    override fun onStart() {
        super.onStart()
        context?.let { connectivityReceiver.register(it) }
    }

    override fun onStop() {
        super.onStop()
        context?.let { connectivityReceiver.unregister(it) }
        // Clearing the reference lets the message appear again after a restart.
        offlineSnackbar?.dismiss()
        offlineSnackbar = null
    }

    private fun setRefreshing(refreshing: Boolean) {
        val layout = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_markets)
        layout?.post(MarketsRefreshTask(layout, refreshing))
    }

    /**
     * Equality with the stored node lets the carousel find the page already showing a given node.
     */
    override fun accepts(node: NodeItem) = tabMenu == node

    override fun onConnectivityChanged(connected: Boolean) {
        // Losing the connection does nothing here; only a reconnect dismisses the message and
        // rebuilds the list.
        if (connected) {
            offlineSnackbar?.dismiss()
            offlineSnackbar = null
            setupRecyclerView()
        }
    }
}
