/*
 * Builds the carousel of top headlines that sits in an Epoxy feed. The model inflates a layout
 * holding a looping ViewPager and its page indicator, picks a phone or tablet pager adapter once
 * at construction, and wires both in bind and out in unbind. On phones each page is one headline
 * card, and every card is given the line count of the longest headline, measured after each bind.
 * On tablets headlines are grouped: a first page with the lead story and up to three more, then
 * pages of up to six, or a single list page when there are fewer than four. View holders reuse
 * inflated views, keep bookmark state in step with the saved-stories provider through per-story
 * listeners, and send analytics for swipes, opens, shares and saves.
 */
package com.dortevan.reuters.viewmodel

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.epoxy.EpoxyModelWithView
import com.dortevan.reuters.App
import com.dortevan.reuters.BR
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.adapter.TopHeadlinesAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.TopHeadlineItemTabBinding
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.framework.ViewBindings
import com.dortevan.reuters.models.HeadlinesContainer
import com.dortevan.reuters.models.TopHeadlinesStory
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.views.ImageCheckBox
import com.dortevan.reuters.views.ItemSpacingDecoration
import com.dortevan.reuters.views.LoopPageIndicator
import com.dortevan.reuters.views.LoopViewPager
import com.dortevan.reuters.views.OnVisibilityChangedListener
import com.dortevan.reuters.views.StackedPagerAdapter
import java.util.Stack
import javax.inject.Inject
import kotlin.math.min

/**
 * Acts as its own page-change listener. It is added in bind and must be removed in unbind, or a
 * rebind would report each swipe more than once.
 */
class TopHeadlinesModel(private val topHeadlines: HeadlinesContainer): EpoxyModelWithView<ViewGroup>(), ViewPager.OnPageChangeListener {
    /**
     * Injected in init before either pager adapter exists; the view holders read it for saved
     * state and per-story listeners.
     */
    @Inject
    lateinit var readingListProvider: SavedStoriesProvider
    /**
     * Read only when a phone page is inflated, to choose the text-only layout.
     */
    @Inject
    lateinit var preferenceManager: AppPreferences
    /**
     * Zero means not measured yet; measureHeadlineLines fills it and unbind clears it.
     */
    private var maxHeadlineLines =0
    /**
     * Cached for the model's lifetime; unlike maxHeadlineLines it is never reset.
     */
    private var contentWidth = 0
    /**
     * Chosen once, so one model keeps the same adapter, and the views it has recycled, across
     * binds.
     */
    private val pagerAdapter: StackedPagerAdapter

    init {
        // Injection must come first, because the adapters' holders use the injected fields.
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
        pagerAdapter = if (DeviceUtils.TabletChecker.isTablet(App.getInstance())) {
            TabletPagerAdapter()
        } else {
            PhonePagerAdapter()
        }
    }

    /**
     * Takes the full real width of display 0 and subtracts feed_list_padding on both sides.
     * Example: a 1080 px display with 32 px padding gives 1080 - 64 = 1016. Runs only while the
     * cache is 0.
     */
    private fun computeContentWidth(context: Context) {
        if (contentWidth == 0) {
            val p = Point()

            val displayManager =
                context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val display = displayManager.getDisplay(0)
            display.getRealSize(p)
            contentWidth = p.x - context.resources.getDimensionPixelSize(
                R.dimen.feed_list_padding
            ) * 2
        }
    }

