/*
 * Wraps the wire and markets Retrofit endpoints as RxJava streams for the view layer. Most methods
 * follow one path. The API call is subscribed on RxPS.high() and results are moved to the Android
 * main thread. throwOnError then turns an unsuccessful response into an exception, and a private
 * parse or map helper extracts the payload; any throw along the way becomes Observable.error. The
 * subscribe* methods attach the given DisposableObserver and return it, while fetch* methods
 * return the Observable for the caller to subscribe. Wire item lists get their wire id, name and
 * api path copied from the response envelope, and channel loads can start background article
 * prefetches when reading offline is enabled.
 */
package com.dortevan.reuters.models

import android.text.TextUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.mindorks.scheduler.RxPS
import com.dortevan.reuters.App
import com.dortevan.reuters.api.MarketApi
import com.dortevan.reuters.api.WireApi
import com.dortevan.reuters.data.SearchRequest
import com.dortevan.reuters.models.markets.BondCache
import com.dortevan.reuters.models.markets.CurrencyCache
import com.dortevan.reuters.models.markets.FutureCache
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.models.markets.MarketsParams
import com.dortevan.reuters.models.markets.QuoteStore
import com.dortevan.reuters.models.markets.WatchListSearchResults
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.NetworkUtils
import com.dortevan.reuters.viewmodel.market.BaseRateObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import java.net.URLDecoder
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import retrofit2.Response

/**
 * Repository for wire and markets data, exposed as Rx streams.
 */
