package com.quadator.connatixplayersdk.internal

import android.view.View
import com.quadator.connatixplayersdk.external.AddFriendlyObstructionListener
import com.quadator.connatixplayersdk.external.ObstructionPurpose

/**
 * An obstruction added before the player rendered, kept until the measurement session starts.
 */
internal data class FriendlyObstruction(
    val view: View,
    val purpose: ObstructionPurpose,
    val reason: String?,
    val listener: AddFriendlyObstructionListener?
)
