package com.dortevan.reuters.presenters

import com.dortevan.reuters.models.markets.JsonQuote

/**
 * Receives quote lists from MarketDataPresenter.fetchItems.
 */
interface ItemsListener {
    fun onMarketDetailItemsReady(items: List<JsonQuote>)
}
