/*
 * Bundles the query parameters for a markets request. Only deviceID, edition and apiKey must be
 * given; the rest fall back to the companion constants or to an empty symbol string with
 * ignoreSymbols set to true.
 */
package com.dortevan.reuters.models.markets

data class ParamForMarkets(
        val commaSeparatedString: String = "",
        val ignoreSymbols: Boolean = true,
        val deviceID: String,
        val responseType: String = DefaultResponseType,
        val edition: String,
        val deviceCode: String = DefaultDeviceCode,
        val appCode: String = DefaultAppCode,
        val versionCode: String = DefaultVersionCode,
        val apiKey: String
) {
    companion object {
        /**
         * This is the only public constant, so callers can pass it as apiKey; the others are used
         * only as defaults.
         */
        const val DefaultApiKey = "YOUR_API_KEY"

        private const val DefaultDeviceCode = "NXWPU"

        private const val DefaultAppCode = "YOUR_APP_CODE"

        private const val DefaultResponseType = "json"

        private const val DefaultVersionCode = "1.5"
    }

    override fun toString(): String {
        return "ParamForMarkets(commaSeparatedString=$commaSeparatedString, ignoreSymbols=$ignoreSymbols, deviceID=$deviceID, responseType=$responseType, edition=$edition, deviceCode=$deviceCode, appCode=$appCode, versionCode=$versionCode, apiKey=$apiKey)"
    }
}
