/*
 * Shows a modal list popup of program duration labels, anchored to this fragment's own empty
 * full-size view, with a tick beside the saved duration. The duration preferences are injected in
 * onCreateView, so showPopup needs the view to be created first. Picking a row saves its position
 * and then dismisses the popup, which drops the popup and its adapter. Whether the popup was open
 * goes into the saved state, and on restore it is reopened by posting to the view.
 */
package com.dortevan.reuters.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.providers.ProgramDurationPrefs
import com.dortevan.reuters.views.ChildMarker
import javax.inject.Inject

class DurationPopupFragment : Fragment(),
    AdapterView.OnItemClickListener,
    ChildMarker {

    /**
     * Set only while a popup exists. isShowing reads it and dismiss sets it back to null.
     */
    private var popup: ListPopupWindow? = null
    private var popupListAdapter: PopupListAdapter? = null

    @Inject lateinit var helper: ProgramDurationPrefs
    private val isShowingKey = "duration_popup_showing"

    private fun showPopup() {
        // Returns early when the fragment is detached, because the popup needs a context.
        if (context == null) return
        val popup = ListPopupWindow(requireContext())
        popup.anchorView = view
        popup.isModal = true
        var width = context?.resources?.getDimensionPixelSize(R.dimen.popup_menu_width)
        popup.width = width!!
        var list = helper.getDurationLabels()
        val popupAdapter = PopupListAdapter(requireContext(), R.layout.checkable_menu_item, list)
        // The ticked row is whatever index helper.indexOfDuration returns for the saved duration.
        popupAdapter.checkedPosition = helper.indexOfDuration(helper.getSavedDuration())
        popup.setAdapter(popupAdapter)
        popup.setOnItemClickListener(this)
        this.popup = popup
        this.popupListAdapter = popupAdapter
        popup.show()
    }

    override fun isShowing(): Boolean = this.popup?.isShowing ?: false

    override fun dismiss() {
        // Detaches the anchor, closes the popup and drops both references, so isShowing then
        // returns false.
        this.popup?.anchorView = null
        this.popup?.dismiss()
        this.popup = null
        this.popupListAdapter?.clear()
        this.popupListAdapter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppComponentHolder.getInstance(context).inject(this)
        // Empty full-size view that serves as the popup's anchor
        val dummyView = View(context)
        dummyView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        return dummyView
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The row position itself is saved, not the label text.
        helper.saveDuration(position)
        dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores false when no popup exists.
        outState.putBoolean(isShowingKey, isShowing())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val showing = savedInstanceState.getBoolean(isShowingKey)
            if (showing) {
                // Posted so showPopup runs after the restore pass, when the view can act as the
                // anchor.
                view?.post { showPopup() }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showPopup()
    }

    private inner class PopupListAdapter(context: Context, resId: Int, list: List<String>)
        : ArrayAdapter<String>(context, resId, list) {
        /**
         * Stays 0 until showPopup sets it.
         */
        var checkedPosition = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when one is given, and otherwise inflates a new checkable
            // item.
            var v = convertView ?: LayoutInflater
                .from(parent.context)
                .inflate(R.layout.checkable_menu_item, parent, false)
            val item = getItem(position)
            (v.findViewById<View>(R.id.title)!! as TextView).text = item
            // With checkedPosition 2, only row 2 shows the tick, and every other row hides it with
            // GONE.
            v.findViewById<View>(R.id.ticked)!!.visibility =
                if (checkedPosition != position) View.GONE else View.VISIBLE
            return v
        }
    }
}
