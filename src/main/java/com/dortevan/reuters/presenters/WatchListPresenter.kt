/*
 * Manages a market watch list and the symbol search that fills it, built on injected repositories
 * and a `MarketDataPresenter` that calls back into this object as its `MarketDataView`.
 * `loadWatchList` stores a listener, seeds the list once from the configuration's "|"-separated
 * symbols, then asks the tracker for rates of the stored entries. `onMarketItemsReady` passes them
 * on only once every watched key has a rate. `search` sends short strings to a symbol lookup that
 * can fall back to an "all" lookup, and shows the mapped `Ric` results on the attached view. Every
 * request carries `MarketsParams` with a device id persisted in shared preferences.
 */
package com.dortevan.reuters.presenters

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.markets.MarketsParams
import com.dortevan.reuters.models.markets.SearchItem
import com.dortevan.reuters.models.markets.WatchListSearchResults
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.WatchedRicManager
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.KeyHasher
import com.dortevan.reuters.util.NetworkUtils
import com.dortevan.reuters.viewmodel.market.BaseRateObject
import com.dortevan.reuters.viewmodel.market.Ric
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject

class WatchListPresenter : MarketDataView {

    /**
     * Each call builds a new presenter, which runs injection and subscribes a tracker of its own.
     */
    companion object FACTORY {

        fun getInstance(): WatchListPresenter {
            return WatchListPresenter()
        }
    }

    /**
     * These name the preferences file and key where `getDeviceId` keeps the generated id.
     */
    private val prefsName = "volatile_reuters_prefs"
    private val deviceIdKey = "device_id"

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var provider: ConfigurationProvider
    @Inject
    lateinit var coreModel: WireRepository
    @Inject
    lateinit var watchListProvider: WatchedRicManager
    @Inject
    lateinit var preferenceManager: AppPreferences
    // Symbols downloaded from the feed on app initialization
    var symbols: List<String> = ArrayList()
    /**
     * The tracker is set in `init` and receives this presenter as its view, so its `onError` and
     * `onMarketItemsReady` calls land below.
     */
    var tracker: MarketDataPresenter

    private val disposables = CompositeDisposable()
    protected var view: SearchResultsView? = null
    /**
     * Keyed by `WatchedRic.key`, this is filled in `loadWatchList` and read by
     * `onMarketItemsReady` and `onError`.
     */
    private var watchedRics: Map<String, WatchedRic> = emptyMap()
    private var listener: WatchListListener? = null

    init {
        // Injection must run first, because `buildRequest` and the observers use the `lateinit`
        // fields.
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
        tracker = MarketDataPresenter.create()
        tracker.subscribe(this, null)
    }

    fun showEmptyState(context: Context, title: TextView, description: TextView) {
        title.setText(R.string.markets_watchlist_empty_list_message)
        description.setText(R.string.markets_watchlist_empty_list_instruction)
    }

    fun attachView(view: SearchResultsView) {
        this.view = view

    }

    /**
     * `CompositeDisposable.clear` disposes the pending lookups but still accepts new ones, so the
     * presenter can be attached again.
     */
    fun detachView() {
        disposables.clear()
        this.view = null
        this.listener = null
    }

    fun saveWatchedRics(items: List<WatchedRic>) {
        watchListProvider.updateAll(items.toMutableList())
    }

    fun addRic(item: Ric): Boolean {
        return watchListProvider.addRic(item)
    }

    fun getWatchedRic(item: Ric): WatchedRic {
        return watchListProvider.toWatchedRic(item)
    }

    fun getWatchedRics(): List<WatchedRic> {
        return watchListProvider.get()
    }

    fun searchSymbol(symbol: String) {
        // The symbol is kept on the observer so that its fallback "all" lookup can reuse it.
        val o = SymbolSearchObserver().apply { this.symbol = symbol }
        disposables.add(coreModel.subscribeCompanyLookup(buildRequest(), symbol, "symbol", o))
    }

    fun removeWatchedRic(item: WatchedRic): Boolean {
        return watchListProvider.remove(item)
    }

    fun removeRic(item: Ric) : Boolean {
        return watchListProvider.removeRic(item)
    }

