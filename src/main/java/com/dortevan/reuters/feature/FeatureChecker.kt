/*
 * Contract for asking whether a given FeatureFlag is on; RegionFeatureGate implements it.
 */
package com.dortevan.reuters.feature

interface FeatureChecker {
  fun isEnabled(feature: FeatureFlag): Boolean
}
