package com.quadator.connatixplayersdk.external

/**
 * An event from the player; payload is the event's data object, or null when it sent none.
 */
data class PlayerEvent(
    val type: EventType,
    val payload: HashMap<String, Any?>?
)
