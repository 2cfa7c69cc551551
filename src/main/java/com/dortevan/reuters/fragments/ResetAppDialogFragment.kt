/*
 * Builds a confirmation dialog for a reset from string resource ids, a flag and a feed count, all
 * stored in the arguments by newInstance. onCreateDialog formats the description with the count.
 * When the host is ResetAppActivity, it returns an AlertDialog whose reset button passes the flag
 * to doOnPositiveClick; otherwise it falls back to the default dialog.
 */
package com.dortevan.reuters.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dortevan.reuters.activities.ResetAppActivity
import com.dortevan.reuters.cnjp.R

class ResetAppDialogFragment : DialogFragment() {
    companion object {
        private val titleKey = "title"
        private val descriptionKey = "descp"
        private val allSettingsKey = "isAllSettings"
        private val feedCountKey = "numberOfFeeds"

        fun getTitleKey(): String = titleKey
        fun getDescriptionKey(): String = descriptionKey
        fun getAllSettingsKey(): String = allSettingsKey
        fun getFeedCountKey(): String = feedCountKey

        /**
         * title and description are string resource ids. numberOfFeeds defaults to 0 for messages
         * that do not show a count.
         */
        fun newInstance(title: Int, description: Int, isAllSettings: Boolean, numberOfFeeds: Int = 0): ResetAppDialogFragment {
            val args = Bundle()
            args.putInt(getTitleKey(), title)
            args.putInt(getDescriptionKey(), description)
            args.putBoolean(getAllSettingsKey(), isAllSettings)
            args.putInt(getFeedCountKey(), numberOfFeeds)

            val fragment = ResetAppDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        arguments?.let {
            val title = it.getInt(getTitleKey())
            val description = it.getInt(getDescriptionKey())
            val isAllSettings = it.getBoolean(getAllSettingsKey())
            val feedCount = it.getInt(getFeedCountKey())

            // The description resource acts as a format pattern; for a pattern with %d and a count
            // of 3, the 3 is put in its place.
            val finalDescription = String.format(getString(description), feedCount)

            activity?.let {
                // Only a ResetAppActivity host gets this alert. Any other host, or missing
                // arguments, reaches the super call, which gives a dialog with no title, message
                // or buttons.
                if (it is ResetAppActivity) {

                    return AlertDialog.Builder(it, R.style.Theme_AppCompat_DayNight_Dialog)
                        .setTitle(title)
                        .setMessage(finalDescription)
                        .setPositiveButton(R.string.profile_support_reset_reset_button) { _, _ ->
                            it.doOnPositiveClick(isAllSettings)
                        }
                        .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
                        .create()
                }
            }
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
