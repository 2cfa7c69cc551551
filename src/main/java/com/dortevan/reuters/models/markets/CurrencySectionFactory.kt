/*
 * Builds CurrencySectionModel items and hands each one this factory as its owning section.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.CurrencySectionModel

class CurrencySectionFactory : MarketSection<CurrencySectionModel>() {
    override fun createItem(): CurrencySectionModel {
        return CurrencySectionModel(this)
    }
}
