package com.dortevan.reuters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.HeadlinesContainer
import com.dortevan.reuters.models.TopHeadlinesStory

/**
 * A recycler view adapter to show top headlines for the given story, along with a thumbnail
 * for each image.
 */
internal class TopHeadlinesAdapter(val topHeadlines: HeadlinesContainer)
    : RecyclerView.Adapter<TopHeadlineViewHolder>(){

    /**
     * Empty until updateItems is called.
     */
    val items : MutableList<TopHeadlinesStory> = ArrayList()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TopHeadlineViewHolder, index: Int) {
        val item = items[index];
        // Drops the registration for the story the holder showed before.
        holder.unbind()
        holder.bind(item);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopHeadlineViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val view = inflater.inflate(R.layout.top_headline_list_item, parent, false);
        // Every holder receives the same headlines container passed to the adapter.
        return TopHeadlineViewHolder(view, topHeadlines);
    }

    /**
     * Update dataset of RecyclerView.Adapter
     */
    fun updateItems(listOfItems: List<TopHeadlinesStory>) {
        // Copies the given list, so later changes to the caller's list are not shown until the
        // next call.
        items.clear()
        items.addAll(listOfItems)
        notifyDataSetChanged()
    }
}
