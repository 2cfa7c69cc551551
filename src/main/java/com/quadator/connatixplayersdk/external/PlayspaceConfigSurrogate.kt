package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Serializable surrogate holding the serializable properties of a playspace configuration.
 */
@Serializable
internal data class PlayspaceConfigSurrogate(
    val playerId: String,
    val storyId: String? = null,
    @Serializable(with = AppSettingsSerializer::class)
    val _appSettings: AppSettings,
    @Serializable(with = PlayerSettingsSerializer::class)
    val settings: PlayerSettings? = null,
    val customParam1: String? = null,
    val customParam2: String? = null,
    val customParam3: String? = null,
)
