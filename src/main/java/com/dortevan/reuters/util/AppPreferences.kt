/*
 * Wraps the app's default SharedPreferences behind typed accessors whose keys come from string
 * resources. Each instance property or setter passes its key to the companion's static helpers.
 * These resolve the resource string with the context and then read or write the default
 * preferences file, so instance and static callers see the same values. Writes use apply, so the
 * in-memory value changes at once while the disk write happens later. Every boolean flag except
 * read-offline reads false when absent. For consent and debug analytics, whether the key is
 * present at all carries meaning.
 */
package com.dortevan.reuters.util

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.framework.ConsentStatus

/**
 * Class that provides access to app level preferences
 */
class AppPreferences(private val appContext: Context) {

    /**
     * Writes false on first construction only when the key is absent, so later reads and
     * hasPreference see an explicit value. An existing true or false is left untouched.
     */
    init {
        if (!hasPreference(R.string.pref_key_debug_analytics)) {
            setDebugAnalytics(false)
        }
    }

    /**
     * Unlike the other flags this defaults to true, so reading offline stays on until something
     * stores false.
     */
    val isReadOfflineEnabled: Boolean
        get() = getBoolean(appContext, R.string.pref_key_read_offline, true)

    /**
     * SharedPreferences keeps listeners only weakly, so the caller must hold its own reference or
     * the listener may be collected and stop firing. Pair each call with unregisterListener.
     */
    fun registerListener(listener: OnSharedPreferenceChangeListener) =
        registerListener(appContext, listener)

    fun unregisterListener(listener: OnSharedPreferenceChangeListener) =
        unregisterListener(appContext, listener)

    fun markDefaultWatchlistLoaded() {
        putBoolean(appContext, R.string.pref_key_default_watchlist_loaded, true)
    }

    fun setDeviceId(deviceID: String) {
        putString(appContext, R.string.pref_key_device_id, deviceID)
    }

    /**
     * Passing null removes the stored edition, after which getEdition falls back to its default
     * argument.
     */
    fun setEdition(edition: String?) {
        putString(appContext, R.string.pref_key_edition, edition)
    }

    /**
     * Checks presence only, so a key stored as false still counts as present.
     */
    fun hasPreference(@StringRes resId: Int) =
        getPreferences(appContext).contains(appContext.getString(resId))

    fun setDebugAnalytics(value: Boolean) =
        putBoolean(appContext, R.string.pref_key_debug_analytics, value)

    fun enableDevOptions() =
        putBoolean(appContext, R.string.pref_key_dev_options_enabled, true)

    val deviceId: String?
        get() = getString(appContext, R.string.pref_key_device_id, "")

    /**
     * The argument is only the fallback used when nothing is stored; a stored edition always wins.
     * For example, with no stored value getEdition("us") returns "us", while getEdition(null) or
     * getEdition("") returns DEFAULT_EDITION "cn".
     */
    fun getEdition(debugEdition: String? = DEFAULT_EDITION): String? =
        if (TextUtils.isEmpty(debugEdition))
            getString(appContext, R.string.pref_key_edition, DEFAULT_EDITION)
        else
            getString(appContext, R.string.pref_key_edition, debugEdition)

    /**
     * The region is the stored edition keyword (for example "us"), or the default edition.
     */
    fun getRegion(): String? = getEdition()

    val iabUsPrivacyString: String?
        get() = getString(appContext, R.string.IABUSPrivacy_String, "")

    /**
     * Stored as an int and returned as its decimal text, so an absent key gives "0".
     */
    val gdprApplies: String
        get() = getInt(appContext, R.string.IABTCF_gdprApplies, 0).toString()

    val purposeConsents: String?
        get() = getString(appContext, R.string.IABTCF_PurposeConsents, "")

    var pushEnabled: AvailabilityState
        get() {
            // Stored as the enum constant's name. An absent key yields UNKNOWN, and a stored
            // string that is not a constant name makes valueOf throw IllegalArgumentException.
            val value =
                getString(appContext, R.string.pref_key_push_enabled, AvailabilityState.UNKNOWN.name)!!
            return AvailabilityState.valueOf(value)
        }
        set(state) {
            putString(appContext, R.string.pref_key_push_enabled, state.name)
        }

    val tcString: String?
        get() = getString(appContext, R.string.IABTCF_TCString, "")

    fun setOnboardingCompleted(completed: Boolean = true) {
        putBoolean(appContext, R.string.pref_key_onboarding_completed, completed)
    }

    val isTextOnlyFeed: Boolean
        get() = getBoolean(appContext, R.string.pref_key_text_only_feed)

    /**
     * Three states share one boolean key: no key means UNKNOWN, true means SELL and false means
     * DO_NOT_SELL.
     */
    val sellDataConsent: ConsentStatus
        get() {
            if (!getPreferences(
                    appContext
                )
                    .contains(appContext.getString(R.string.pref_key_sell_data))
            ) {
                return ConsentStatus.UNKNOWN
            }
            return if (getBoolean(appContext, R.string.pref_key_sell_data))
                ConsentStatus.SELL
            else
                ConsentStatus.DO_NOT_SELL
        }

