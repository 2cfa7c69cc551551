/*
 * Builds LIBOR sub-category view models for a section that Jackson picks by the "libor" dataType,
 * each bound to this section and a fixed layout.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.viewmodel.market.LiborSubCategoryViewModel

class LiborSection : MarketSection<LiborSubCategoryViewModel>() {
    override fun createItem(): LiborSubCategoryViewModel {
        return object : LiborSubCategoryViewModel(this) {
            override fun getDefaultLayout(): Int {
                return R.layout.market_subcategory_view
            }
        }
    }
}
