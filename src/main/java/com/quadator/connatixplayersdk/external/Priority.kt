package com.quadator.connatixplayersdk.external

/**
 * Priority of a line item; travels as its value.
 */
enum class Priority(val value: Int) {
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    companion object {
        fun fromInt(value: Int): Priority = values().first { it.value == value }
    }
}
