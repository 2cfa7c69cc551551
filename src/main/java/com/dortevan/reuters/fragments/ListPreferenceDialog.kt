/*
 * Shows a list preference's choices as rows in a RecyclerView inside a preference dialog, and
 * picking a row stores that choice and closes the dialog. newInstance copies the preference's key,
 * entries and entry values into the arguments, and onCreate reads the two arrays back.
 * EntriesAdapter pairs each entry with the value at the same index. The row click handler lets the
 * preference's change listener approve the value before saving it. The cancel button goes through
 * onClick, which only dismisses.
 */
package com.dortevan.reuters.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.preference.PreferenceDialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.R as ReutersR

class ListPreferenceDialog : PreferenceDialogFragment() {

    /**
     * Titles of the rows, parallel to entryValues; it stays empty if the arguments or the array
     * are missing, which gives a list with no rows.
     */
    private var entries: Array<CharSequence> = arrayOf()

    /**
     * Values that are saved and shown as each row's summary; it must be at least as long as
     * entries, because rows are indexed by entries.size.
     */
    private var entryValues: Array<CharSequence> = arrayOf()

    override fun onCreateDialogView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.preference_list_dialog, null)

        val recyclerView = view.findViewById<View>(ReutersR.id.recyclerview)!! as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        // The adapter reads the fields at bind time, so onCreate must fill them before the list is
        // laid out.
        recyclerView.adapter = EntriesAdapter()

        return view
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder?) {
        super.onPrepareDialogBuilder(builder)
        // Passing this fragment as the listener sends a cancel tap to onClick.
        builder?.setNegativeButton(android.R.string.cancel, this)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // The dialog is closed via the click handler, which is why this isn't used.
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Since the adapter uses the click handler, this isn't used other than to handle our cancel button.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            entries = arguments.getCharSequenceArray(KEY_ENTRIES) ?: arrayOf()
            entryValues = arguments.getCharSequenceArray(KEY_ENTRY_VALUES) ?: arrayOf()
        }
    }

    private inner class EntriesAdapter : RecyclerView.Adapter<EntryViewHolder>() {
        override fun getItemCount() = entries.size

        override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
            holder.bind(entries[position], entryValues[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return EntryViewHolder(inflater.inflate(R.layout.preference_list_item, parent, false))
        }
    }

    private inner class EntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position is read at click time, so the value matches the row as it is
                // currently bound.
                val value = entryValues[adapterPosition].toString()
                val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                // If the change listener rejects the value, both the shared preference and the
                // ListPreference keep their old value, but the dialog still dismisses.
                if (preference.callChangeListener(value)) {
                    editor.putString(preference.key, value).apply()
                    (preference as? ListPreference)?.value = value
                }
                dismiss()
            }
        }

        fun bind(title: CharSequence, summary: CharSequence) {
            val titleView = itemView.findViewById<View>(ReutersR.id.title)!! as TextView
            titleView.text = title

            val summaryView = itemView.findViewById<View>(ReutersR.id.summary)!! as TextView
            summaryView.text = summary
        }
    }

    companion object {
        private const val KEY_ENTRIES = "key_entries"

        private const val KEY_ENTRY_VALUES = "key_entry_values"

        fun newInstance(preference: ListPreference): ListPreferenceDialog {
            val args = Bundle()
            // The base dialog resolves preference from this "key" argument, and the click handler
            // depends on that preference.
            args.putString("key", preference.key)
            args.putCharSequenceArray(KEY_ENTRIES, preference.entries)
            args.putCharSequenceArray(KEY_ENTRY_VALUES, preference.entryValues)

            val fragment =
                ListPreferenceDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
