/*
 * String constants naming the JavaScript player variable, the bridge object that page scripts
 * call, and player lifecycle event names.
 */
package com.quadator.connatixplayersdk.internal

class Constants {

    companion object {
        const val jsPlayer = "window.player"
        const val androidSDKInterface = "androidSDKInterface"
        const val playerLoadedEventName = "playerLoaded"
        const val playerRenderedEventName = "playerRendered"
    }

}
