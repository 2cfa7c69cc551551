/*
 * Constant path strings for the feed and search tab bar actions.
 */
package com.dortevan.reuters.models.configuration

object FeedsActionParams {
    val SAVED_LIST = "/tabbar/feeds/saved"
    val HOME = "/tabbar/feeds/home"
    val MOCK_DATA = "/tabbar/feeds/mockData"
    val SEARCH = "/tabbar/search"
}
