package com.dortevan.reuters.adapter.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.adapter.BaseViewHolder
import com.dortevan.reuters.models.configuration.Edition
import kotlinx.android.synthetic.main.onboarding_edition_item.view.*

class EditionAdapter(
    editions: List<Edition>?,
    private var selectedPosition: Int = 0) :

    RecyclerView.Adapter<EditionAdapter.EditionViewHolder>() {

    private var editions: List<Edition>

    init {
        // A null list becomes empty, so later code can index editions without null checks.
        this.editions = editions ?: emptyList()
    }

    interface OnEditionSelectedListener {
        /**
         * edition is null when the selected position is at or past the end of the list.
         */
        fun onEditionSelected(edition: Edition?)
    }

    // the listener for the click event in the child view
    private var listener: OnEditionSelectedListener? = null

    // returns the currently selected edition
    private fun findSelectedEdition(): Edition? {
        // selectedPosition comes from the constructor unchecked. A position at or past the end
        // yields null instead of throwing.
        if (editions.isNotEmpty() && selectedPosition < editions.size) {
            return editions[selectedPosition]
        }
        return null
    }

    // count the number of items in collection
    override fun getItemCount(): Int {
        return editions.size
    }

    // assign data to item
    override fun onBindViewHolder(holder: EditionViewHolder, position: Int) {
        holder.bind(editions[position])
    }

    // create the view for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_edition_item, parent, false)
        return EditionViewHolder(view)
    }

    fun setListener(editionListener: OnEditionSelectedListener?) {
        listener = editionListener
    }

    inner class EditionViewHolder(itemView: View) : BaseViewHolder<Edition>(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: Edition) {
            // bind the checked checkbox only if the user selected that edition
            val checked = (adapterPosition == selectedPosition)
            itemView.check_box.isChecked = checked
            itemView.title.isChecked = checked
            itemView.title.text = item.name
        }

        override fun onClick(view: View?) {
            // ignore taps while the holder's position is unknown
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // if the selection is different than previous one
            if (selectedPosition != adapterPosition) {
                // retain the selected position
                selectedPosition = adapterPosition
                // redraw the list
                notifyDataSetChanged()
                // inform the listener
                listener?.onEditionSelected(findSelectedEdition())
            }
        }
    }
}
