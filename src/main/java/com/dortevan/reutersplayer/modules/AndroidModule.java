/*
 * Holds one context and turns it into the assets, default preferences and stored anonymous user id
 * that the component's other providers need.
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

/**
 * Provides the application context and what is read from it.
 */
public class AndroidModule {

    private static final String PREFS_ANONYMOUS_USER = "anonymous_user_pref";
    private static final String PREF_ANONYMOUS_USER_ID = "anonymous_user_id";

    private final Context applicationContext;

    /**
     * Prefers the application context so that the long-lived component does not hold an Activity.
     * It falls back to the given context when getApplicationContext returns null.
     */
    public AndroidModule(Context context) {
        Context application = context.getApplicationContext();
        this.applicationContext = application != null ? application : context;
    }

    Context provideApplicationContext() {
        return applicationContext;
    }

    /**
     * The anonymous user id stored by the programme module, empty before it stored one.
     */
    String getAnonymousUserId(Context applicationContext) {
        // Reads the private anonymous_user_pref file, which is separate from the default
        // preferences returned by provideSharedPreferences.
        return applicationContext.getSharedPreferences(PREFS_ANONYMOUS_USER, Context.MODE_PRIVATE)
                .getString(PREF_ANONYMOUS_USER_ID, "");
    }

    AssetManager provideAssetManager(Context context) {
        return context.getAssets();
    }

    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
