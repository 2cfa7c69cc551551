// A stand-in for the OneTrust headless SDK's OTEventListener (not the real library): the callbacks the app overrides.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    public abstract void onShowBanner();

    public abstract void onHideBanner();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onShowPreferenceCenter();

    public abstract void onHidePreferenceCenter();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String categoryId, int status);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String categoryId, int status);

    public abstract void onShowVendorList();

    public abstract void onHideVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int status);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int status);
}
