/*
 * Indexes quotes by ric for lookup while a list keeps the order in which they were added.
 */
package com.dortevan.reuters.models.markets

import com.dortevan.reuters.viewmodel.market.BaseRateObject

class QuoteStore {
    val quoteMap = HashMap<String, BaseRateObject>()
    val quoteList: MutableList<JsonQuote> = ArrayList()
    fun addQuote(ric: String, quote: JsonQuote) {
        // If a ric is added again, the map keeps only the newer quote, but the list keeps both.
        quoteMap[ric] = quote
        quoteList.add(quote)
    }

    fun getQuote(ric: String): JsonQuote {
        // Throws when no quote was added for this ric.
        return quoteMap[ric] as JsonQuote
    }
}
