/*
 * Bottom menu entry that Jackson builds from JSON as the subclass its keyword names. Subclasses
 * such as Profile override getNavigationItem to turn the entry into a NavigationItem.
 */
package com.dortevan.reuters.models.configuration

import android.content.Context
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.dortevan.reuters.views.navigation.NavigationItem

// The concrete node type is picked by the "keyword" field; unknown keywords fall back to this class.
@JsonTypeInfo(visible=true, use = JsonTypeInfo.Id.NAME, property = "keyword",
        defaultImpl = BottomMenuNode::class)
@JsonSubTypes(JsonSubTypes.Type(value = Feeds::class, name = "feeds"),
        JsonSubTypes.Type(value = ReutersNow::class, name = "reutersnow"),
        JsonSubTypes.Type(value = Markets::class, name = "markets"),
        JsonSubTypes.Type(value = Search::class, name = "search"),
        JsonSubTypes.Type(value = Profile::class, name = "profile"))
open class BottomMenuNode : NodeBase() {
    @JsonProperty("nodes")
    var nodes = arrayListOf<NodeItem>()

    /**
     * An unmatched keyword leaves the entry as this base class, so calling this on it throws.
     */
    open fun getNavigationItem(context: Context): NavigationItem {
        throw IllegalStateException("Use the subclass")
    }
}
