/*
 * Answers advertising-id queries from one cached AdvertisingIdClient.Info, fetched lazily under
 * the object's lock. Both public getters go through getInfo, so whichever is first called off the
 * main thread does the single fetch. Calls on the main thread never fetch and see what is cached,
 * which is null at first.
 */
package com.dortevan.reutersplayer.ad;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import javax.inject.Inject;

/**
 * Reads the advertising id through Google Play services once, off the main thread, on first use.
 * Without Play services the id is empty and tracking is not limited.
 */
public class AdvertisementConfigurationImpl implements AdvertisementConfiguration {

    private final AdvertisingIdClient advertisingIdClient;
    private AdvertisingIdClient.Info info;
    private boolean loaded;

    @Inject
    public AdvertisementConfigurationImpl(AdvertisingIdClient advertisingIdClient) {
        this.advertisingIdClient = advertisingIdClient;
    }

    private synchronized AdvertisingIdClient.Info getInfo() {
        // The flag is set before the attempt, so a failed fetch is not retried and info stays
        // null.
        if (!loaded && Looper.myLooper() != Looper.getMainLooper()) {
            loaded = true;
            try {
                advertisingIdClient.start();
                info = advertisingIdClient.getInfo();
            } catch (Exception | LinkageError e) {
                Log.w("AdvertisementConfig", "No advertising id: " + e);
            }
        }
        return info;
    }

    @Override
    public String getAdvertisingId() {
        AdvertisingIdClient.Info current = getInfo();
        // Null info or a null id both give an empty string.
        return current == null || current.getId() == null ? "" : current.getId();
    }

    @Override
    public boolean isLimitAdTrackingEnabled() {
        AdvertisingIdClient.Info current = getInfo();
        return current != null && current.isLimitAdTrackingEnabled();
    }
}
