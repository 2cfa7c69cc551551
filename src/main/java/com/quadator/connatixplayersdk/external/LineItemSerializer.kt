/*
 * Converts LineItem to and from a surrogate that holds priority and excluded slots as plain
 * numbers, so the surrogate's generated serializer does the encoding. Decoding maps those numbers
 * back through fromInt, and encoding does the reverse with each value.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LineItemSerializer : KSerializer<LineItem> {
    /**
     * Reusing the surrogate's descriptor gives the encoded form the same shape as the surrogate.
     */
    override val descriptor: SerialDescriptor = LineItemSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): LineItem = decoder.decodeSerializableValue(LineItemSurrogate.serializer()).run {
        // A null priority or excluded-slot list stays null instead of going through fromInt.
        LineItem(id, title, cpm, url, priority?.let { Priority.fromInt(it) }, contentRequestCap, contentImpressionCap, ignoreFilledRequests, excludedSlots?.map { ExcludedSlots.fromInt(it.toInt()) }, viewability, sound)
    }

    override fun serialize(encoder: Encoder, value: LineItem) {
        value.run {
            LineItemSurrogate(id, title, cpm, url, priority?.value, contentRequestCap, contentImpressionCap, ignoreFilledRequests, excludedSlots?.map { it.value }, viewability, sound)
        }.let { encoder.encodeSerializableValue(LineItemSurrogate.serializer(), it) }
    }
}
