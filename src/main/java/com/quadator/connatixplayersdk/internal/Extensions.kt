/*
 * Limits a Float to the range min..max, so 1.5f.clamp(0f, 1f) returns 1f.
 */
package com.quadator.connatixplayersdk.internal

internal fun Float.clamp(min: Float, max: Float) = Math.max(min, Math.min(max, this))
