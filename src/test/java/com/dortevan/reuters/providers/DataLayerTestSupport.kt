package com.dortevan.reuters.providers

import com.dortevan.reuters.AppComponent
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.idle
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Shared helpers for the data layer tests (the content server comes from ContentServerRule, the
 * app and waiting on the main looper from UiDriver): the test's component, the configuration, and
 * waiting for Rx results that arrive on the main looper.
 */
internal object DataLayerTestSupport {
    val component: AppComponent get() = AppComponentHolder.getInstance(app)

    /** Downloads the configuration from the stand-in with the given edition chosen. */
    fun loadConfiguration(edition: String): ConfigurationProvider {
        AppPreferences(app).setEdition(edition)
        val provider = component.cacheProvider
        provider.fetchRemoteConfigBlocking()
        idle()
        return provider
    }

    /** The first value (or error) of an observable whose results are delivered on the main looper. */
    fun <T> Observable<T>.awaitFirst(): T {
        var value: T? = null
        var error: Throwable? = null
        val disposable = take(1).subscribe({ value = it }, { error = it })
        waitUntil { value != null || error != null }
        disposable.dispose()
        error?.let { throw it }
        return value!!
    }

    fun <T> Observable<T>.awaitError(): Throwable {
        var error: Throwable? = null
        val disposable = subscribe({ }, { error = it })
        waitUntil { error != null }
        disposable.dispose()
        return error!!
    }

    fun <T> Single<T>.await(): T = toObservable().awaitFirst()
}
