/*
 * Reports connectivity from ConnectivityManager's active network, and gives false for a null
 * context or when there is no active network.
 */
package com.dortevan.reuters.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {

    /**
     * The object itself, for callers that reach it as NetworkUtils.instance.
     */
    @JvmStatic
    val instance: NetworkUtils
        get() = this

    private fun getActiveNetworkInfo2(context: Context?): NetworkInfo? {
        if (context == null) return null

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    fun isOnline(context: Context?): Boolean {
        // True while the active network is connected or still connecting.
        return context != null && getActiveNetworkInfo2(context)?.isConnectedOrConnecting == true
    }

    fun isWifiConnected(context: Context?): Boolean {
        // Checks only the active network's type, not whether it is connected.
        return context != null && getActiveNetworkInfo2(context)?.type == ConnectivityManager.TYPE_WIFI
    }
}
