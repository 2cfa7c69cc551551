package com.dortevan.reuters.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.util.AppPreferences
import javax.inject.Inject

/**
 * Asks whether push notifications should be on and stores the answer from the button the user
 * taps.
 */
class PushNotificationDialog : DialogFragment(), DialogInterface.OnClickListener {
    @Inject
    lateinit var preferenceManager: AppPreferences

    /**
     * Only the two buttons set here are handled; any other button id leaves the stored setting
     * unchanged.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                preferenceManager.pushEnabled = AvailabilityState.ENABLED
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                preferenceManager.pushEnabled = AvailabilityState.DISABLED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before the dialog can be clicked, or onClick would touch an
        // uninitialised lateinit field.
        AppComponentHolder.getInstance(context).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set up our dialog builder.
        val builder = AlertDialog.Builder(context!!)

        // Set our title and message.
        builder.setTitle(R.string.push_notification_title)
        builder.setMessage(R.string.push_notification_message)

        // Set our buttons.
        builder.setPositiveButton(R.string.common_ok, this)
        // Both buttons share this click handler, so onClick tells them apart by the button id.
        builder.setNegativeButton(R.string.common_cancel, this)

        // Prevent this dialog from being dismissed by touching outside or pressing back.
        builder.setCancelable(false)
        isCancelable = false

        // Create our alert dialog.
        val dialog = builder.create()

        // Prevent this dialog from being dismissed by touching outside of the dialog.
        dialog.setCanceledOnTouchOutside(false)

        // Return our built dialog instance.
        return dialog
    }

    companion object {
        const val TAG = "PushNotificationDialog"
    }
}
