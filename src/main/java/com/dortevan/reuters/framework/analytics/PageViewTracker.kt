/*
 * Sends page-view analytics for feeds and articles, plus navigate events, through
 * AnalyticsTracker. Feed views build a page name from ScreenAnalytics and are dropped when no name
 * results. Article views are always sent, falling back to AnalyticsTracker.defaultScreenName()
 * when the name is blank. Navigate events go to AnalyticsTracker.screen under the fixed name
 * "navigate", with or without the destination feed name.
 */
package com.dortevan.reuters.framework.analytics

import android.text.TextUtils

/**
 * Separate tracker just for Page View events.
 */
object PageViewTracker {

    /**
     * Each constant carries the string sent as the page_view_type property.
     */
    enum class PageViewType constructor(val value: String) {
        PAGE_LOAD("pageload"),
        PAGE_REFRESH("pagerefresh"),
        LOAD_MORE("loadmore")
    }

    /**
     * Prefers screenName joined with feedName by an underscore, so "home" and "world" give
     * "home_world". With no feedName it uses screenName alone, and with neither it returns null so
     * the caller skips the event.
     */
    private fun buildPageName(analytics: ScreenAnalytics): String? {
        val screenName: String?
        if (!TextUtils.isEmpty(analytics.feedName)) {
            // screenname_feedname
            screenName = analytics.screenName + "_" + analytics.feedName
        } else if (!TextUtils.isEmpty(analytics.screenName)) {
            // screenname
            screenName = analytics.screenName
        } else {
            screenName = null
        }
        return screenName
    }

    // track page view for feed
    @JvmStatic
    fun trackPageView(pageViewType: PageViewType, screenAnalytics: ScreenAnalytics) {
        //If we don't have the name of the page, don't track this page view event
        val pageName = buildPageName(screenAnalytics)
        if (TextUtils.isEmpty(pageName)) {
            return
        }
        // A blank page name falls back to the tracker's default screen name
        val trackedName = if (pageName?.trim()?.lowercase() == "") null else pageName

        // pageName is already known to be non-empty here, so only a whitespace-only name falls
        // back to the default screen name. Null property values, such as a missing itemId, go into
        // the map as they are.
        AnalyticsTracker.track(trackedName ?: AnalyticsTracker.defaultScreenName(), mapOf(
                "content_type" to screenAnalytics.contentType,
                "page_view_type" to pageViewType.value,
                "item_id" to screenAnalytics.itemId,
                "feed_name" to screenAnalytics.feedName,
                "feed_session_id" to screenAnalytics.feedSessionId,
                "num_wire_items_loaded" to screenAnalytics.numWireItemsLoaded))
    }
    // track page view for article
    @JvmStatic
    fun trackArticlePageView(pageViewType: PageViewType, screenAnalytics: ScreenArticleAnalytics) {
        // Unlike trackPageView, nothing is skipped here: a null, empty or whitespace-only
        // screenName is sent under the default screen name.
        val screenName = screenAnalytics.screenName
        // A blank screen name falls back to the tracker's default screen name
        val trackedName = if (screenName?.trim()?.lowercase() == "") null else screenName

        // Article events carry the primary feed name and id instead of the feed session fields.
        AnalyticsTracker.track(trackedName ?: AnalyticsTracker.defaultScreenName(), mapOf(
                "content_type" to screenAnalytics.contentType,
                "page_view_type" to pageViewType.value,
                "item_id" to screenAnalytics.itemId,
                "primary_feed_name" to screenAnalytics.primaryFeedName,
                "primary_feed_id" to screenAnalytics.primaryFeedId))
    }

    /**
     * Sends both ends of a navigation as from/to pairs of feed session id, item id and content
     * type.
     */
    @JvmStatic
    fun trackNavigate(navigateAnalytics: NavigateAnalytics) {
        AnalyticsTracker.screen("navigate", mapOf(
                "to_feed_session_id" to navigateAnalytics.toFeedSessionId,
                "from_feed_session_id" to navigateAnalytics.fromFeedSessionId,
                "from_item_id" to navigateAnalytics.fromItemId,
                "to_item_id" to navigateAnalytics.toItemId,
                "from_content_type" to navigateAnalytics.fromContentType,
                "to_content_type" to navigateAnalytics.toContentType))
    }

    /**
     * Sends the same event as trackNavigate, plus the destination feed name under to_feed_name.
     */
    @JvmStatic
    fun trackNavigateWithFeedName(navigateAnalytics: NavigateAnalytics) {
        AnalyticsTracker.screen("navigate", mapOf(
                "to_feed_session_id" to navigateAnalytics.toFeedSessionId,
                "from_feed_session_id" to navigateAnalytics.fromFeedSessionId,
                "from_item_id" to navigateAnalytics.fromItemId,
                "to_item_id" to navigateAnalytics.toItemId,
                "from_content_type" to navigateAnalytics.fromContentType,
                "to_content_type" to navigateAnalytics.toContentType,
                "to_feed_name" to navigateAnalytics.toFeedName))
    }
}
