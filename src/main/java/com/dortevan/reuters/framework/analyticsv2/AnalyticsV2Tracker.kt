/*
 * Sends Segment track events. Every event gets a base set of properties (edition, platform, open
 * type and current device orientation) merged with the caller's map.
 */
package com.dortevan.reuters.framework.analyticsv2

import android.content.res.Configuration
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.dortevan.reuters.App
import com.dortevan.reuters.framework.analytics.AnalyticsConfig
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.framework.analytics.AppOpenSource

object AnalyticsV2Tracker {
    /**
     * Built anew on each call, so orientation reflects the configuration at the moment the event
     * is sent.
     */
    private fun buildDefaultProperties(): Properties {
        val properties = Properties()
                .putValue("edition", AnalyticsConfig.edition)
                .putValue("platform", AnalyticsTracker.platform)
                .putValue("application_opened_type", AppOpenSource.DEFAULT)
                .putValue("application_device_orientation", getOrientation())
        return properties
    }

    private fun getOrientation(): String {
        val orientation = App.getInstance()?.resources?.configuration?.orientation
        // Any value other than portrait reports "landscape", including null when no App instance
        // or configuration is available.
        return if (orientation == Configuration.ORIENTATION_PORTRAIT)
            "portrait"
        else
            "landscape"
    }

    fun track(event: String, propertiesMap: Map<String, Any?>) {
        val properties = buildDefaultProperties()
        // Caller values are added after the defaults, so a key such as "edition" in propertiesMap
        // replaces the default value.
        properties.putAll(propertiesMap)
        Analytics.with(App.getInstance()).track(event, properties)
    }
}
