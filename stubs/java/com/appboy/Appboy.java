// A stand-in for the Appboy SDK (not the real library): only the members the app calls.
// It records sessions and whether the SDK is enabled; push and in-app routing live in
// AppboyNotificationRoutingActivity and AppboyInAppMessageManager.
package com.appboy;

import android.app.Activity;
import android.content.Context;

public class Appboy {
    private static Appboy instance;
    private static volatile boolean disabled;
    private static IAppboyNotificationFactory notificationFactory;

    private Activity sessionActivity;
    private int sessionCount;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public static void enableSdk(Context context) {
        disabled = false;
    }

    public static void disableSdk(Context context) {
        disabled = true;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setCustomAppboyNotificationFactory(IAppboyNotificationFactory factory) {
        notificationFactory = factory;
    }

    public static IAppboyNotificationFactory getCustomAppboyNotificationFactory() {
        return notificationFactory;
    }

    /** Opens a session for the activity; does nothing while the SDK is disabled. */
    public void openSession(Activity activity) {
        if (disabled) {
            return;
        }
        if (sessionActivity == null) {
            sessionCount++;
        }
        sessionActivity = activity;
    }

    /** Closes the session that the activity opened; does nothing while the SDK is disabled. */
    public void closeSession(Activity activity) {
        if (!disabled && sessionActivity == activity) {
            sessionActivity = null;
        }
    }

    public int getSessionCount() {
        return sessionCount;
    }
}
