/*
 * Encodes and decodes AppSettings by converting to and from AppSettingsSurrogate and handing that
 * to the surrogate's own serializer. It reuses that serializer's descriptor, so the format sees
 * the surrogate's shape.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * AppSettings travel as AppSettingsSurrogate: the two flags as 0/1, categories as appCategories.
 */
internal object AppSettingsSerializer : KSerializer<AppSettings> {
    override val descriptor: SerialDescriptor = AppSettingsSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): AppSettings = decoder.decodeSerializableValue(AppSettingsSurrogate.serializer()).run {
        // Only exactly 1 reads as true; 0, 2 or any other value reads as false. The constructor
        // takes five fields, and the rest are set afterwards because they are vars.
        AppSettings(domainURL, storeURL, appCategories, appPrivacyPolicy == 1, appIsPaid == 1).also {
            it.recyclerViewIntegration = isRecyclerViewIntegration
            it.usPrivacyString = usPrivacyString
            it.cmp = cmp
            it.tcf = tcf
            it.deviceID = deviceID
            it.bundleID = bundleID
            it.appVersion = appVersion
            it.sdkVersion = sdkVersion
        }
    }

    override fun serialize(encoder: Encoder, value: AppSettings) {
        value.run {
            AppSettingsSurrogate(domainURL, storeURL, categories, if (hasPrivacyPolicy) 1 else 0, if (isPaid) 1 else 0, recyclerViewIntegration, usPrivacyString, cmp, tcf, deviceID, bundleID, appVersion, sdkVersion)
        }.let { encoder.encodeSerializableValue(AppSettingsSurrogate.serializer(), it) }
    }
}
