package com.quadator.connatixplayersdk.external

/**
 * Interface defining callback methods for the outcome of a 'disableAdvertising' operation.
 */
interface DisableAdvertisingListener : Fallible<BaseAPIException>
