package com.quadator.connatixplayersdk.external

import com.quadator.connatixplayersdk.internal.GDPRInfo
import com.quadator.connatixplayersdk.internal.TCFInfo

/**
 * What the app tells the player about itself. The player fills in the device, package, version and
 * consent fields before it encodes a config (AppSettingsSerializer).
 */
class AppSettings(
    val domainURL: String,
    val storeURL: String,
    val categories: List<String>,
    val hasPrivacyPolicy: Boolean,
    val isPaid: Boolean,
) {
    var bundleID: String? = ""
    var deviceID: String? = ""
    var appVersion: String? = ""
    var sdkVersion: String? = ""
    var usPrivacyString: String? = null
    internal var cmp: GDPRInfo = GDPRInfo()
    internal var tcf: TCFInfo = TCFInfo()

    /**
     * Set when the player sits in a RecyclerView.
     */
    var recyclerViewIntegration: Boolean? = null
}
