/*
 * A bottom sheet lists program duration labels from the injected ProgramDurationPrefs, ticks the
 * saved one and saves a new choice on tap. onCreate injects helper, and bindRecyclerView reads it
 * to fill the inner adapter with labels and the selected index. Each view holder's click calls the
 * fragment's selectDuration, which stores the row index and closes the sheet. Holders record the
 * layout's default title colors and tick visibility when created, so rows that are not selected
 * can be put back to that look when recycled.
 */
package com.dortevan.reuters.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.R as ReutersR
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.providers.ProgramDurationPrefs
import javax.inject.Inject

class DurationsBottomSheetFragment() : BottomSheetListFragment() {

    @Inject
    lateinit var helper: ProgramDurationPrefs

    override fun bindRecyclerView(recyclerView: RecyclerView) {
        with(recyclerView){
            layoutManager = LinearLayoutManager(this@DurationsBottomSheetFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@DurationsBottomSheetFragment.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_light_gray)!!)
            })
            // items and selectedPosition are set inside apply, before the adapter is assigned to
            // the list, so no change notification is needed for this first fill.
            adapter = DurationAdapter().apply {
                items = helper.getDurationLabels()
                // The saved duration becomes an index into the label list, so if the saved value
                // matches the third label, selectedPosition is 2 and the third row is ticked.
                selectedPosition = helper.indexOfDuration(helper.getSavedDuration())
            }
        }
    }

    override fun bindHeader(textView: TextView) {
        textView.text = getText(R.string.reuters_now_program_length)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // helper is lateinit, so any read of it before this injection throws.
        AppComponentHolder.getInstance(context).inject(this)
    }


    inner class DurationAdapter : RecyclerView.Adapter<DurationAdapter.DurationViewHolder>() {

        /**
         * The whole list is replaced rather than edited, and positions in it are the same indexes
         * later passed to saveDuration.
         */
        var items: List<String> = mutableListOf()

        var selectedPosition = 0

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: DurationViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationViewHolder = DurationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_list_item, parent, false))

        inner class DurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            // Both defaults are read from the freshly inflated row, before bind changes anything,
            // so they hold the layout's own unselected look.
            private val defaultTitleColors = itemView.findViewById<TextView>(ReutersR.id.title)!!.textColors
            private val defaultTickVisibility = itemView.findViewById<ImageView>(ReutersR.id.ticked)!!.visibility

            init {
                itemView.setOnClickListener {
                    // adapterPosition is the row's current index in items, which selectDuration
                    // stores as the chosen duration.
                    selectDuration(adapterPosition)
                }
            }

            fun bind(title: String) {
                itemView.findViewById<TextView>(ReutersR.id.title)!!.text = title
                // Both branches set the color and the tick, so a recycled holder that was once the
                // selected row does not keep its highlight.
                if(selectedPosition == adapterPosition){
                    itemView.findViewById<TextView>(ReutersR.id.title)!!.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_master))
                    itemView.findViewById<ImageView>(ReutersR.id.ticked)!!.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(ReutersR.id.title)!!.setTextColor(defaultTitleColors)
                    itemView.findViewById<ImageView>(ReutersR.id.ticked)!!.visibility = defaultTickVisibility
                }
            }
        }
    }

    /**
     * The row index is saved, not the label text. The sheet is dismissed right away, so the
     * adapter's selectedPosition is never updated in place.
     */
    private fun selectDuration(position: Int){
        helper.saveDuration(position)
        dismiss()
    }

    companion object {
        const val TAG = "DurationsBottomSheet"
    }
}
