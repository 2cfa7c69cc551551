/*
 * Reacts to consent broadcasts by walking the first-party cookie entries of the current consent
 * groups. For two named entries it uses SetupClient to switch push on or off or to move the user
 * into a suppression segment. OTT_EVENT_STATUS sets the direction: 0 turns off and 1 turns on. Any
 * other value, including a missing extra (read as -1), does nothing.
 */
package com.dortevan.reuters.cmp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dortevan.reuters.framework.SetupClient

class OttEventReceiver(val context: Context, private val lifecycleOwner: ViewModelStoreOwner?,
                       private val consentProvider: ConsentProvider? = null) : BroadcastReceiver() {
    /**
     * Built once per receiver from the constructor context, not from the broadcast's context.
     */
    private val manager: SetupClient = SetupClient(context)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a ViewModelStoreOwner, groups come from the ConsentProvider that registered this
        // receiver (a fresh one has parsed no groups). Otherwise they come
        // from the view model's current value.
        if (lifecycleOwner == null && context != null) {
            (consentProvider ?: ConsentProvider(context)).domainGroup?.firstPartyCookies?.forEach { info ->
                handleOttEvent(intent, info)
            }
        } else {
            lifecycleOwner?.let {
                val viewModel = ViewModelProvider(it).get(ConsentViewModel::class.java)
                // The live data must hold a StandardGroup or null, because any other Groups
                // subtype fails this cast.
                val group = viewModel.getGroupsLiveData().value as StandardGroup?
                group?.firstPartyCookies?.forEach { info ->
                    handleOttEvent(intent, info)
                }
            }
        }
    }

    /**
     * This runs once per matching entry, so duplicate names repeat the call.
     */
    private fun handleOttEvent(intent: Intent?, info: GroupInfo) {
        if (info.name == "Appboy Push SDK") {
            if (intent != null && intent.getIntExtra("OTT_EVENT_STATUS", -1) == 0) {
                manager.setAppboyEnabled(false)
            } else if (intent != null && intent.getIntExtra("OTT_EVENT_STATUS", -1) == 1) {
                manager.setAppboyEnabled(true)
            }
        }

        if (info.name == "Appboy Services SDK") {
            if (intent != null && intent.getIntExtra("OTT_EVENT_STATUS", -1) == 0) {
                manager.createRegulationInSegment("Suppress")
            } else if (intent != null && intent.getIntExtra("OTT_EVENT_STATUS", -1) == 1) {
                manager.createRegulationInSegment("Unsuppress")
            }
        }
    }
}
