/*
 * Shows a preference dialog that lists files through a FileBrowserAdapter and writes the choice
 * straight into the default shared preferences. OK stores the selected file's absolute path under
 * the preference's key and notifies its change listener. An added Clear button stores null
 * instead. Both buttons are handled in onClick, so nothing happens when the dialog closes.
 */
package com.dortevan.reuters.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.R
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.views.FileBrowserAdapter

class ClearableListDialogFragment : PreferenceDialogFragmentCompat() {

    companion object {
        /**
         * The base class looks up its preference through the "key" argument, so the fragment has
         * to be built here with that preference's key.
         */
        fun newInstance(key: String?): ClearableListDialogFragment {
            val fragment = ClearableListDialogFragment()
            val b = Bundle()
            b.putString("key", key)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Kept for the fragment's life so that onClick can read the selection made in the list that
     * onCreateDialogView builds.
     */
    private val fileAdapter = FileBrowserAdapter()

    private fun persistValue(value: String?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Writes synchronously with commit. A null value removes the key, which is how Clear
        // resets the preference.
        preferences.edit().putString(preference.key, value).commit()
        preference.callChangeListener(value)
    }

    override fun onCreateDialogView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(CnjpR.layout.preference_list_dialog, null)
        view.findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = fileAdapter
        return view
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder?) {
        super.onPrepareDialogBuilder(builder)
        // Passing this as the listener routes the Clear button into onClick as BUTTON_NEUTRAL.
        builder?.setNeutralButton("Clear", this)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            // Positive button
            DialogInterface.BUTTON_POSITIVE -> if (fileAdapter.selectedPosition != Int.MIN_VALUE) {
                val file = fileAdapter.getItem(fileAdapter.selectedPosition)
                persistValue(file?.absolutePath)
            }
            // Neutral button
            DialogInterface.BUTTON_NEUTRAL -> persistValue(null)
        }
    }
}
