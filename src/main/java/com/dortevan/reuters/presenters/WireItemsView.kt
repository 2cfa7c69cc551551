/*
 * Callbacks a FeedPresenter drives while loading; hideLoading has an empty default, and every
 * other method must be implemented.
 */
package com.dortevan.reuters.presenters

import com.dortevan.reuters.models.WireItem

/**
 * The screen a FeedPresenter loads wire items into.
 */
interface WireItemsView {

    fun showLoading()

    fun hideLoading() {}

    fun onUpgradeRequired()

    fun onError()

    fun setRefreshing(refreshing: Boolean)

    fun showItems(items: List<WireItem>)

    fun onWireItemsReady(items: List<WireItem>, requestType: Int = 0, loadMode: Int = 0, totalCount: Int = 0)
}
