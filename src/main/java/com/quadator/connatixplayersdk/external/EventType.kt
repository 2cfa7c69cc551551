package com.quadator.connatixplayersdk.external

/**
 * Player events the app can listen for; value is the event's name on the page's player object.
 */
enum class EventType(val value: String) {
    VIDEO_STARTED("videoStarted"),
    PLAYER_CLICKED("playerClicked");

    companion object {
        /**
         * The event whose value is the given name; throws NoSuchElementException for an unknown one.
         */
        fun fromString(value: String): EventType = values().first { it.value == value }
    }
}
