/*
 * Names screen types, each with a label that toString returns in lower case.
 */
package com.dortevan.reuters.framework.analytics

enum class ScreenType constructor(val label: String){
    HOMEPAGE("home"),
    ONBOARIDING("onboarding"),
    SPLASH("splash"),
    ARTICLE("article"),
    FEED("feed"),
    SLIDESHOW("slideshow"),
    VIDEO("video"),
    LANDING_PAGE("Landing Page"),
    MARKETS("markets"),
    MARKETS_DETAIL("markets_detail"),
    SETTINGS("settings"),
    SETTINGS_FEEDBACK("settings_feed_back"),
    SETTINGS_RESET_APP("settings_reset_app"),
    SETTINGS_SUPPORT_LEGAL("settings_support_legal"),
    SEARCH("search"),
    WATCHLIST_SEARCH("watchlist_search"),
    AD("ad");

    /**
     * Only mixed-case labels change, so LANDING_PAGE prints as landing page while every other
     * constant prints its label as given.
     */
    override fun toString(): String {
        return this.label.lowercase()
    }
}
