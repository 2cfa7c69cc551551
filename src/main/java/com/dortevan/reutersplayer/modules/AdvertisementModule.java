package com.dortevan.reutersplayer.modules;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;
import com.dortevan.reutersplayer.ad.AdvertisementConfigurationImpl;

import org.nexage.sourcekit.vast.processor.VASTMediaPicker;
import org.nexage.sourcekit.vast.processor.VASTProcessor;

/**
 * Provides the advertising id and the VAST reading.
 */
public class AdvertisementModule {

    AdvertisingIdClient getAdvertisingIdClient(Context context) {
        return new AdvertisingIdClient(context);
    }

    AdvertisementConfiguration getAdvertisementConfiguration(AdvertisingIdClient advertisingIdClient) {
        return new AdvertisementConfigurationImpl(advertisingIdClient);
    }

    /**
     * The ads play inside the programme stream, so any media file will do: the first.
     */
    VASTMediaPicker getVASTMediaPicker() {
        return mediaFiles -> mediaFiles == null || mediaFiles.isEmpty() ? null : mediaFiles.get(0);
    }

    VASTProcessor getVASTProcessor(VASTMediaPicker vastMediaPicker) {
        return new VASTProcessor(vastMediaPicker);
    }
}
