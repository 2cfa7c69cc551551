package com.quadator.connatixplayersdk.internal

import kotlinx.serialization.Serializable

/**
 * The IAB TCF values read from the app's preferences.
 */
@Serializable
internal data class TCFInfo(
    var tcString: String? = null,
    var vendorConsents: String? = null,
    var vendorLegitimateInterests: String? = null,
    var purposeConsents: String? = null,
    var purposeLegitimateInterests: String? = null,
    var specialFeaturesOptIns: String? = null,
)
