/*
 * Single story inside a top headlines list, which can carry an optional share bar. It renders
 * through a generic story model with the top-headlines item layout.
 */
package com.dortevan.reuters.models

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.viewmodel.StoryViewModel2

/**
 * Jackson picks the concrete subtype by its registered name in the "template" property, and
 * visible=true leaves that property readable by the bean as well.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    visible = true,
    property = "template"
)
class TopHeadlinesStory : StoryWithImageTemplate {

    @JsonProperty("share_bar")
    var shareBar: FeaturedShareBar? = null

    constructor() : super()

    constructor(template: StoryTemplate) : super(template)

    override fun getViewModel(position: Int): DataBindingEpoxyModel {
        return object : StoryViewModel2<TopHeadlinesStory>(this) {
            override fun getDefaultLayout(): Int {
                return R.layout.template_top_headlines_item_story
            }
        }
    }

    override fun toString(): String {
        // Shows only the cid, written as "cid " followed by its value.
        return "cid $cid"
    }

}
