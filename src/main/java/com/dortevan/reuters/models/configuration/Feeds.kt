package com.dortevan.reuters.models.configuration

import android.content.Context
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.views.navigation.NavigationItem

class Feeds : BottomMenuNode() {

    override fun getNavigationItem(context: Context): NavigationItem {
        val item = NavigationItem()
        // Throws if the config gave this node no name.
        item.title = name!!
        // These fields hold icons: endPosition the default, startPosition the active one.
        item.endPosition = R.drawable.ic_feeds_default
        item.startPosition = R.drawable.ic_feeds_active
        return item
    }

    fun getNode(id: String?): NodeItem? = nodes.firstOrNull { it.id == id }

    /**
     * A feed counts as added when this tab holds it and it is not hidden.
     */
    fun isAdded(id: String?): Boolean = getNode(id)?.let { !it.is_hidden } ?: false
}
