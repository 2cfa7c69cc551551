package com.quadator.connatixplayersdk.external

/**
 * Why a view lies over the player (for viewability measurement).
 */
enum class ObstructionPurpose {
    CLOSE_AD,
    VIDEO_CONTROLS,
    OTHER,
    NOT_VISIBLE
}