    // Finds the largest number of lines any headline needs so all phone cards get the same height
    private fun measureHeadlineLines(context: Context) {
        // A nonzero value means this bind cycle already measured. If no headline has text, it
        // stays 0 and is measured again on the next call.
        if (maxHeadlineLines != 0) return
        val padding = context.resources.getDimensionPixelSize(R.dimen.catch_up_card_paddings)
        val margin = context.resources.getDimensionPixelSize(R.dimen.top_headline_item_headline_margin)
        val textSize = context.resources.getDimensionPixelSize(R.dimen.top_headline_item_headline_title_size)

        // Text width inside a card: contentWidth less card padding and headline margin on each
        // side, less 6 more pixels. Example: 1016 - 2*16 - 2*8 - 6 = 962.
        var widthWithPadding = contentWidth - padding * 2 - margin * 2 - 6

        // The paint copies the headline's font and size, so StaticLayout wraps text the same way
        // the TextView will.
        val textPaint = TextPaint()
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.knowledge_medium_family)
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.toFloat()
        // Tablets skip measuring and leave the count at 0; their pages never read it.
        if (!DeviceUtils.TabletChecker.isTablet(context)) {
            for (item in topHeadlines.headlines) {
                if (!TextUtils.isEmpty(item.story?.hed)) {
                    // Laid out with spacing multiplier 1, no extra spacing and no font padding,
                    // only to read the line count.
                    val staticLayout = StaticLayout(
                        item.story?.hed, textPaint, widthWithPadding,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                    )
                    if (staticLayout.lineCount > maxHeadlineLines) {
                        maxHeadlineLines = staticLayout.lineCount
                    }
                }
            }
        }
    }

    override fun bind(view: ViewGroup) {
        super.bind(view)

        if (DeviceUtils.TabletChecker.isTablet(view.context)) {
            // Keeps three pages on each side of the current one attached, so neighbouring pages
            // aren't rebuilt on every swipe.
            view.findViewById<LoopViewPager>(R.id.view_pager)!!.offscreenPageLimit = 3
        } else {
            val viewPager = view.findViewById<LoopViewPager>(R.id.view_pager)!!
            val context = viewPager.context
            // contentWidth must be known before measuring, since measureHeadlineLines subtracts
            // from it; at 0 the text width would be negative.
            computeContentWidth(context)
            measureHeadlineLines(context)
        }

        // The same adapter instance is reattached on each bind, so its recycled views survive
        // rebinding.
        view.findViewById<ViewPager>(R.id.view_pager)!!.adapter = pagerAdapter
        view.findViewById<LoopViewPager>(R.id.view_pager)!!.addOnPageChangeListener(this)
        view.findViewById<LoopPageIndicator>(R.id.page_indicator)!!
            .setViewPager(view.findViewById<LoopViewPager>(R.id.view_pager)!!)
    }


    override fun buildView(parent: ViewGroup): ViewGroup {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.template_top_headlines, parent, false) as ViewGroup
    }

    override fun unbind(view: ViewGroup) {
        super.unbind(view)
        view.findViewById<LoopPageIndicator>(R.id.page_indicator)!!
            .removeViewPager(view.findViewById<LoopViewPager>(R.id.view_pager)!!)
        view.findViewById<LoopViewPager>(R.id.view_pager)!!.removeOnPageChangeListener(this)
        // Forces the next bind to measure the headlines again, while contentWidth stays cached.
        maxHeadlineLines = 0
    }

    /**
     * Only page selection is tracked; both scroll callbacks are left empty.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // wrapPosition turns the looping pager's position into a real page index.
        val page = pagerAdapter.wrapPosition(position)
        // On tablets a page shows several headlines; the first one it lists stands for the page.
        val item = if (pagerAdapter is TabletPagerAdapter && page > 0) 4 + (page - 1) * 6 else page
        // Example: tablet page 2 maps to headline 4 + 6 = 10, and page 0 maps to headline 0, the
        // lead story. A negative index, or one above the list size, ends here with no event.
        if (topHeadlines.headlines.size < 0 || item > topHeadlines.headlines.size || item < 0) return
        AnalyticsEvents.trackContentEvent(
            "catchup_card.swipe", topHeadlines.headlines[item].story?.hed,
            topHeadlines.headlines[item].story?.usn, topHeadlines.nodeItem?.id, topHeadlines.nodeItem?.name
        )
    }

    /**
     * One headline per page. The looping pager passes positions beyond the list, and these are
     * reduced with position % getRealCount().
     */
    inner class PhonePagerAdapter : StackedPagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View
            val holder: TopHeadlineItemViewHolder
            // Recycled views keep the layout they were inflated with, so a change to
            // isTextOnlyFeed reaches only newly inflated pages.
            if (getRecycledViews().isEmpty()) {
                val layout = if (preferenceManager.isTextOnlyFeed)
                    R.layout.template_top_headline_item_text_only else
                    R.layout.template_top_headline_item
                view = LayoutInflater.from(container.context).inflate(layout, container, false)
                holder = TopHeadlineItemViewHolder(view)
                // The holder rides on the view tag, so a recycled view is rebound without new
                // lookups.
                view.tag = holder
            } else {
                view = getRecycledViews().pop()
                holder = view.tag as TopHeadlineItemViewHolder
            }
            val headLine = view.findViewById<TextView>(R.id.headline)!!
            // Applies the count measured in bind; for example, if the longest headline wraps to
            // three lines, a one-line headline still gets three lines.
            if (headLine.lineCount != maxHeadlineLines) {
                headLine.setLines(maxHeadlineLines)
            }
            // Example: with 5 headlines, pager position 7 shows headline 2.
            holder.bindItem(topHeadlines.headlines[position % getRealCount()])
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            super.destroyItem(container, position, view)
            val holder: TopHeadlineItemViewHolder = (view as View).tag as TopHeadlineItemViewHolder
            // Drops the provider listener and clears item, so the reused view gets no callbacks
            // for the old story.
            holder.unsubscribe()
        }

        override fun getRealCount(): Int {
            return topHeadlines.headlines.size
        }
    }

    /**
     * Three page kinds, each with its own layout: a single list page when there are fewer than 4
     * headlines, a first page, and later pages of up to six.
     */
    inner class TabletPagerAdapter : StackedPagerAdapter() {
        // First pages use their own layout, so they are recycled apart from the other pages
        private val tabletStack = Stack<View>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View
            val holder: TabletTopHeadlineItemViewHolder
            // With fewer than 4 headlines getRealCount is 1; for example, 3 headlines give
            // (3+1)/6+1 = 1. That single page lists every headline vertically.
            if (topHeadlines.headlines.size < 4) {
                val holder: TabletSingleTopHeadLineItemViewHolder
                if (getRecycledViews().isEmpty()) {
                    view = LayoutInflater.from(container.context)
                        .inflate(R.layout.template_top_headline_single, container, false)
                    val adapter = LinearLayoutManager(container.context)
                    view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                        layoutManager = adapter
                        addItemDecoration(
                            ItemSpacingDecoration(
                                58
                            )
                        )
                    }
                    holder = TabletSingleTopHeadLineItemViewHolder(view)
                    view.tag = holder
                } else {
                    view = getRecycledViews().pop()
                    holder = view.tag as TabletSingleTopHeadLineItemViewHolder
                }
                holder.bindItems(topHeadlines.headlines)
                container.addView(view)
                return view
            }

            // Real page 0 takes the first-page layout from tabletStack, and any other page takes
            // the second layout from the shared recycled views, so a popped view always has the
            // layout its page needs.
            if (position % getRealCount() == 0) {
                if (tabletStack.isEmpty()) {
                    view = LayoutInflater.from(container.context)
                        .inflate(R.layout.template_top_headline_item_tab, container, false)
                    // Horizontal grid with 3 spans, so items fill columns three rows tall.
                    val adapter = GridLayoutManager(container.context, 3, LinearLayout.HORIZONTAL, false)
                    view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                        layoutManager = adapter
                    }
                    holder = TabletTopHeadlineItemViewHolder(view)
                    view.tag = holder
                } else {
                    view = tabletStack.pop()
                    holder = view.tag as TabletTopHeadlineItemViewHolder
                }
            } else {
                if (getRecycledViews().isEmpty()) {
                    view = LayoutInflater.from(container.context)
                        .inflate(R.layout.template_top_headline_2, container, false)
                    // Vertical grid with 2 columns, so a full page of six shows three rows.
                    val adapter = GridLayoutManager(
                        container.context, 2, LinearLayout.VERTICAL, false
                    )
                    view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                        layoutManager = adapter
                        addItemDecoration(
                            ItemSpacingDecoration(
                                58
                            )
                        )
                    }
                    holder = TabletTopHeadlineItemViewHolder(view)
                    view.tag = holder
                } else {
                    view = getRecycledViews().pop()
                    holder = view.tag as TabletTopHeadlineItemViewHolder
                }

            }
            // Passes the full list and the real page index; bindPage slices out the page's items
            // itself.
            holder.bindPage(topHeadlines.headlines, position % getRealCount())
            container.addView(view)
            return view
        }

        override fun getRealCount(): Int {
            // One page for the first 4 headlines plus one more for every 6 after them, or part of 6.
            // Example: 10 headlines give 2 pages, 11 and 12 give 3.
            return (topHeadlines.headlines.size + 1) / 6 + 1
        }

        /**
         * First-page grid views are removed and kept on tabletStack. All other pages go through super.b
         * and the shared recycledViews.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            val tabletView = view as View
            // Uses the same page test as instantiateItem, so a first-page view always returns to
            // tabletStack. Views of the fewer-than-4 layout fail the size check and take the else
            // branch.
            if (topHeadlines.headlines.size >= 4 && position % getRealCount() == 0) {
                container.removeView(tabletView)
                tabletStack.push(tabletView)
            } else {
                super.destroyItem(container, position, view)
            }
            // Only grid-page holders registered a provider listener; the single-list holder has
            // nothing to drop.
            val holder = tabletView.tag
            if (holder is TabletTopHeadlineItemViewHolder) {
                holder.unsubscribe()
            }
        }
    }

    /**
     * Phone card holder. It also serves as the click handler for the card and share button, the
     * bookmark's change listener and the provider's listener for its story.
     */
    inner class TopHeadlineItemViewHolder(
        itemView: View
    ) : View.OnClickListener, OnVisibilityChangedListener, SavedStoriesProvider.SavedStoriesListener {
        private val cardContentView = itemView.findViewById<View>(R.id.card_content_view)!!
        /**
         * Null when the inflated layout has no image view, and bindItem then skips image loading.
         */
        private val imageView: ImageView? = itemView.findViewById(R.id.image)
        private val headlineView = itemView.findViewById<View>(R.id.headline) as TextView
        private val titleView = itemView.findViewById<View>(R.id.title) as TextView
        private val shareView = itemView.findViewById<View>(R.id.share) as ImageView
        private val bookmarkView = itemView.findViewById<View>(R.id.bookmark) as ImageCheckBox
        private var item: TopHeadlinesStory? = null
        private val savedState = ObservableBoolean()

        override fun onVisibilityChanged(visible: Boolean) {
            // Toggling the bookmark saves or removes the story. A null item makes this do nothing,
            // which showSaved and unsubscribe rely on.
            item?.let { item ->
                if (visible) {
                    AnalyticsEvents.trackInteractionDetail(
                        AnalyticsEvents.InteractionAction.ITEM_SAVED, item.wireItem.wireItemId.toString()
                    )
                    readingListProvider.addTemplate(item)
                } else {
                    AnalyticsEvents.trackInteractionDetail(
                        AnalyticsEvents.InteractionAction.ITEM_UNSAVED, item.wireItem.wireItemId.toString()
                    )
                    readingListProvider.removeTemplate(item)
                }
            }
        }

        fun bindItem(item: TopHeadlinesStory) {
            cardContentView.setOnClickListener(this)

            imageView?.apply {
                ViewBindings.loadPlaceholderImage(this, item.image?.url)
            }
            ViewBindings.setIconText(headlineView, item.story?.hed)
            ViewBindings.setUpdatedTime(titleView, item.shareBar)

            shareView.setOnClickListener(this)

            // The checkbox is set before the listener is attached, and item is assigned last.
            // While item is still null on a new or unsubscribed holder, these setup changes can't
            // save or remove anything.
            savedState.set(readingListProvider.isItemSaved(item.wireItem))
            bookmarkView.isChecked = savedState.get()
            bookmarkView.setOnCheckedChangeListener(this)
            // Registers for saved-state changes of this story; unsubscribe removes the listener
            // using the same cid.
            readingListProvider.addListenerForCid(item.cid, this)
            this.item = item

        }

        fun unsubscribe() {
            readingListProvider.removeListenerForCid(item?.cid, this)
            item = null
        }

        /**
         * Clears item around the isChecked change so the resulting onVisibilityChanged call does
         * nothing, then restores it. The provider already holds the new state, so nothing is
         * written back.
         */
        private fun showSaved(saved: Boolean) {
            val current = item
            item = null
            bookmarkView.isChecked = saved
            item = current
        }

        /**
         * Provider callback for this story's cid; it updates only what is shown.
         */
        override fun onRemoved() {
            savedState.set(false)
            showSaved(false)
        }

        override fun onAdded() {
            savedState.set(true)
            showSaved(true)
        }

        /**
         * Ignored once unsubscribe has cleared item.
         */
        override fun onClick(v: View) {
            item?.let { item ->
                if (v.id == R.id.card_content_view) {
                    // Reuses and mutates the node's analytics object when there is one, and
                    // otherwise starts a new one.
                    val analytics = topHeadlines.nodeItem?.navigationAnalytics ?: NavigateAnalytics()
                    analytics.fromContentType = ScreenType.FEED
                    analytics.toContentType = ScreenType.ARTICLE
                    analytics.fromItemId = item.cid
                    // Takes the part of the action URL after "/news:". substringAfter returns the
                    // whole URL when the marker is absent, and the result is null only when there
                    // is no URL.
                    analytics.toItemId = item.templateAction?.url?.substringAfter("/news:")
                    PageViewTracker.trackNavigate(analytics)
                    ArticleActivity.openFromTopHeadlines(v.context, topHeadlines, item)
                } else

                    if (v.id == R.id.share) {
                        AnalyticsEvents.trackInteractionDetail(
                            AnalyticsEvents.InteractionAction.ITEM_SHARE,
                            null, item.wireItem.wireItemId.toString()
                        )
                        // The share event is tracked either way, but sharing happens only when a
                        // share URL exists.
                        item.shareBar?.shareUrl?.let { url ->
                            ShareUtils.shareText(v.context,
                                null, url)
                        }
                    }
            }
        }
    }

    /**
     * Holder for the first and later grid pages. The lead story goes to data binding, and the
     * page's other stories go to a TopHeadlinesAdapter on the inner RecyclerView.
     */
    inner class TabletTopHeadlineItemViewHolder(
        val itemView: View
    ) : View.OnClickListener, OnVisibilityChangedListener, SavedStoriesProvider.SavedStoriesListener {
        private var item: TopHeadlinesStory? = null
        private val savedState = ObservableBoolean()
        private var binding: TopHeadlineItemTabBinding?
        private val adapter: TopHeadlinesAdapter

        init {
            // DataBindingUtil.bind throws IllegalArgumentException for a view not inflated from a
            // data-binding layout. binding is then null, and bindPage fills only the list.
            binding = try {
                DataBindingUtil.bind<TopHeadlineItemTabBinding>(itemView)
            } catch (e: IllegalArgumentException) {
                null
            }
            // One adapter per holder, attached once; bindPage only swaps its items.
            adapter = TopHeadlinesAdapter(topHeadlines)
            itemView.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                adapter = this@TabletTopHeadlineItemViewHolder.adapter
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            item?.let { item ->
                if (visible) {
                    AnalyticsEvents.trackInteractionDetail(
                        AnalyticsEvents.InteractionAction.ITEM_SAVED, item.wireItem.wireItemId.toString()
                    )
                    readingListProvider.addTemplate(item)
                } else {
                    AnalyticsEvents.trackInteractionDetail(
                        AnalyticsEvents.InteractionAction.ITEM_UNSAVED, item.wireItem.wireItemId.toString()
                    )
                    readingListProvider.removeTemplate(item)
                }
            }
        }

        /**
         * items[0] is always the header story, whatever the page. Page 0 lists items 1 to 3. Page
         * n lists up to 6 items starting at 4 + (n-1)*6. Example: with 14 headlines, page 1 lists 4
         * to 9 and page 2 lists 10 to 13.
         */
        fun bindPage(items: List<TopHeadlinesStory>, position: Int) {
            val item = items[0]
            this.item = item
            binding?.apply {
                setVariable(BR.wireItem, item)
                setVariable(BR.clickHandler, this@TabletTopHeadlineItemViewHolder)
                setVariable(BR.share, item.shareBar)
                setVariable(BR.optionsClickListener, this@TabletTopHeadlineItemViewHolder)
                setVariable(BR.swipeItemOnDismissListener, this@TabletTopHeadlineItemViewHolder)
                // savedState is an ObservableBoolean bound as saved, so onAdded and onRemoved
                // later update the view without a rebind.
                this@TabletTopHeadlineItemViewHolder.savedState.set(
                    readingListProvider.isItemSaved(
                        item.wireItem
                    )
                )
                setVariable(BR.saved, this@TabletTopHeadlineItemViewHolder.savedState)
                // Applies the variables now rather than on the next frame, so a reused view
                // doesn't briefly show the old values.
                executePendingBindings()
            }
            if (position == 0) {
                adapter.updateItems(items.subList(1, min(items.size, 4)))
            } else {
                val page = 4 + (position - 1) * 6

                // The end index is capped at the list size, so the last page is shorter rather
                // than out of bounds.
                adapter.updateItems(items.subList(page, min(page + 6, items.size)))
            }
            // Every grid page registers for the lead story's cid, because item is always items[0].
            // The !! holds because item was set above.
            readingListProvider.addListenerForCid(this.item!!.cid, this)
        }

        fun unsubscribe() {
            readingListProvider.removeListenerForCid(item?.cid, this)
            item = null
        }

        /**
         * Only the observable changes, and data binding updates the bookmark from it.
         */
        override fun onRemoved() {
            savedState.set(false)
        }

        override fun onAdded() {
            savedState.set(true)
        }

        /**
         * Only the lead story's view and the share button act; any other id is ignored.
         */
        override fun onClick(v: View) {
            item?.let { item ->
                when (v.id) {
                    R.id.first_page_item_one -> {
                        val analytics = topHeadlines.nodeItem?.navigationAnalytics ?: NavigateAnalytics()
                        analytics.fromContentType = ScreenType.FEED
                        analytics.toContentType = ScreenType.ARTICLE
                        analytics.fromItemId = item.cid
                        analytics.toItemId = item.templateAction?.url?.substringAfter("/news:")
                        PageViewTracker.trackNavigate(analytics)
                        ArticleActivity.openFromTopHeadlines(v.context, topHeadlines, item)
                    }
                    R.id.share -> {
                        AnalyticsEvents.trackInteractionDetail(
                            AnalyticsEvents.InteractionAction.ITEM_SHARE,
                            null, item.wireItem.wireItemId.toString()
                        )
                        item.shareBar?.shareUrl?.let { url ->
                            ShareUtils.shareText(v.context,
                                null, url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holder for the fewer-than-4 case, where every headline goes into one vertical list. It
     * registers no listeners, so nothing needs undoing when its page is destroyed.
     */
    inner class TabletSingleTopHeadLineItemViewHolder(
        val itemView: View
    ) {
        private var binding: TopHeadlineItemTabBinding?
        private val adapter: TopHeadlinesAdapter

        init {
            binding = try {
                // Same IllegalArgumentException fallback as the grid holder; the binding is stored
                // but not used afterwards.
                DataBindingUtil.bind<TopHeadlineItemTabBinding>(itemView)
            } catch (e: IllegalArgumentException) {
                null
            }
            adapter = TopHeadlinesAdapter(topHeadlines)
            itemView.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                adapter = this@TabletSingleTopHeadLineItemViewHolder.adapter
            }
        }

        fun bindItems(items: List<TopHeadlinesStory>) {
            adapter.updateItems(items)
        }
    }
}
