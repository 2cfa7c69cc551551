/*
 * Sends analytics events to the Segment client and, for most calls, to a Demdex HTTP request made
 * on an RxJava io thread. track and screen put the caller's map over base properties (edition,
 * platform, open type, orientation) for Segment, but give Demdex only the caller's map. trackEvent
 * goes to Segment alone, adds no base properties and drops teaser video events. The edition entry
 * holds whatever AnalyticsConfig.edition is at send time, so events sent before it is set do not
 * carry the edition.
 */
package com.dortevan.reuters.framework.analytics

import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.dortevan.reuters.App
import com.dortevan.reuters.util.ApiHost
import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.Locale

object AnalyticsTracker {

    /**
     * AnalyticsEvents reads these as fallbacks: unknown for missing titles and identifiers,
     * not_applicable for missing feed or state fields.
     */
    var unknownValue: String = "unknown"
        private set
    var notApplicableValue: String = "not_applicable"
        private set
    var recirculationPlacement: String ="article.recirculation"
        private set
    var bottomPlacement: String = "article.bottom"
        private set
    var swipePlacement: String = "article.swipe"
        private set

    @JvmField
    var platform: String = "Mobile App" // Mobile App

    /**
     * The name a page view is tracked under when its own name is blank.
     */
    @JvmStatic
    fun defaultScreenName(): String = unknownValue

    /**
     * Track, screen and backgrounded events start from these fields; caller maps are put over them
     * afterwards, so a caller key such as platform overrides the value set here.
     */
    private fun baseProperties(): Properties {
        val properties = Properties()
            .putValue("edition", AnalyticsConfig.edition)
            .putValue("platform", platform)
            .putValue("application_opened_type", AppOpenSource.DEFAULT)
            .putValue("application_device_orientation", getOrientation())
        return properties
    }

    /**
     * Builds the properties of a video player event, skipping null values.
     */
    @JvmStatic
    fun videoProperties(properties: VideoUsageTrackerProperties): Properties {
        // video_player_orientation comes from the current device configuration, not from the
        // passed properties.
        return Properties()
            .putIfNotNull("video_player_asset_id", properties.video_player_asset_id)
            .putIfNotNull("video_player_video_title", properties.video_player_video_title)
            .putIfNotNull("video_player_story_guid", properties.video_player_story_guid)
            .putIfNotNull("video_player_story_section", properties.video_player_story_section)
            .putIfNotNull("video_player_story_category", properties.video_player_story_category)
            .putIfNotNull(
                "video_player_story_personalization_type", properties.video_player_personalization_type
            )
            .putIfNotNull("analytics_schema", properties.analytics_schema)
            .putIfNotNull("video_player_asset_namespace", properties.video_player_asset_namespace)
            .putIfNotNull("video_player_context", properties.video_player_context)
            .putIfNotNull("video_player_orientation", getOrientation())
            .putIfNotNull("video_player_playlist_array", properties.video_player_playlist_array)
            .putIfNotNull("video_player_program_duration", properties.video_player_program_duration)
            .putIfNotNull("video_player_video_length", properties.video_player_video_length)
            .putIfNotNull("video_player_video_order", properties.video_player_video_order)
            .putIfNotNull("video_player_video_type", properties.video_player_video_type)
    }

    @JvmStatic
    fun identifyEdition() {
        val analytics = com.segment.analytics.Analytics.with(App.getAppContext())
        val traits = Traits()
        // An empty or null edition identifies nothing; otherwise the upper-cased edition is sent
        // under the user id from getWriteKey.
        if (!TextUtils.isEmpty(AnalyticsConfig.edition)) {
            traits.put("edition", AnalyticsConfig.edition?.uppercase(Locale.getDefault()))
            analytics.identify(AnalyticsConfig.getWriteKey(App.getAppContext()), traits, null)
        }
    }

    /**
     * Track events.
     */

    @JvmStatic
    fun trackEvent(event: String, propertiesMap: Map<String, Any?>){
        // Only the exact, case-sensitive string TEASER stops the event; a missing key reads as
        // null, so that event is still sent to Segment.
        if ("TEASER".equals(propertiesMap["video_player_video_type"])) {
            return
        }
        val properties = Properties()
        properties.putAll(propertiesMap)
        com.segment.analytics.Analytics.with(App.getAppContext()).screen(event, properties)
    }

    fun track(name: String, propertiesMap: Map<String, Any?>) {
        val properties: Properties = baseProperties()
        properties.putAll(propertiesMap)
        com.segment.analytics.Analytics.with(App.getAppContext()).track(name, properties)

        sendAsync(name, propertiesMap)
    }

