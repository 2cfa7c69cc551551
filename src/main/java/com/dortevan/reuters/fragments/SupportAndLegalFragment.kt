/*
 * Builds the support and legal settings screen and handles taps and toggles on its entries.
 * onCreatePreferences injects dependencies, creates the consent provider and loads preference XML
 * chosen by device country and by GDPR or EEA flags. onBindPreferences then binds listeners and
 * sets the version summary. Taps go through onPreferenceClick to an email chooser, in-app web
 * pages, the reset screen or the consent banner. The do-not-sell switch goes through
 * onPreferenceChange to an opt-out dialog that reports back through the RefreshCallback methods,
 * and the banner reports back through onStateChanged.
 */
package com.dortevan.reuters.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.preference.Preference
import com.dortevan.reuters.activities.ResetAppActivity
import com.dortevan.reuters.activities.WebViewActivity
import com.dortevan.reuters.cmp.ConsentEventListener
import com.dortevan.reuters.cmp.ConsentProvider
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.ConsentStatus
import com.dortevan.reuters.framework.analytics.AnalyticsConfig
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.views.preferences.AppSwitchPreference
import java.util.Locale
import javax.inject.Inject

/**
 * Implements RefreshCallback for the opt-out dialog and ConsentCallback for the consent banner, so
 * both report back into this fragment.
 */
