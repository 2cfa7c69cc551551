/*
 * Callback for a tab selection; the list passed may be null.
 */
package com.dortevan.reuters.models.markets

interface TabSelectionListener {
    fun onTabSelected(dataList: MarketDataList?)
}