    @JvmStatic
    fun trackAppBackgrounded(){
        val properties: Properties = baseProperties()
        com.segment.analytics.Analytics.with(App.getAppContext()).screen("application_backgrounded", properties)

        // With no caller map, Demdex receives the base properties themselves here.
        sendAsync("application_backgrounded", properties)
    }

    fun screen(event: String, propertiesMap: Map<String, Any?>) {
        val properties: Properties = baseProperties()
        properties.putAll(propertiesMap)
        com.segment.analytics.Analytics.with(App.getAppContext()).screen(event, properties)

        sendAsync(event, propertiesMap)
    }

    // Sends the event to Demdex on a background thread.
    private fun sendAsync(name: String, propertiesMap: Map<String, Any?>) {
        // The request runs on the io scheduler and its result is delivered on the main thread to
        // an observer that ignores both success and error, so a failed request never reaches the
        // caller.
        Single.create(TrackEventOnSubscribe(name, propertiesMap))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(createObserver())
    }

    private fun createObserver(): io.reactivex.observers.DisposableSingleObserver<String> {
        return EmptyObserver()
    }

    private fun Properties.putIfNotNull(s: String, o: Any?): Properties{
        if (o != null) {
            this.putValue(s, o)
        }
        return this
    }

    private class EmptyObserver: io.reactivex.observers.DisposableSingleObserver<String>() {
        override fun onSuccess( value: String) {

        }

        override fun onError( error: Throwable) {
        }
    }

    private class TrackEventOnSubscribe(private val eventName: String, private val map: Map<String, Any?>) :
        SingleOnSubscribe<String> {
        /**
         * Success carries an empty string, since the observer ignores the value; any exception,
         * including an IOException from the request, is rewrapped with only its message.
         */
        override fun subscribe( emitter: SingleEmitter<String>) {
            try {
                DemdexTracker.sendDemdexEvent(eventName, map)

                emitter.onSuccess("")
            } catch (e: Exception) {
                emitter.onError(Throwable(e.localizedMessage))
            }
        }
    }

    object DemdexTracker {

        private var dpid = "YOUR_DEMDEX_DPID"

        val DPID: String
            get() = dpid

        @Throws(IOException::class)
        fun sendDemdexEvent(eventName: String, map: Map<String, Any?>) {
            // A new client is created for every event.
            val client = OkHttpClient()

            var advertisingId: String? = null
            var adInfo : AdvertisingIdClient.Info? = null

            // getAdvertisingIdInfo blocks, so this must stay on the background thread that
            // sendAsync provides; any throwable is logged and leaves adInfo null.
            try {
                adInfo =  AdvertisingIdClient.getAdvertisingIdInfo(App.getAppContext())
            } catch (e: Throwable) {
                Log.e("Error getting ad id", "Error = %s", e)
            }

            val urlBuilder = HttpUrl.get(ApiHost.resolve("http://events.example/event")).newBuilder()
                .addQueryParameter("d_dpid", dpid)

            // The advertising id is used only when ad info exists and limit ad tracking is off;
            // otherwise the Segment anonymous id below is used.
            advertisingId = if ((adInfo != null && !adInfo.isLimitAdTrackingEnabled)) adInfo.id else null

            // Falls back to the Segment anonymous id when no usable advertising id is available
            if (advertisingId == null) {
                val analytics = com.segment.analytics.Analytics.with(App.getAppContext())
                advertisingId = analytics.analyticsContext.traits().anonymousId()
            }

            val queryBuilder = urlBuilder.addQueryParameter("d_dpuuid", advertisingId).addQueryParameter("c_segment_name", eventName)
                .addQueryParameter("c_device_type", "android").addQueryParameter("c_app_version", "1.0.0")
            // Each non-null entry becomes a query parameter prefixed with c_ and rendered with
            // toString, so item_id=unknown becomes c_item_id=unknown and a scroll of 0f becomes
            // c_max_scroll_progress=0.0; null entries are left out.
            for (key in map.keys) {
                if (map[key] != null) {
                    queryBuilder.addQueryParameter("c_" + key, map.get(key).toString())
                }
            }

            val newRequest = Request.Builder().url(queryBuilder.build()).build()

            // execute blocks until a response arrives, and the response is closed without being
            // read; a network failure throws IOException up to TrackEventOnSubscribe.
            client.newCall(newRequest).execute().close()
        }
    }

    /**
     * Any value other than portrait, including a missing context or configuration, is reported as
     * landscape.
     */
    private fun getOrientation(): String {
        val config: Configuration? = App.getAppContext()?.getResources()?.getConfiguration()
        return if (config?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "portrait"


        } else {
            "landscape"
        }
    }
}
