/*
 * Listener passed to PlayspacePlayer.setLayout, typed by PlayspaceAPIException failures.
 */
package com.quadator.connatixplayersdk.external

interface SetLayoutListener : Fallible<PlayspaceAPIException>
