package com.dortevan.reuters.models.savables

/**
 * Implementers are tied to a Savable type T and expose a string savableId.
 */
interface IdentifiableSavable<T : Savable> {
    val savableId: String
}
