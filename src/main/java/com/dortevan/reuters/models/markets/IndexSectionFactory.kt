/*
 * Creates IndexSectionModel items for its market section and passes itself to each one.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.IndexSectionModel

class IndexSectionFactory : MarketSection<IndexSectionModel>() {
    override fun createItem(): IndexSectionModel {
        return IndexSectionModel(this)
    }
}
