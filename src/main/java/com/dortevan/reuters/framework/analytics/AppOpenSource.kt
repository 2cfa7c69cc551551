/*
 * Lists where an app open came from, each with a readable label.
 */
package com.dortevan.reuters.framework.analytics

enum class AppOpenSource constructor(val label: String) {
    DEFAULT("Icon"),
    WIDGET("Widget"),
    NOTIFICATION("Push Notification"),
    GOOGLE_VOICE_SEARCH("Google Voice Search"),
    DEEP_LINK("Deep Link"),
    SHORTCUT("Shortcut");
}
