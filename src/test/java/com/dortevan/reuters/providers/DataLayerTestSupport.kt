package com.dortevan.reuters.providers

import android.os.Looper
import com.dortevan.reuters.App
import com.dortevan.reuters.AppComponent
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.stubs.ContentServer
import com.dortevan.reuters.util.AppPreferences
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared set-up for the data layer tests: the content server stand-in, a fresh component over the
 * test's application, and waiting for Rx results that arrive on the main looper.
 */
internal object DataLayerTestSupport {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Starts the stand-in (which points the API setting at it) and drops the cached component. */
    fun startServer(): ContentServer {
        AppComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return ContentServer().also { it.start() }
    }

    val component: AppComponent get() = AppComponentHolder.getInstance(app)

    /** Downloads the configuration from the stand-in with the given edition chosen. */
    fun loadConfiguration(edition: String): ConfigurationProvider {
        AppPreferences(app).setEdition(edition)
        val provider = component.cacheProvider
        provider.fetchRemoteConfigBlocking()
        idle()
        return provider
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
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
