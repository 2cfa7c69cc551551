package com.dortevan.reuters.framework.analytics

/**
 * Every field is mutable and defaults to null, so an instance can start empty and be filled in
 * step by step.
 */
data class NavigateAnalytics(
    var fromItemId: String? = null,
    var toItemId: String? = null,
    var fromFeedSessionId: String? = null,
    var toFeedSessionId: String? = null,
    var fromContentType: ScreenType? = null,
    var toContentType: ScreenType? = null,
    var toFeedName: String? = null,
    var fromItemName: String? = null,
    var fromFeedName: String? = null
) {

    /**
     * A random token that makes ids built from the current time unique.
     */
    fun randomToken(): String = java.util.UUID.randomUUID().toString()
}
