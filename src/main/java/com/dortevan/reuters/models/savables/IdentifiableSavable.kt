package com.dortevan.reuters.models.savables

/**
 * Implementers are tied to a Savable type T: they give the id they are saved under (null when
 * they have none), build their Savable and fill themselves from one.
 */
interface IdentifiableSavable<T : Savable> {
    fun getSavableId(): String?

    fun toSavable(): T?

    fun fromSavable(savable: T)
}
