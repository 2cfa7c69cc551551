/*
 * The bottom menu's search tab, turning its node into a navigation item titled with the node's
 * name and carrying two search icons.
 */
package com.dortevan.reuters.models.configuration

import android.content.Context
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.views.navigation.NavigationItem

class Search : BottomMenuNode() {

    override fun getNavigationItem(context: Context): NavigationItem {
        val item = NavigationItem()
        // Throws when the node's name is null, so the configuration must name this tab.
        item.title = name!!
        item.endPosition = R.drawable.ic_search_default
        item.startPosition = R.drawable.ic_search_active
        return item
    }
}
