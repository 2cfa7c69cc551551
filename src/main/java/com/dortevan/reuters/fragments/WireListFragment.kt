/*
 * Shows a channel's wire items and keeps their templates' hidden flags in step with either the
 * added feeds or the market watchlist, or opens a slideshow when a photo is clicked, depending on
 * the node's action parameter. onViewCreated picks one source to listen to, and onWireItemsReady
 * sets the first flags on each new batch and keeps that batch in wireItems. Later feed resets or
 * watchlist additions and removals walk wireItems, change the flags and ask the controller to
 * redraw each changed item by its index. onDestroyView removes every listener and the receiver, so
 * the next view can register afresh.
 */
package com.dortevan.reuters.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dortevan.reuters.activities.SlideShowActivity
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.Feed
import com.dortevan.reuters.models.TickerTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.providers.EditionListener
import com.dortevan.reuters.providers.WatchedRicManager
import javax.inject.Inject

/**
 * Fragment used to present content via [WireItem] objects.
 */
class WireListFragment : ChannelFragment(), EditionListener, WatchedRicManager.WatchedRicListener {


    @Inject
    internal lateinit var watchListProvider: WatchedRicManager

    /**
     * Holds only the latest batch passed to onWireItemsReady, and only for feed or market nodes,
     * so later flag updates reach no other items.
     */
    private var wireItems: List<WireItem> = mutableListOf()

    /**
     * Registered only for picture nodes; starts the slideshow with the clicked image, when the
     * broadcast carries one, and with the node's API path, which may be null.
     */
    private val photoClickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val i = Intent(context, SlideShowActivity::class.java)

            if (intent.hasExtra("image")) {
                i.putExtra("image", intent.getParcelableExtra<Parcelable>("image"))
            }

            nodeItem?.let {
                i.putExtra("api_path", it.nodeAction?.apiPath)
            }
            startActivity(i)
        }
    }

    /**
     * Example: with one watched symbol, a ticker template for that symbol stays visible and every
     * other ticker template is hidden, while non-ticker templates keep their flags.
     */
    private fun updateMarketTemplates(items: List<WireItem>) {

        for (wireItem in items) {
            // Only company (ticker) templates are touched; one whose symbol is not in the watchlist is
            // hidden.
            val ric = wireItem.templates.filter { t -> t is TickerTemplate }.map { t -> t as TickerTemplate }
            for (model in ric) {
                // hiding items which are not in the watchlist
                model.hidden = !watchListProvider.containsCode(model.symbol)
            }
        }

        wireItems = items
    }

    private fun setRicHidden(ric: WatchedRic, hidden: Boolean) {

        for (index in wireItems.asSequence().withIndex()) {
            val wireItem = index.value

            val rics = wireItem.templates.filter { t -> t is TickerTemplate }.map { t -> t as TickerTemplate }
                    .filter { t -> TextUtils.equals(t.symbol, ric.symbol) }
            // A wire item with two matching ticker templates is notified twice, once per template,
            // using its position in wireItems.
            for (model in rics) {
                model.hidden = hidden
                controller.notifyItemChanged(wireItem, index.index)
            }
        }

    }

    override fun onRemoved(item: WatchedRic) {
        setRicHidden(item, true)
    }

    /**
     * Every code in the given list goes through onRemoved, so each matching ticker template is
     * hidden.
     */
    override fun onListChanged(items: List<WatchedRic>) {
        for (ric in items) {
            onRemoved(ric)
        }
    }

    override fun onAdded(item: WatchedRic) {
        setRicHidden(item, false)
    }

    override fun onWireItemsReady(items: List<WireItem>, position: Int, itemCount: Int, adapterItemCount: Int) {
        val nodeAction = nodeItem?.nodeAction?.actionParam
        if (nodeAction == SearchActionParams.FEEDS.value) {
            updateFeedTemplates(items)
        } else if (nodeAction == SearchActionParams.MARKETS.value) {
            updateMarketTemplates(items)
        }

        // The flags are set before this call, so super receives templates whose hidden states are
        // already in place.
        super.onWireItemsReady(items, position, itemCount, adapterItemCount)
    }

    override fun onEditionSelected(edition: Edition) {
        // not used
    }

    /**
     * A feed template is hidden when there is no feed provider or when its cid has not been added.
     */
    private fun updateFeedTemplates(items: List<WireItem>) {
        val provider = configProvider.feeds

        for (wireItem in items) {
            val models = wireItem.templates.filter { t -> t is Feed }.map { t -> t as Feed }
            for (model in models) {
                // hiding feeds which have not been added
                model.hidden = (provider == null || !provider.isAdded(model.cid))
            }
        }

        wireItems = items
    }

    override fun onReset() {

        val provider = configProvider.feeds
        for (index in wireItems.asSequence().withIndex()) {
            val wireItem = index.value

            val filters = wireItem.templates.filter { t -> t is Feed }.map { t -> t as Feed }
            for (template in filters) {

                // Each feed template is synced with its node: a known node's is_hidden is copied,
                // and a missing node or provider hides the template. The controller is notified
                // only when a flag really changes; for example, a visible template with no node
                // becomes hidden with one notification.
                val node = provider?.getNode(template.cid)

                if (node != null) {

                    if (node.is_hidden != template.hidden) {
                        template.hidden = node.is_hidden
                        controller.notifyItemChanged(wireItem, index.index)
                    }

                } else if (!template.hidden) {
                    template.hidden = true
                    controller.notifyItemChanged(wireItem, index.index)
                }
            }
        }
    }

    override fun unregisterPauseReceiver() {

    }

    override fun registerPauseReceiver() {

    }

    override fun injectDependencies() {
        AppComponentHolder.getInstance(activity).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // onViewCreated registers again for the next view. Removing a listener that was never
        // added, like LocalBroadcastManager's unregister below, does nothing.
        configProvider.removeListener(this)
        watchListProvider.removeListener(this)
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(photoClickReceiver)
        }
    }

    /**
     * Only one of the three registrations happens per view, chosen by the node's action parameter;
     * any other action registers nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nodeAction = nodeItem?.nodeAction?.actionParam
        if (nodeAction == SearchActionParams.FEEDS.value) {
            configProvider.addListener(this)
        } else if (nodeAction == SearchActionParams.MARKETS.value) {
            watchListProvider.addListener(this)
        } else if (nodeAction == SearchActionParams.PICTURES.value) {
            context?.let {
                val intentFilter = IntentFilter()
                intentFilter.addAction("action_onclick_photo")
                LocalBroadcastManager.getInstance(it).registerReceiver(photoClickReceiver, intentFilter)
            }
        }
    }

    companion object WireListFragmentCompanion {
        /**
         * Stores the node under "node_item" in the arguments; a null node throws instead of
         * returning a fragment.
         */
        fun newInstance(item: NodeItem?): WireListFragment {

            item?.let {
                val bundle = Bundle()
                bundle.putParcelable("node_item", item)
                val fragment = WireListFragment()
                fragment.arguments = bundle
                return fragment
            }

            throw Exception("Node cannot be null")
        }
    }
}
