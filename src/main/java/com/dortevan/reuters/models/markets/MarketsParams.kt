/*
 * Carries the query values for one market API call. Each getter below returns its value as given.
 * The four nullable ones, response type, device code, app code and version code, fall back to a
 * defaults object.
 */
package com.dortevan.reuters.models.markets

/**
 * The query values of a market API call. A value left null takes the default of
 * [ParamForMarkets].
 */
class MarketsParams(
        val commaSeparatedString: String = "",
        val ignoreSymbols: Boolean = true,
        val deviceId: String,
        val responseType: String? = null,
        val edition: String,
        val deviceCode: String? = null,
        val appCode: String? = null,
        val versionCode: String? = null,
        val apiKey: String
) {
    /**
     * Built once per instance from the three required constructor values, so every fallback getter
     * reads the same defaults object.
     */
    private val defaults = ParamForMarkets(deviceID = deviceId, edition = edition, apiKey = apiKey)

    val commaSeparatedStringValue: String get() = commaSeparatedString
    val isIgnoreSymbolsValue: Boolean get() = ignoreSymbols
    val deviceIdValue: String get() = deviceId
    /**
     * For example, a null responseType returns defaults.responseType, while a given value is
     * returned unchanged.
     */
    val responseTypeValue: String get() = responseType ?: defaults.responseType
    val editionValue: String get() = edition
    val deviceCodeValue: String get() = deviceCode ?: defaults.deviceCode
    val appCodeValue: String get() = appCode ?: defaults.appCode
    val versionCodeValue: String get() = versionCode ?: defaults.versionCode
    val apiKeyValue: String get() = apiKey
}
