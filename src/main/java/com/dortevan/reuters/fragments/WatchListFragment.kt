/*
 * A fragment shows the WatchedRic list in a swipe-to-refresh list, loaded by WatchListPresenter
 * and kept in step with WatchedRicManager events. onStart, pull-to-refresh and onAdded each call
 * presenter.loadWatchList(this). Its results come back through onItemsLoaded, onEmpty or onError,
 * each of which stops the spinner, and the first two push the local watchedRics list into the
 * adapter. Adapter callbacks for removals and edits shrink watchedRics and pass deletion or saving
 * to the presenter. The manager listener and the presenter view are attached in onViewCreated and
 * onStart and released in onDestroyView.
 */
package com.dortevan.reuters.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevan.reuters.R as ReutersR
import com.dortevan.reuters.adapter.DividerDecoration
import com.dortevan.reuters.adapter.SwipeTouchCallback
import com.dortevan.reuters.adapter.WatchlistAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.presenters.WatchListPresenter
import com.dortevan.reuters.providers.WatchedRicManager
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.applyColorScheme
import com.dortevan.reuters.views.EmptyRecyclerView
import com.dortevan.reuters.views.ViewMessages
import javax.inject.Inject

class WatchListFragment: Fragment(), WatchListPresenter.WatchListListener,
    SwipeRefreshLayout.OnRefreshListener, WatchlistAdapter.WatchlistCallback,
    EmptyRecyclerView.EmptyMessageCallback, WatchedRicManager.WatchedRicListener {

    private var adapter: WatchlistAdapter? = null

    lateinit var presenter: WatchListPresenter

    private var swipeCallback: SwipeTouchCallback? = null

    @Inject
    lateinit var watchListProvider: WatchedRicManager

    @Inject
    lateinit var preferenceManager: AppPreferences

    /**
     * The one list handed to adapter.setData. Every handler changes this list first and then
     * passes it to setData again.
     */
    private val watchedRics = mutableListOf<WatchedRic>()

    companion object {

        fun newInstance(item: NodeItem?): WatchListFragment {
            // A null node throws before any fragment is made. Otherwise the node is stored under
            // the "tab_menu" argument key.
            item ?: throw Exception("Node cannot be null")
            return WatchListFragment().apply {
                arguments = Bundle().apply {
                        putParcelable("tab_menu", item)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(activity).inject(this)
        presenter = WatchListPresenter.FACTORY.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.watchlist_main_page, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances addListener in onViewCreated, so each view lifetime registers this fragment
        // with the manager once.
        presenter.detachView()
        watchListProvider.removeListener(this)
    }

    override fun onError() {
        ViewMessages.showMessage(view, getString(R.string.common_feed_unavailable_error_message))
        // Stops the spinner after the message. setRefreshing calls requireView, so it throws if no
        // view exists when the error arrives.
        setRefreshing(false)
    }

    override fun onRefresh() {
        presenter.loadWatchList(this)
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment starts, not just on pull-to-refresh, so the list is
        // fetched again after returning to the screen.
        presenter.loadWatchList(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        watchListProvider.addListener(this)

        val layoutManager = LinearLayoutManager(view.context)
        val dividerDecoration = DividerDecoration(view.context, true)
        view.findViewById<EmptyRecyclerView>(ReutersR.id.fragment_ric_watch_list)!!.addItemDecoration(dividerDecoration)

        // The presenter fills the title and description TextViews inside empty_message, and the
        // switcher is then set as the list's empty view.
        presenter.showEmptyState(view.context,
                view.findViewById<LinearLayout>(ReutersR.id.empty_message)!!.findViewById<TextView>(ReutersR.id.title)!!,
                view.findViewById<LinearLayout>(ReutersR.id.empty_message)!!.findViewById<TextView>(ReutersR.id.description)!!)
        view.findViewById<EmptyRecyclerView>(ReutersR.id.fragment_ric_watch_list)!!.setEmptyView(view.findViewById<ViewSwitcher>(ReutersR.id.empty_screen_switcher))

        adapter = WatchlistAdapter(view.context, this)
        view.findViewById<EmptyRecyclerView>(ReutersR.id.fragment_ric_watch_list)?.adapter = adapter
        view.findViewById<EmptyRecyclerView>(ReutersR.id.fragment_ric_watch_list)?.layoutManager = layoutManager

        // The swipe callback wraps the adapter just created. Whether rows can be swiped is later
        // switched by onEditModeChanged.
        swipeCallback = SwipeTouchCallback(adapter!!)
        val touchHelper = ItemTouchHelper(swipeCallback!!)
        touchHelper.attachToRecyclerView(view.findViewById<EmptyRecyclerView>(ReutersR.id.fragment_ric_watch_list))

        view.findViewById<SwipeRefreshLayout>(ReutersR.id.swipe_refresh_layout)?.applyColorScheme()
        view.findViewById<SwipeRefreshLayout>(ReutersR.id.swipe_refresh_layout)?.setOnRefreshListener(this)
        // The spinner starts on, so shouldShowEmptyMessage returns false until the first load
        // result turns it off.
        setRefreshing(true)
        view.findViewById<EmptyRecyclerView>(ReutersR.id.fragment_ric_watch_list)!!.setEmptyMessageCallback(this)
    }

    override fun onAdded(item: WatchedRic) {
        presenter.loadWatchList(this)
    }

    /**
     * An empty result clears the local list, so rows from an earlier load do not stay on screen.
     */
    override fun onEmpty() {
        setRefreshing(false)
        watchedRics.clear()
        adapter?.setData(watchedRics)
    }

    override fun onEditModeChanged(editMode: Boolean) {
        // Entering edit mode enables row swiping and turns off pull-to-refresh. When the parent is
        // a CarouselFragment, it also turns off carousel swiping. Leaving edit mode reverses all
        // three.
        swipeCallback?.swipeEnabled = editMode
        requireView().findViewById<SwipeRefreshLayout>(ReutersR.id.swipe_refresh_layout)!!.isEnabled = !editMode
        if(parentFragment is CarouselFragment){
            (parentFragment as CarouselFragment).setSwipeable(!editMode)
        }
    }

    // The empty message is shown only while not refreshing and the adapter holds at most one item.
    override fun shouldShowEmptyMessage(): Boolean =
        !requireView().findViewById<SwipeRefreshLayout>(ReutersR.id.swipe_refresh_layout)!!.isRefreshing && (adapter?.let { it.itemCount <= 1 } ?: false)

    override fun onItemsLoaded(watchedRic: List<WatchedRic>) {
        setRefreshing(false)
        // The same list instance is refilled rather than replaced, so watchedRics stays the list
        // later handlers change.
        watchedRics.clear()
        watchedRics.addAll(watchedRic)
        adapter?.setData(watchedRics)
    }

    override fun onRemoved(item: WatchedRic) {
        // Only the local list changes here, and remove drops just the first equal entry. No
        // presenter call is made.
        watchedRics.remove(item)
        adapter?.setData(watchedRics)
    }

    override fun onSelectionChanged(updated: List<WatchedRic>, removed: List<WatchedRic>) {
        if(!removed.isEmpty()) {
            // Items in removed leave the local list first, and are then handed to
            // presenter.deleteWatchedRics.
            watchedRics.removeAll(removed)
            presenter.deleteWatchedRics(removed)
        }
        // Updated items go to the presenter for saving without touching the local list. One call
        // can both delete and save.
        if(!updated.isEmpty()) {
            presenter.saveWatchedRics(updated)
        }
    }

    override fun onListChanged(items: List<WatchedRic>) {
        // For example, if watchedRics is [A, B, C] and items is [B], the adapter receives [A, C].
        watchedRics.removeAll(items)
        adapter?.setData(watchedRics)
    }

    private fun setRefreshing(refreshing: Boolean) {
        // requireView throws IllegalStateException if the fragment has no view when a presenter or
        // manager callback lands here.
        requireView().findViewById<SwipeRefreshLayout>(ReutersR.id.swipe_refresh_layout)!!.isRefreshing = refreshing
    }

}
