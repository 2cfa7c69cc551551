/*
 * Base for preference screens that looks up preferences by string-resource key and attaches
 * listeners to them. Lookups return null for absent keys, and each helper then does nothing. The
 * fragment itself can act as change and click listener, but its default handlers return false, so
 * subclasses must override them to accept changes or consume clicks.
 */
package com.dortevan.reuters.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

abstract class BasePreferenceFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * The generic cast is unchecked, so a wrong T fails only where the caller uses the result, not
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Preference> findPreference(@StringRes res: Int): T? {
        return super.findPreference<Preference>(getString(res)) as T?
    }

    protected fun removePreference(@StringRes res: Int) {
        findPreference<Preference>(res)?.also {
            preferenceScreen.removePreference(it)
        }
    }

    protected fun bindThisChangeListener(@StringRes res: Int) {
        findPreference<Preference>(res)?.also {
            it.onPreferenceChangeListener = this
        }
    }

    protected fun bindChangeListener(
        @StringRes res: Int,
        preferenceChangeManager: Preference.OnPreferenceChangeListener
    ) {
        findPreference<Preference>(res)?.also {
            it.onPreferenceChangeListener = preferenceChangeManager
        }
    }

    protected fun bindClickListener(@StringRes res: Int) {
        findPreference<Preference>(res)?.also {
            it.onPreferenceClickListener = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list view is null-checked because it may not exist yet.
        if (listView != null) {
            listView.setPadding(0, 0, 0, 0)
            listView.isFocusableInTouchMode = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning false rejects the new value, so the preference keeps its old one.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return false
    }

    /**
     * Returning false leaves the click unhandled, so the preference's default click handling still
     * runs.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }
}
