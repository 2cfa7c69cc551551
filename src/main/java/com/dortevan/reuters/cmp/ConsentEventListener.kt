/*
 * Handles the OneTrust headless SDK's UI events. When the banner, preference center or vendor list
 * is closed or a choice is made, it saves consent under a label, and in most cases it tells the
 * optional callback that the UI is CLOSED. Both reject-all actions first set pushEnabled to
 * DISABLED in the app preferences. Purpose and vendor toggles pass isOne(status) to the SDK and
 * then save straight away. No handler here ever reports OPENED.
 */
package com.dortevan.reuters.cmp

import android.content.Context
import android.text.TextUtils
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.extensions.isOne
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences

class ConsentEventListener(val context: Context,
                           private val sdk: OTPublishersHeadlessSDK,
                           val listener: ConsentCallback?) : OTEventListener() {

    /**
     * Read once at construction from the app component, and only the reject-all handlers write to
     * it.
     */
    private var preferences: AppPreferences = AppComponentHolder.getInstance(context).utilities

    override fun onHideBanner() {
        sdk.saveConsent("Banner - Close")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    /**
     * Showing the banner or the preference center saves nothing and notifies nobody.
     */
    override fun onShowBanner() {}

    override fun onHidePreferenceCenter() {
        sdk.saveConsent("Preference Center - Close")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onShowPreferenceCenter() {}

    override fun onBannerClickedAcceptAll() {
        sdk.saveConsent("Banner - Allow All")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onBannerClickedRejectAll() {
        // Only the reject paths touch push, and accepting later does not turn it back on. Push is
        // disabled before the rejection is saved.
        preferences.pushEnabled = AvailabilityState.DISABLED
        sdk.saveConsent("Banner - Reject All")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onPreferenceCenterAcceptAll() {
        sdk.saveConsent("Preference Center - Allow All")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onPreferenceCenterRejectAll() {
        preferences.pushEnabled = AvailabilityState.DISABLED
        sdk.saveConsent("Preference Center - Reject All")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onPreferenceCenterConfirmChoices() {
        sdk.saveConsent("Preference Center - Confirm")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(categoryId: String?, status: Int) {
        // A null or empty category is ignored entirely: nothing is updated, saved or reported.
        if (TextUtils.isEmpty(categoryId)) {
            return
        }
        // The granted flag is isOne(status).
        categoryId?.let { sdk.updatePurposeLegitInterest(it, isOne(status)) }
        sdk.saveConsent("Preference Center - Confirm")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onPreferenceCenterPurposeConsentChanged(categoryId: String?, status: Int) {
        if (TextUtils.isEmpty(categoryId)) {
            return
        }
        categoryId?.let { sdk.updatePurposeConsent(it, isOne(status)) }
        sdk.saveConsent("Preference Center - Confirm")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    override fun onShowVendorList() {}

    /**
     * This saves consent but, unlike the other hide handlers, does not notify the callback.
     */
    override fun onHideVendorList() {
        sdk.saveConsent("VendorList - Confirm")
    }

    override fun onVendorConfirmChoices() {
        sdk.saveConsent("VendorList - Confirm")
        listener?.onStateChanged(ConsentCallback.BannerState.CLOSED)
    }

    /**
     * Vendor legitimate-interest toggles save at once but never notify the callback.
     */
    override fun onVendorListVendorLegitimateInterestChanged(categoryId: String?, status: Int) {
        if (TextUtils.isEmpty(categoryId)) {
            return
        }
        categoryId?.let { sdk.updateVendorLegitInterest(it, isOne(status)) }
        sdk.saveConsent("VendorList - Confirm")
    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, status: Int) {
        // Only null is rejected here, so an empty vendorId still reaches updateVendorConsent,
        // unlike the category handlers, which use TextUtils.isEmpty.
        if (vendorId == null) {
            return
        }
        sdk.updateVendorConsent(vendorId, isOne(status))
        sdk.saveConsent("VendorList - Confirm")
    }

    /**
     * Implemented by whoever owns the consent UI. With a null listener, every notification above
     * does nothing.
     */
    interface ConsentCallback {
        fun onStateChanged(state: BannerState)
        enum class BannerState {
            OPENED, CLOSED
        }
    }
}
