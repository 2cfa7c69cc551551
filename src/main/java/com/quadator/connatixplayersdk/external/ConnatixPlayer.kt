/*
 * Hosts a JavaScript web video player in a WebView inside a horizontal LinearLayout and connects
 * native calls to the page's window.player object. setConfig fills the config's app settings from
 * the device, the package and the default shared preferences, serializes the config to JSON, wraps
 * it in script tags to build an HTML page, and loads that page. Player commands go through
 * injectJavascript, which posts evaluateJavascript to the WebView. A call made with a listener
 * pushes that listener onto jsConsoleListenerQueue before its script runs and pops it when the
 * script result returns, so a JavaScript console error raised in between reaches the queue's front
 * listener as a typed exception. Event subscriptions and friendly obstructions requested before
 * playerRendered is true are kept in lists for later use.
 */
package com.quadator.connatixplayersdk.external

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.quadator.connatixplayersdk.R
import com.quadator.connatixplayersdk.internal.API
import com.quadator.connatixplayersdk.internal.FriendlyObstruction
import com.quadator.connatixplayersdk.internal.HTMLFactory
import com.quadator.connatixplayersdk.internal.HTMLStruct
import com.quadator.connatixplayersdk.internal.JSResultListener
import com.quadator.connatixplayersdk.internal.Mode
import com.quadator.connatixplayersdk.internal.Queue
import com.quadator.connatixplayersdk.internal.Run
import com.quadator.connatixplayersdk.internal.TagType
import com.quadator.connatixplayersdk.internal.WebPlayerInterface
import com.quadator.connatixplayersdk.internal.jsapi.JSBaseAPI
import com.quadator.connatixplayersdk.internal.omsdk.OMService

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import kotlin.math.max
import kotlin.math.min

/**
 * Android Player View for an Elements will provide the player view, player web view and will handle all the interactions between your app and the Elements/Playspace
 */
