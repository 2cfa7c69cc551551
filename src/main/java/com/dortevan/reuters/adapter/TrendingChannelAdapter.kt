/*
 * Shows trending channels in a RecyclerView, filling each row through data binding. Assigning a
 * new list redraws all rows. Each holder hands itself to the binding as the click listener, so the
 * layout wires up the taps, and a tap shows a work-in-progress toast.
 */
package com.dortevan.reuters.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.TrendingChannelListItemBinding
import com.dortevan.reuters.models.Channel

internal class TrendingChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Channel> = emptyList()
        set(value) {
            // The field is assigned before notifyDataSetChanged so the redraw reads the new list.
            field = value;
            notifyDataSetChanged();
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The cast holds because onCreateViewHolder only ever returns TrendingChannelViewHolder.
        val item = items[index];
        (holder as TrendingChannelAdapter.TrendingChannelViewHolder).bind(item);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val view = inflater.inflate(R.layout.trending_channel_list_item, parent, false);
        return TrendingChannelViewHolder(view);
    }

    inner class TrendingChannelViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val rowView : View = itemView;

        private val binding = DataBindingUtil.bind<TrendingChannelListItemBinding>(itemView);

        init {
            // Clicks reach onClick only if the layout binds clickListener to a view.
            binding?.clickListener = this;
        }

        fun bind(item: Channel) {
            binding?.trendingChannel = item;
        }

        override fun onClick(v: View?) {
            // Show toast that tells user, work is in progress
            v?.let {
                it.context?.let {
                    // A null view or context skips the toast.
                    Toast.makeText(it, R.string.work_in_progress, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
