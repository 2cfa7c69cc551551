/*
 * Supplies CommoditySectionViewModel items for a market section, and each new item receives this
 * factory.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.CommoditySectionViewModel

class CommoditySectionFactory: MarketSection<CommoditySectionViewModel>() {
    override fun createItem():  CommoditySectionViewModel {
        return CommoditySectionViewModel(this)
    }
}
