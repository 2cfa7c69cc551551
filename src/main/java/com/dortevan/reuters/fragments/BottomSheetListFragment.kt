package com.dortevan.reuters.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.views.ChildMarker
import com.dortevan.reuters.R as ReutersR

/**
 * Helper to fragments that are bottom sheets.
 */
abstract class BottomSheetListFragment : BottomSheetDialogFragment(), ChildMarker {

    /**
     * Returns the state of the dialog (i.e. is it being shown).
     *
     * @return true if the dialog fragment is being shown and false otherwise
     */
    override fun isShowing(): Boolean {
        // Throws if the fragment has no dialog yet, so call it only once onCreateDialog has run.
        return dialog!!.isShowing
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Listen for it to be shown so we can resize its window on tablets.
        if (DeviceUtils.isTablet(context) || DeviceUtils.isLargeScreen(context)) {
            // Phones keep the default bottom sheet sizing; only tablets and large screens get
            // their window resized.
            dialog.setOnShowListener(DialogWindowSizer(dialog))
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet_list, container, false)
    }
    /**
     * The inflated layout must contain both the header and the list ids, or the casts below fail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = requireView().findViewById<View>(ReutersR.id.header)!! as TextView
        // The header is bound before the list, and both only after the view exists.
        bindHeader(header)

        val recyclerView = requireView().findViewById<View>(ReutersR.id.recyclerview)!! as RecyclerView
        bindRecyclerView(recyclerView)
    }

    /**
     * Called at the end of [BottomSheetListFragment.onViewCreated] to bind any data that is to be shown as the list.
     *
     * @param recyclerView A view to populate for this dialog
     */
    protected abstract fun bindRecyclerView(recyclerView: RecyclerView)

    /**
     * Called at the end of [BottomSheetListFragment.onViewCreated] to bind any data that is to be shown in the header.
     *
     * @param header A text view that is the header for this bottom sheet.
     */
    protected abstract fun bindHeader(header: TextView)

    /**
     * Once the dialog is shown, sizes its window to wrap its width and fill the available height.
     */
    private class DialogWindowSizer(private val dialog: Dialog) : DialogInterface.OnShowListener {

        // Runs each time the dialog is shown; with no window yet the size is left as it is.
        override fun onShow(dialogInterface: DialogInterface) {
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
