package com.quadator.connatixplayersdk.external

/**
 * Interface defining callback methods for the outcome of an 'addFriendlyObstruction' operation.
 */
interface AddFriendlyObstructionListener : Fallible<BaseAPIException>
