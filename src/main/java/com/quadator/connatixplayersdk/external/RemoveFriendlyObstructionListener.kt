/*
 * Listener type for removing a friendly obstruction, failing with BaseAPIException.
 */
package com.quadator.connatixplayersdk.external

interface RemoveFriendlyObstructionListener : Fallible<BaseAPIException>
