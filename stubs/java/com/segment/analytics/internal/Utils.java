// A stand-in for Segment's com.segment.analytics.internal.Utils, not the real library: only the
// device id lookup that the app calls.
package com.segment.analytics.internal;

import android.content.Context;
import android.provider.Settings;

public final class Utils {

    private Utils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
