/*
 * Binds a card that holds a horizontal list of channels. The list's layout manager and adapter are
 * rebuilt on each bind from the model's channel list. replaceChannels fills that list in place and
 * returns the model for chaining, so it has to be called before the model is bound.
 */
package com.dortevan.reuters.viewmodel

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.adapter.TrendingChannelAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.Channel
import com.dortevan.reuters.views.EdgeSpacingDecoration

abstract class TrendingChannelsModel : EpoxyModel<CardView>() {

    var channels : MutableList<Channel> = mutableListOf<Channel>()

    override fun bind(view: CardView) {
        super.bind(view)
        val recyclerViewChannels = view.findViewById<RecyclerView>(R.id.trending_list)
        // One span with horizontal orientation gives a single scrolling row.
        val layoutManager = GridLayoutManager(view.context, 1, GridLayoutManager.HORIZONTAL, false)
        recyclerViewChannels?.let {
            // Bind can run many times on the same recycled view, so the spacing decoration is
            // added only when none is present; otherwise the spacing would stack on every rebind.
            if ((0 until it.itemDecorationCount).none { i -> it.getItemDecorationAt(i) is EdgeSpacingDecoration })
            it.addItemDecoration(
                EdgeSpacingDecoration(
                    0,
                    view.context.resources.getDimensionPixelSize(R.dimen.template_content_padding),
                    view.context.resources.getDimensionPixelSize(R.dimen.trending_channel_item_spacing)))
            it.layoutManager = layoutManager
            val trendingChannelAdapter = TrendingChannelAdapter()
            it.adapter = trendingChannelAdapter
            trendingChannelAdapter.items = channels
        }
    }

    fun replaceChannels(channels: List<Channel>): TrendingChannelsModel {
        // The existing list instance is cleared and refilled rather than replaced.
        this.channels.clear()
        this.channels.addAll(channels)
        return this
    }
}
