package com.dortevan.reutersplayer.ad;

/**
 * The device's advertising id and whether the user limits ad tracking.
 */
public interface AdvertisementConfiguration {

    String getAdvertisingId();

    boolean isLimitAdTrackingEnabled();
}
