/*
 * Mutable holder for an entry's title and selection flag, plus start and end positions that
 * default to -1.
 */
package com.dortevan.reuters.views.navigation

class NavigationItem {
    var title: String = ""
    var isSelected = false
    var startPosition = -1
    var endPosition = -1

    override fun toString(): String {
        return "NavigationItem(title='$title', selected=$isSelected)"
    }
}
