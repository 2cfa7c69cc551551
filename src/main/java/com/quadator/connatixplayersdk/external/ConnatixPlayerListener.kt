package com.quadator.connatixplayersdk.external

/**
 * Receives what the player hands back to the app: the player events it listens for, and the HTML
 * page it is about to load.
 */
interface ConnatixPlayerListener {
    fun receivedConnatixEvent(event: PlayerEvent)

    /**
     * Empty default: only apps that want to see the page override it.
     */
    fun receivedHTMLString(html: String) {}
}
