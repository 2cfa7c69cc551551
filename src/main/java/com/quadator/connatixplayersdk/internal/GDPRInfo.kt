package com.quadator.connatixplayersdk.internal

import kotlinx.serialization.Serializable

/**
 * The IAB consent (CMP) values read from the app's preferences.
 */
@Serializable
internal data class GDPRInfo(
    var cmpPresent: Boolean = false,
    var subjectToGDPR: String? = null,
    var consentString: String? = null,
    var parsedPurposeConsents: String? = null,
    var parsedVendorConsents: String? = null,
)
