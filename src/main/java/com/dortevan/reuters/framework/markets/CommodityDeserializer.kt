/*
 * Reads an object of commodity futures quotes, one per field, into a FutureCache keyed by each
 * quote's ric. Quotes with a null ric are skipped.
 */
package com.dortevan.reuters.framework.markets

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.dortevan.reuters.models.markets.FutureCache
import com.dortevan.reuters.models.markets.FutureQuote
import java.io.IOException

class CommodityDeserializer : ErrorCheckingDeserializer<FutureCache>() {

    private fun readCommodity(p: JsonParser): FutureQuote {
        checkForError(p)

        //Advance to get the quote object
        p.nextToken()

        val quote = p.readValueAs(FutureQuote::class.java)
        return quote
    }

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): FutureCache {
        val list = FutureCache()
        // Each nextToken here lands on the next field name, so {"a":{…},"b":{…}} runs the loop
        // twice. The outer object's END_OBJECT ends the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val quote = readCommodity(jsonParser)
            quote.ric?.let {
                list.putQuote(it, quote)
            }
        }

        return list
    }
}
