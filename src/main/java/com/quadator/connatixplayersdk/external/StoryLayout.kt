/*
 * Maps story orientations to integers and back.
 */
package com.quadator.connatixplayersdk.external

/**
 * Orientation of a Playspace story.
 */
enum class StoryLayout(val value: Int) {
    PORTRAIT(1),
    LANDSCAPE(2);

    companion object {
        /**
         * Any value other than 1 or 2 makes first throw NoSuchElementException.
         */
        fun fromInt(value: Int): StoryLayout = values().first { it.value == value }
    }
}
