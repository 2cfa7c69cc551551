package com.dortevan.reuters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.viewmodel.market.Ric
import com.dortevan.reuters.views.ImageCheckBox
import com.dortevan.reuters.views.OnVisibilityChangedListener

/**
 * Adapter for watchlist search recycler views.
 */
internal class WatchlistSearchAdapter(private val context: Context,
                             private var position: Int,
                             watchedCollections: List<Ric>,
                             watchlistListener: WatchlistListener) : RecyclerView.Adapter<WatchlistSearchAdapter.WatchlistViewHolder>(){

    /**
     * Copies the caller's list so clear() and addAll() never change it. The Ric objects are still
     * shared, so isAdded writes are visible to the caller.
     */
    private val items: MutableList<Ric> = ArrayList(watchedCollections)
    private val listener : WatchlistListener? = watchlistListener

    override fun getItemCount(): Int {
        return items.size
    }

    fun clear() {
        items.clear()
    }

    override fun onBindViewHolder(holder: WatchlistViewHolder, index: Int) {
        val item = items[index]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchlistViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_item_watchlist_search, parent, false)
        return WatchlistViewHolder(view)
    }

    /**
     * Inner so that holders can read the adapter's items and listener directly.
     */
    inner class WatchlistViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), OnVisibilityChangedListener, View.OnClickListener {

        val rowView : View = itemView

        /**
         * Listeners are set once per holder when it is created, not on every bind. A row tap opens
         * the detail page; the checkbox reports toggles.
         */
        init {
            itemView.setOnClickListener(this)
            (rowView.findViewById<ImageCheckBox>(com.dortevan.reuters.R.id.list_item_add)!!
                    ).setOnCheckedChangeListener(this)
        }

        /**
         * Checkbox callback. It writes the new state into the item before notifying, so the
         * listener sees the updated isAdded.
         */
        override fun onVisibilityChanged(isChecked: Boolean) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Update the state in adapter's items
            val item = items[adapterPosition];
            item.isAdded = isChecked;
            // Notify listeners that user has toggled an item
            listener?.onItemToggled(item);
        }

        fun bind(item: Ric) {
            (rowView.findViewById<ImageCheckBox>(
                    com.dortevan.reuters.R.id.list_item_add)!!).isChecked = item.isAdded
            rowView.findViewById<TextView>(com.dortevan.reuters.R.id.list_item_collection_name)!!.text = item.name
            rowView.findViewById<TextView>(com.dortevan.reuters.R.id.list_item_collection_ric)!!.text = item.primaryRic
        }

        /**
         * Touches the item and the checkbox only when the state actually differs.
         */
        fun updateAdded(isAdded : Boolean) {
            val item = items[adapterPosition]
            if (item.isAdded != isAdded) {
                item.isAdded = isAdded
                (rowView.findViewById<ImageCheckBox>(com.dortevan.reuters.R.id.list_item_add)!!).isChecked = isAdded;
            }
        }

        override fun onClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = items[adapterPosition];
            // Start new activity
            MarketDetailPage.launch(v.context, item);
        }
    }

    /**
     * Update the adapter to indicate currently added items. This will be used to update the checkbox
     * state in the search UI (to distinguish Watched item from newly added ones).
     */
    fun updateWatchedRics(watchedCollections: List<Ric>, primaryRics : List<String>) {
        // Clear items and populate it again
        items.clear()
        // Matches on primaryRic string equality, costing one comparison per pair; 50 rics against
        // 20 primaryRics is 1000 checks. It only sets isAdded to true, so unmatched rics keep
        // whatever flag they already carry.
        for(ric in watchedCollections){
            for (prevRic in primaryRics){
                if (ric.primaryRic == prevRic){
                    ric.isAdded = true
                }
            }
        }
        items.addAll(watchedCollections)
        // The whole list was replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    interface WatchlistListener {
        /**
         * When user toggles (selects/deselects) an item in the list, this method will be invoked
         * with the toggled item. Its isAdded flag tells whether the user has checked or
         * un-checked it.
         */
        fun onItemToggled(ric : Ric)
    }
}
