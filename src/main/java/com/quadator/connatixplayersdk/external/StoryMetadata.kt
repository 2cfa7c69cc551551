package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Metadata of one slide of a story, as getStoryMetadata returns them.
 */
@Serializable
data class StoryMetadata(
    val id: String? = null,
    val title: String? = null,
    val ctaLabel: String? = null,
)
