/*
 * Enables features by stored region: CONNATIX_PLAYER and FREESTAR_ADS are on only when
 * AppPreferences reports region "us".
 */
package com.dortevan.reuters.feature

import com.dortevan.reuters.util.AppPreferences

class RegionFeatureGate(private val preferenceManager: AppPreferences) :
  FeatureChecker {

  private fun matchesRegion(region: String): Boolean {
    // Case-sensitive equality, so a region stored as "US" does not match.
    return preferenceManager.getRegion() == region
  }

  override fun isEnabled(feature: FeatureFlag): Boolean {
    return when (feature) {
      FeatureFlag.CONNATIX_PLAYER,
      FeatureFlag.FREESTAR_ADS -> {
        matchesRegion(REGION_US)
      }
      else -> {
        false
      }
    }
  }

  companion object Companion {
    private const val REGION_US = "us"
  }
}
