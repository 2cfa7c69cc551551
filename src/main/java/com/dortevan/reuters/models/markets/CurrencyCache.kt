/*
 * Keeps the latest currency quote for each symbol, and putting the same symbol again overwrites
 * the earlier quote.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.BaseRateObject

class CurrencyCache {

    private val quotesBySymbol = HashMap<String, BaseRateObject>()

    fun putQuote(symbol: String, currency: CurrencyQuote) {
        quotesBySymbol[symbol] = currency
    }

    /**
     * Throws NullPointerException for a symbol that was never stored, where the bond and future
     * caches return null.
     */
    fun getQuote(symbol: String): BaseRateObject = quotesBySymbol[symbol]!!

    fun getQuotesBySymbol(): HashMap<String, BaseRateObject> = quotesBySymbol
}
