/*
 * Turns app events into annotation maps and hands each one to AnalyticsTracker.screen, which adds
 * base properties and sends it on. The small @JvmStatic wrappers give Java callers shorter
 * signatures by filling trailing arguments of a few general builders with null, since none of
 * those builders carries @JvmOverloads and their defaults are visible only from Kotlin. Inside
 * each builder a null title or item id becomes the tracker's unknown value and a null feed or
 * state field becomes not_applicable. Interaction events share the name ui_interaction and tell
 * actions apart through the ui_element key.
 */
package com.dortevan.reuters.framework.analytics

object AnalyticsEvents {

    /**
     * Each constant's label is sent as the ui_element value of a ui_interaction event; for
     * example, ITEM_SHARE goes out as item_share.
     */
    enum class InteractionAction(val label: String){
        ITEM_SAVED("item_saved"),
        ITEM_UNSAVED("item_unsaved"),
        WATCHLIST_SAVED("watchlist_saved"),
        WATCHLIST_UNSAVED("watchlist_unsaved"),
        ITEM_SHARE("item_share"),
        SETTINGS_COLOR_THEME("settings_color_theme"),
        PERSONALIZED_ADS("personalized_ads"),
        FEED_FOLLOWED("feed_followed"),
        FEED_FOLLOW_MORE("feed_follow_more"),
        FEED_UNFOLLOWED("feed_unfollowed"),
        MARKETS_FOLLOWED("markets_followed"),
        MARKETS_UNFOLLOWED("MARKETS_UNFOLLOWED"),
        SETTINGS_AUTO_PLAY("settings_auto_play"),
        SETTINGS_NIGHT_MODE("settings_night_mode"),
        SETTINGS_READ_OFFLINE("settings_read_offline");


    }

    /**
     * Keep Track the Follow topics during OnBoarding.
     * @param currentFeedsIds list of current feeds ids separated by comas
     * @param itemId id of the item clicked
     * @param isFollowing the feed was followed or unfollowed
     */
    @JvmStatic
    fun trackFeedFollow(currentFeedsIds: String, itemId: String, isFollowing: Boolean) {
        // The ui_element value follows isFollowing: true sends feed_following and false sends
        // feed_unfollowed, while follow_feed_type is always onboarding.
        val annotations = mapOf(
            "current_feeds_ids" to currentFeedsIds,
            "follow_feed_type" to "onboarding",
            "item_id" to itemId,
            "ui_element" to if (isFollowing) "feed_following" else "feed_unfollowed"
        )
        AnalyticsTracker.screen("ui_interaction", annotations)
    }


    /**
     * Tracks a UI interaction.
     */
    @JvmStatic
    fun trackInteraction(action: InteractionAction) {
        trackInteractionDetail(action, null, null)
    }

    /**
     * Tracks a UI interaction with an element state.
     * @param action the updated action
     * @param elementState if needs to send a state data, if not send null
     */
    @JvmStatic
    fun trackInteraction(action: InteractionAction, elementState: String?) {
        trackInteractionDetail(action, elementState, null)
    }

    @JvmStatic
    fun trackInteractionDetail(type: InteractionAction, elementState: String? = null, itemId: String? = null) {
        // Missing values fall back per key, so trackInteraction(ITEM_SAVED) yields
        // item_id=unknown, ui_element_state=not_applicable and ui_element=item_saved.
        val annotations = mapOf(
            "item_id" to (itemId ?: AnalyticsTracker.unknownValue),
            "ui_element_state" to (elementState ?: AnalyticsTracker.notApplicableValue),
            "ui_element" to type.label
        )
        AnalyticsTracker.screen("ui_interaction", annotations)
    }

    @JvmStatic
    fun trackContentItemEvent(eventName: String, itemName: String?) {
        trackContentEvent(eventName, itemName)
    }

    @JvmStatic
    fun trackContentItemFeedEvent(eventName: String, itemName: String?, itemId: String?) {
        trackContentEvent(eventName, itemName, itemId)
    }

    @JvmStatic
    fun trackContentItemFeedNameEvent(eventName: String, itemName: String?, itemId: String?, feedId: String?) {
        trackContentEvent(eventName, itemName, itemId, feedId)
    }

