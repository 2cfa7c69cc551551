/*
 * Checks ConnectivityReceiver by switching the shadow ConnectivityManager's active network off and
 * on and sending the connectivity broadcast each time. The listener's recorded states must follow
 * that order. After unregister, a further broadcast must add nothing.
 */
package com.dortevan.reuters.receivers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.dortevan.reuters.UiDriver.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A connectivity change reaches the listener registered through ConnectivityReceiver, with the
 * online state at that time; after unregistering nothing more arrives.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiverTest {
    @Test
    fun aConnectivityChangeReachesTheRegisteredListener() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val states = mutableListOf<Boolean>()
        val receiver = ConnectivityReceiver(object : ConnectivityReceiver.ConnectivityListener {
            override fun onConnectivityChanged(isOnline: Boolean) {
                states.add(isOnline)
            }
        })
        receiver.register(app)

        // The original network is kept so that it can be restored as the online state.
        val network = connectivity.activeNetworkInfo
        // With a null active network, the receiver must report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        changeConnectivity(app)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        changeConnectivity(app)
        assertEquals(listOf(false, true), states)

        receiver.unregister(app)
        changeConnectivity(app)
        // The count stays at the two earlier states, so the unregistered receiver got nothing.
        assertEquals(2, states.size)
    }

    private fun changeConnectivity(context: Context) {
        // The broadcast is queued on the main looper, and idle() runs it so onReceive has finished
        // before the test asserts.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }
}