    private fun searchSymbols(s: String?) {
        // Seeding only happens into an empty watch list, and a null or empty string does nothing.
        if (TextUtils.isEmpty(s) || getWatchedRics().isNotEmpty()) {
            return
        }
        var list: Observable<WatchListSearchResults>
        val requests = ArrayList<Observable<WatchListSearchResults>>()
        // The field is overwritten here, and `WatchListSearchObserver` later matches results
        // against these symbols.
        symbols = s!!.split("|")
        val response = ArrayList<WatchListSearchResults>()
        for (symbol in symbols) {
            list = coreModel.fetchCompanyLookup(buildRequest(), symbol, "symbol")
            requests.add(list)
        }
        // For "A|B|C", three lookups are zipped, and zip emits one list in request order only once
        // each lookup has emitted. The default-loaded flag is therefore set inside that combine
        // step. Work is subscribed on `RxPS.high()` and observed on the main thread.
        disposables.add(Observable.zip(requests) { objects ->
            for (`object` in objects) {
                response.add(`object` as WatchListSearchResults)
            }
            preferenceManager.markDefaultWatchlistLoaded()
            response
            }
                .subscribeOn(com.mindorks.scheduler.RxPS.high())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WatchListSearchObserver())
        )
    }

    fun search(searchString: String) {
        // For example, "IBM" (3 characters) goes through `searchSymbol`, while "APPLE" (5
        // characters) goes straight to an "all" lookup.
        if (searchString.length < 4) {
            searchSymbol(searchString)
        } else {
            disposables.add(coreModel.subscribeCompanyLookup(buildRequest(), searchString, "all", SearchResultsObserver()))
        }
    }

    fun deleteWatchedRics(items: List<WatchedRic>) : Boolean{
        return watchListProvider.deleteAll(items.toMutableList())
    }

    inner class SearchResultsObserver : io.reactivex.observers.DisposableObserver<WatchListSearchResults>() {

        override fun onStart() {

        }

        override fun onNext(result: WatchListSearchResults) {
            val preferredRics = result.getPreferredResultItems().map(SearchResultRicMapper)
            val otherRics = result.getOtherResultItems().map(SearchResultRicMapper)
            // Preferred items are listed before the other items.
            view?.showRics(preferredRics + otherRics)
        }

        override fun onError(e: Throwable) {
            // Errors reach the view only while the device is online, and offline failures are
            // dropped.
            if (NetworkUtils.isOnline(context)) {
                view?.let {
                    it.onError()
                }
            }

        }

        override fun onComplete() {

        }
    }

    /**
     * This is the tracker's error callback: the listener gets `onEmpty` when nothing is watched
     * yet, otherwise `onError`.
     */
    override fun onError() {
        if (watchedRics.isEmpty()) {
            listener?.onEmpty()
        } else {
            listener?.onError()
        }
    }

    override fun onMarketItemsReady(items: HashMap<String, BaseRateObject>) {
        // Map keys of ric data to Ric (RIC Item Data)
        val keywordRics: Map<String, WatchedRic> = watchedRics
                .filter{ items.containsKey(it.key) }
        // Each watched entry that has a rate gets it through `setRateObject`, and the same
        // `WatchedRic` object is collected.
        val rics: List<WatchedRic> = keywordRics.mapValues {
            it.value.setRateObject(items[it.key])
            it.value
        }.values.toList()
        // With 3 watched keys and rates for only 2, `rics.size` is 2 < 3, so the listener is not
        // called until every key has a rate.
        if (rics.size < watchedRics.keys.size) {
            return
        }
        listener?.onItemsLoaded(rics)
    }

    fun loadWatchList(listener: WatchListListener) {
        this.listener = listener
        // `searchSymbols` completes asynchronously, so entries it adds are not part of this call's
        // rate fetch.
        if (!preferenceManager.isDefaultWatchlistLoaded) {
            searchSymbols(provider.getWatchlistRics())
        }
        if (getWatchedRics().isNotEmpty()) {
            // `associateBy` keeps the last entry when keys repeat.
            watchedRics = watchListProvider.get().associateBy { it.key }
            tracker.fetchRates("index", watchedRics.keys.toList())
        }
    }

    inner class WatchListSearchObserver : io.reactivex.observers.DisposableObserver<List<WatchListSearchResults>>() {

        override fun onNext(result: List<WatchListSearchResults>) {

            // Symbols found are added to the WatchList
            val search = { obj: SearchItem ->
                var ricItem: Ric? = null
                symbols.forEach {
                    if (obj.symbol  == it) {
                        // The `!!` reads throw if symbol, exchange or identifier is null.
                        val item = Ric(symbol = obj.symbol!!,
                                ticker = obj.symbol!!,
                                name = obj.name,
                                description = obj.description,
                                exchange = obj.exchange!!,
                                identifier = obj.identifier!!)
                        ricItem = item
                        addRic(item)
                        return@forEach
                    }
                }
                ricItem
            }

            result.forEach {
                // With no preferred items, the other items are scanned for one whose symbol equals
                // a seeded symbol, and a match is added to the watch list.
                if (it.getPreferredResultItems().isEmpty()) {
                    symbols.forEach { symbol ->
                        val size = it.getOtherResultItems().size
                        for (i in 0 until size) {
                            if (symbol == it.getOtherResultItems()[i].symbol) {
                                val item = Ric(symbol = it.getOtherResultItems()[i].symbol!!,
                                        ticker = it.getOtherResultItems()[i].symbol!!,
                                        name = it.getOtherResultItems()[i].name,
                                        description = it.getOtherResultItems()[i].description,
                                        exchange = it.getOtherResultItems()[i].exchange!!,
                                        identifier = it.getOtherResultItems()[i].identifier!!)
                                addRic(item)
                                return@forEach
                            }
                        }
                    }
                } else {

                    // Preferred items go through the `search` lambda, which adds the matches
                    // itself.
                    val preferredRics = it.getPreferredResultItems().map(search)
                }
            }
        }

        override fun onError(e: Throwable) {
            view?.onError()
        }

        override fun onComplete() {

        }
    }

    inner class SymbolSearchObserver : io.reactivex.observers.DisposableObserver<WatchListSearchResults>() {

        var symbol: String? = null

        override fun onStart() {

        }

        override fun onNext(result: WatchListSearchResults) {
            // An empty preferred list with a known symbol retries as an "all" lookup, and
            // otherwise the preferred items are shown.
            if (result.getPreferredResultItems().isEmpty() && !TextUtils.isEmpty(symbol)) {
                disposables.add(coreModel.subscribeCompanyLookup(buildRequest(), symbol!!, "all", SearchResultsObserver()))
            } else {
                publishWatchList(result)
            }
        }

        override fun onError(e: Throwable) {
            view?.onError()
        }

        override fun onComplete() {

        }
    }

    /**
     * This reads the stored id and generates a random UUID when none exists. The id is written
     * back on every call, so later calls return the same value.
     */
    private fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        var deviceId = prefs.getString(deviceIdKey, null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
        }
        prefs.edit().putString(deviceIdKey, deviceId).apply()
        return deviceId
    }

    private fun buildRequest(): MarketsParams {
        val deviceId = getDeviceId(context)
        // The `!!` makes this throw when no keyword is stored.
        val edition = provider.getStoredKeyword()!!
        val signature = KeyHasher.hashKey("YOUR_API_KEY", getDeviceId(context))
        return MarketsParams(deviceId = deviceId, edition = edition, apiKey = signature)
    }

    private fun publishWatchList(result: WatchListSearchResults) {
        view?.showRics(result.getPreferredResultItems().map(
                SearchResultRicMapper))
    }

    /**
     * The symbol fills both `symbol` and `ticker`. A null symbol, exchange or identifier throws.
     */
    object SearchResultRicMapper : (SearchItem) -> Ric {
        override fun invoke(searchResult: SearchItem): Ric {
            return Ric(
                    symbol = searchResult.symbol!!,
                    ticker = searchResult.symbol!!,
                    name = searchResult.name,
                    description = searchResult.description,
                    exchange = searchResult.exchange!!,
                    identifier = searchResult.identifier!!)
        }

    }

    /**
     * `onItemsLoaded` fires only when all watched rates have arrived, and `onError` and `onEmpty`
     * come from the tracker's error path.
     */
    interface WatchListListener {
        fun onItemsLoaded(items: List<WatchedRic>)
        fun onError()
        fun onEmpty()
    }


}
