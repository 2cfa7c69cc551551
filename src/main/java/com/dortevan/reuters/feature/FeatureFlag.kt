/*
 * Names the toggleable features a FeatureChecker can be asked about.
 */
package com.dortevan.reuters.feature

enum class FeatureFlag {
  CONNATIX_PLAYER,
  FREESTAR_ADS,
}
