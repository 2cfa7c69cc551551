/*
 * Hosts an ElementsPlayer in a Robolectric activity and inspects its WebView through Robolectric's
 * shadow. It checks the HTML the player loads, the JavaScript it evaluates, and the interface it
 * registers as androidSDKInterface. Tests act as the page by calling that interface's methods
 * directly. The listener below records what the player passes back to the app.
 */
package com.quadator.connatixplayersdk.external

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.dortevan.reuters.UiDriver.idle
import com.quadator.connatixplayersdk.internal.WebPlayerInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Elements player builds its page from the config, sends its player calls to the page's
 * player object in the order they are made, and hands the page's events to the app's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnatixPlayerTest {

    /**
     * Filled by the listener: bridge events in arrival order, and each HTML page the player
     * reports building.
     */
    private val events = mutableListOf<PlayerEvent>()
    private val pages = mutableListOf<String>()
    private lateinit var player: ElementsPlayer

    private val listener = object : ConnatixPlayerListener {
        override fun receivedConnatixEvent(event: PlayerEvent) {
            events.add(event)
        }

        override fun receivedHTMLString(html: String) {
            pages.add(html)
        }
    }

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        player = ElementsPlayer(activity, listener)
        container.addView(player)
    }

    /**
     * A getter, so each use reads the shadow's latest loaded data and evaluated script.
     */
    private val webView get() = shadowOf(player.playerWebView)

    @Test
    fun loadsThePageWithThePlayerIdAndSettings() {
        player.setConfig(
            ElementsConfig(
                "player-123",
                AppSettings("https://www.example.com", "https://store.example/app", listOf("news"), true, false)
            )
        )
        idle()

        val loaded = webView.lastLoadDataWithBaseURL
        assertEquals("https://player.example", loaded.baseUrl)
        // The same HTML that was loaded is handed to receivedHTMLString exactly once.
        assertEquals(listOf(loaded.data), pages)
        val html = loaded.data
        assertTrue(html, html.contains("\"playerId\":\"player-123\""))
        assertTrue(html, html.contains("\"domainURL\":\"https://www.example.com\""))
        assertTrue(html, html.contains("\"appCategories\":[\"news\"]"))
        assertTrue(html, html.contains("\"appPrivacyPolicy\":1"))
        // The bundle id comes from the hosting context's package name, not from AppSettings.
        assertTrue(html, html.contains("\"bundleID\":\"${player.context.packageName}\""))
        assertTrue(html, html.contains("cnx.cmd.push"))
    }

    @Test
    fun evaluatesPlayerCallsInTheOrderTheyAreMade() {
        // Subscriptions wait for the page's player; the bridge reports it rendered.
        player.listenFor(EventType.PLAYER_CLICKED, false)
        // These calls are posted rather than run at once. The loop below runs the main looper one
        // task at a time to catch each script in turn.
        player.play()
        player.pause()
        player.setVolume(1.5f)

        val looper = shadowOf(Looper.getMainLooper())
        val evaluated = mutableListOf<String>()
        while (!looper.isIdle && evaluated.size < 3) {
            looper.runOneTask()
            // The shadow keeps only the last evaluated script. A value is therefore recorded only
            // when it differs from the previous one, since tasks that evaluate nothing leave it
            // unchanged.
            webView.lastEvaluatedJavascript?.let { if (evaluated.lastOrNull() != it) evaluated.add(it) }
        }
        // A volume of 1.5 reaches the page as 1.0, and the PLAYER_CLICKED subscription is not
        // among these three scripts.
        assertEquals(listOf("window.player.play();", "window.player.pause();", "window.player.setVolume(1.0);"), evaluated)

        (webView.getJavascriptInterface("androidSDKInterface") as WebPlayerInterface).playerIsRendered("playerRendered")
        // After the bridge call, the subscription stores its remover in
        // window.removePLAYER_CLICKED and passes each event back through getPlayerEvent.
        idle()
        val subscription = webView.lastEvaluatedJavascript
        assertTrue(subscription, subscription.startsWith("window.removePLAYER_CLICKED = window.player.on('playerClicked', function(data)"))
        assertTrue(subscription, subscription.contains("window.androidSDKInterface.getPlayerEvent('playerClicked'"))
    }

    @Test
    fun aBridgeEventReachesTheListener() {
        val bridge = webView.getJavascriptInterface("androidSDKInterface") as WebPlayerInterface

        bridge.getPlayerEvent("playerClicked", "{\"url\":\"https://advertiser.example/landing\"}")
        bridge.getPlayerEvent("videoStarted", "undefined")

        // Checked without idling, so bridge events reach the listener synchronously. The JSON
        // payload is parsed into a map, and a payload of "undefined" gives a null one.
        assertEquals(2, events.size)
        assertEquals(EventType.PLAYER_CLICKED, events[0].type)
        assertEquals("https://advertiser.example/landing", events[0].payload!!["url"])
        assertEquals(PlayerEvent(EventType.VIDEO_STARTED, null), events[1])
    }
}
