/*
 * Abstract Epoxy model for a card holding a horizontally scrolling list of related content items.
 * withChannels replaces the model's item list and returns the model for chaining. bind sets up the
 * card's RecyclerView with edge spacing, a single-row horizontal grid and a new adapter given that
 * list.
 */
package com.dortevan.reuters.viewmodel

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.adapter.RelatedContentAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.RelatedContentItem
import com.dortevan.reuters.views.EdgeSpacingDecoration

abstract class TrendingModel : EpoxyModel<CardView>() {

    var channels = mutableListOf<RelatedContentItem>()

    /**
     * Clears and then copies the elements, so later changes to the caller's list don't reach the
     * model.
     */
    fun withChannels(channel: List<RelatedContentItem>) = this.apply {
        channels.clear()
        channels.addAll(channel)
    }

    override fun bind(view: CardView) {
        super.bind(view)

        val list = view.findViewById<RecyclerView>(R.id.trending_list)
        val layoutManager = GridLayoutManager(view.context, 1, RecyclerView.HORIZONTAL, false)

        list?.apply {
            // A recycled card may already carry the decoration from an earlier bind, and adding it
            // only when absent keeps the spacing from stacking.
            if ((0 until itemDecorationCount).none { getItemDecorationAt(it) is EdgeSpacingDecoration })
            addItemDecoration(
                EdgeSpacingDecoration(
                    0,
                    view.context.resources.getDimensionPixelSize(R.dimen.template_content_padding),
                    view.context.resources.getDimensionPixelSize(R.dimen.related_content_item_spacing)
                )
            )
            // A new layout manager and adapter replace the list's previous ones on every bind.
            this.layoutManager = layoutManager
            val relatedContentAdapter = RelatedContentAdapter()
            adapter = relatedContentAdapter
            relatedContentAdapter.items = channels
        }
    }
}
