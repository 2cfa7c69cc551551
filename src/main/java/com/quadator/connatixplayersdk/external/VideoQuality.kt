package com.quadator.connatixplayersdk.external

/**
 * Video heights the player can be set to; value is the height in lines.
 */
enum class VideoQuality(val value: Int) {
    Q360P(360),
    Q480P(480),
    Q720P(720),
    Q1080P(1080);

    companion object {
        /**
         * Throws NoSuchElementException for a height that has no constant.
         */
        fun fromInt(value: Int): VideoQuality = values().first { it.value == value }
    }
}
