/*
 * Adds a JSON Accept header, a plain-text Content-Type header and an Accept-Language header to
 * each OkHttp request, then passes it down the chain.
 */
package com.dortevan.reuters.framework

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added headers to okhttp request.
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val builder = original.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "text/plain")

        val locale = Locale.getDefault()


        // Accept-Language carries only the default locale's language code, such as "en", with no
        // country; method and body are copied unchanged.
        val request = builder
            .addHeader("Accept-Language", locale.language)
            .method(original.method(), original.body())
            .build()
        return chain.proceed(request)
    }
}
