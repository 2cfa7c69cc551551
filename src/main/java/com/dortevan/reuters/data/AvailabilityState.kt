/*
 * Availability status with an UNKNOWN state kept apart from the explicit DISABLED and ENABLED.
 */
package com.dortevan.reuters.data

enum class AvailabilityState {
  UNKNOWN,
  DISABLED,
  ENABLED
}