    @JvmStatic
    fun trackContentEvent(trackEventName: String, itemName: String?, itemId: String? = null, feedId: String? = null, feedName: String? = null) {
        // Title and item id fall back to unknown, and feed id and name fall back to
        // not_applicable; none of the three wrappers above pass feedName, so their events always
        // carry primary_feed_name=not_applicable.
        val annotations = mapOf(
            "content_title" to (itemName ?: AnalyticsTracker.unknownValue),
            "item_id" to (itemId ?: AnalyticsTracker.unknownValue),
            "primary_feed_id" to (feedId ?: AnalyticsTracker.notApplicableValue),
            "primary_feed_name" to (feedName ?: AnalyticsTracker.notApplicableValue)
        )
        AnalyticsTracker.screen(trackEventName, annotations)
    }

    @JvmStatic
    fun trackScrolledContentItemEvent(eventName: String, itemName: String?) {
        trackContentEventWithScroll(eventName, itemName)
    }

    @JvmStatic
    fun trackScrolledContentFeedEvent(eventName: String, itemName: String?, itemId: String?) {
        trackContentEventWithScroll(eventName, itemName, itemId)
    }

    @JvmStatic
    fun trackScrolledContentFeedNameEvent(eventName: String, itemName: String?, itemId: String?, feedId: String?) {
        trackContentEventWithScroll(eventName, itemName, itemId, feedId)
    }

    @JvmStatic
    fun trackScrolledContentFullEvent(eventName: String, 
                                      itemName: String?, 
                                      itemId: String?, 
                                      feedId: String?, 
                                      feedName: String?
    ) {
        trackContentEventWithScroll(eventName, itemName, itemId, feedId, feedName)
    }

    /**
     * scrollProgress defaults to 0f and none of the four wrappers above pass it, so their events
     * report max_scroll_progress 0.0; unlike the other keys it has no fallback, so an explicit
     * null goes into the map as null.
     */
    @JvmStatic
    fun trackContentEventWithScroll(
        trackEventName: String,
        itemName: String?,
        itemId: String? = null,
        feedId: String? = null,
        feedName: String? = null,
        scrollProgress: Float? = 0f
    ) {
        val annotations = mapOf(
            "content_title" to (itemName ?: AnalyticsTracker.unknownValue),
            "item_id" to (itemId ?: AnalyticsTracker.unknownValue),
            "primary_feed_id" to (feedId ?: AnalyticsTracker.notApplicableValue),
            "primary_feed_name" to (feedName ?: AnalyticsTracker.notApplicableValue),
            "max_scroll_progress" to scrollProgress
        )
        AnalyticsTracker.screen(trackEventName, annotations)
    }

    @JvmStatic
    fun trackWireItemsCountEvent(eventName: String, itemsCount: Int, itemTitles: String) {
        trackWireItemsEvent(eventName, null, null, itemsCount, null, itemTitles)
    }

    @JvmStatic
    fun trackWireItemsFeedEvent(eventName: String, feedId: String?, itemsCount: Int, itemTitles: String) {
        trackWireItemsEvent(eventName, feedId, null, itemsCount, null, itemTitles)
    }

    @JvmStatic
    fun trackWireItemsFeedSessionEvent(eventName: String, feedId: String?, feedSessionId: String?, itemsCount: Int, itemTitles: String) {
        trackWireItemsEvent(eventName, feedId, feedSessionId, itemsCount, null, itemTitles)
    }

    @JvmStatic
    fun trackWireItemsEvent(trackEventName: String, feedId: String? = null, feedSessionId: String? = null, itemsCount: Int, feedName: String? = null, wire_items: String) {
        // feed_id and feed_session_id fall back to unknown while feed_name falls back to
        // not_applicable; for example, trackWireItemsCountEvent("e", 3, "a,b") sends
        // feed_id=unknown, feed_session_id=unknown, num_wire_items=3, feed_name=not_applicable and
        // wire_items=a,b.
        val annotations = mapOf(
            "feed_id" to (feedId ?: AnalyticsTracker.unknownValue),
            "feed_session_id" to (feedSessionId ?: AnalyticsTracker.unknownValue),
            "num_wire_items" to itemsCount,
            "feed_name" to (feedName ?: AnalyticsTracker.notApplicableValue),
            "wire_items" to wire_items
        )
        AnalyticsTracker.screen(trackEventName, annotations)
    }

    /**
     * Sends a tracking event for Personalized Consent.
     * @param personalizedAd wether ads are personalized or not
     */
    @JvmStatic
    fun trackPersonalizedAds(personalizedAd: Boolean) {
        // Consent goes out as its own user.consent event whose only key besides the base
        // properties is the boolean.
        AnalyticsTracker.screen("user.consent", mapOf<String, Any>("personalized_ads" to personalizedAd))
    }
}