class SupportAndLegalFragment : BasePreferenceFragment(), RefreshCallback,
    ConsentEventListener.ConsentCallback {

    companion object {
        /**
         * Compared with Locale.getDefault().country in onCreatePreferences to pick the US layout;
         * only the exact string "US" matches.
         */
        const val COUNTRY_US = "US"
    }

    @Inject
    lateinit var preferenceManager: AppPreferences

    /**
     * Created in onCreatePreferences; nullable, so the click handler and onDestroyView reach it
     * through safe calls.
     */
    var consentProvider: ConsentProvider? = null

    /**
     * Injected in onCreatePreferences; a different type from consentProvider, used here only to
     * record CCPA sell or do-not-sell status.
     */
    @Inject
    lateinit var consentProvider2: com.dortevan.reuters.framework.ConsentProvider

    /**
     * Builds the plain-text body of the support email, one "label: value" line per item. With no
     * ConnectivityManager, carrier and type keep their defaults, "-" and "not connected".
     */
    private fun buildContactSupport(): String {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var networkCarrierName = "-"
        var networkTypeName: String? = "not connected"
        if (cm != null) {
            if (cm.activeNetworkInfo != null) {
                networkTypeName = cm.activeNetworkInfo?.typeName
            }
            // The carrier is read only when the active network is not Wi-Fi, so on Wi-Fi it stays
            // "-". With no active network the type is null, which also differs from TYPE_WIFI, so
            // the carrier is still read while the type stays "not connected".
            if (cm.activeNetworkInfo?.type != ConnectivityManager.TYPE_WIFI) {
                val telephonyManager =
                    context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (telephonyManager != null) {
                    networkCarrierName = telephonyManager.networkOperatorName
                }
            }
        }
        val content = StringBuilder()
        content.append(
            getString(R.string.profile_support_contactus_device_model) + ": " +
                Build.MANUFACTURER + " " + "(" + Build.MODEL + ")" + "\n"
        )
        content.append(
            getString(R.string.profile_support_contactus_device_os) + ": " +
                Build.VERSION.RELEASE + "\n"
        )
        content.append(
            getString(R.string.profile_support_contactus_network_carrier) + ": " +
                networkCarrierName + "\n"
        )
        content.append(
            getString(R.string.profile_support_contactus_connection_type) + ": " + networkTypeName + "\n"
        )
        content.append(
            getString(R.string.profile_support_contactus_app_version) + ": " + getBuildSummary() + "\n"
        )
        // If the cached edition is null, string concatenation writes the word null into this line.
        content.append(
            getString(R.string.profile_support_contactus_edition) + ": " +
                AppComponentHolder.getInstance(context).cacheProvider.edition?.name +
                "\n"
        )
        // Language code upper-cased, e.g. "en" becomes "EN"; the next line adds the country code
        // unchanged.
        content.append(
            getString(R.string.profile_support_contactus_langlocale) + ": " +
                Locale.getDefault().language.uppercase(Locale.getDefault()) + "\n"
        )
        content.append(
            getString(R.string.profile_support_contactus_devicelocale) + ": " +
                Locale.getDefault().country + "\n"
        )
        // The device ID is appended last, with no label or trailing newline.
        content.append(AnalyticsConfig.getDeviceID(requireContext()))

        return content.toString()
    }

    /**
     * Opens a chooser for apps that handle message/rfc822, prefilled with the support address, a
     * fixed subject and the body from buildContactSupport. If no activity can take it, a long
     * toast reports the failure.
     */
    private fun contactSupport() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        val recipients = arrayOf(getString(R.string.profile_support_contactus_email))
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_TEXT, buildContactSupport())
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support Request")
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.profile_support_contact)
                )
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.profile_support_contactus_emailsendfailure),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Fixed string, used both as the reset entry's summary and as the app version line of the
     * support email.
     */
    private fun getBuildSummary(): String {
        return "1.0.0/999/86345551"
    }

    /**
     * Screen identifiers sent with the page-view event in onStart.
     */
    private fun getScreenAnalyticsProperties(): ScreenAnalytics {
        return ScreenAnalytics(
            "tabbar_profile/settings_support",
            "settings_support",
            "settings_support"
        )
    }

    /**
     * The other entries are bound for clicks, but do-not-sell gets a change listener because it is
     * a switch whose new value drives onPreferenceChange.
     */
    private fun setupPreferences() {
        bindClickListener(R.string.pref_key_contac_us)
        bindClickListener(R.string.pref_key_privacy_policy)
        bindClickListener(R.string.pref_key_copy_right)
        bindClickListener(R.string.pref_key_terms_of_use)
        bindClickListener(R.string.pref_key_open_source)
        bindClickListener(R.string.pref_key_request_personal_data)
        bindClickListener(R.string.pref_key_reset_app)
        bindClickListener(R.string.pref_key_personalized_ads_allowed)
        bindThisChangeListener(R.string.pref_key_do_not_sell)
    }

    private fun setupVersionNumber() {
        findPreference<Preference>(R.string.pref_key_reset_app)?.setSummary(
            getBuildSummary()
        )
    }

    /**
     * Dialog callback that unchecks the do-not-sell switch without recording a consent status
     * here.
     */
    override fun onRefreshRequested() {
        (findPreference(R.string.pref_key_do_not_sell) as? AppSwitchPreference)?.setChecked(false)
    }

    /**
     * The other dialog callback records DO_NOT_SELL and leaves the switch checked.
     */
    override fun onRefreshCancelled() {
        consentProvider2.onCCPAConsentChanged(ConsentStatus.DO_NOT_SELL)
    }

    override fun onStateChanged(isOpen: ConsentEventListener.ConsentCallback.BannerState) {
        // The entry is enabled only while the banner is CLOSED, so it cannot be tapped again while
        // the banner is open.
        findPreference<Preference>(R.string.pref_key_personalized_ads_allowed)?.setEnabled(isOpen == ConsentEventListener.ConsentCallback.BannerState.CLOSED)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        when (preference.key) {
            // Switching on opens the opt-out dialog and leaves the status to its callbacks;
            // switching off records SELL at once. Returning true in both cases lets the switch
            // take the new value immediately.
            getString(R.string.pref_key_do_not_sell) -> {
                if (newValue == true) {
                    CcpaOptOutDialog().apply {
                        setCallBack(this@SupportAndLegalFragment)
                    }.also {
                        // Without a fragment manager no dialog is shown, yet the change is still
                        // accepted. The dialog is a framework DialogFragment, so it goes to the
                        // activity's framework fragment manager.
                        activity?.fragmentManager?.let { it1 ->
                            it.show(it1, "UserSellPreferenceDialog")
                        }
                    }
                } else {
                    consentProvider2.onCCPAConsentChanged(ConsentStatus.SELL)
                }
            }
            else -> {
                // Other keys fall through to the base class, whose result is returned.
                return super.onPreferenceChange(preference, newValue)
            }
        }
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.pref_key_contac_us) -> contactSupport()
            getString(R.string.pref_key_privacy_policy) ->
                WebViewActivity.open(
                    context, getString(R.string.profile_support_contactus_privacy_url)
                )
            getString(R.string.pref_key_copy_right) ->
                WebViewActivity.open(
                    context, getString(R.string.profile_support_copyright_url)
                )
            getString(R.string.pref_key_terms_of_use) ->
                WebViewActivity.open(
                    context, getString(R.string.profile_support_tos_url)
                )
            // The licence text is a bundled asset opened with a title; the other pages load
            // addresses from string resources.
            getString(R.string.pref_key_open_source) ->
                WebViewActivity.open(
                    context, "file:///android_asset/version-license.txt",
                    getString(R.string.profile_support_opensource)
                )
            getString(R.string.pref_key_request_personal_data) ->
                WebViewActivity.open(
                    context, getString(R.string.data_export_path)
                )
            getString(R.string.pref_key_reset_app) ->
                startActivity(Intent(context, ResetAppActivity::class.java))
            getString(R.string.pref_key_privacy_policy) ->
                WebViewActivity.open(
                    context, getString(R.string.profile_support_contactus_privacy_url)
                )
            getString(R.string.pref_key_personalized_ads_allowed) -> {
                // Marks the banner open before starting consent, which disables this entry until
                // onStateChanged reports CLOSED.
                onStateChanged(ConsentEventListener.ConsentCallback.BannerState.OPENED)
                consentProvider?.initConsent(this, true)
            }
            else ->
                return super.onPreferenceClick(preference)
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the consent provider's receiver with the current context when the view goes
        // away.
        consentProvider?.unregisterReceiver(context)
    }

    override fun onStart() {
        super.onStart()
        // Sent on each start, so coming back to the screen records another page load.
        PageViewTracker.trackPageView(
            PageViewTracker.PageViewType.PAGE_LOAD,
            getScreenAnalyticsProperties()
        )
    }

    /**
     * Listeners and the version summary are set here, against whatever preferences
     * onCreatePreferences loaded.
     */
    override fun onBindPreferences() {
        setupPreferences()
        setupVersionNumber()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Injection must come first: preferenceManager is read below, and reading the lateinit
        // before injection would throw.
        AppComponentHolder.getInstance(context).inject(this)
        consentProvider = ConsentProvider(requireContext())

        // Only one of the two base layouts is loaded, chosen by the device locale's country.
        if (COUNTRY_US == Locale.getDefault().country) {
            addPreferencesFromResource(R.xml.support_and_legal_us)
        } else {
            addPreferencesFromResource(R.xml.support_and_legal)
        }

        // The GDPR layout is added when gdprApplies is 1, otherwise when isLocationEea is true,
        // and at most once; e.g. gdprApplies null with isLocationEea true still adds it.
        val gdprApplies = preferenceManager.gdprApplies
        if (gdprApplies != null && gdprApplies.toInt() == 1) {
            addPreferencesFromResource(R.xml.support_and_legal_uk)
        } else if (preferenceManager.isLocationEea) {
            addPreferencesFromResource(R.xml.support_and_legal_uk)
        }

        // The reset layout is always added last, so its entries follow all the others.
        addPreferencesFromResource(R.xml.support_and_legal_reset)
    }
}
