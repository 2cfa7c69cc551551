/*
 * Template that holds the related content items from the JSON "related_content" key and renders
 * them as one card model with the trending stories layout.
 */
package com.dortevan.reuters.models

import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.viewmodel.TrendingModel
import java.util.ArrayList

class RelatedContentTemplate() : Template() {

    @JsonProperty("related_content")
    var relatedContent: List<RelatedContentItem> = ArrayList()

    override fun getViewModel(position: Int): EpoxyModel<CardView> {
        // Ignores the position; a new model receives the related items through its withChannels
        // method.
        return RelatedContentItemViewModel().withChannels(relatedContent)
    }

    class RelatedContentItemViewModel : TrendingModel() {
        override fun getDefaultLayout(): Int {
            return R.layout.trending_stories
        }
    }
}
