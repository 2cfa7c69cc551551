/*
 * Retrofit GET endpoints for commodity, bond, currency and quote snapshots, symbol lookup and a
 * token request, where every argument becomes a query parameter. The paths are relative, so the
 * base URL comes from the Retrofit instance that builds this interface. Most calls take the same
 * device, app, version, format, edition and key parameters, so callers must supply them on every
 * request.
 */
package com.dortevan.reuters.api

import com.dortevan.reuters.models.markets.BondCache
import com.dortevan.reuters.models.markets.CurrencyCache
import com.dortevan.reuters.models.markets.FutureCache
import com.dortevan.reuters.models.markets.QuoteStore
import com.dortevan.reuters.models.markets.TokenResponse
import com.dortevan.reuters.models.markets.WatchListSearchResults
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/*Endpoints*/
interface MarketApi {

    /**
     * Because the body is wrapped in Response, a non-2xx reply arrives as an emitted item whose
     * body may be null, so callers must check isSuccessful. Only transport or conversion failures
     * error the stream. Bonds, currencies, lookup and quotes behave the same way.
     */
    @GET("commodity")
    fun getCommodities(
            @Query("symbol") symbol: String,
            @Query("ignoreSymbol") ignoreSymbol: Boolean,
            @Query("deviceid") deviceId: String,
            @Query("format") format: String,
            @Query("edition") edition: String,
            @Query("devicecode") deviceCode: String,
            @Query("appcode") appCode: String,
            @Query("versioncode") versionCode: String,
            @Query("apikey") apiKey: String): Observable<Response<FutureCache>>

    /**
     * This returns a bare Single of the body, so an HTTP error status arrives as onError rather
     * than as a Response. Its parameters also come in a different order from the market calls, so
     * positional callers must follow this order.
     */
    @GET("modtoken")
    fun getModToken(
            @Query("method") method: String,
            @Query("format") format: String,
            @Query("apikey") apiKey: String,
            @Query("devicecode") deviceCode: String,
            @Query("appcode") appCode: String,
            @Query("versioncode") versionCode: String,
            @Query("deviceid") deviceId: String): Single<TokenResponse>

    @GET("bonds")
    fun getBonds(
            @Query("symbol") symbol: String,
            @Query("ignoreSymbol") ignoreSymbol: Boolean,
            @Query("deviceid") deviceId: String,
            @Query("format") format: String,
            @Query("edition") edition: String,
            @Query("devicecode") deviceCode: String,
            @Query("appcode") appCode: String,
            @Query("versioncode") versionCode: String,
            @Query("apikey") apiKey: String): Observable<Response<BondCache>>


    @GET("currency")
    fun getCurrencies(
            @Query("symbol") symbol: String,
            @Query("ignoreSymbol") ignoreSymbol: Boolean,
            @Query("deviceid") deviceId: String,
            @Query("format") format: String,
            @Query("edition") edition: String,
            @Query("devicecode") deviceCode: String,
            @Query("appcode") appCode: String,
            @Query("versioncode") versionCode: String,
            @Query("apikey") apiKey: String): Observable<Response<CurrencyCache>>

    /**
     * Apart from lookup and scope it takes the same shared parameters. An empty or failed search
     * must be detected from the Response, not from a stream error.
     */
    @GET("lookup")
    fun lookupSymbols(
            @Query("lookup") lookup: String,
            @Query("scope") scope: String,
            @Query("ignoreSymbol") ignoreSymbol: Boolean,
            @Query("deviceid") deviceId: String,
            @Query("format") format: String,
            @Query("edition") edition: String,
            @Query("devicecode") deviceCode: String,
            @Query("appcode") appCode: String,
            @Query("versioncode") versionCode: String,
            @Query("apikey") apiKey: String): Observable<Response<WatchListSearchResults>>

    /**
     * The default only applies to Kotlin callers that leave out the argument. Retrofit sends
     * whatever value it receives, so ignoreWrongSymbol=true is on the query unless a caller passes
     * false.
     */
    @GET("quote")
    fun getQuotes(@Query("symbol") symbol: String,
                  @Query("ignoreSymbol") ignoreSymbol: Boolean,
                  @Query("deviceid") deviceId: String,
                  @Query("format") format: String,
                  @Query("edition") edition: String,
                  @Query("devicecode") deviceCode: String,
                  @Query("appcode") appCode: String,
                  @Query("versioncode") versionCode: String,
                  @Query("apikey") apiKey: String,
                  @Query("ignoreWrongSymbol") ignoreWrongSymbol: Boolean = true): Observable<Response<QuoteStore>>
}
