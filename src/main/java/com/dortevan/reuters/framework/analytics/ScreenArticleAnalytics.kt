package com.dortevan.reuters.framework.analytics

/**
 * What an article page view reports: the screen, the content type, the article's id, the feed it
 * was opened from and the unique id of this view.
 */
class ScreenArticleAnalytics(
    val screenName: String?,
    val contentType: String?,
    val itemId: String?,
    val primaryFeedName: String?,
    val primaryFeedId: String?,
    val pageId: String?
)
