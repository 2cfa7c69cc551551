/*
 * Maps each FeatureFlag ordinal to a switch case number, with the array sized from values() so
 * every constant has a slot. Constants not listed keep 0, which means no matching case.
 */
package com.dortevan.reuters.feature;

/**
 * Case indices for switching over {@link FeatureFlag} constants.
 */
public final class FeatureSwitchMap {
  public static final int[] $SwitchMap$com$dortevan$reuters$feature$Feature =
      new int[FeatureFlag.values().length];

  static {
    $SwitchMap$com$dortevan$reuters$feature$Feature[FeatureFlag.CONNATIX_PLAYER.ordinal()] = 1;
    $SwitchMap$com$dortevan$reuters$feature$Feature[FeatureFlag.FREESTAR_ADS.ordinal()] = 2;
  }
}
