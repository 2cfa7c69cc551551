package com.dortevan.reuters.fragments

import android.content.Intent
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.activities.SupportAndLegalActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.AnalyticsEvents.InteractionAction
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.views.NoScrollLinearLayoutManager

class AppSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener {

  private val configurationProvider: ConfigurationProvider =
    AppComponentHolder.getInstance(context).cacheProvider

  override fun onPreferenceTreeClick(preference: Preference?): Boolean {
    // The contact-support row opens SupportAndLegalActivity and consumes the click. Other keys get
    // the default handling.
    return if (preference?.key == getString(R.string.pref_key_contact_support)) {
      startActivity(Intent(context, SupportAndLegalActivity::class.java))
      true
    } else super.onPreferenceTreeClick(preference)
  }

  override fun onBindPreferences() {
    setupAutoPlay()
    setupNightMode()
    setupReadOffline()
  }

  override fun onCreateLayoutManager(): RecyclerView.LayoutManager {
    return NoScrollLinearLayoutManager(context)
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    addPreferencesFromResource(R.xml.settings)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Called when a preference is being changed, just before the preference value is modified or
   * persisted to storage, for the purposes of allowing client code to approve the preference
   * change, update related preferences, or perform any number of related functions. This function
   * should return true if it allows the change;
   *
   * Returning `true` does not guarantee that the preference value will be successfully
   * persisted, especially if validation checks within a subclass fail to pass.
   *
   * @param preference The changed Preference.
   * @param newValue   The new value of the Preference.
   * @return `true` to approve the change or `false` to reject it.
   */
  override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
    // Keys are compared with string resources, so they must match the keys in the settings XML.
    // Unmatched keys are still approved.
    if (preference.key == getString(R.string.pref_key_autoplay)) {
      // The autoplay ListPreference supplies a String, and any other type throws
      // ClassCastException.
      val newVal = newValue as String
      // Keeps the summary as the raw stored value, the same way setupAutoPlay sets it initially.
      preference.summary = newVal
      AnalyticsEvents.trackInteraction(InteractionAction.SETTINGS_AUTO_PLAY, newVal)
    } else if (preference.key == getString(R.string.pref_key_read_offline)) {
      val newVal = newValue as Boolean
      AnalyticsEvents.trackInteraction(InteractionAction.SETTINGS_READ_OFFLINE, "$newVal")
    }
    // Always approving means every change is persisted, and analytics is only a side effect.
    return true
  }

  private fun setupAutoPlay() {
    // This is null when the key is absent from the inflated XML, and setup is then skipped.
    val pref = findPreference(R.string.pref_key_autoplay) as ListPreference?
    if (pref != null) {
      pref.summary = pref.value
      // Only this registration makes onPreferenceChange fire for autoplay edits.
      pref.onPreferenceChangeListener = this
    }
  }

  private fun setupNightMode() {
    val pref = findPreference(R.string.pref_key_night_mode) as SwitchPreferenceCompat?
    if (pref != null) {
      // The switch is reset from AppPreferences on every bind.
      val currentSetting =
        AppPreferences.getBoolean(pref.context, pref.key)
      pref.isChecked = currentSetting
      // Tracked on each bind, not on toggle, because night mode gets no change listener here.
      AnalyticsEvents.trackInteraction(InteractionAction.SETTINGS_NIGHT_MODE, "" + currentSetting)
    }
  }

  private fun setupReadOffline() {
    val pref = findPreference(R.string.pref_key_read_offline) as SwitchPreferenceCompat?
    if (pref != null) {
      val readOfflineValue =
        AppPreferences.getBoolean(pref.context, pref.key, true)
      pref.isChecked = readOfflineValue
      pref.onPreferenceChangeListener = this
    }
  }
}
