/*
 * Listener type for setting auto quality, typed by ElementsAPIException failures.
 */
package com.quadator.connatixplayersdk.external

interface SetAutoQualityListener : Fallible<ElementsAPIException>
