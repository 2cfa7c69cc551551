/*
 * Exposes native actions to the JavaScript of an article page in a WebView: opening channels,
 * image galleries, market detail pages, videos and the share sheet. JSON payloads are parsed with
 * the injected ObjectMapper, which the init block fills, so that injection must finish before the
 * page calls the bridge. JavaScript interface methods run off the main thread, so init and
 * rendered post their view changes to a Handler on the main looper. The page calls rendered with
 * its height, and the first such call also sends a local WEBVIEW_READY broadcast with the story
 * id, API path and article height.
 */
package com.dortevan.reuters.views

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.activities.GenericVideoPlayerActivity
import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.activities.SlideShowActivity
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.ContentNavigator
import com.dortevan.reuters.models.Image
import com.dortevan.reuters.models.PrimaryChannel
import com.dortevan.reuters.models.VideoItem
import com.dortevan.reuters.models.savables.SavedStory
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.viewmodel.market.Ric
import javax.inject.Inject

class ArticleBridge(
    private val webView: WebView,
    private val savedStory: SavedStory?,
    private val apigeeUsnPath: String?
) {

    /**
     * Set only by the injection in the init block; any bridge method that parses JSON throws if it
     * runs before that.
     */
    @Inject
    lateinit var objectMapper: ObjectMapper

    /**
     * Flips to true on the first rendered call, so the ready broadcast goes out once and later
     * calls only resize the WebView.
     */
    private var webViewReady = false
    private val context: Context = webView.context
    private val handler = Handler(context.mainLooper)

    init {
        AppComponentHolder.getInstance(context).inject(this)
    }

    @JavascriptInterface
    fun init(data: String) {
        // The data argument is ignored; the page is made visible and asked to run
        // renderWithData(), and its result is discarded.
        handler.post(object : Runnable {
            override fun run() {
                webView.visibility = View.VISIBLE
                webView.evaluateJavascript("renderWithData()", NoOpValueCallback)
            }
        })
    }

    @JavascriptInterface
    fun openChannel(path: String) {
        val channel = ContentNavigator()
        // The argument is a JSON object describing a PrimaryChannel, not a bare path; its id, url
        // and name go to the navigator.
        val primaryChannel: PrimaryChannel = objectMapper.readValue(path, PrimaryChannel::class.java)
        val parentChannel = primaryChannel.channelId
        val url = primaryChannel.url
        val title = primaryChannel.name
        channel.openChannel(context, parentChannel, url, title)
    }

    @JavascriptInterface
    fun openGallery(data: String, position: Int) {
        val images = objectMapper.readValue(data, Array<Image>::class.java)
        // Position is the index of the image shown first, passed on unchanged.
        SlideShowActivity.startWithStory(context, images.toList(), position, savedStory)
    }

    @JavascriptInterface
    fun openRic(primaryRic: String) {
        val ric = Ric()
        ric.primaryRic = primaryRic
        MarketDetailPage.launch(context, ric)
    }

    @JavascriptInterface
    fun openVideo(data: String) {
        val video = objectMapper.readValue(data, VideoItem::class.java)
        // Only the first video source is played; with no sources nothing is launched.
        val videoSource = video.videoSources.firstOrNull()

        if (videoSource != null) {
            GenericVideoPlayerActivity.launcher.start(
                context = context,
                videoUrl = videoSource.url,
                contentType = videoSource.contentType,
                usn = video.usn
            )
        }
    }

    @JavascriptInterface
    fun rendered(data: String) {
        val height = objectMapper.readValue(data, Int::class.java)
        // The page height is scaled by display density to physical pixels, e.g. 1200 at density
        // 2.625 gives 3150.
        val articleHeight = Math.round(height * context.resources.displayMetrics.density)

        handler.post(object : Runnable {
            override fun run() {
                // The cast requires the WebView to be a direct child of a RecyclerView; any other
                // parent's layout params throw ClassCastException.
                val layoutParams = webView.layoutParams as RecyclerView.LayoutParams
                layoutParams.height = articleHeight
                webView.layoutParams = layoutParams

                val message = "Setting webview size (" + layoutParams.width + "x" + layoutParams.height + ")"

                if (!webViewReady) {
                    webViewReady = true
                    val intent = Intent("com.dortevan.reuters.action.WEBVIEW_READY")

                    // The cid is null when there is no saved story or favorite, and the null is
                    // still put as the extra.
                    val cid = savedStory?.favorite?.wireCid
                    intent.putExtra("wireitem_cid", cid)

                    intent.putExtra("api_path", apigeeUsnPath)

                    // Lets the receiver size the article from the rendered height
                    intent.putExtra("article_height", articleHeight)

                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        })
    }

    @JavascriptInterface
    fun share(url: String) {
        ShareUtils.share(context, null, url)
    }

    /**
     * Shared callback for evaluateJavascript calls whose result is not needed.
     */
    private object NoOpValueCallback : ValueCallback<String?> {
        override fun onReceiveValue(value: String?) {
        }
    }
}
