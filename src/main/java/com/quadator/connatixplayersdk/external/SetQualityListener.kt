/*
 * Listener type for setting quality, typed by BaseAPIException failures.
 */
package com.quadator.connatixplayersdk.external

interface SetQualityListener : Fallible<BaseAPIException>
