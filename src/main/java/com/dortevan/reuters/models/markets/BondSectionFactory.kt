/*
 * Creates BondSectionModel items and passes this factory to each one as its owning section.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.BondSectionModel

class BondSectionFactory : MarketSection<BondSectionModel>() {
    override fun createItem(): BondSectionModel {
        return BondSectionModel(this)
    }

}
