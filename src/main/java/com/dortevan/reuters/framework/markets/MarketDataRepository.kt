/*
 * Loads the market menu from a JSON asset chosen by the stored configuration keyword and returns
 * the section matching a markets tab path. The parsed menu lives in a companion field, so every
 * instance shares it, and the first section lookup loads it lazily. Each find method returns the
 * first menu entry of its runtime type. A missing keyword or a failed read leaves the cache null,
 * so later lookups retry the load, and clearCache forces the next lookup to read the asset again.
 */
package com.dortevan.reuters.framework.markets

import android.content.Context
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.markets.MarketGroup
import com.dortevan.reuters.models.markets.MarketMenu
import com.dortevan.reuters.models.markets.MarketSectionsPayload
import com.dortevan.reuters.models.markets.MarketSectionsResponse
import com.dortevan.reuters.models.markets.MarketSectionsWrapper
import com.dortevan.reuters.models.markets.StockGroup
import com.dortevan.reuters.providers.ConfigurationProvider
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The repository that loads the market data from the app assets and caches it.
 */
@Singleton
class MarketDataRepository(context: Context) {

    /**
     * Both injected fields are set by the inject call in init and must be in place before any
     * lookup loads data.
     */
    @Inject
    lateinit var objectMapper: ObjectMapper
    @Inject
    lateinit var configProvider: ConfigurationProvider

    private val context: Context

    /**
     * The menu contents are a list of generic groups; the repository picks out the group of the runtime type
     * that is asked for.
     */
    companion object {
        /**
         * Static, so clearing or loading through any instance affects all of them.
         */
        var cachedMarketData: MarketMenu? = null
    }

    init {
        AppComponentHolder.getInstance(context).inject(this)
        this.context = context
    }

    /**
     * Returns null when the menu cannot be loaded or holds no StockGroup. Only the first match is
     * returned.
     */
    private fun findStocksSection(): StockGroup? {
        if (cachedMarketData == null) {
            cachedMarketData = loadMarketData()
        }

        cachedMarketData?.marketLists?.forEach {
            if (it is StockGroup) {
                return it
            }
        }

        return null
    }

    private fun findCommoditiesSection(): MarketSectionsPayload? {
        if (cachedMarketData == null) {
            cachedMarketData = loadMarketData()
        }

        cachedMarketData?.marketLists?.forEach {
            if (it is MarketSectionsPayload) {
                return it
            }
        }

        return null
    }

    private fun findBondsSection(): MarketSectionsResponse? {
        if (cachedMarketData == null) {
            cachedMarketData = loadMarketData()
        }

        cachedMarketData?.marketLists?.forEach {
            if (it is MarketSectionsResponse) {
                return it
            }
        }

        return null
    }

    private fun findCurrenciesSection(): MarketSectionsWrapper? {
        if (cachedMarketData == null) {
            cachedMarketData = loadMarketData()
        }

        cachedMarketData?.marketLists?.forEach {
            if (it is MarketSectionsWrapper) {
                return it
            }
        }

        return null
    }

    private fun loadMarketData(): MarketMenu? {
        if (cachedMarketData == null) {
            // With no stored keyword, nothing is read and the method returns null.
            configProvider.getStoredKeyword().let { keyword ->
                if (keyword == null) {
                    return@let
                }

                //mx uses the us market data file
                val lookupKeyword = if (keyword.equals("mx")) {
                    "us"
                } else {
                    keyword
                }

                // For example, keyword "uk" opens "uk-market_data.json", while "mx" opens
                // "us-market_data.json".
                val fileName = "$lookupKeyword-market_data.json"
                // Each failure only prints its stack trace. The last catch covers any other
                // IOException, since the first three are its subclasses.
                try {
                    cachedMarketData = objectMapper.readValue(context?.resources?.assets?.open(fileName), MarketMenu::class.java)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: JsonMappingException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return cachedMarketData
    }

    //get the correct object for tab type
    fun getSectionForTab(actionMenu: String): MarketGroup? {
        // Each tab path maps to one menu type. Any other path gives null without loading data.
        return when(actionMenu) {
            "/tabbar/markets/commodities" -> findCommoditiesSection()
            "/tabbar/markets/stocks" -> findStocksSection()
            "/tabbar/markets/bonds" -> findBondsSection()
            "/tabbar/markets/currencies" -> findCurrenciesSection()
            else -> null
        }
    }

    //Fully resets the cache
    fun clearCache() {
        // The next getSectionForTab reloads the asset, picking up a changed stored keyword.
        cachedMarketData = null
    }

}