@SuppressLint("ViewConstructor")
open class ConnatixPlayer(context: Context, val listener: ConnatixPlayerListener?) :
    LinearLayout(context), EventsAPI, BaseAPI {
    /**
     * Created in init from the inflated layout, so it is set before any public method can run.
     * Every script, page load and post in this class goes through it.
     */
    lateinit var playerWebView: WebView
    private lateinit var openMeasurementService: OMService
    /**
     * Gates listenFor and addFriendlyObstruction: while false, their requests are stored instead
     * of sent. Nothing in this class sets it to true.
     */
    internal var playerRendered = false
    /**
     * Event and once-flag pairs that listenFor could not inject yet. onPageFinished replays them
     * once playerRendered is true.
     */
    internal var eventsToListenTo: MutableList<Pair<EventType, Boolean>> = ArrayList()
    /**
     * Obstructions added before rendering. removeFriendlyObstruction also drops any entries here
     * whose view matches.
     */
    internal var friendlyObstructions: MutableList<FriendlyObstruction> = ArrayList()
    var debugEnvironment: String? = null
    var debugBundleId: String? = null

    /**
     * listener is typed Any because dispatchConsoleMessage picks the exception type by matching
     * its runtime class. firstParam carries the value the call sent (volume or quality as a
     * string), so the error can report it. secondParam is read only for SetCtaLabelListener.
     */
    data class ConsoleListener(
        val listener: Any,
        val firstParam: Any? = null,
        val secondParam: Any? = null
    )
    /**
     * Works first in, first out. Pairing errors and results with listeners only holds if script
     * results come back in the same order the calls were enqueued.
     */
    internal var jsConsoleListenerQueue: Queue<ConsoleListener> = Queue()

    /**
     * Runs once per instance. The WebView settings, both clients and the JavaScript interface are
     * all in place before any setConfig call can load a page.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * With attachToRoot set to true, the layout's children are added directly to this view,
         * which is what lets findViewById below locate the WebView.
         */
        inflater.inflate(
            R.layout.connatix_player_sdk_layout,
            this,
            true
        )

        /**
         * The !! makes construction throw if the inflated layout has no view with this id.
         */
        playerWebView = findViewById<WebView>(R.id.playerWebView)!!

        /**
         * JavaScript is needed both for the player page's scripts and for every command injected
         * later. DOM storage is turned on for the page as well.
         */
        val wvSettings: WebSettings = playerWebView.settings
        wvSettings.javaScriptEnabled = true
        wvSettings.domStorageEnabled = true
        wvSettings.allowContentAccess = true
        /**
         * With this false, the page can start media playback without a user tap.
         */
        wvSettings.mediaPlaybackRequiresUserGesture = false

        addWebViewClient()
        addWebChromeClient()

        /**
         * Built after both clients are installed. The same service instance is handed to the
         * JavaScript bridge below.
         */
        openMeasurementService = OMService(context, playerWebView)

        /**
         * Exposes the bridge to page scripts as window.androidSDKInterface, the name that the
         * scripts built in listenFor use to call getPlayerEvent.
         */
        playerWebView.addJavascriptInterface(
            WebPlayerInterface(
                this,
                this.openMeasurementService
            ), "androidSDKInterface"
        )

        /**
         * Any exception from activation is swallowed, so the view still finishes constructing.
         * Later calls on the service that fail are caught at each call site.
         */
        try {
            openMeasurementService.activate()
        } catch (exception: Exception) {
        }
    }

    private fun addWebChromeClient() {
        playerWebView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Only ERROR-level messages are handled, and each one goes to the queue's front
                // entry, which is the oldest call still waiting for its script result.
                if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    // Judging by the null check below, this returns null when no call is pending.
                    // In that case the error is dropped.
                    val jsListener = jsConsoleListenerQueue.first()
                    if (jsListener != null) {
                        dispatchConsoleMessage(jsListener, consoleMessage.message())
                    }
                }
                // Returning true marks every console message as handled, whatever its level.
                return true
            }
        }
    }

    private fun addWebViewClient() {
        playerWebView.webViewClient = object : WebViewClient() {
            // Fires after each page load, including the empty pages that stopPlayer loads. Nothing
            // is replayed until playerRendered is true.
            override fun onPageFinished(view: WebView, url: String) {
                if (playerRendered && eventsToListenTo.isNotEmpty()) {
                    // The list is swapped out before looping because listenFor adds to
                    // eventsToListenTo whenever it still cannot inject. For example, replaying
                    // [VIDEO_STARTED, X] leaves the new list holding only [VIDEO_STARTED], since
                    // that event is always deferred.
                    val eventsToListenCopy = eventsToListenTo
                    eventsToListenTo = ArrayList()
                    for (eventTuple in eventsToListenCopy) {
                        listenFor(eventTuple.first, eventTuple.second)
                    }
                }
            }

            // Links with an http or https scheme open outside the WebView through an ACTION_VIEW
            // activity, and the WebView does not load them. Any other scheme returns false, so the
            // WebView loads it itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.getUrl()

                // The intent is built before the scheme check, so it is also created for URLs that
                // end up being loaded in place.
                val intent = Intent(Intent.ACTION_VIEW, url)
                val b = Bundle()
                b.putBoolean("new_window", true)
                intent.putExtras(b)

                if (url != null && (url.toString().startsWith("http://") || url.toString()
                        .startsWith("https://"))
                ) {
                    // When view is null, no activity starts, yet true is still returned, so the
                    // link is neither opened nor loaded.
                    if (view != null) {
                        view.context?.startActivity(intent)
                    }
                    return true
                } else {
                    return false
                }
            }

            // The request is cancelled here
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                handler?.cancel()
            }

            // Logs a generic line first, then a detailed one when an error object is present. The
            // request method and URL are added only when the request is known too.
            override fun onReceivedError(
                view: WebView?,
                req: WebResourceRequest?,
                rerr: WebResourceError?
            ) {
                Log.e(LOG_TAG, "Error")
                if (rerr != null) {
                    if (req != null) {
                        Log.e(
                            LOG_TAG,
                            "WebView error: ${rerr.description} for ${req.method} request: ${req.url}"
                        )
                    } else {
                        Log.e(LOG_TAG, "WebView error: ${rerr.description}")
                    }
                }
                // Logging does not replace the default handling; the superclass still receives the
                // error.
                super.onReceivedError(view, req, rerr)
            }
        }
    }

    /**
     * The search starts at the given node itself and walks up its parents. It returns
     * null on reaching a node with no parent.
     */
    private fun getParentRecyclerView(view: ViewParent): RecyclerView? {
        // Example: if this view's parent is a RecyclerView, the branch below returns it without
        // one more recursive call.
        return if (view is RecyclerView) {
            view
        } else if (view.getParent() == null) {
            null
        } else if (view.getParent() is RecyclerView) {
            view.parent as RecyclerView
        } else {
            getParentRecyclerView(view.parent)
        }
    }

    /**
     * Writes device, package and consent data into the config just before it is serialized.
     * Missing string preferences become null, and a missing CMP flag becomes false.
     */
    private fun updateAppSettingsFor(providedConfig: ElementsConfig) {
        val context = getContext()
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val packageName = context.packageName
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName

        providedConfig._appSettings.bundleID = packageName
        providedConfig._appSettings.deviceID = androidId
        providedConfig._appSettings.appVersion = versionName
        providedConfig._appSettings.sdkVersion = packageVersion

        // Reads the app's default shared preferences. Each key is read as a String except
        // IABConsent_CMPPresent, which is read as a Boolean.
        val preferences = PreferenceManager.getDefaultSharedPreferences(getContext())

        providedConfig._appSettings.usPrivacyString = preferences.getString("IABUSPrivacy_String", null)
        providedConfig._appSettings.cmp.cmpPresent = preferences.getBoolean("IABConsent_CMPPresent", false)
        providedConfig._appSettings.cmp.subjectToGDPR = preferences.getString("IABConsent_SubjectToGDPR", null)
        providedConfig._appSettings.cmp.consentString = preferences.getString("IABConsent_ConsentString", null)
        providedConfig._appSettings.cmp.parsedPurposeConsents = preferences.getString("IABConsent_ParsedPurposeConsents", null)
        providedConfig._appSettings.cmp.parsedVendorConsents = preferences.getString("IABConsent_ParsedVendorConsents", null)
        providedConfig._appSettings.tcf.tcString = preferences.getString("IABTCF_TCString", null)
        providedConfig._appSettings.tcf.vendorConsents = preferences.getString("IABTCF_VendorConsents", null)
        providedConfig._appSettings.tcf.vendorLegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", null)
        providedConfig._appSettings.tcf.purposeConsents = preferences.getString("IABTCF_PurposeConsents", null)
        providedConfig._appSettings.tcf.purposeLegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", null)
        providedConfig._appSettings.tcf.specialFeaturesOptIns = preferences.getString("IABTCF_SpecialFeaturesOptIns", null)

    }

    /**
     * A line-for-line copy of the ElementsConfig overload for PlayspaceConfig. Any change to the
     * fields it sets has to be made in both.
     */
    private fun updateAppSettingsFor(providedConfig: PlayspaceConfig) {
        val context = getContext()
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val packageName = context.packageName
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName

        providedConfig._appSettings.bundleID = packageName
        providedConfig._appSettings.deviceID = androidId
        providedConfig._appSettings.appVersion = versionName
        providedConfig._appSettings.sdkVersion = packageVersion

        val preferences = PreferenceManager.getDefaultSharedPreferences(getContext())

        providedConfig._appSettings.usPrivacyString = preferences.getString("IABUSPrivacy_String", null)
        providedConfig._appSettings.cmp.cmpPresent = preferences.getBoolean("IABConsent_CMPPresent", false)
        providedConfig._appSettings.cmp.subjectToGDPR = preferences.getString("IABConsent_SubjectToGDPR", null)
        providedConfig._appSettings.cmp.consentString = preferences.getString("IABConsent_ConsentString", null)
        providedConfig._appSettings.cmp.parsedPurposeConsents = preferences.getString("IABConsent_ParsedPurposeConsents", null)
        providedConfig._appSettings.cmp.parsedVendorConsents = preferences.getString("IABConsent_ParsedVendorConsents", null)
        providedConfig._appSettings.tcf.tcString = preferences.getString("IABTCF_TCString", null)
        providedConfig._appSettings.tcf.vendorConsents = preferences.getString("IABTCF_VendorConsents", null)
        providedConfig._appSettings.tcf.vendorLegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", null)
        providedConfig._appSettings.tcf.purposeConsents = preferences.getString("IABTCF_PurposeConsents", null)
        providedConfig._appSettings.tcf.purposeLegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", null)
        providedConfig._appSettings.tcf.specialFeaturesOptIns = preferences.getString("IABTCF_SpecialFeaturesOptIns", null)

    }


    /**
     * All the work is posted to the WebView so it runs on its thread. The player must be inside a
     * view hierarchy by then, because parent is cast to ViewGroup.
     */
    fun setConfig(providedConfig: ElementsConfig) {
        playerWebView.post {
            val playerType = PlayerType.ELEMENTS

            // Check if inside a RecyclerView
            if (getParentRecyclerView(parent as ViewGroup) != null) {
                // This flag is only ever set to true here. A config reused outside a RecyclerView
                // keeps any true value set earlier.
                providedConfig._appSettings.recyclerViewIntegration = true
            }

            updateAppSettingsFor(providedConfig)

            val jsonSettings = Json

            // Uses the default Json instance. With kotlinx.serialization's defaults, properties
            // still at their default values are left out of the output.
            val configJSON: String = jsonSettings.encodeToString(providedConfig)

            val omsdkHTML = HTMLFactory.formHTMLTag(
                TagType.genericScriptTag, "//cdn.player.example/p/plugins/player.omsdk.service.js",
                "", playerType
            )
            val omverificationHTML = HTMLFactory.formHTMLTag(
                TagType.genericScriptTag,
                "//cdn.player.example/p/plugins/player.omsdk.validation.verification.js", "", playerType
            )
            val omsessionclientHTML = HTMLFactory.formHTMLTag(
                TagType.genericScriptTag,
                "//cdn.player.example/p/plugins/player.omsdk.session.client.js", "", playerType
            )

            // The head holds a title tag followed by three measurement script tags, in this order:
            // service, session client, verification.
            val head: String =
                HTMLFactory.formHTMLTag(TagType.titleTag, "", "Video Player", playerType) +
                        omsdkHTML + omsessionclientHTML + omverificationHTML
            // The body pairs a player script tag built from API.apiPathForPlayerType with a render
            // script tag that embeds the config JSON.
            val body = HTMLStruct(
                head,
                HTMLFactory.formHTMLTag(
                    TagType.playerScriptTag, "",
                    API.apiPathForPlayerType(playerType), playerType
                ),
                HTMLFactory.formHTMLTag(
                    TagType.renderScriptTag, "", configJSON, playerType
                ),
                Mode.scriptInBody
            )
            val html: String = HTMLFactory.getHTMLCode(body)

            // The listener gets the finished HTML before the WebView starts loading it.
            listener?.receivedHTMLString(html)
            // The https base URL gives the page an https origin, so script sources that begin with
            // // resolve over https.
            playerWebView.loadDataWithBaseURL(
                "https://player.example",
                html,
                "text/html; charset=UTF-8",
                "UTF-8",
                null
            )
        }
    }

    /**
     * Matches the ElementsConfig overload except that it uses PlayerType.PLAYSPACE. Changes to the
     * page-building steps have to be made in both.
     */
    fun setConfig(providedConfig: PlayspaceConfig) {
        playerWebView.post {
            val playerType = PlayerType.PLAYSPACE

            // Check if inside a RecyclerView
            if (getParentRecyclerView(parent as ViewGroup) != null) {
                providedConfig._appSettings.recyclerViewIntegration = true
            }

            updateAppSettingsFor(providedConfig)

            val jsonSettings = Json

            val configJSON: String = jsonSettings.encodeToString(providedConfig)

            val omsdkHTML = HTMLFactory.formHTMLTag(
                TagType.genericScriptTag, "//cdn.player.example/p/plugins/player.omsdk.service.js",
                "", playerType
            )
            val omverificationHTML = HTMLFactory.formHTMLTag(
                TagType.genericScriptTag,
                "//cdn.player.example/p/plugins/player.omsdk.validation.verification.js", "", playerType
            )
            val omsessionclientHTML = HTMLFactory.formHTMLTag(
                TagType.genericScriptTag,
                "//cdn.player.example/p/plugins/player.omsdk.session.client.js", "", playerType
            )

            val head: String =
                HTMLFactory.formHTMLTag(TagType.titleTag, "", "Video Player", playerType) +
                        omsdkHTML + omsessionclientHTML + omverificationHTML
            val body = HTMLStruct(
                head,
                HTMLFactory.formHTMLTag(
                    TagType.playerScriptTag, "",
                    API.apiPathForPlayerType(playerType), playerType
                ),
                HTMLFactory.formHTMLTag(
                    TagType.renderScriptTag, "", configJSON, playerType
                ),
                Mode.scriptInBody
            )
            val html: String = HTMLFactory.getHTMLCode(body)

            listener?.receivedHTMLString(html)

            playerWebView.loadDataWithBaseURL(
                "https://player.example",
                html,
                "text/html; charset=UTF-8",
                "UTF-8",
                null
            )
        }
    }

    /**
     * Ends the measurement session, then clears the page. Nothing here resets playerRendered or
     * the pending lists.
     */
    fun stopPlayer() {
        try {
            openMeasurementService.finishAdSession()
        } catch (exception: Exception) {
            // An empty page loads right away only when finishing the session throws.
            playerWebView.loadDataWithBaseURL(
                "",
                "",
                "text/html; charset=UTF-8",
                "UTF-8",
                null
            )
        }
        // Scheduled whether or not finishing succeeded, so after a failure the empty page is
        // loaded twice.
        Run.after(1000) {
            playerWebView.loadDataWithBaseURL("", "", "text/html; charset=UTF-8", "UTF-8", null)
        }
    }

    /**
     * Once rendered, the obstruction goes straight to the service, and failures are reported to
     * the listener. Before that, it is stored together with its listener.
     */
    override fun addFriendlyObstruction(
        view: View,
        purpose: ObstructionPurpose,
        detailedReason: String?,
        listener: AddFriendlyObstructionListener?
    ) {
        // Stored obstructions are not handled anywhere in this class; only
        // removeFriendlyObstruction touches that list.
        if (playerRendered) {
            try {
                openMeasurementService.addFriendlyObstruction(view, purpose, detailedReason)
            } catch (e: Exception) {
                listener?.onException(
                    BaseAPIException.AddFriendlyObstructionError(
                        Companion.LOG_TAG,
                        e
                    )
                )
            }
        } else {
            //not rendered yet, keep it for later
            friendlyObstructions.add(
                FriendlyObstruction(
                    view,
                    purpose,
                    detailedReason,
                    listener
                )
            )
        }
    }

    /**
     * Works like play and pause. With a null listener nothing is queued, so a console error raised
     * by this script reaches whichever listener is at the front of the queue.
     */
    override fun disableAdvertising(listener: DisableAdvertisingListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(ConsoleListener(listener))
        }
        // The result callback pops the front entry without checking that it is this call's
        // listener, so it depends on results arriving in call order.
        injectJavascript(JSBaseAPI.disableAdvertising(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (listener != null) {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    override fun enableAdvertising(listener: EnableAdvertisingListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(ConsoleListener(listener))
        }
        injectJavascript(JSBaseAPI.enableAdvertising(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (listener != null) {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    /**
     * The listener is required here, so it is always queued and always popped once the result
     * arrives.
     */
    override fun getQuality(listener: GetQualityListener) {
        jsConsoleListenerQueue.enqueue(ConsoleListener(listener))
        injectJavascript(JSBaseAPI.getQuality(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                // evaluateJavascript hands back a JSON-encoded value, and the text "null" when the
                // script returns null or undefined. In that case the listener gets neither a
                // result nor an exception. A result of 2 becomes VideoQuality.fromInt(2), while a
                // quoted string fails toInt and is reported as GetQualityCastError.
                if (result != "null") {
                    try {
                        listener.onResult(VideoQuality.fromInt(result.toInt()))
                    } catch (e: Exception) {
                        listener.onException(
                            BaseAPIException.GetQualityCastError(
                                LOG_TAG,
                                e
                            )
                        )
                    }
                }
                // Popped after the listener callback, so a console error raised during that
                // callback would still reach this listener.
                jsConsoleListenerQueue.dequeue()
            }
        })
    }

    /**
     * Posted to the WebView's thread, so calls made before a page exists are queued rather than
     * run at once. The listener receives the JSON-encoded result.
     */
    internal fun injectJavascript(script: String, listener: JSResultListener<String>? = null) {
        playerWebView.post {
            playerWebView.evaluateJavascript(script) { r -> listener?.onResult(r) }
        }
    }

    override fun listenFor(event: EventType, once: Boolean) {
        // VIDEO_STARTED is never injected: it always goes into eventsToListenTo, and so does any
        // event requested before rendering.
        if (event != EventType.VIDEO_STARTED && playerRendered) {
            val ipad = "window.androidSDKInterface"
            val eventCall =
                if (once) "once" else "on";

            // The handle name uses the enum constant's toString, while the subscription itself
            // uses event.value. remove builds the same name, so the two must stay in step.
            val listenreferenceName = "window.remove$event"
            // Object payloads are passed to the bridge through JSON.stringify; any other value is
            // passed as it is.
            val jsAction = "if(typeof data === 'object' && data !== null) {${ipad}.getPlayerEvent('${event.value}', JSON.stringify(data));} else {${ipad}.getPlayerEvent('${event.value}', data);}"

            // Stores the return value of player.on or player.once as window.remove followed by the
            // event name. adsManager inside imaMetadata is set to null before the payload is
            // stringified.
            injectJavascript(
                "$listenreferenceName = window.player.$eventCall('${event.value}', function(data) { if (data && data.adSourceData && data.adSourceData.imaMetadata) {\n" +
                        "    data.adSourceData.imaMetadata.adsManager = null\n" +
                        "}$jsAction });"
            )
        } else {
            // Deferred pairs are replayed by onPageFinished. Calling this twice for the same event
            // before rendering stores the pair twice.
            eventsToListenTo.add(Pair(event, once))
        }
    }

    /**
     * Every EventType value is included, VIDEO_STARTED as well, which ends up in the deferred
     * list.
     */
    override fun listenForAllEvents() {
        for (event in EventType.values()) {
            listenFor(event, false)
        }
    }

    override fun listenForMore(events: List<EventType>) {
        for (event in events) {
            listenFor(event, false)
        }
    }

    override fun pause(listener: PauseListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(ConsoleListener(listener))
        }
        injectJavascript(JSBaseAPI.pause(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (listener != null) {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    override fun play(listener: PlayListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(ConsoleListener(listener))
        }
        injectJavascript(JSBaseAPI.play(), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (listener != null) {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    /**
     * Calls the handle that listenFor stored on window. That handle exists only if a subscription
     * for this event was injected earlier.
     */
    override fun remove(event: EventType) {
        if (event != EventType.VIDEO_STARTED) {
            val listenReferenceName = "window.remove$event"
            injectJavascript("$listenReferenceName();")
        }
    }

    /**
     * Clears subscriptions only inside the page. Pairs still waiting in eventsToListenTo are
     * replayed later all the same.
     */
    override fun removeAllEvents() {
        val listenReferenceName = "window.player.removeAll()"
        injectJavascript("$listenReferenceName;")
    }

    /**
     * The stored list is pruned only if the service call succeeds. A failure skips pruning and
     * reports to the listener.
     */
    override fun removeFriendlyObstruction(view: View, listener: RemoveFriendlyObstructionListener?) {
        try {
            openMeasurementService.removeFriendlyObstruction(view)
            // Compares views with ==, so every stored entry for this view is dropped, duplicates
            // included.
            friendlyObstructions.removeAll { obstruction -> obstruction.view == view }
        } catch (e: Exception) {
            listener?.onException(
                BaseAPIException.RemoveFriendlyObstructionError(
                    Companion.LOG_TAG,
                    e
                )
            )
        }
    }

    /**
     * The quality's integer value is what the script receives. Its string form is queued so that
     * SetQualityJSError can parse it back with toInt.
     */
    override fun setQuality(videoQuality: VideoQuality, listener: SetQualityListener?) {
        val quality = videoQuality.value
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(ConsoleListener(listener, quality.toString()))
        }
        injectJavascript(JSBaseAPI.setQuality(quality), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (listener != null) {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    /**
     * The listener records the volume as passed in, before clamping, so an error report shows the
     * caller's value.
     */
    override fun setVolume(volume: Float, listener: SetVolumeListener?) {
        if (listener != null) {
            jsConsoleListenerQueue.enqueue(ConsoleListener(listener, volume.toString()))
        }
        // Clamps the volume to the range 0 to 1: for example, 1.5 becomes 1.0 and -0.2 becomes
        // 0.0, while 0.4 stays as it is.
        val ensuredVolume = max(0.0f, min(1.0f, volume))
        injectJavascript(JSBaseAPI.setVolume(ensuredVolume), object : JSResultListener<String> {
            override fun onResult(result: String) {
                if (listener != null) {
                    jsConsoleListenerQueue.dequeue()
                }
            }
        })
    }

    /**
     * Builds the exception type that matches the listener's class and passes the console text
     * along. A listener that matches no case is ignored.
     */
    private fun dispatchConsoleMessage(jsListener: ConsoleListener, message: String) {
        // The cases also cover listener types that this class never enqueues itself. Where a
        // stored parameter is missing, the number reported is -1 and the label is an empty string.
        when (val listener = jsListener.listener) {
            is PlayListener -> listener.onException(
                BaseAPIException.PlayJSError(
                    Companion.LOG_TAG,
                    message
                )
            )

            is PauseListener -> listener.onException(
                BaseAPIException.PauseJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is SetVolumeListener -> listener.onException(
                BaseAPIException.SetVolumeJSError(
                    Companion.LOG_TAG,
                    jsListener.firstParam?.toString()?.toFloat() ?: -1f,
                    message
                )
            )
            is SetQualityListener -> listener.onException(
                BaseAPIException.SetQualityJSError(
                    Companion.LOG_TAG,
                    jsListener.firstParam?.toString()?.toInt() ?: -1,
                    message
                )
            )

            is GetQualityListener -> listener.onException(
                BaseAPIException.GetQualityJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is DisableAdvertisingListener -> listener.onException(
                BaseAPIException.DisableAdvertisingJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is EnableAdvertisingListener -> listener.onException(
                BaseAPIException.EnableAdvertisingJSError(
                    Companion.LOG_TAG,
                    message
                )
            )

            //public ElementsAPI listeners
            is GetVideoDetailsListener -> listener.onException(
                ElementsAPIException.GetVideoDetailsJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is GetVideoCurrentPositionListener -> listener.onException(
                ElementsAPIException.GetVideoCurrentPositionJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is GetVideoDurationListener -> listener.onException(
                ElementsAPIException.GetVideoDurationJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is SetAutoQualityListener -> listener.onException(
                ElementsAPIException.SetAutoQualityJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is GetVideoAvailableQualitiesListener -> listener.onException(
                ElementsAPIException.GetAvailableQualitiesJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            //public playspace listeners
            is GetStoryPositionListener -> listener.onException(
                PlayspaceAPIException.GetStoryPositionJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is SetStoryPositionListener -> listener.onException(
                PlayspaceAPIException.SetStoryPositionJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is GetStoryIdListener -> listener.onException(
                PlayspaceAPIException.GetStoryIdJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is GetStoryTimelineListener -> listener.onException(
                PlayspaceAPIException.GetStoryTimelineJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is GetLayoutListener -> listener.onException(
                PlayspaceAPIException.GetLayoutJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is SetLayoutListener -> listener.onException(
                PlayspaceAPIException.SetLayoutJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
            is SetCtaLabelListener -> listener.onException(
                PlayspaceAPIException.SetCtaLabelJSError(
                    Companion.LOG_TAG,
                    jsListener.firstParam?.toString()?.toInt() ?: -1,
                    jsListener.secondParam?.toString() ?: "",
                    message
                )
            )
            is GetStoryMetadataListener -> listener.onException(
                PlayspaceAPIException.GetStoryMetadataJSError(
                    Companion.LOG_TAG,
                    message
                )
            )
        }
        // The listener that received the error stays queued until its call's script result
        // arrives and releases it.
    }

    /**
     * Passes an event to the app's listener if one was given, and does nothing when the listener
     * is null.
     */
    internal fun sendNativeEvent(event: PlayerEvent) {
        listener?.receivedConnatixEvent(event)
    }

    companion object {

        /**
         * Copied into each config's sdkVersion by updateAppSettingsFor.
         */
        val packageVersion: String
            get() {
                return "3.0.1"
            }
        private const val LOG_TAG = "ConnatixPlayer"
    }
}
