/*
 * Listener passed to PlayspacePlayer.setStoryPosition, typed by PlayspaceAPIException failures.
 */
package com.quadator.connatixplayersdk.external

interface SetStoryPositionListener : Fallible<PlayspaceAPIException>
