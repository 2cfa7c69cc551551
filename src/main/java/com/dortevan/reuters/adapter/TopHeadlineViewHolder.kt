/*
 * Drives one RecyclerView row for a top-headline story. bind stores the story, fills the
 * data-binding layout with it and with this holder as click listener and model, and registers the
 * holder with the saved-stories provider under the story's cid; unbind removes that registration
 * and clears the story. Clicks open the article or share it, visibility callbacks add or remove
 * the story from the provider, and the provider's onAdded and onRemoved callbacks flip an
 * observable flag so the bound layout shows the saved state.
 */
package com.dortevan.reuters.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.App
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.TopHeadlineItemBinding
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.models.HeadlinesContainer
import com.dortevan.reuters.models.TopHeadlinesStory
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.views.OnVisibilityChangedListener
import javax.inject.Inject

class TopHeadlineViewHolder(itemView: View, val topHeadlines: HeadlinesContainer) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener, OnVisibilityChangedListener, SavedStoriesProvider.SavedStoriesListener {

    @Inject lateinit var readingListProvider: SavedStoriesProvider

    /**
     * Every write to the binding goes through ?., so a null binding skips UI updates while the
     * rest of bind still runs.
     */
    private var binding: TopHeadlineItemBinding? = null
    private var item: TopHeadlinesStory? = null
    /**
     * One flag per holder: it is given to the binding as checked, set from the provider on bind
     * and changed afterwards by onAdded and onRemoved.
     */
    private val isSaved: ObservableBoolean = ObservableBoolean()

    init {
        // Injection runs before any bind, since bind reads readingListProvider.
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
        binding = DataBindingUtil.bind(itemView)
    }

    fun bind(item: TopHeadlinesStory) {
        this.item = item
        binding?.topHeadline = item
        binding?.clickListener = this
        binding?.shareBar = item.shareBar
        val wireItem = item.wireItem
        // Only the starting state is read here; later changes arrive through the listener
        // callbacks.
        isSaved.set(readingListProvider.isItemSaved(wireItem))
        binding?.checked = isSaved
        binding?.model = this
        binding?.secondaryClickListener = this
        // The registration is keyed by cid, so unbind has to run before the holder is bound to
        // another story, or the old cid keeps this holder as a listener.
        readingListProvider.addListenerForCid(item.cid, this)
    }

    fun unbind() {
        // Reads the cid before item is cleared; with nothing bound, a null cid is passed.
        readingListProvider.removeListenerForCid(this.item?.cid, this)
        this.item = null
    }

    override fun onClick(view: View?) {
        // Clicks are ignored while no story is bound.
        val item = this.item
        item?.let {
            when (view?.id) {
                R.id.second_page_item_one -> {
                    // An existing navigationAnalytics object on the container is reused and its
                    // fields are overwritten; otherwise a fresh one is built.
                    val navigation = if (topHeadlines.nodeItem.navigationAnalytics == null) {
                        NavigateAnalytics()
                    } else {
                        topHeadlines.nodeItem.navigationAnalytics!!
                    }
                    navigation.fromContentType = ScreenType.FEED
                    navigation.toContentType = ScreenType.ARTICLE
                    navigation.fromItemId = item.cid
                    // Keeps the URL text after "/news:", so "x/news:123" gives "123"; a null url
                    // gives null.
                    navigation.toItemId = item.templateAction?.url?.substringAfter("/news:")
                    PageViewTracker.trackNavigate(navigation)
                    ArticleActivity.openFromTopHeadlines(itemView.context, topHeadlines, item)
                }
                R.id.share -> {
                    AnalyticsEvents.trackInteractionDetail(AnalyticsEvents.InteractionAction.ITEM_SHARE, itemId = item.wireItem.wireItemId.toString())
                    // Sharing happens only when the story has a share URL.
                    item.shareBar?.shareUrl?.let { ShareUtils.share(view!!.context, null, it) }
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        item?.let {
            // true tracks ITEM_SAVED and adds the story to the provider; false tracks ITEM_UNSAVED
            // and removes it.
            if (visible) {
                AnalyticsEvents.trackInteraction(AnalyticsEvents.InteractionAction.ITEM_SAVED, it.wireItem.wireItemId.toString())
                readingListProvider.addTemplate(it)
            } else {
                AnalyticsEvents.trackInteraction(AnalyticsEvents.InteractionAction.ITEM_UNSAVED, it.wireItem.wireItemId.toString())
                readingListProvider.removeTemplate(it)
            }
        }
    }

    override fun onRemoved() {
        // Provider callbacks only change the observable flag; the bound layout updates from it.
        isSaved.set(false)
    }

    override fun onAdded() {
        isSaved.set(true)
    }
}
