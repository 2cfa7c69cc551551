// A stand-in for the IAB Open Measurement SDK's Omid entry point, not the real library:
// it only keeps whether it was activated.
package com.iab.omid.library.connatix;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }
}
