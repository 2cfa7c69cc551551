/*
 * Lets a WebView load continue only when the SSL error's primary code is -1, and cancels it for
 * any other SSL error.
 */
package com.dortevan.reuters.util.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

open class WebViewSslClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // -1 is reported when the error set is empty
        when (error.primaryError) {
            -1 -> handler.proceed()
            else -> {
                val message = "onReceivedSslError $error"
                // Cancelling stops the request, the same result as the default WebViewClient
                // handling.
                handler.cancel()
            }
        }
    }
}
