/*
 * Holds the setup for one player: a required player id and app settings, plus optional player
 * settings, media or playlist id and three custom parameters. The two shorter constructors set
 * every field they omit to null.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through ElementsConfigSerializer instead of the serializer the plugin
 * would generate.
 */
@Serializable(ElementsConfigSerializer::class)
data class ElementsConfig(
    val playerId: String,
    val _appSettings: AppSettings,
    val settings: PlayerSettings?,
    val mediaId: String?,
    val playlistId: String?,
    val customParam1: String?,
    val customParam2: String?,
    val customParam3: String?,
) {
    /**
     * Leaves the media, playlist and custom parameters null.
     */
    constructor(
        playerId: String,
        _appSettings: AppSettings,
        settings: PlayerSettings?,
    ) : this(
        playerId = playerId,
        mediaId = null,
        playlistId = null,
        _appSettings = _appSettings,
        settings = settings,
        customParam1 = null,
        customParam2 = null,
        customParam3 = null,
    )

    /**
     * Like the three-argument form, but settings is null too.
     */
    constructor(
        playerId: String,
        _appSettings: AppSettings,
    ) : this(
        playerId = playerId,
        mediaId = null,
        playlistId = null,
        _appSettings = _appSettings,
        settings = null,
        customParam1 = null,
        customParam2 = null,
        customParam3 = null,
    )
}
