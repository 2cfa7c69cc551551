package com.quadator.connatixplayersdk.external

/**
 * Listener that is notified of [BaseAPIException]s through [Fallible.onException].
 *
 * @see Fallible
 * @see BaseAPIException
 */
interface PauseListener : Fallible<BaseAPIException>
