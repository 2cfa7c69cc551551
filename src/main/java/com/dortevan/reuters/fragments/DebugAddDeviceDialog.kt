/*
 * Shows a dialog with a text field and a button; pressing the button saves the entered text as the
 * device id in AppPreferences and closes the dialog. onCreate injects the preferences before
 * onCreateDialog reads them to show any stored id. onCreateDialog creates the binding, and onClick
 * reads it again, so the click path relies on the dialog having been built first.
 */
package com.dortevan.reuters.fragments

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dortevan.reuters.databinding.DebugAddDeviceIdBinding
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import javax.inject.Inject

class DebugAddDeviceDialog : DialogFragment(), View.OnClickListener {

    private var binding: DebugAddDeviceIdBinding? = null

    @Inject
    internal lateinit var preferenceManager: AppPreferences

    override fun onClick(v: View?) {
        preferenceManager.setDeviceId(binding!!.editText.text.toString())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance(context).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DebugAddDeviceIdBinding.inflate(LayoutInflater.from(context), null, false)

        val builder = AlertDialog.Builder(context!!)
        builder.setView(binding!!.root)

        binding!!.button.setOnClickListener(this)

        // The stored id is shown only when it exists and is non-empty; a null or empty id leaves
        // the text view as inflated.
        if (preferenceManager.deviceId?.let { it.length > 0 } == true && binding != null && binding!!.textView != null) {

            binding!!.textView.text = preferenceManager.deviceId

        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object DebugAddDeviceDialogCompanion {

        const val dialogTag = "DebugDialogAddDeviceAdd"
    }
}
