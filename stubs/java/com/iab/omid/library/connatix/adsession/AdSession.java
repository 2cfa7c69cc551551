// A stand-in for the IAB Open Measurement SDK's AdSession, not the real library: it measures
// nothing, it keeps the ad view, the friendly obstructions and whether it is running.
package com.iab.omid.library.connatix.adsession;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final Map<View, FriendlyObstructionPurpose> obstructions = new LinkedHashMap<>();
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        // Omid activation is not checked here, whereas the OM SDK's createAdSession throws
        // IllegalStateException when called before Omid.activate.
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("AdSession needs a configuration and a context");
        }
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        adView = view;
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
        started = false;
        obstructions.clear();
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        obstructions.put(view, purpose);
    }

    public void removeFriendlyObstruction(View view) {
        obstructions.remove(view);
    }

    public View getAdView() {
        return adView;
    }

    public boolean isStarted() {
        return started;
    }

    public Map<View, FriendlyObstructionPurpose> getFriendlyObstructions() {
        return obstructions;
    }
}
