/*
 * Receives rate maps and error signals from MarketDataPresenter's observers.
 */
package com.dortevan.reuters.presenters

import com.dortevan.reuters.viewmodel.market.BaseRateObject

interface MarketDataView {

    fun onMarketItemsReady(items: HashMap<String, BaseRateObject>)

    fun onError()

}
