/*
 * Shows related content items in a RecyclerView. Each row is inflated from one layout and filled
 * through data binding. Assigning a new list refreshes every row at once. Each holder clips its
 * image to a circle once, when it is created, and answers a tap with a short work-in-progress
 * toast.
 */
package com.dortevan.reuters.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.TrendingRelatedContentItemBinding
import com.dortevan.reuters.models.RelatedContentItem
import com.dortevan.reuters.views.CircleOutlineProvider

/**
 * Adapter to show a list of {@link RelatedContentItem}s
 */
class RelatedContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<RelatedContentItem> = emptyList()
        set(value) {
            // The list is stored before notifying, because RecyclerView reads items back through
            // getItemCount and onBindViewHolder during the refresh.
            field = value;
            notifyDataSetChanged();
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The index stays below items.size because getItemCount reports that same size.
        val item = items[index];
        (holder as RelatedContentAdapter.RelatedContentViewHolder).bind(item);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        // Passing false lets RecyclerView attach the row itself while still applying the parent's
        // layout params.
        val view = inflater.inflate(R.layout.trending_related_content_item, parent, false);
        return RelatedContentViewHolder(view);
    }

    inner class RelatedContentViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val rowView : View = itemView;
        /**
         * The binding is typed nullable, so bind() quietly sets nothing when it is null.
         */
        private val binding = DataBindingUtil.bind<TrendingRelatedContentItemBinding>(itemView)

        init {
            // The circular outline does not depend on the item, so it is set up once per holder
            // rather than on every bind.
            val imageView = itemView.findViewById<ImageView>(R.id.circle_image)!!
            imageView.clipToOutline = true;
            imageView.outlineProvider = CircleOutlineProvider();

            itemView.setOnClickListener(this);
        }

        fun bind(item: RelatedContentItem) {
            binding?.content = item;
        }

        override fun onClick(v: View?) {
            // Show toast that tells user, work is in progress
            v?.let {
                // The toast is shown only when both the view and its context are non-null.
                it.context?.let {
                    Toast.makeText(it, R.string.work_in_progress, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
