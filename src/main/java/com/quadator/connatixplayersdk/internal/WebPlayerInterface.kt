/*
 * Receives calls from the player page's JavaScript through @JavascriptInterface methods and turns
 * them into events and state changes on the owning ConnatixPlayer. The render script that
 * HTMLFactory builds calls getPlayerEvent on video start and calls playerIsRendered once the
 * player has rendered. getPlayerEvent turns an event name and a JSON or raw-text payload into a
 * PlayerEvent and passes it to sendNativeEvent. playerIsRendered marks the player as rendered,
 * replays the queued event subscriptions, and then starts the Open Measurement ad session,
 * registering friendly obstructions once that session begins.
 */
package com.quadator.connatixplayersdk.internal

import android.util.Log
import android.webkit.JavascriptInterface

import com.quadator.connatixplayersdk.external.BaseAPIException
import com.quadator.connatixplayersdk.external.ConnatixPlayer
import com.quadator.connatixplayersdk.external.EventType
import com.quadator.connatixplayersdk.external.PlayerEvent
import com.quadator.connatixplayersdk.internal.omsdk.OMService
import com.quadator.connatixplayersdk.internal.omsdk.OMServiceListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * Holds the player whose state it updates and the measurement service it uses after rendering. The
 * internal constructor lets only SDK code create it.
 */
class WebPlayerInterface internal constructor(private val parent: ConnatixPlayer,
                         private val openMeasurementService: OMService) {

    @JavascriptInterface
    fun getPlayerEvent(name: String, content: String) {
        val type = EventType.fromString(name)
        val event: PlayerEvent
        // A literal "undefined" payload yields an event whose data is null.
        if (content == "undefined") {
            event = PlayerEvent(type, null)
        } else {
            var result = HashMap<String, Any?>()
            try {
                // Only a valid JSON object is parsed into a map
                JSONObject(content)
                // The anonymous TypeToken keeps the generic map type, so Gson builds a HashMap of
                // String to Any?. Gson turns numbers into Double, so {"t":3} becomes t=3.0.
                var typeToken = object : TypeToken<HashMap<String, Any?>>() {}.type
                result = Gson().fromJson(content, typeToken)
            } catch (e: Exception) {
                // not a JSON object, so the raw content is passed on
                result["value"] = content
            }

            event = PlayerEvent(type, result)
        }
        parent.sendNativeEvent(event)
    }

    @JavascriptInterface
    fun playerIsRendered(status: String) {
        parent.playerRendered = true

        if (parent.eventsToListenTo.isNotEmpty()) {
            // The pending list is swapped for an empty one before the replay. Each queued pair is
            // then sent once, and any pair that listenFor adds goes into the new list instead of
            // the one being iterated.
            val list = parent.eventsToListenTo
            parent.eventsToListenTo = ArrayList()
            for (eventPair in list) {
                parent.listenFor(eventPair.first, eventPair.second)
            }
        }

        try {
            // Obstructions are added only inside onStartSession, after the session exists. Each
            // failure goes to that obstruction's own listener, so one failing view does not stop
            // the others.
            openMeasurementService.startAdSession(object : OMServiceListener {
                override fun onStartSession() {
                    parent.friendlyObstructions.forEach { obstruction ->
                        try {
                            openMeasurementService.addFriendlyObstruction(
                                obstruction.view,
                                obstruction.purpose,
                                obstruction.reason
                            )
                        } catch (e: Exception) {
                            obstruction.listener?.onException(
                                BaseAPIException.AddFriendlyObstructionError(
                                    "WebPlayerInterface",
                                    e
                                )
                            )

                        }
                    }
                }
            })
        } catch (e: Exception) {
            // A failed session start is only logged, and the rendered flag and the replayed
            // subscriptions stay in place.
            Log.e("WebPlayerInterface", "Failed to start OMID ad session")
        }
    }
}
