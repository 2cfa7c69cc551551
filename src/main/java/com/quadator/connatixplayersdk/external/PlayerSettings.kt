package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Player options the app may set on a config; left null, the player's own settings apply.
 */
@Serializable
data class PlayerSettings(
    val advertising: Advertising? = null,
)