    /**
     * Mirrors sellDataConsent. UNKNOWN removes the key rather than storing a value, so reading
     * back returns the same status.
     */
    fun setSellDataConsent(consent: ConsentStatus) {
        when (consent) {
            ConsentStatus.UNKNOWN -> remove(appContext, R.string.pref_key_sell_data)
            ConsentStatus.SELL -> putBoolean(appContext, R.string.pref_key_sell_data, true)
            ConsentStatus.DO_NOT_SELL -> putBoolean(
                appContext, R.string.pref_key_sell_data,
                false
            )
        }
    }

    val isDebugAnalytics: Boolean
        get() = getBoolean(appContext, R.string.pref_key_debug_analytics)

    val isDefaultWatchlistLoaded: Boolean
        get() = getBoolean(appContext, R.string.pref_key_default_watchlist_loaded)

    val isDevOptionsEnabled: Boolean
        get() = getBoolean(appContext, R.string.pref_key_dev_options_enabled)

    val isLocationEea: Boolean
        get() = getBoolean(appContext, R.string.pref_key_location_eea)

    val isMockConfigData: Boolean
        get() = getBoolean(appContext, R.string.pref_key_mock_config_data)

    var isMockData: Boolean
        get() = getBoolean(appContext, R.string.pref_key_mock_data)
        set(value) = putBoolean(appContext, R.string.pref_key_mock_data, value)

    val isOnboardingCompleted: Boolean
        get() = getBoolean(appContext, R.string.pref_key_onboarding_completed)

    val isQaAds: Boolean
        get() = getBoolean(appContext, R.string.pref_key_qa_ads)

    companion object {
        // Used by getEdition when no edition is stored and the caller passes no non-empty
        // fallback.
        const val DEFAULT_EDITION = "cn"

        // Every helper goes through this, so all keys live in the one default preferences file for
        // the context's package.
        private fun getPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

        // Accepts a null context and then returns the default without touching storage. The other
        // resource-id overloads need a non-null context to resolve the key.
        @JvmStatic
        fun getBoolean(context: Context?, @StringRes resId: Int, defaultValue: Boolean = false): Boolean =
            if (context == null) {
                defaultValue
            } else getBoolean(context, context.getString(resId), defaultValue)

        @JvmStatic
        fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean =
            getPreferences(context).getBoolean(key, defaultValue)

        fun getInt(context: Context, @StringRes resId: Int, defaultValue: Int): Int =
            getInt(context, context.getString(resId), defaultValue)

        @JvmStatic
        fun getInt(context: Context, key: String, defaultValue: Int): Int =
            getPreferences(context).getInt(key, defaultValue)

        @JvmStatic
        fun getString(context: Context, @StringRes resId: Int, defaultValue: String? = null): String? =
            getString(context, context.getString(resId), defaultValue)

        @JvmStatic
        fun getString(context: Context, key: String, defaultValue: String? = null): String? =
            getPreferences(context).getString(key, defaultValue)

        /**
         * Sets the key as content description of the item's container and hides
         * the container from accessibility services.
         */
        @JvmStatic
        fun describeItem(holder: PreferenceViewHolder?, key: String) {
            // Does nothing when the holder is null or its item view has no view with id container.
            val container: View? = holder?.itemView?.findViewById(R.id.container)
            container?.let {
                it.contentDescription = key
                it.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        @JvmStatic
        fun putBoolean(context: Context, @StringRes resId: Int, value: Boolean = false) =
            putBoolean(context, context.getString(resId), value)

        // apply returns nothing and reports no failure. The in-memory value changes immediately,
        // while the disk write completes later.
        @JvmStatic
        fun putBoolean(context: Context, key: String, value: Boolean = false) =
            getPreferences(context).edit().putBoolean(key, value).apply()

        @JvmStatic
        fun putInt(context: Context, @StringRes resId: Int, value: Int) =
            putInt(context, context.getString(resId), value)

        @JvmStatic
        fun putInt(context: Context, key: String, value: Int) =
            getPreferences(context).edit().putInt(key, value).apply()

        @JvmStatic
        fun putString(context: Context, @StringRes resId: Int, value: String?) =
            putString(context, context.getString(resId), value)

        @JvmStatic
        fun putString(context: Context, key: String, value: String?) =
            getPreferences(context).edit().putString(key, value).apply()

        @JvmStatic
        fun registerListener(context: Context, listener: OnSharedPreferenceChangeListener) =
            getPreferences(context).registerOnSharedPreferenceChangeListener(listener)

        @JvmStatic
        fun remove(context: Context, @StringRes resId: Int) =
            remove(context, context.getString(resId))

        // Removing an absent key leaves the file unchanged.
        @JvmStatic
        fun remove(context: Context, key: String) =
            getPreferences(context).edit().remove(key).apply()

        @JvmStatic
        fun unregisterListener(context: Context, listener: OnSharedPreferenceChangeListener) =
            getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener)
    }
}
