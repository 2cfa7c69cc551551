package com.quadator.connatixplayersdk.external

/**
 * Subscriptions to the player's events; each event subscribed reaches
 * [ConnatixPlayerListener.receivedConnatixEvent].
 */
interface EventsAPI {

    /**
     * Listens for one event, every time it happens or only the next time (once).
     */
    fun listenFor(event: EventType, once: Boolean)

    fun listenForAllEvents()

    fun listenForMore(events: List<EventType>)

    fun remove(event: EventType)

    fun removeAllEvents()
}
