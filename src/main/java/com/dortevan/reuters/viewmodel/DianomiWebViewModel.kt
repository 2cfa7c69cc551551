package com.dortevan.reuters.viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.BR
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.UrlTemplate
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.util.webview.WebViewSslClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.net.URL
import java.util.concurrent.Callable
import java.util.regex.Pattern

class DianomiWebViewModel(var dianomi: UrlTemplate) : DataBindingEpoxyModel() {
    /**
     * Holds at most one pending lookup; it is replaced on each tap and cleared on unbind.
     */
    var disposable: Disposable? = null

    override fun getDefaultLayout(): Int = R.layout.dianomi_web_view

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        // The WebView is configured on every binding, which also installs a new client each time.
        binding?.root?.let {
            val webView: WebView = it.findViewById<WebView>(R.id.webview)!!
            configureWebView(webView)
        }

        binding?.setVariable(BR.dianomi, dianomi)
    }

    override fun unbind(holder: DataBindingEpoxyModel.DataBindingHolder) {
        // Disposing first keeps a late result from starting an activity after the row is unbound.
        disposable?.dispose()
        disposable = null
        super.unbind(holder)
    }

    private fun resolveReutersUrl(context: Context, url: String) {
        // Cancelling the earlier lookup means that after quick repeated taps only the last one
        // navigates.
        disposable?.dispose()
        disposable = Single.fromCallable(ReutersUrlFetcher(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> {
                    routeArticleOrWeb(context, it, url)
                }, Consumer<Throwable> {
                    // Any error lands here, for example a network failure, or the empty URL from
                    // the String override, which throws in URL().
                    openLinkOrIntent(context, url)
                })
    }

    private fun openLinkOrIntent(context: Context, url: String) {
        if (url.startsWith("intent://")) {
            try {
                val urlIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // Adding CATEGORY_BROWSABLE and clearing component and selector makes the system
                // pick the target from action, data and category, not from a class named in the
                // URI.
                urlIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                urlIntent.component = null
                urlIntent.selector = null
                // When no installed activity matches, the intent's package is passed to
                // ShareUtils.openInStore instead.
                if (context.packageManager.resolveActivity(urlIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(urlIntent)
                } else {
                    ShareUtils.openInStore(context, urlIntent.`package`)
                }
            } catch (e: URISyntaxException) {
                // Malformed intent URIs are ignored
            }
        } else {
            WebViewActivity.open(context, url)
        }
    }

    private fun routeArticleOrWeb(context: Context, resolvedUrl: String, url: String) {
        // isEmpty covers the empty string that the fetcher returns when the page contains no
        // match.
        if (!TextUtils.isEmpty(resolvedUrl)) {
            ArticleActivity.open(context, resolvedUrl)
        } else {
            WebViewActivity.open(context, url)
        }
    }

    private fun configureWebView(webView: WebView) {
        with(webView) {
            val ws = settings
            ws.javaScriptEnabled = true
            ws.javaScriptCanOpenWindowsAutomatically = true
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            ws.setAppCacheEnabled(true)
            ws.setAppCachePath(context.cacheDir.path)
            // LOAD_CACHE_ELSE_NETWORK serves cached content whenever it exists, even if stale, and
            // goes to the network only on a miss.
            ws.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            webViewClient = object : WebViewSslClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    // Runs after each page load and sets 20px left and right body margins.
                    webView.loadUrl(MARGIN_SCRIPT)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request becomes the string "null", which fails in URL() and takes the
                    // error path.
                    resolveReutersUrl(webView.context, request?.url.toString())
                    // Returning true stops the WebView from navigating by itself, so every link
                    // goes through resolveReutersUrl.
                    return true
                }

                // Older overload used by Android versions before the request-based one; a null url
                // becomes an empty string.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    resolveReutersUrl(webView.context, url ?: "")
                    return true
                }
            }
        }
    }

    // Downloads the page and returns the last quoted reuters.com link in it, or an empty string
    private class ReutersUrlFetcher(private val url: String) : Callable<String> {

        override fun call(): String {
            val dianomiUrl = URL(url)
            // openStream blocks on the network, which is why the call is subscribed on
            // Schedulers.io().
            val rd = BufferedReader(InputStreamReader(dianomiUrl.openStream()))

            // Lines are joined with no separator, so the regex sees one string without newlines.
            val content = StringBuffer()
            try {
                var line = rd.readLine()
                while (line != null) {
                    content.append(line)
                    line = rd.readLine()
                }
            } finally {
                rd.close()
            }

            var reutersUrl = ""
            val htmlContent = content.toString()

            val pattern = Pattern.compile(REUTERS_URL_PATTERN)
            val matcher = pattern.matcher(htmlContent)

            // Each find overwrites the result, so with two matching quoted links the second is
            // returned.
            while (matcher.find()) {
                val match = matcher.group(1)
                reutersUrl = match
            }

            return reutersUrl
        }

    }

    companion object {
        const val MARGIN_SCRIPT: String = "javascript:(function(){ document.body.style.marginRight = '20px';document.body.style.marginLeft = '20px';})();"
        /**
         * Group 1 is the text between double quotes: a run of word characters, dots, colons,
         * slashes, hyphens and backslashes that contains reuters.com.
         */
        const val REUTERS_URL_PATTERN = """\"([\w\.:\/\-\\]+reuters\.com[\w\.:\/\-\\]+)\""""

    }

}
