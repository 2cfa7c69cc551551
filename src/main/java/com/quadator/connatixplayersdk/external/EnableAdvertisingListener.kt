/*
 * Listener that can receive only failures, as BaseAPIException values.
 */
package com.quadator.connatixplayersdk.external

interface EnableAdvertisingListener : Fallible<BaseAPIException>
