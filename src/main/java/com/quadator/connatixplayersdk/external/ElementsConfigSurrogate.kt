/*
 * Holds a player configuration as a kotlinx-serialization class, with custom serializers handling
 * the app settings and player settings objects.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Only playerId and _appSettings are required; every other field defaults to null, so input that
 * omits them still deserializes.
 */
@Serializable
internal data class ElementsConfigSurrogate(
    val playerId: String,
    @Serializable(with = AppSettingsSerializer::class)
    val _appSettings: AppSettings,
    @Serializable(with = PlayerSettingsSerializer::class)
    val settings: PlayerSettings? = null,
    val mediaId: String? = null,
    val playlistId: String? = null,
    val customParam1: String? = null,
    val customParam2: String? = null,
    val customParam3: String? = null
)
