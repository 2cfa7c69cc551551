package com.dortevan.reuters.framework;

import com.dortevan.reuters.util.AppPreferences;

import javax.inject.Inject;

/**
 * Reads and stores the do-not-sell (CCPA) choice. Each instance injects its preferences from the
 * app component when built.
 */
public class ConsentProvider {
    @Inject
    AppPreferences preferenceManager;

    public ConsentProvider() {
        AppComponentHolder.getDefault().inject(this);
    }

    public boolean isDoNotSell() {
        return preferenceManager.getSellDataConsent() == ConsentStatus.DO_NOT_SELL;
    }

    public void onCCPAConsentChanged(ConsentStatus status) {
        preferenceManager.setSellDataConsent(status);
    }
}
