/*
 * Serializes PlayspaceConfig by copying its seven fields into a PlayspaceConfigSurrogate and
 * letting the surrogate's generated serializer write it. Decoding reads a surrogate and copies its
 * fields back into a config.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * PlayspaceConfig travels as PlayspaceConfigSurrogate.
 */
internal object PlayspaceConfigSerializer : KSerializer<PlayspaceConfig> {
    /**
     * Using the surrogate's descriptor makes the config's encoded form the same as the
     * surrogate's.
     */
    override val descriptor: SerialDescriptor = PlayspaceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): PlayspaceConfig = decoder.decodeSerializableValue(PlayspaceConfigSurrogate.serializer()).run {
        // The arguments are positional, so their order must match both constructors. If
        // neighbouring parameters share a type, a swap would still compile.
        PlayspaceConfig(playerId, storyId, _appSettings, settings, customParam1, customParam2, customParam3)
    }

    override fun serialize(encoder: Encoder, value: PlayspaceConfig) {
        value.run {
            PlayspaceConfigSurrogate(playerId, storyId, _appSettings, settings, customParam1, customParam2, customParam3)
        }.let { encoder.encodeSerializableValue(PlayspaceConfigSurrogate.serializer(), it) }
    }
}
