/*
 * Reads an object of generic quotes, one per field, into a QuoteStore through addQuote keyed by
 * ric. Quotes whose ric is null are skipped.
 */
package com.dortevan.reuters.framework.markets

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.models.markets.QuoteStore
import java.io.IOException

class QuoteDeserializer : ErrorCheckingDeserializer<QuoteStore>() {

    /**
     * checkForError runs before advancing, while the parser still sits on the field name. The
     * single nextToken then moves onto the quote object bound by readValueAs.
     */
    private fun readQuote(p: JsonParser): JsonQuote {
        checkForError(p)

        //Advance to get the quote object
        p.nextToken()

        val quote = p.readValueAs(JsonQuote::class.java)
        return quote
    }

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): QuoteStore {
        val list = QuoteStore()
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val quote = readQuote(jsonParser)
            quote.ric?.let {
                list.addQuote(it, quote)
            }
        }

        return list
    }
}
