/*
 * Opens a URL in a custom tab pinned to the Chrome package, or in this activity's own WebView when
 * that launch fails or the URL is a bundled asset. In-app, the URL travels as the intent's data
 * and the toolbar title as the "title" extra. onCreate sets up the toolbar, then the WebView
 * settings and client, and only then loads the URL, so the client already handles the first load.
 * The client keeps later navigation inside the WebView and sends links under its baseUrl prefix to
 * another app. It also hides the progress bar a second after a page finishes or fails.
 */
package com.dortevan.reuters.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.util.webview.WebViewSslClient
import com.dortevan.reuters.views.navigation.NavigationItem
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : NightModeActivity()
{
  // Milliseconds to wait before hiding the progress bar; each finish or error event schedules its
  // own hide.
  private val PROGRESS_DISMISS_DELAY = 1000L

  override fun getNavigationItem(): NavigationItem? = NavigationItem().apply {
      title = WebViewActivity::class.java.simpleName.removeSuffix("Activity")
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_web_view)

    setupToolbar()
    setupWebView()
    loadUrl()
  }

  private fun hideProgressBar() {
    val handler = Handler()
    handler.postDelayed({ progressbar.hide() }, PROGRESS_DISMISS_DELAY)
  }

  private fun loadUrl() {
      val intent = intent
      // When the intent carries no data string, nothing is loaded and the WebView stays blank.
      val dataUri = if (TextUtils.isEmpty(intent.dataString)) null else intent
    dataUri?.let { webview.loadUrl(it.dataString!!) }
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    supportActionBar
        ?.apply { setDisplayHomeAsUpEnabled(true) }

    // openInNewTask sets no "title" extra, so the title is null for screens it starts.
    title = intent.getStringExtra("title")
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    webview.settings
        .apply { javaScriptEnabled = true

          domStorageEnabled = true
          allowFileAccess = false
          setAppCacheEnabled(true) }

    setupWebViewClient()
  }

  private fun setupWebViewClient() {
    webview.webViewClient = CustomClient()
  }

  inner class CustomClient : WebViewSslClient()
  {
    private val baseUrl = "https://play.google.com/"

    private fun isGooglePlayUrl(url: String): Boolean = url.startsWith(baseUrl)

    private fun openExternalUri(context: Context, uri: Uri) {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = uri
      // If no app can handle this ACTION_VIEW intent, startActivity throws
      // ActivityNotFoundException, which is not caught here.
      context.startActivity(intent)
    }

    override fun
            shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
    {
      val url = request.url.toString()
      if (isGooglePlayUrl(url)) {
        openExternalUri(this@WebViewActivity, request.url)
      }
      else{
        view.loadUrl(request.url.toString())
      }
      // Returning true for every request means the WebView never follows a link on its own: this
      // method either hands the link to another app or loads it itself.
      return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      hideProgressBar()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
      hideProgressBar()
    }
  }

  companion object {
    val launcher: Companion
      get() = this

    private const val CHROME_PACKAGE = "com.android.chrome"

    fun open(context: Context?, url: String?, title: String? = null) {
      if (context == null || TextUtils.isEmpty(url)) return
      // Asset URLs point inside the app package, so they go straight to the in-app WebView instead
      // of the browser.
      if (url != null && url.startsWith("file:///android_asset")) {
        launchInApp(context, url, title)
        return
      }

      try {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        // Pinning the package makes launchUrl throw ActivityNotFoundException when Chrome is
        // absent, and that triggers the in-app fallback below.
        customTabsIntent.intent.setPackage(CHROME_PACKAGE)
        customTabsIntent.launchUrl(context, Uri.parse(url))
      }
      catch (e: ActivityNotFoundException) {
        launchInApp(context, url, title)
      }

    }

    fun openInNewTask(context: Context, url: String?)
    {
      val webView = Intent(context, WebViewActivity::class.java)
      webView.data = Uri.parse(url)
      // The new-task flag is needed when context is not an activity; unlike launchInApp, no title
      // extra is set.
      webView.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      context.startActivity(webView)
    }

    private fun launchInApp(context: Context, url: String?, title: String?) {
      val webView = Intent(context, WebViewActivity::class.java)
      webView.data = Uri.parse(url)
      webView.putExtra("title", title)
      context.startActivity(webView)
    }


  }
}
