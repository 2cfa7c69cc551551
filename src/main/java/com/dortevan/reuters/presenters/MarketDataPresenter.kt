/*
 * Fetches market quotes and rates by building MarketsParams and handing them, with an inner
 * observer, to the repository's subscribe methods. Dependencies are injected in init, and
 * subscribe supplies the view and listener that results reach. Both observers are inner classes
 * that read view and itemsListener when data arrives, so after clear results are dropped. Every
 * request carries the stored keyword and a device ID kept in shared preferences.
 */
package com.dortevan.reuters.presenters

import android.content.Context
import android.os.Bundle
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.App
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.models.markets.MarketsParams
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.util.KeyHasher
import com.dortevan.reuters.util.ListJoiner
import com.dortevan.reuters.viewmodel.market.BaseRateObject
import io.reactivex.observers.DisposableObserver
import java.util.UUID
import javax.inject.Inject

class MarketDataPresenter : Subscribable {

    /**
     * create only calls the constructor; injection happens in init.
     */
    companion object FACTORY {
        const val COMMODITY = "commodity"
        const val BOND = "bond"
        const val UTILITY = "utility"
        const val INDEX = "index"
        const val CURRENCIES = "currencies"

        fun create(): MarketDataPresenter {
            return MarketDataPresenter()
        }
    }

    /*
     * Injected.
     */

    @Inject
    protected lateinit var objectMapper: ObjectMapper
    @Inject
    protected lateinit var context: Context
    @Inject
    protected lateinit var provider: ConfigurationProvider
    @Inject
    protected lateinit var coreModel: WireRepository

    /*
     * Internal.
     */

    protected var view: MarketDataView? = null
    protected var itemsListener: ItemsListener? = null
    private val prefsName = "volatile_reuters_prefs"
    private val deviceIdKey = "device_id"
    private var disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    init {
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
    }

    /**
     * Reuses the stored ID or makes a random UUID, and writes it back on every call. apply updates
     * the in-memory preferences at once, so the second call within one params build returns the
     * same ID.
     */
    private fun getDeviceId(context: Context): String {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        var deviceId: String? = sharedPreferences.getString(deviceIdKey, null)

        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
        }

        sharedPreferences.edit().putString(deviceIdKey, deviceId).apply()

        return deviceId
    }

    override fun subscribe(view: MarketDataView?, listener: ItemsListener?) {
        this.view = view
        this.itemsListener = listener
    }

    fun accepts(tabMenu: NodeItem): Boolean {
        return tabMenu == tabMenu
    }

    fun onCreate(bundle: Bundle?) {

    }

    fun onResume(bundle: Bundle?) {

    }

    fun onPause(bundle: Bundle?) {

    }

    fun onDestroy() {

    }

    fun clear() {
        view = null
        itemsListener = null
    }

    /**
     * The ric list is joined into one string and results reach itemsListener through
     * ItemsObserver; the !! throws if no keyword is stored.
     */
    fun fetchItems(rics: List<String>): DisposableObserver<List<JsonQuote>> {
        val marketsParams = MarketsParams(ListJoiner.join(rics),
                false, getDeviceId(context), null, provider.getStoredKeyword()!!, null,
                null, null, KeyHasher.hashKey("YOUR_MARKETS_API_KEY", getDeviceId(context)))
        return coreModel.subscribeQuotes(marketsParams, ItemsObserver())
    }

    fun fetchRates(dataType: String, rics: List<String>): DisposableObserver<HashMap<String, BaseRateObject>> {
        val marketsParams = MarketsParams(ListJoiner.join(rics),
                false, getDeviceId(context), null, provider.getStoredKeyword()!!, null,
                null, null, KeyHasher.hashKey("YOUR_MARKETS_API_KEY", getDeviceId(context)))

        // bond, commodity and currencies have their own streams; index, utility and any other
        // value, such as "equity", use subscribeQuoteRates.
        when(dataType) {
            COMMODITY -> return coreModel.subscribeCommodities(marketsParams, RateObserver())
            BOND -> return coreModel.subscribeBonds(marketsParams, RateObserver())
            CURRENCIES -> return coreModel.subscribeCurrencies(marketsParams, RateObserver())
            INDEX -> return coreModel.subscribeQuoteRates(marketsParams, RateObserver())
            UTILITY -> return coreModel.subscribeQuoteRates(marketsParams, RateObserver())
            else -> return coreModel.subscribeQuoteRates(marketsParams, RateObserver())
        }
    }

    /*
     * Helper Classes.
     */

    inner class ItemsObserver : DisposableObserver<List<JsonQuote>>() {

        /**
         * Goes to whichever listener is set when the data arrives.
         */
        override fun onNext(items: List<JsonQuote>) {
            itemsListener?.onMarketDetailItemsReady(items)
        }

        /**
         * Errors go to the view, not to itemsListener, with no detail passed on.
         */
        override fun onError(e: Throwable) {
            view?.onError()
        }

        override fun onStart() {}

        override fun onComplete() {}
    }

    inner class RateObserver : DisposableObserver<HashMap<String, BaseRateObject>>() {

        /**
         * The whole map goes to the view; with no view it is dropped.
         */
        override fun onNext(items: HashMap<String, BaseRateObject>) {
            view?.onMarketItemsReady(items)
        }

        override fun onError(e: Throwable) {
            view?.onError()
        }

        override fun onStart() {}

        override fun onComplete() {}
    }

}
