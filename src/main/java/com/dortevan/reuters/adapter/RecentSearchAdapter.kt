/*
 * Shows recent search queries and reports the query the user taps to RecentSearchListener;
 * submitItems swaps in a new list.
 */
package com.dortevan.reuters.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.R
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.providers.cnjp.RecentSearchProvider

class RecentSearchAdapter(val listener: RecentSearchListener) :
    RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    private var items: List<RecentSearchProvider.SearchItem> = listOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(CnjpR.layout.list_item_recent_serach, parent, false)
            .run { RecentSearchViewHolder(this) }

    /**
     * Replaces the list wholesale and rebinds every row, since no diff is computed.
     */
    fun submitItems(items: List<RecentSearchProvider.SearchItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class RecentSearchViewHolder(itemView: View) : BaseViewHolder<RecentSearchProvider.SearchItem>(itemView) {

        init {
            itemView.setOnClickListener {
                // The position is read at tap time so the query matches the current list; taps on
                // a row with no position, such as during removal, are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onSearchSelected(items[position].query)
                }
            }
        }

        override fun bind(item: RecentSearchProvider.SearchItem) {
            itemView.findViewById<TextView>(R.id.title)!!.text = item.query
        }
    }

    interface RecentSearchListener {
        fun onSearchSelected(query: String)
    }
}
