/*
 * Container template for a list of top headline stories, shown together as one TopHeadlinesModel.
 * Reading the list attaches a wire item to each headline that has none and copies the container's
 * wire path, id and name into it.
 */
package com.dortevan.reuters.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.TopHeadlinesModel

class HeadlinesContainer() : Template() {

    @JsonProperty("headlines")
    var headlines: List<TopHeadlinesStory> = mutableListOf()
        get() {
            field.forEach {
                if (it.wireItem == null) {
                    // Give each headline its own wire item carrying this container's wire data
                    val item = WireItem(it)
                    // Reads the container's own wireItem directly, so that item must be set before
                    // headlines is first read.
                    item.apiPath = wireItem.apiPath
                    item.wireId = wireItem.wireId
                    item.wireName = wireItem.wireName
                    // The new item lists this headline as its only template.
                    item.templates.add(it)
                    it.wireItem = item
                }
            }
            return field
        }

    override fun getViewModel(position: Int): TopHeadlinesModel {
        return TopHeadlinesModel(this)
    }
}
