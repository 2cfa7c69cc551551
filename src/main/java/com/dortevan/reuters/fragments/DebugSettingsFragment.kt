package com.dortevan.reuters.fragments

import android.os.Bundle
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.views.NoScrollLinearLayoutManager
import javax.inject.Inject

/**
 * Developer options, shown on the profile screen once they are enabled: mock data with its JSON
 * file (picked in ClearableListDialogFragment), staging configuration, QA ads, debug analytics,
 * EEA location and the device id (entered in DebugAddDeviceDialog). The switches write the
 * preferences that AppPreferences reads.
 */
class DebugSettingsFragment : BasePreferenceFragment() {

    @Inject
    lateinit var preferenceManager: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first, because onCreatePreferences and onBindPreferences read preferenceManager.
        AppComponentHolder.getInstance(context).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_settings)
    }

    override fun onBindPreferences() {
        bindClickListener(R.string.pref_key_device_id)
        updateDeviceIdSummary()
    }

    override fun onCreateLayoutManager(): RecyclerView.LayoutManager {
        return NoScrollLinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        // The device id dialog has closed by the time this screen resumes.
        updateDeviceIdSummary()
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // The mock data file is picked from a file list rather than typed in.
        if (preference.key == getString(R.string.pref_key_json_path)) {
            val dialog = ClearableListDialogFragment.newInstance(preference.key)
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, preference.key)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (preference.key == getString(R.string.pref_key_device_id)) {
            DebugAddDeviceDialog().show(requireActivity().fragmentManager, DebugAddDeviceDialog.dialogTag)
            return true
        }
        return super.onPreferenceClick(preference)
    }

    private fun updateDeviceIdSummary() {
        findPreference<Preference>(R.string.pref_key_device_id)?.summary = preferenceManager.deviceId
    }
}
