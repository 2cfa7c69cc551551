/*
 * Shows the user's feeds or markets as an editable, reorderable list, chosen by the type extra in
 * the fragment arguments. onCreate injects the provider and resolves the menu node once.
 * onViewCreated then sets up the toolbar and title, and fills a RecyclerView that has a divider
 * decoration, a drag callback and an adapter built from that node. Edits come back through
 * onNodeSelected and onSelectionChanged, which change the node's nodes list in place and then ask
 * the provider to save the configuration asynchronously. For feeds only, a menu action opens a
 * search fragment for following more feeds.
 */
package com.dortevan.reuters.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dortevan.reuters.R.id.recyclerview
import com.dortevan.reuters.R.id.toolbar
import com.dortevan.reuters.activities.SettingsActivity
import com.dortevan.reuters.adapter.DragTouchCallback
import com.dortevan.reuters.adapter.NodeItemAdapter
import com.dortevan.reuters.adapter.SelectableDividerDecoration
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.configuration.BottomMenuNode
import com.dortevan.reuters.models.configuration.Feeds
import com.dortevan.reuters.models.configuration.Markets
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.providers.ConfigurationProvider
import javax.inject.Inject

class ProfileFragment : Fragment(), SelectableDividerDecoration.SelectionListener, Refreshable, NodeItemAdapter.NodeListener {
    @Inject
    internal lateinit var provider: ConfigurationProvider
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: NodeItemAdapter

    /**
     * Set in onCreate. It is null when the type extra matches neither tag or the node has no
     * keyword or name; in that case the title is left as is, the adapter gets no items and every
     * edit callback returns early.
     */
    private var menuNode: BottomMenuNode? = null

    /**
     * returns menu node depending on user selection type (myfeeds or mymarkets)
     */
    private fun resolveMenuNode(): BottomMenuNode? {
        val userSelection = arguments?.getString(SettingsActivity.typeExtraKey)

        val menuNode = when (userSelection) {
            SettingsActivity.myFeedsTag -> provider.feeds
            SettingsActivity.myMarketsTag -> provider.markets
            else -> null
        }

        // A node with an empty keyword or name counts as missing, so feeds named "" resolve to
        // null just like an unknown type.
        return if (menuNode == null || TextUtils.isEmpty(menuNode.keyword) || TextUtils.isEmpty(menuNode.name)) {
            null
        } else
            menuNode
    }

    /**
     * create screen/page analytics
     */
    private fun createScreenAnalytics(): ScreenAnalytics {
        // The same type extra fills the tag and both other fields; if arguments are missing, the
        // tag becomes "tabbar_profile/null".
        val screenTag =
            "tabbar_profile/" + arguments?.getString(SettingsActivity.typeExtraKey)

        return ScreenAnalytics(screenTag, arguments?.getString(SettingsActivity.typeExtraKey), arguments?.getString(SettingsActivity.typeExtraKey))
    }

    /**
     * this shows title and button to navigate search fragment for myfeeds
     */
    private fun updateTitle() {
        menuNode?.let {
            if (it is Feeds) {
                // Only Feeds turn the options menu on, so onCreateOptionsMenu and the follow-more
                // action are reached only on the feeds screen.
                setHasOptionsMenu(true)
                (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.profile_my_feeds)
            } else {
                setHasOptionsMenu(false)
                (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.profile_my_markets)
            }
        }
    }

    /**
     * adds action view to toolbar if type is myfeeds
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_menu, menu)

        //if type is feeds then user can add more feeds
        addMoreFeedsClickListener(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * show add more feeds if this screen is opened for feeds
     */
    private fun addMoreFeedsClickListener(menu: Menu?) {

        // If the more_feeds item or its action view is absent, the safe calls skip it and no
        // listener is attached.
        val addMore = menu?.findItem(R.id.more_feeds)?.actionView as TextView?

        addMore?.setOnClickListener {

            AnalyticsEvents.trackInteraction(AnalyticsEvents.InteractionAction.FEED_FOLLOW_MORE)

            val searchFragment = SearchFragment()

            val arguments = Bundle().apply {
                putString(SearchFragment.ARG, SearchActionParams.FEEDS.name)
            }

            searchFragment.arguments = arguments

            // Adding the transaction to the back stack lets Back return to this profile screen.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.container, searchFragment, SearchFragment.TAG)
                ?.addToBackStack(SearchFragment.TAG)?.commit()

        }
    }


    /**
     * only section view holders are selectable
     */
    override fun isSelectableHolder(viewholder: RecyclerView.ViewHolder, position: Int): Boolean {
        // The divider decoration asks this for each holder; only section headers count as
        // selectable.
        return viewholder is NodeItemAdapter.SectionHeaderViewHolder
    }

