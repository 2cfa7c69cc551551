package com.quadator.connatixplayersdk.internal

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread after a delay in milliseconds.
 */
internal object Run {
    fun after(delay: Long, process: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ process() }, delay)
    }
}
