/*
 * Wraps a broadcast receiver that listens for connectivity-change broadcasts and forwards the
 * current online state, as reported by `NetworkUtils`, to a listener. The receiver remembers
 * whether and where it was registered, so that `unregister` can be called any number of times and
 * always targets the registering context.
 */
package com.dortevan.reuters.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.dortevan.reuters.util.NetworkUtils

class ConnectivityReceiver(private val callback: ConnectivityReceiver.ConnectivityListener) : BroadcastReceiver() {
    private var isRegistered: Boolean = false

    /**
     * The context registered on; a receiver can only be unregistered from that one.
     */
    private var registeredContext: Context? = null

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registeredContext = context
        isRegistered = true
    }

    /**
     * Does nothing unless a registration is pending. The stored context takes precedence over the
     * argument, which is used only when no context was stored.
     */
    fun unregister(context: Context) {
        if (isRegistered) {
            (registeredContext ?: context).unregisterReceiver(this)
            registeredContext = null
            isRegistered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            callback.onConnectivityChanged(NetworkUtils.instance.isOnline(context))
        }
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
