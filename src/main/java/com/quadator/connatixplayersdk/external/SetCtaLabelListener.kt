/*
 * Listener passed to PlayspacePlayer.setCtaLabel, typed by PlayspaceAPIException failures.
 */
package com.quadator.connatixplayersdk.external

interface SetCtaLabelListener : Fallible<PlayspaceAPIException>
