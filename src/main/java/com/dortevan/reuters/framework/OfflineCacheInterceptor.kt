package com.dortevan.reuters.framework

import android.content.Context
import com.dortevan.reuters.util.NetworkUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Serves requests from the HTTP disk cache while the device is offline. Online requests pass
 * through unchanged; offline ones may use a cached answer up to [MAX_STALE_DAYS] old, and get a
 * 504 from OkHttp when nothing is cached.
 */
class OfflineCacheInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkUtils.isOnline(context)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(MAX_STALE_DAYS, TimeUnit.DAYS)
                    .build())
                .build()
        }
        return chain.proceed(request)
    }

    companion object {
        private const val MAX_STALE_DAYS = 7
    }
}
