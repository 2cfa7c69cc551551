/*
 * Epoxy model for a story's share bar that shows whether the story is saved to the reading list,
 * toggles saving, and shares the story link. bind reads the saved state from SavedStoriesProvider
 * into an ObservableBoolean, passes it and this model to the layout binding, and registers for
 * changes to the bar's savable id; unbind undoes each of these steps. The provider's onAdded and
 * onRemoved callbacks update that boolean, while onVisibilityChanged writes to the provider and
 * records an analytics event.
 */
package com.dortevan.reuters.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.DataBindingUtil
import com.airbnb.epoxy.EpoxyModelWithView
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.ShareBarBinding
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.models.BasicStoryTemplate2
import com.dortevan.reuters.models.ShareBar
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.views.OnVisibilityChangedListener

class ShareBarModel(private val shareBar: ShareBar)
    : EpoxyModelWithView<ViewGroup>(),
    SavedStoriesProvider.SavedStoriesListener,
    View.OnClickListener,
    OnVisibilityChangedListener {
    /**
     * Looked up once from the application-wide component when the model is created.
     */
    private val readingListProvider: SavedStoriesProvider
    /**
     * Null outside the span between bind and unbind, so provider callbacks that arrive then are
     * ignored through the safe calls.
     */
    private var savedState: ObservableBoolean? = null
    private var binding: ShareBarBinding? = null

    init {
        val c = AppComponentHolder.getInstance(App.getAppContext())
        readingListProvider = c.favoritesProvider
    }

    private fun getShareWireItem(): WireItem {
        // A reduced wire item is built only when the wire item holds more than one share bar; with
        // only one, the whole wire item is saved as it is.
        return if (shareBar.wireItem.templates.count { it is ShareBar } > 1) {
            val templateToShare = shareBar.wireItem.templates.find {
                it.cid == shareBar.shareCid && it is StoryTemplate
            }

            // If there's a templateToShare with the same cid inside the story, just add these two templates:
            // - that story template
            // - the shareBar itself
            if (templateToShare != null) {
                val wireItem = WireItem()
                // The cast holds because find matched only StoryTemplate instances. The new
                // templates have their wireItem set to the new wire item. For example, a wire item
                // with three stories and three share bars saves a two-template item for the story
                // whose cid matches shareCid.
                val storyTemplate = BasicStoryTemplate2(templateToShare as StoryTemplate)
                storyTemplate.wireItem = wireItem
                wireItem.templates.add(storyTemplate)
                val shareBarTemplate = ShareBar(shareBar)
                shareBarTemplate.wireItem = wireItem
                wireItem.templates.add(shareBarTemplate)
                wireItem
            } else {
                shareBar.wireItem
            }
        } else {
            shareBar.wireItem
        }
    }

    /**
     * true adds the item and logs ITEM_SAVED, and false removes it and logs ITEM_UNSAVED.
     * Analytics always uses the original wire item's id, even when a reduced wire item is saved.
     */
    override fun onVisibilityChanged(isChecked: Boolean) {
        if (isChecked) {
            readingListProvider.addItem(getShareWireItem())
            AnalyticsEvents.trackInteractionDetail(
                AnalyticsEvents.InteractionAction.ITEM_SAVED,
                itemId = shareBar.wireItem.wireItemId.toString()
            )
        } else {
            readingListProvider.removeItem(getShareWireItem())
            AnalyticsEvents.trackInteractionDetail(
                AnalyticsEvents.InteractionAction.ITEM_UNSAVED,
                itemId = shareBar.wireItem.wireItemId.toString()
            )
        }
    }

    override fun onRemoved() {
        // The provider calls this for this bar's savable id; setting the observable updates the
        // bound layout without a rebind.
        savedState?.set(false)
    }

    override fun onAdded() {
        savedState?.set(true)
    }

    override fun bind(parent: ViewGroup) {
        super.bind(parent)
        binding = DataBindingUtil.bind<ShareBarBinding>(parent)
        // Read fresh on every bind, so a rebound view reflects saves made while it was unbound.
        savedState = ObservableBoolean(readingListProvider.isCidSaved(shareBar.getSavableId()))
        // data binding variable ids of the share bar layout
        binding?.setVariable(11, savedState)
        binding?.setVariable(17, shareBar)
        binding?.setVariable(20, this)
        binding?.setVariable(4, this)
        // Registered after savedState exists, so a callback always has a value to update.
        readingListProvider.addListenerForCid(shareBar.getSavableId(), this)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode include the share bar, so Epoxy's diffing treats a changed share
        // bar as a changed model.
        return if (other is ShareBarModel && super.equals(other)) {
            shareBar == other.shareBar
        } else false
    }

    override fun buildView(parent: ViewGroup): ViewGroup {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(R.layout.template_share_bar, parent, false) as ViewGroup
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shareBar.hashCode()
        return result
    }

    override fun unbind(parent: ViewGroup) {
        super.unbind(parent)
        // The listener is removed before the state and binding are cleared, and the callbacks
        // tolerate the null state afterwards.
        readingListProvider.removeListenerForCid(shareBar.getSavableId(), this)
        savedState = null
        binding?.unbind()
        binding = null
    }

    override fun onClick(v: View) {
        AnalyticsEvents.trackInteractionDetail(
            AnalyticsEvents.InteractionAction.ITEM_SHARE,
            itemId = shareBar.wireItem.wireItemId.toString()
        )
        val context = v.context
        ShareUtils.share(context, null, shareBar.shareUrl)
    }
}