@Singleton
class WireRepository @Inject constructor(val objectMapper: ObjectMapper,
                                         val rewireApi: WireApi,
                                         val marketsApi: MarketApi,
                                         val preferenceManager: AppPreferences) {

    /**
     * The rate parsers below assume a non-null response and body. A null at either !! throws, and
     * every caller runs them inside a try in flatMap, so that throw is emitted as Observable.error
     * rather than escaping.
     */
    private fun parseBondRates(response: Response<BondCache>?): HashMap<String, BaseRateObject> {
        return response!!.body()!!.getQuotesByRic()
    }

    /**
     * Reads the same getQuotes response as parseQuotes but returns its map form, for
     * subscribeQuoteRates.
     */
    private fun parseQuoteRates(response: Response<QuoteStore>?): HashMap<String, BaseRateObject> {
        return response!!.body()!!.quoteMap
    }

    /**
     * Commodities are keyed through getQuotesByRic, the same way as bonds.
     */
    private fun parseCommodityRates(response: Response<FutureCache>?): HashMap<String, BaseRateObject> {
        return response!!.body()!!.getQuotesByRic()
    }

    /**
     * Returns the whole body unchanged; both company lookup methods use it.
     */
    private fun parseCompanyLookup(response: Response<WatchListSearchResults>?): WatchListSearchResults {
        return response!!.body()!!
    }

    /**
     * Currencies are keyed through getQuotesBySymbol rather than getQuotesByRic.
     */
    private fun parseCurrencyRates(response: Response<CurrencyCache>?): HashMap<String, BaseRateObject> {
        return response!!.body()!!.getQuotesBySymbol()
    }

    /**
     * Returns the list form of the getQuotes response, for subscribeQuotes.
     */
    private fun parseQuotes(response: Response<QuoteStore>?): List<JsonQuote> {
        return response!!.body()!!.quoteList
    }

    /**
     * Changes each item in place and returns the same list instance. A null response or body gives
     * a new empty list, so fetchQuoteWireItems, which skips throwOnError, emits an empty list for
     * an unsuccessful response whose body is null.
     */
    private fun mapWireItems(response: Response<WireItemResponse>?): List<WireItem> {
        val wireItemResponse = response?.body()
        if (wireItemResponse != null) {
            wireItemResponse.wireitems.forEach { wireItem ->
                wireItem.wireId = wireItemResponse.wireId
                wireItem.wireName = wireItemResponse.wireName
                // canonicalAction may be null, and then every item's apiPath becomes null.
                wireItem.apiPath = wireItemResponse.canonicalAction?.apiPath
            }
            return wireItemResponse.wireitems
        }
        return ArrayList()
    }

    /**
     * Stamps items the same way as mapWireItems, except apiPath comes from the caller. Search
     * results therefore carry whatever path searchWireItems was given, even null, instead of the
     * response's canonical action.
     */
    private fun mapWireItemsForPath(response: Response<WireItemResponse>?, apiPath: String?): List<WireItem> {
        val wireItemResponse = response?.body()
        if (wireItemResponse != null) {
            wireItemResponse.wireitems.forEach { wireItem ->
                wireItem.wireId = wireItemResponse.wireId
                wireItem.wireName = wireItemResponse.wireName
                wireItem.apiPath = apiPath
            }
            return wireItemResponse.wireitems
        }
        return ArrayList()
    }

    // Turns an unsuccessful response into an exception carrying the error message
    private fun throwOnError(response: Response<*>) {
        // Successful responses pass through untouched and their body is not read here.
        if (!response.isSuccessful) {
            // Connectivity is checked only after a failure. When offline, every failed status maps
            // to noNetworkError, so callers can match on that one string.
            if (NetworkUtils.isOnline(App.getInstance())) {
                // Status 418 maps to upgradeAppError before the error body is read.
                if (sessionExpiredCode == response.code()) {
                    throw Exception(upgradeAppError)
                } else {
                    try {
                        // Parses the error body as JSON and takes its "message" field. A missing
                        // body, non-JSON text or a missing key throws inside this try. string()
                        // reads the body to its end.
                        val message: String? = JSONObject(response.errorBody()!!.string()).getString(messageKey)
                        throw Exception(message)
                    } catch (e: Exception) {
                        // This catch also receives the Exception thrown just above, so the server
                        // message is rethrown with the same text. For a parse failure, the text is
                        // the parser's message instead.
                        throw Exception(e.localizedMessage)
                    }

                }
            } else {
                throw Exception(noNetworkError)
            }
        }
    }

    /**
     * Only StoryTemplate entries with a non-empty action apiPath are fetched. Each fetch is
     * fire-and-forget: its result and errors go to no-op consumers, and its Disposable is not
     * kept.
     */
    private fun prefetchTemplate(item: WireItem) {
        item.templates.filter { template -> template is StoryTemplate}
                      .forEach {
                        val apiPath: String? = (it as StoryTemplate).templateAction?.apiPath
                        if (apiPath != null && !TextUtils.isEmpty(apiPath)) {
                            fetchArticleWireItems(apiPath).subscribeOn(RxPS.low()).subscribe(EmptyListConsumer, EmptyErrorConsumer)
                        }
                      }
    }

    /**
     * Stateless singleton shared by every prefetch subscription.
     */
    private object EmptyListConsumer : Consumer<List<WireItem>> {
        override fun accept(t: List<WireItem>) {
            // no op
        }
    }

    /**
     * Passing an error consumer matters. When subscribe gets none, RxJava routes errors to its
     * global handler as OnErrorNotImplementedException, so a failed prefetch would be reported
     * there.
     */
    private object EmptyErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // no op
        }
    }

    companion object Companion {
        /**
         * Used only to decode the channel name in fetchChannelWireItems.
         */
        private const val encoding = "UTF-8"
        /**
         * Public so callers can compare an error's message against it; throwOnError throws it when
         * the device is offline.
         */
        val noNetworkError = "no_network"
        /**
         * Thrown as the message when the server answers with sessionExpiredCode.
         */
        val upgradeAppError = "upgrade_app"
        private const val sessionExpiredCode = 418
        private const val messageKey = "message"
        /**
         * Sent as the fixed second argument of fetchPathWithFlags in fetchArticleWireItems.
         */
        private const val dianomiSource = "dianomi"

        /**
         * Error messages that ask the view to show or hide its loading indicator rather than an
         * error.
         */
        @JvmStatic
        fun loadingMessage(): String = "loading"

        @JvmStatic
        fun hideLoadingMessage(): String = "hide_loading"
    }

    /**
     * Subscribes at once and returns the observer from subscribeWith, so the caller disposes it to
     * cancel. observeOn comes before flatMap, so throwOnError and parsing run on the Android main
     * thread.
     */
    fun subscribeQuoteRates(paramForMarkets: MarketsParams,
                            observer: DisposableObserver<HashMap<String, BaseRateObject>>) = marketsApi.getQuotes(paramForMarkets.commaSeparatedStringValue,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue).subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseQuoteRates(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }).subscribeWith(observer)


    /**
     * Unlike the other wire fetches, this uses map without throwOnError. A failed status never
     * errors the stream, and mapWireItems turns a missing body into an empty list.
     */
    fun fetchQuoteWireItems(url: String?): Observable<List<WireItem>> = rewireApi.fetchByUrl(url).subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .map({ mapWireItems(it) })

    /**
     * size, page and after are optional and passed through as given, null included.
     */
    fun fetchChannelWireItems(channel: String, size: String? = null, page: String? = null, after: String? = null): Observable<List<WireItem>> {
        // The channel arrives URL-encoded and is decoded as UTF-8, so "world%2Fnews" becomes
        // "world/news"; URLDecoder also turns "+" into a space.
        return rewireApi.fetchChannelItems(URLDecoder.decode(channel, encoding), size, page, after)
                .subscribeOn(RxPS.high())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap({ response ->
                    try {
                        throwOnError(response)
                        Observable.just(mapWireItems(response))
                    } catch (e: Exception) {
                        Observable.error(e)
                    }
                }).doOnNext {
                    // Runs on the main thread after each successful page, before downstream
                    // observers see the items. It only starts background prefetches, and only when
                    // reading offline is enabled.
                    prefetchArticles(it)
                }
    }

    fun fetchWireResponse(url: String): Observable<WireItemResponse> {
        return rewireApi.fetchWireResponse(url)
                .subscribeOn(RxPS.high())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap({ response ->
                    try {
                        throwOnError(response)
                        // In RxJava 2, Observable.just rejects null. A successful response with no
                        // body therefore throws here, and the catch emits that as an error.
                        Observable.just(response.body())
                    } catch (e: Exception) {
                        Observable.error(e)
                    }
                })
    }

    fun prefetchArticles(items: List<WireItem>) {
        // With reading offline disabled, nothing is prefetched and the items are left alone.
        if (!preferenceManager.isReadOfflineEnabled) {
            return
        } else {
            items.forEach {
                prefetchTemplate(it)
            }
        }
    }

    /**
     * Query text and type come from the SearchRequest. Results are tagged with the apiPath
     * argument rather than the response's canonical action.
     */
    fun searchWireItems(path: String, request: SearchRequest, size: String? = null, page: String? = null, apiPath: String?): Observable<List<WireItem>> = rewireApi.fetchSearchItems(path, request.queryText, request.typeName, size, page, 48).subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({
                     response ->
                try {
                    throwOnError(response)
                    Observable.just(mapWireItemsForPath(response, apiPath))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            })

    /**
     * Only the last path segment is sent. For example, "/a/b/abc" becomes "abc", and a url with no
     * "/" is sent whole. The path is passed encoded, so a colon ("news:ABC") is escaped, or the
     * segment would read as a URL scheme.
     */
    fun fetchArticleWireItems(url: String): Observable<List<WireItem>> = rewireApi.fetchPathWithFlags(url.substringAfterLast("/").replace(":", "%3A"), dianomiSource).subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    // This chain also serves prefetchTemplate, whose consumers discard both
                    // success and failure.
                    throwOnError(response)
                    Observable.just(mapWireItems(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            })


    /**
     * Returns getModToken's stream with only scheduling applied. There is no throwOnError or
     * parsing, so the caller handles failed statuses and reads the raw result itself.
     */
    fun fetchChartsAuth(paramForMarkets: MarketsParams) = marketsApi.getModToken("get", "json", paramForMarkets.apiKeyValue, paramForMarkets.deviceCodeValue, paramForMarkets.appCodeValue, paramForMarkets.versionCodeValue, paramForMarkets.deviceIdValue)
            .subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * Returns the Observable without subscribing, so the caller owns the subscription. The chain
     * matches subscribeCompanyLookup, which subscribes at once instead.
     */
    fun fetchCompanyLookup(paramForMarkets: MarketsParams, lookup: String, scope: String): Observable<WatchListSearchResults> = marketsApi.lookupSymbols(lookup,
            scope,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue)
            .subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseCompanyLookup(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            })

    /**
     * Subscribes at once and returns the passed observer for disposal.
     */
    fun subscribeCompanyLookup(paramForMarkets: MarketsParams,
                               lookup: String, scope: String,
                               observer: DisposableObserver<WatchListSearchResults>) = marketsApi.lookupSymbols(lookup,
            scope,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue).subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseCompanyLookup(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }).subscribeWith(observer)


    /**
     * Makes the same getQuotes request as subscribeQuoteRates but emits the quote list instead of
     * the map.
     */
    fun subscribeQuotes(paramForMarkets: MarketsParams,
                        observer: DisposableObserver<List<JsonQuote>>) = marketsApi.getQuotes(paramForMarkets.commaSeparatedStringValue,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue)
            .subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseQuotes(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }).subscribeWith(observer)


    /**
     * Bonds, commodities and currencies share this chain and differ only in the endpoint and
     * parser. Bonds and commodities are keyed through getQuotesByRic, currencies through
     * getQuotesBySymbol.
     */
    fun subscribeBonds(paramForMarkets: MarketsParams,
                       observer: DisposableObserver<HashMap<String, BaseRateObject>>) = marketsApi.getBonds(paramForMarkets.commaSeparatedStringValue,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue)
            .subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseBondRates(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }).subscribeWith(observer)


    /**
     * The result map comes from parseCommodityRates; errors follow the same throwOnError path as
     * bonds.
     */
    fun subscribeCommodities(paramForMarkets: MarketsParams,
                             observer: DisposableObserver<HashMap<String, BaseRateObject>>) = marketsApi.getCommodities(paramForMarkets.commaSeparatedStringValue,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue)
            .subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseCommodityRates(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }).subscribeWith(observer)


    /**
     * Emits the symbol-keyed map from parseCurrencyRates to the observer, which is returned for
     * disposal.
     */
    fun subscribeCurrencies(paramForMarkets: MarketsParams,
                            observer: DisposableObserver<HashMap<String, BaseRateObject>>) = marketsApi.getCurrencies(paramForMarkets.commaSeparatedStringValue,
            paramForMarkets.isIgnoreSymbolsValue,
            paramForMarkets.deviceIdValue,
            paramForMarkets.responseTypeValue,
            paramForMarkets.editionValue,
            paramForMarkets.deviceCodeValue,
            paramForMarkets.appCodeValue,
            paramForMarkets.versionCodeValue,
            paramForMarkets.apiKeyValue)
            .subscribeOn(RxPS.high())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap({ response ->
                try {
                    throwOnError(response)
                    Observable.just(parseCurrencyRates(response))
                } catch (e: Exception) {
                    Observable.error(e)
                }
            }).subscribeWith(observer)
}
