package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Details of the video playing, as getVideoDetails returns them; every key may be missing.
 */
@Serializable
data class VideoDescription(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val duration: Double? = null,
)
