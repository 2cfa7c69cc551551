/*
 * Section for the "utility" dataType; each createItem call returns a new UtilitySectionModel bound
 * to this section.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.UtilitySectionModel

class UtilitySection : MarketSection<UtilitySectionModel>() {
    public override fun createItem(): UtilitySectionModel {
        return UtilitySectionModel(this)
    }
}
