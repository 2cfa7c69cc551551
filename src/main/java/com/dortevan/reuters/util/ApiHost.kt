package com.dortevan.reuters.util

/**
 * The API setting: when the Java system property "app.api.host" holds a scheme and host (for
 * example "http://127.0.0.1:8080"), every service URL built with [resolve] keeps its path and
 * query but takes that scheme and host. Without the property the given URL is used as it is.
 */
object ApiHost {
    const val PROPERTY = "app.api.host"

    /**
     * "https://wire.example/v7/" with the property "http://127.0.0.1:8080" gives
     * "http://127.0.0.1:8080/v7/".
     */
    @JvmStatic
    fun resolve(url: String): String {
        val host = System.getProperty(PROPERTY)?.trimEnd('/')
        if (host.isNullOrEmpty()) return url
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val pathStart = url.indexOf('/', schemeEnd + 3)
        return if (pathStart < 0) host else host + url.substring(pathStart)
    }
}
