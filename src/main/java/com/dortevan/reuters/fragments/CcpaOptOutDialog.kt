/*
 * Builds an alert dialog from an inflated view binding, wiring its yes button and its link text in
 * onCreateDialog. Cancelling the dialog calls onRefreshRequested on the callback, while tapping
 * the button dismisses it and calls onRefreshCancelled. setCallBack must run before either event,
 * because callBack is lateinit and reading it unset throws UninitializedPropertyAccessException.
 */
package com.dortevan.reuters.fragments

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.DialogUserSellPreferenceBinding

class CcpaOptOutDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogUserSellPreferenceBinding? = null

    /**
     * Uses !! on binding, so any read before onCreateDialog assigns binding throws
     * NullPointerException.
     */
    private val self
        get() = binding!!

    private lateinit var callBack: RefreshCallback

    fun setCallBack(selectionCallBack: RefreshCallback) {
        callBack = selectionCallBack
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callBack.onRefreshRequested()
    }

    override fun onClick(view: View?) {
        val dialog = dialog
        // Dismissing does not go through onCancel, so a button tap reports only onRefreshCancelled
        // and never onRefreshRequested.
        dialog?.dismiss()
        callBack.onRefreshCancelled()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {

        binding = DialogUserSellPreferenceBinding.inflate(LayoutInflater.from(context),
                null,
                false)
        val builder = AlertDialog.Builder(context)

        builder.setView(self.root)

        self.yesButton.setOnClickListener(this)
        // The string resource's markup becomes Spanned text, and the next line's
        // LinkMovementMethod makes the links inside it respond to taps.
        self.linkDescription.text = Html.fromHtml(getString(R.string.ccpa_do_not_sell_footer_opt_out_link), Html.FROM_HTML_MODE_LEGACY)
        self.linkDescription.movementMethod = LinkMovementMethod.getInstance()
        return builder.create()
    }

    companion object {
        const val TAG = "UserSellPreferenceDialog"
    }
}
