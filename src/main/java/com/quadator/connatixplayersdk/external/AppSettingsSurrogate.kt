/*
 * Holds app, consent and device settings in a serializable data class; the first five fields are
 * required, while the consent and identifier fields have defaults and can be reassigned.
 */
package com.quadator.connatixplayersdk.external

import com.quadator.connatixplayersdk.internal.GDPRInfo
import com.quadator.connatixplayersdk.internal.TCFInfo
import kotlinx.serialization.Serializable

/**
 * Properties with default values may be missing from input when decoding, and then take those
 * defaults.
 */
@Serializable
internal data class AppSettingsSurrogate(
    val domainURL: String,
    val storeURL: String,
    val appCategories: List<String>,
    val appPrivacyPolicy: Int,
    val appIsPaid: Int,
    val isRecyclerViewIntegration: Boolean? = null,
    var usPrivacyString: String? = null,
    var cmp: GDPRInfo = GDPRInfo(),
    var tcf: TCFInfo = TCFInfo(),
    var deviceID: String? = "",
    var bundleID: String? = "",
    var appVersion: String? = "",
    var sdkVersion: String? = ""
)
