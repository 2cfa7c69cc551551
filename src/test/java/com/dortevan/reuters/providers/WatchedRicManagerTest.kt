/*
 * Drives the Room-backed watchlist through component.dataProvider, then asks the market quote
 * model for quotes on the edition's default watchlist and checks the formatted numbers. Each test
 * calls clear() first so the list starts empty. The quote request is built from the stored RICs
 * joined by ListJoiner, the stored edition keyword, and a key hashed with the device id. Results
 * arrive through an observer whose fields the test polls.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.models.markets.MarketsParams
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.providers.DataLayerTestSupport.component
import com.dortevan.reuters.providers.DataLayerTestSupport.loadConfiguration
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.util.KeyHasher
import com.dortevan.reuters.util.ListJoiner
import com.dortevan.reuters.util.MarketTextFormatter
import com.dortevan.reuters.viewmodel.market.BaseRateObject
import io.reactivex.observers.DisposableObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watchlist in Room through WatchedRicManager, and its quotes from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchedRicManagerTest {
    @get:Rule val content = ContentServerRule()

    /**
     * The code serves as both primary and secondary RIC, and the position becomes sectionOrder,
     * which the asserts sort by.
     */
    private fun ric(code: String, position: Int, name: String) =
        WatchedRic(code, code, position, "NASDAQ", "NSQ", null, name)

    @Test
    fun watchedRicsAreAddedReorderedAndRemoved() {
        val manager = component.dataProvider
        manager.clear()
        val apple = ric("AAPL.O", 0, "Apple Inc")
        val microsoft = ric("MSFT.O", 1, "Microsoft Corp")

        assertTrue(manager.add(apple))
        assertTrue(manager.add(microsoft))
        assertEquals(listOf("AAPL.O", "MSFT.O"), manager.get().sortedBy { it.sectionOrder }.map { it.primaryRic })

        // The objects are renumbered in place; the new order only reaches storage through
        // updateAll below.
        microsoft.sectionOrder = 0
        apple.sectionOrder = 1
        // The watchlist saves the RICs it keeps, renumbered, through updateAll (WatchListPresenter.saveWatchedRics).
        manager.updateAll(mutableListOf(microsoft, apple))
        assertEquals(listOf("MSFT.O", "AAPL.O"), manager.get().sortedBy { it.sectionOrder }.map { it.primaryRic })

        // After the removal one entry remains, so the list needs no sort.
        assertTrue(manager.remove(apple))
        assertEquals(listOf("MSFT.O"), manager.get().map { it.primaryRic })
    }

    @Test
    fun quotesForTheWatchlistComeBackFormatted() {
        val config = loadConfiguration("us")
        val manager = component.dataProvider
        manager.clear()
        // The edition's default watchlist.
        config.getWatchlistRics()!!.split("|").forEachIndexed { i, code -> manager.add(ric(code, i, code)) }
        val deviceId = "test-device"
        val params = MarketsParams(ListJoiner.join(manager.get().map { it.primaryRic }), false, deviceId, null,
            config.getStoredKeyword()!!, null, null, null, KeyHasher.hashKey("key", deviceId))
        var rates: HashMap<String, BaseRateObject>? = null
        var error: Throwable? = null

        // The observer only records the last map or the error; waitUntil polls those fields until
        // one is set, and an error is rethrown so that the test fails with it.
        MarketQuoteProvider(app, null).coreModel.subscribeQuoteRates(params, object : DisposableObserver<HashMap<String, BaseRateObject>>() {
            override fun onNext(t: HashMap<String, BaseRateObject>) { rates = t }
            override fun onError(e: Throwable) { error = e }
            override fun onComplete() {}
        })
        waitUntil { rates != null || error != null }
        error?.let { throw it }

        val apple = rates!!.getValue("AAPL.O")
        val microsoft = rates!!.getValue("MSFT.O")
        // Two decimals each time; passing true gives a leading sign, as "+2.11" and "-1.25" show,
        // while false leaves the price unsigned.
        assertEquals("195.42", MarketTextFormatter.formatAmount(apple.lastPrice, 2, false))
        assertEquals("+2.11", MarketTextFormatter.formatAmount(apple.netChange, 2, true))
        assertEquals("-1.25", MarketTextFormatter.formatAmount(microsoft.netChange, 2, true))
        assertEquals("-0.34", MarketTextFormatter.formatAmount(microsoft.percentChange, 2, true))
    }
}
