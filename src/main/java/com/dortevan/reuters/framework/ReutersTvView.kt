package com.dortevan.reuters.framework

/**
 * Callbacks a screen supplies so the TV presenter can display data.
 */
interface ReutersTvView {
    fun hasContent(): Boolean
    fun showLoading(loading: Boolean)
    fun showData(data: Any)
    fun getEditionKey(): String?
}
