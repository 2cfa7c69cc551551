/*
 * Keeps the latest bond quote for each ric in a map, and a second put for the same ric replaces
 * the earlier quote.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.BaseRateObject

class BondCache {

    private val bondsByRic = HashMap<String, BaseRateObject>()

    fun putQuote(ric: String, bond: BondQuote) {
        bondsByRic[ric] = bond
    }

    fun getQuote(ric: String): BaseRateObject? = bondsByRic[ric]

    /**
     * Returns the cache's own map, so edits made through it change the cache.
     */
    fun getQuotesByRic(): HashMap<String, BaseRateObject> = bondsByRic

}
