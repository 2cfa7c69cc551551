/*
 * Caches the latest NowContainer posted on the Otto bus and hands it to later subscribers through
 * a producer; clear drops the cache.
 */
package com.dortevan.reuters.framework

import com.squareup.otto.Produce
import com.squareup.otto.Subscribe
import com.dortevan.reuters.data.NowContainer

object ProgramDataBus {
    private var programData: NowContainer? = null

    init {
        // Registration runs on first access to the object.
        BusProvider.getBus().register(this)
    }

    @JvmStatic
    fun clear() {
        this.programData = null
    }

    @Produce
    fun programDataProducer(): NowContainer? {
        return programData
    }

    @Subscribe
    fun programDataSubscriber(programData: NowContainer) {
        this.programData = programData
    }
}
