/*
 * Takes an optional market view and quote listener, both defaulting to null.
 */
package com.dortevan.reuters.presenters

interface Subscribable {

    fun subscribe(view: MarketDataView? = null, listener: ItemsListener? = null)

}
