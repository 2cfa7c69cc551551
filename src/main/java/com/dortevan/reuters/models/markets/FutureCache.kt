/*
 * Maps each ric to its latest future quote and replaces the quote on a repeated key; getQuote
 * returns null for an unknown ric.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.BaseRateObject

class FutureCache {

    private val bondsByRic = HashMap<String, BaseRateObject>()

    fun putQuote(ric: String, bond: FutureQuote) {
        bondsByRic[ric] = bond
    }

    fun getQuote(ric: String): BaseRateObject? = bondsByRic[ric]

    /**
     * Returns the map itself, so edits made through it change the cache.
     */
    fun getQuotesByRic(): HashMap<String, BaseRateObject> = bondsByRic

}
