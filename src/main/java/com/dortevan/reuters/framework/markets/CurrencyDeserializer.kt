/*
 * Reads an object of currency quotes, one per field, into a CurrencyCache keyed by paramSymbol
 * rather than ric.
 */
package com.dortevan.reuters.framework.markets

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.dortevan.reuters.models.markets.CurrencyCache
import com.dortevan.reuters.models.markets.CurrencyQuote
import java.io.IOException

class CurrencyDeserializer : ErrorCheckingDeserializer<CurrencyCache>() {

    /**
     * readValueAs leaves the parser on the quote's END_OBJECT, so the loop's next nextToken
     * reaches the following field name.
     */
    private fun readCurrency(p: JsonParser): CurrencyQuote {
        checkForError(p)

        //Advance to get the quote object
        p.nextToken()

        val quote = p.readValueAs(CurrencyQuote::class.java)
        return quote
    }

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): CurrencyCache {
        val list = CurrencyCache()
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val quote = readCurrency(jsonParser)
            // A quote without paramSymbol throws NullPointerException here and aborts the whole
            // parse instead of being skipped.
            list.putQuote(quote.paramSymbol!!, quote)
        }

        return list
    }
}
