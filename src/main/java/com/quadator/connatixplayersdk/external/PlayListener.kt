/*
 * Declares a play listener that inherits everything from Fallible, typed with BaseAPIException.
 */
package com.quadator.connatixplayersdk.external

interface PlayListener : Fallible<BaseAPIException>
