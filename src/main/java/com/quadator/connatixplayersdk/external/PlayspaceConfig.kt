/*
 * Bundles a playspace player's ids, app settings, optional player settings and three optional
 * custom parameters, serialised through a custom serializer.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

@Serializable(with = PlayspaceConfigSerializer::class)
data class PlayspaceConfig(
    val playerId: String,
    val storyId: String?,
    val _appSettings: AppSettings,
    val settings: PlayerSettings?,
    val customParam1: String?,
    val customParam2: String?,
    val customParam3: String?
) {
    /**
     * Sets all three custom parameters to null.
     */
    constructor(
        playerId: String,
        storyId: String?,
        _appSettings: AppSettings,
        settings: PlayerSettings?
    ) : this(playerId, storyId, _appSettings, settings, null, null, null)

    /**
     * Keeps only the player id and app settings; everything else is null.
     */
    constructor(
        playerId: String,
        _appSettings: AppSettings
    ) : this(playerId, null, _appSettings, null, null, null, null)

    /**
     * Left empty so that extensions can target PlayspaceConfig.Companion.
     */
    companion object
}
