package com.quadator.connatixplayersdk.external

import kotlinx.serialization.KSerializer

/**
 * The configs' serializer for their settings: PlayerSettings in its generated form.
 */
internal object PlayerSettingsSerializer : KSerializer<PlayerSettings> by PlayerSettings.serializer()
