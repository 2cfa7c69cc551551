package com.dortevan.reuters.feature;

/**
 * Case indices for switching over {@link Feature} constants.
 */
public final class FeatureSwitchMap {
  /**
   * Indexed by Feature ordinal. CONNATIX_PLAYER maps to case 1 and FREESTAR_ADS to case 2; every
   * other feature reads 0.
   */
  public static final int[] $SwitchMap$com$dortevan$reuters$feature$Feature =
      new int[Feature.values().length];

  static {
    $SwitchMap$com$dortevan$reuters$feature$Feature[Feature.CONNATIX_PLAYER.ordinal()] = 1;
    $SwitchMap$com$dortevan$reuters$feature$Feature[Feature.FREESTAR_ADS.ordinal()] = 2;
  }
}
