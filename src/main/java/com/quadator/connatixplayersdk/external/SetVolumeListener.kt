/*
 * Listener type for setting volume, typed by BaseAPIException failures.
 */
package com.quadator.connatixplayersdk.external

interface SetVolumeListener : Fallible<BaseAPIException>
