/*
 * Reads JSON resources through AppJson, which uses the app's own converter and mapper, and checks
 * the typed caches each market answer turns into. Each success test takes one answer type and
 * reads fields of one entry looked up by its symbol. The error test sends the same error resource
 * through all four types and requires the error's description somewhere in the thrown chain.
 */
package com.dortevan.reuters.models

import android.app.Application
import com.dortevan.reuters.models.markets.BondCache
import com.dortevan.reuters.models.markets.CurrencyCache
import com.dortevan.reuters.models.markets.FutureCache
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.models.markets.QuoteStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The market answers (quote, commodity, bond, currency) read through their deserializers into
 * rates keyed by symbol; an error answer fails with its description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketDeserializersTest {

    @Test
    fun quoteAnswerReadsIntoQuoteStore() {
        val store = AppJson.read("models/market_quote.json", QuoteStore::class.java)

        // quoteList keeps the order of the answer, while getQuote and quoteMap look quotes up by
        // RIC.
        assertEquals(listOf("AAPL.O", ".DJI"), store.quoteList.map { it.ric })
        val apple = store.getQuote("AAPL.O")
        assertEquals("190.50", apple.lastPrice)
        assertEquals("0.66", apple.percentChange)
        assertEquals(JsonQuote.InstrumentType.STOCK, apple.instrumentType)
        assertEquals("-20.00", store.quoteMap[".DJI"]?.netChange)
    }

    @Test
    fun commodityAnswerReadsIntoFutureCache() {
        // The !! fails the test with a NullPointerException when the RIC is absent from the map.
        val gold = AppJson.read("models/market_commodity.json", FutureCache::class.java).getQuotesByRic()["GCc1"]!!

        assertEquals("2050.3", gold.lastPrice)
        assertEquals("0.40", gold.percentChange)
        assertEquals("$", gold.currencyCharacters)
        assertEquals("2027-02-26", gold.expirationDate)
    }

    @Test
    fun bondAnswerReadsIntoBondCache() {
        val bond = AppJson.read("models/market_bond.json", BondCache::class.java).getQuote("US10YT=RR")!!

        assertEquals("98.75", bond.lastPrice)
        assertEquals("4.21", bond.yield)
        assertEquals("0.02", bond.yieldNetChange)
        assertEquals("2026-12-16T15:00:00Z", bond.lastTime)
    }

    @Test
    fun currencyAnswerReadsIntoCurrencyCache() {
        val euro = AppJson.read("models/market_currency.json", CurrencyCache::class.java).getQuote("EUR=")

        assertEquals("EUR=", euro.ric)
        assertEquals("1.0902", euro.lastPrice)
        assertEquals("0.11", euro.percentChange)
    }

    @Test
    fun errorAnswerFailsWithItsDescription() {
        for (type in listOf(QuoteStore::class.java, FutureCache::class.java, BondCache::class.java, CurrencyCache::class.java)) {
            try {
                AppJson.read("models/market_error.json", type)
                // fail throws AssertionError, which is not an Exception, so the catch below does
                // not swallow it.
                fail("an error answer read as " + type.simpleName)
            } catch (e: Exception) {
                // Walks the cause chain, since the converter may wrap the deserializer's
                // exception; the description must appear at some level.
                val messages = generateSequence(e as Throwable) { it.cause }.map { it.message }.toList()
                assertTrue(messages.toString(), messages.any { it?.contains("Invalid request: Unknown symbol") == true })
            }
        }
    }
}
