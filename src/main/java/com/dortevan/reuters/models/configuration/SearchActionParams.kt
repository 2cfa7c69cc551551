package com.dortevan.reuters.models.configuration

/**
 * The action params of the search tab's nodes, one per result section.
 */
enum class SearchActionParams(val value: String) {
    FEEDS("/tabbar/search/feeds"),
    MARKETS("/tabbar/search/markets"),
    VIDEOS("/tabbar/search/videos"),
    PICTURES("/tabbar/search/pictures")
}
