// A stand-in for the OneTrust headless SDK (not the real library): only the members the app calls.
// It keeps the choice made in its banner in shared preferences, reports the banner's clicks to the
// registered OTEventListener, and on saveConsent broadcasts each category's status (action = the
// category id, extra OTT_EVENT_STATUS = 1 or 0), as the app's receivers expect.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OTPublishersHeadlessSDK {
    public static final String EVENT_STATUS = "OTT_EVENT_STATUS";
    /** The consent category whose first-party SDKs the app switches (the only one it listens for). */
    static final String CATEGORY = "3";
    private static final String PREFS = "ot_stand_in";
    private static final String KEY_SAVED = "consent_saved";
    private static final String KEY_INTERACTION = "last_interaction";

    private static final List<OTEventListener> listeners = new ArrayList<>();

    private final Context context;
    private final Map<String, Boolean> pendingPurposes = new HashMap<>();
    private final Map<String, Boolean> pendingVendors = new HashMap<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void initOTSDKData(String domainUrl, String domainId, String languageCode, OTSdkParams params,
                              OTCallback callback) {
        if (domainId == null || domainId.isEmpty()) {
            callback.onFailure(new OTResponse("No domain id"));
        } else {
            callback.onSuccess(new OTResponse("Data loaded for " + domainId));
        }
    }

    public boolean shouldShowBanner() {
        return !prefs().getBoolean(KEY_SAVED, false);
    }

    public void addEventListener(OTEventListener listener) {
        synchronized (listeners) {
            listeners.clear();
            listeners.add(listener);
        }
    }

    private List<OTEventListener> currentListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /** Shows the banner: Accept all / Reject all, each reported to the listener. */
    public void showBannerUI(AppCompatActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy choices")
                .setPositiveButton("Accept all", (d, which) -> {
                    updatePurposeConsent(CATEGORY, true);
                    for (OTEventListener l : currentListeners()) l.onBannerClickedAcceptAll();
                })
                .setNegativeButton("Reject all", (d, which) -> {
                    updatePurposeConsent(CATEGORY, false);
                    for (OTEventListener l : currentListeners()) l.onBannerClickedRejectAll();
                })
                .setOnCancelListener(d -> {
                    for (OTEventListener l : currentListeners()) l.onHideBanner();
                })
                .create();
        dialog.show();
        for (OTEventListener l : currentListeners()) l.onShowBanner();
    }

    /** Sets up the consent UI, showing the banner when it is due (no choice saved yet). */
    public void setupUI(AppCompatActivity activity, int uiType) {
        if (shouldShowBanner()) showBannerUI(activity);
    }

    public void updatePurposeConsent(String categoryId, boolean granted) {
        pendingPurposes.put(categoryId, granted);
    }

    public void updatePurposeLegitInterest(String categoryId, boolean granted) {
        pendingPurposes.put(categoryId, granted);
    }

    public void updateVendorConsent(String vendorId, boolean granted) {
        pendingVendors.put(vendorId, granted);
    }

    public void updateVendorLegitInterest(String vendorId, boolean granted) {
        pendingVendors.put(vendorId, granted);
    }

    /** Stores the pending choices and broadcasts the status of each changed category. */
    public void saveConsent(String interactionType) {
        SharedPreferences.Editor editor = prefs().edit()
                .putBoolean(KEY_SAVED, true)
                .putString(KEY_INTERACTION, interactionType);
        for (Map.Entry<String, Boolean> e : pendingVendors.entrySet()) {
            editor.putInt("vendor_" + e.getKey(), e.getValue() ? 1 : 0);
        }
        Map<String, Boolean> purposes = new HashMap<>(pendingPurposes);
        for (Map.Entry<String, Boolean> e : purposes.entrySet()) {
            editor.putInt("purpose_" + e.getKey(), e.getValue() ? 1 : 0);
        }
        editor.apply();
        pendingPurposes.clear();
        pendingVendors.clear();
        for (Map.Entry<String, Boolean> e : purposes.entrySet()) {
            Intent intent = new Intent(e.getKey());
            intent.putExtra(EVENT_STATUS, e.getValue() ? 1 : 0);
            context.sendBroadcast(intent);
        }
    }

    /** The domain's groups: category 3 holds the messaging SDKs that the app switches. */
    public JSONObject getDomainGroupData() {
        try {
            JSONArray cookies = new JSONArray()
                    .put(new JSONObject().put("Name", "Appboy Push SDK").put("SdkId", "push"))
                    .put(new JSONObject().put("Name", "Appboy Services SDK").put("SdkId", "services"));
            JSONObject group = new JSONObject()
                    .put("CustomGroupId", CATEGORY)
                    .put("FirstPartyCookies", cookies);
            return new JSONObject().put("Groups", new JSONArray().put(group));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void clearOTSDKData() {
        prefs().edit().clear().apply();
        pendingPurposes.clear();
        pendingVendors.clear();
    }
}
