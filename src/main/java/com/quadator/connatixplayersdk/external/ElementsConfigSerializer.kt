/*
 * Encodes and decodes ElementsConfig through ElementsConfigSurrogate, copying the same eight
 * values across in the same order both ways. It reuses the surrogate's descriptor, so the format
 * sees the surrogate's fields.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * ElementsConfig travels as ElementsConfigSurrogate.
 */
internal object ElementsConfigSerializer : KSerializer<ElementsConfig> {
    override val descriptor: SerialDescriptor = ElementsConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ElementsConfig = decoder.decodeSerializableValue(ElementsConfigSurrogate.serializer()).run {
        // The arguments are positional, so a change to either constructor's order must be matched
        // in both calls.
        ElementsConfig(playerId, _appSettings, settings, mediaId, playlistId, customParam1, customParam2, customParam3)
    }

    override fun serialize(encoder: Encoder, value: ElementsConfig) {
        value.run {
            ElementsConfigSurrogate(playerId, _appSettings, settings, mediaId, playlistId, customParam1, customParam2, customParam3)
        }.let { encoder.encodeSerializableValue(ElementsConfigSurrogate.serializer(), it) }
    }
}
