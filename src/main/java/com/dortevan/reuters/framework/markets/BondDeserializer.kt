/*
 * Jackson deserializer that reads an object in which each field holds one bond quote. It gathers
 * the quotes into a BondCache keyed by ric and drops quotes without one.
 */
package com.dortevan.reuters.framework.markets

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.dortevan.reuters.models.markets.BondCache
import com.dortevan.reuters.models.markets.BondQuote
import java.io.IOException

class BondDeserializer : ErrorCheckingDeserializer<BondCache>() {

    /**
     * Called with the parser on a field name. After the inherited error check, one nextToken moves
     * onto the value's START_OBJECT for readValueAs.
     */
    private fun readBond(p: JsonParser): BondQuote {
        checkForError(p)

        //Advance to get the quote object
        p.nextToken()

        val quote = p.readValueAs(BondQuote::class.java)
        return quote
    }

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, deserializationContext: DeserializationContext): BondCache {
        val list = BondCache()
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val quote = readBond(jsonParser)
            quote.ric?.let {
                list.putQuote(it, quote)
            }
        }

        return list
    }
}