    /**
     * invoked when a feed/markets entry is selected
     */
    override fun onNodeSelected(nodeItem: NodeItem) {

        // With no resolved node there is nothing to change or save.
        val nodes = menuNode?.nodes ?: return

        // A hidden item is neither added nor removed here; only the unfollow event is tracked
        // before the save in refreshData.
        if (nodeItem.is_hidden()) {
            // The id falls back to the name, so the event still carries a value for items without
            // an id.
            AnalyticsEvents.trackInteraction(AnalyticsEvents.InteractionAction.FEED_UNFOLLOWED, nodeItem.id ?: nodeItem.name)
        } else {

            AnalyticsEvents.trackInteraction(AnalyticsEvents.InteractionAction.FEED_FOLLOWED, nodeItem.id ?: nodeItem.name)

            //check is item already exists
            if (nodes.contains(nodeItem)) {
                provider.saveConfigAsync()
                return
            }

            nodes.add(nodeItem)
        }

        refreshData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        /**
         * used to properly update the recyclerview margin based on screen orientation
         */
        val margin = (context?.resources?.getDimensionPixelSize(R.dimen.content_list_padding)) ?: 0
        // The !! throws if the layout lacks the recyclerview, and the cast throws if its parent is
        // not a CoordinatorLayout.
        val params: CoordinatorLayout.LayoutParams =
            requireView().findViewById<RecyclerView>(recyclerview)!!.layoutParams as CoordinatorLayout.LayoutParams
        params.marginStart = margin
        params.marginEnd = margin
        // Assigning the params back makes the view request a layout, so the new margins take
        // effect.
        requireView().findViewById<RecyclerView>(recyclerview)!!.layoutParams = params

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because resolveMenuNode reads the lateinit provider, which
        // would throw if it were still unset.
        AppComponentHolder.getInstance(context).inject(this)

        menuNode = resolveMenuNode()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root view does not take layout params from the
        // container.
        return inflater.inflate(R.layout.fragment_sections, null)
    }

    override fun onError(message: String) {
        // Snackbar needs an attached view, so messages that arrive after the view is gone are
        // dropped.
        if (this.isAdded && this.view != null) {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background logs another page load.
        PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, createScreenAnalytics())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(toolbar));

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true);

        // Must follow setSupportActionBar, because the title is set through supportActionBar.
        updateTitle()

        val context = view.context
        setupRecyclerView(context)
    }


    private fun setupRecyclerView(context: Context) {

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(recyclerview)!!.layoutManager = layoutManager

        // Passing this as the listener makes isSelectableHolder decide which rows the decoration
        // treats as selectable.
        val decoration = SelectableDividerDecoration(context, LinearLayoutManager.VERTICAL, this)
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider))
        requireView().findViewById<RecyclerView>(recyclerview)!!.addItemDecoration(decoration)
        setupAdapter()
    }


    override fun onSelectionChanged(items: List<NodeItem>) {
        // Replaces the node's list instead of editing it. For example, items [A visible, B hidden
        // and not fixed, C hidden and fixed] become [A, C].
        val newList = arrayListOf<NodeItem>()

        // dont add nodeitems that's supposed to be hidden and isnt fixed required
        val filteredList = items.filter {
            !(it.is_hidden() && !it.isFixedRequired())
        }

        newList.addAll(filteredList)
        menuNode?.nodes = newList

        refreshData()
    }

    private fun setupAdapter() {

        // 2 for markets, 1 for every other node type
        val type = if (menuNode is Markets)
            2
        else
            1

        adapter = NodeItemAdapter(type)

        adapter.listener = this

        // The drag callback works on the same adapter, and the touch helper on the same
        // RecyclerView, so drag gestures reorder the adapter's rows.
        val callback = DragTouchCallback(adapter)

        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(recyclerview))

        menuNode?.let {
            // Repeats the keyword and name check from resolveMenuNode; return@let leaves the
            // adapter with no items set.
            val filteredData = when {
                TextUtils.isEmpty(it.keyword) || TextUtils.isEmpty(it.name) -> null
                else -> it
            } ?: return@let
            val mutablelist = mutableListOf<Any>()

            // Feeds put the name String first as a heading row before the NodeItems, which is why
            // the list is typed Any. Markets get no heading.
            if (filteredData is Feeds)
                mutablelist.add(filteredData.name!!)

            // Only nodes that pass canThisBeShown are displayed, while menuNode keeps the full
            // list.
            val nodeItems = filteredData.nodes.filter { it.canThisBeShown() }
            mutablelist.addAll(nodeItems)

            // Items are set only here; later edits save the configuration but do not reset the
            // adapter's items from this fragment.
            adapter.items = mutablelist
        }

        val recyclerView = requireView().findViewById<RecyclerView>(recyclerview)
        recyclerView!!.adapter = adapter
    }


    override fun refresh() {
        // Only scrolls to the top; it does not reload any data.
        view?.findViewById<RecyclerView?>(recyclerview)?.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refreshData() {
        // Only persists the current configuration; the list is not rebuilt here.
        provider.saveConfigAsync()
    }

    companion object {
        val tag = "ProfileFragment"
    }
}
