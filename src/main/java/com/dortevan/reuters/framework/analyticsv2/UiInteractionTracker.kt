/*
 * Records taps on fixed homepage controls as "ui.interaction" events through AnalyticsV2Tracker.
 * The three methods send identical properties except for the ui_element and label text, which name
 * the control.
 */
package com.dortevan.reuters.framework.analyticsv2

object UiInteractionTracker {
    /**
     * nonInteraction and uiInteraction are sent as the strings "0" and "1", not as numbers or
     * booleans.
     */
    fun trackMoreInfoClick() {
        AnalyticsV2Tracker.track("ui.interaction", mapOf(
                "topic_channel" to "Homepage",
                "content_type" to "Homepage",
                "nonInteraction" to "0",
                "category" to "feed",
                "ui_element" to "Click for more information",
                "label" to "Click for more information",
                "uiInteraction" to "1")
        )
    }

    /**
     * Sent for the control that resets the app to the global edition.
     */
    fun trackResetEdition() {
        AnalyticsV2Tracker.track("ui.interaction", mapOf(
                "topic_channel" to "Homepage",
                "content_type" to "Homepage",
                "nonInteraction" to "0",
                "category" to "feed",
                "ui_element" to "Reset app to global edition",
                "label" to "Reset app to global edition",
                "uiInteraction" to "1")
        )
    }

    fun trackCloseClick() {
        AnalyticsV2Tracker.track("ui.interaction", mapOf(
                "topic_channel" to "Homepage",
                "content_type" to "Homepage",
                "nonInteraction" to "0",
                "category" to "feed",
                "ui_element" to "Close",
                "label" to "Close",
                "uiInteraction" to "1")
        )
    }
}
