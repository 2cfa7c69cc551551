package com.quadator.connatixplayersdk.external

/**
 * Ad slots a line item is kept out of; travels as its value.
 */
enum class ExcludedSlots(val value: Int) {
    PRE_ROLL(1),
    MID_ROLL(2),
    POST_ROLL(3);

    companion object {
        fun fromInt(value: Int): ExcludedSlots = values().first { it.value == value }
    }
}
