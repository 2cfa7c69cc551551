package com.dortevan.reuters.presenters

import com.dortevan.reuters.models.markets.JsonQuote

/**
 * Receives quote lists from MarketDataPresenter.fetchItems. Both the list and its entries may be
 * null.
 */
interface ItemsListener {
    fun onItemsLoaded(items: List<JsonQuote?>?)
}
