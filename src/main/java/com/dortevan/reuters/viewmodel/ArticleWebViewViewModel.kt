package com.dortevan.reuters.viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.article.Article
import com.dortevan.reuters.providers.SavedStoryHelper
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.util.webview.WebViewSslClient
import com.dortevan.reuters.views.ArticleBridge
import java.net.URISyntaxException

open class ArticleWebViewViewModel(var article: Article) : com.airbnb.epoxy.DataBindingEpoxyModel() {
    private fun openLink(context: Context, url: String) {
        if (url.startsWith("intent://")) {
            try {
                // Clearing the component and selector after parsing leaves resolution to the
                // action, data and browsable category, so the link cannot name an explicit target;
                // if the URI fails to parse, the exception is caught and nothing opens.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent)
                } else {
                    // No installed activity matches, so the user goes to the store page for the
                    // package the URI named.
                    ShareUtils.openInStore(context, intent.getPackage())
                }
            } catch (ignored: URISyntaxException) {
                // Do nothing
            }

        } else {
            WebViewActivity.open(context, url)
        }
    }

    private fun configureWebView(webview: WebView) {
        val settings = webview.settings
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(webview.context.cacheDir.path)
        // Cached responses are used whenever present, even if stale, and the network only on a
        // miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        val wireItem = article.wireItem
        val story = SavedStoryHelper.createSavedStory(wireItem)
        webview.addJavascriptInterface(ArticleBridge(webview, story, article.templateAction.apiPath), "AndroidBridge")

        webview.setWebViewClient(object : WebViewSslClient() {
            // Both overloads return true, so the WebView never loads a link itself; the String
            // form is the one older platform versions call.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                openLink(view.context, url)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                openLink(view.context, request.getUrl().toString())
                return true
            }
        })
    }

    override fun getDefaultLayout() = R.layout.article_web_view

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        if (binding != null) {
            val view = binding.root
            if (view != null) {
                val webview = view.findViewById<WebView>(R.id.webview)!!
                configureWebView(webview)
            }
        }

        // Bind the article to the layout's article variable
        binding?.setVariable(1, article)
    }
}
