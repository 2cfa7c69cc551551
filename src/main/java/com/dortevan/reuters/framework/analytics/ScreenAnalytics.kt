package com.dortevan.reuters.framework.analytics

/**
 * What a page view reports about the screen it was made on. Screens name it positionally as
 * (screen name, section, item id, item name, feed session id), or by name as (group, name, title)
 * or (pageId, actionName, contentType); a page id without a group also names the screen. Feed
 * screens fill in the feed fields later through the setters.
 */
class ScreenAnalytics(
    group: String? = null,
    name: String? = null,
    title: String? = null,
    itemName: String? = null,
    feedSessionId: String? = null,
    pageId: String? = null,
    actionName: String? = null,
    contentType: String? = null
) {

    val screenName: String? = group ?: pageId
    val sectionType: String? = name ?: actionName
    val contentType: String? = contentType

    var itemId: String? = title
        private set
    var itemName: String? = itemName
        private set
    var feedSessionId: String? = feedSessionId
        private set
    var pageId: String? = pageId
        private set
    var feedName: String? = null
        private set
    var feedId: String? = null
        private set
    var feedCount: Int = 0
        private set
    var pageViewType: PageViewTracker.PageViewType = PageViewTracker.PageViewType.PAGE_LOAD
        private set

    /** The key under which a presenter keeps the item count of this screen's feed. */
    val pageKey: String?
        get() = feedName

    val screenType: PageViewTracker.PageViewType
        get() = pageViewType

    val numWireItemsLoaded: Int
        get() = feedCount

    fun setItemId(itemId: String?) {
        this.itemId = itemId
    }

    fun setItemName(itemName: String?) {
        this.itemName = itemName
    }

    fun setFeedSessionId(feedSessionId: String?) {
        this.feedSessionId = feedSessionId
    }

    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    fun setFeedName(feedName: String?) {
        this.feedName = feedName
    }

    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }

    fun setFeedCount(feedCount: Int) {
        this.feedCount = feedCount
    }

    fun setPageViewType(pageViewType: PageViewTracker.PageViewType) {
        this.pageViewType = pageViewType
    }
}
