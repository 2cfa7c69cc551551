/*
 * Rx error consumer that passes each error straight to the wrapped completable observer's onError.
 */
package com.dortevan.reuters.providers

import io.reactivex.functions.Consumer

class ObserverErrorForwarder<T>(private val observer: io.reactivex.observers.DisposableCompletableObserver) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        observer.onError(t)
    }
}
