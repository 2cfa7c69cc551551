/*
 * Template that holds a channel list read from JSON and turns it into one card model drawn with
 * the trending stories layout.
 */
package com.dortevan.reuters.models

import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.viewmodel.TrendingChannelsModel
import java.util.ArrayList

class ChannelsTemplate() : Template() {

    /**
     * Stays an empty list when the JSON has no "channels" key.
     */
    @JsonProperty("channels")
    var channels: List<Channel> = ArrayList()

    override fun getViewModel(position: Int): EpoxyModel<CardView> {
        // Each call ignores the position, builds a new item and hands it the current channel list.
        return TrendingChannelsItem().replaceChannels(channels)
    }

    /**
     * Nested subclass whose only job is to supply the layout resource.
     */
    class TrendingChannelsItem : TrendingChannelsModel() {
        override fun getDefaultLayout(): Int {
            return R.layout.trending_stories
        }
    }

}
