/*
 * Shows one article as a RecyclerView list of wire items, supplied by an article provider that the
 * registry looks up from the "api_path" argument. In onViewCreated, a provider that already holds
 * items has them stored at once; otherwise a load is subscribed and the feed observer stores each
 * emitted list. storeWireItems keeps the full list, takes the first Article template, registers
 * for a local web-view-ready broadcast and gives the controller only that article's item. The rest
 * of the list reaches the controller on the first scroll-state change or on a checkbox toggle. The
 * broadcast shows the list, hides the spinner and records the article height that scroll-depth
 * analytics use; onDestroyView undoes the registration, subscriptions and provider.
 */
package com.dortevan.reuters.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.activities.ArticleActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.feature.FeatureChecker
import com.dortevan.reuters.feature.FeatureFlag
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.models.ConnatixPlayerTemplate
import com.dortevan.reuters.models.UrlTemplate
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.article.Article
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.providers.BaseWireProvider
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.util.ShareUtils
import com.dortevan.reuters.viewmodel.controllers.WireListController
import com.dortevan.reuters.views.CustomToast
import com.dortevan.reuters.views.ImageCheckBox
import com.dortevan.reuters.views.OnVisibilityChangedListener
import kotlinx.android.synthetic.main.fragment_article.*
import javax.inject.Inject

/**
 * Its arguments are the keys written by newInstance: "api_path", "feed_id", "feed_name",
 * "wireitem_cid" and "usn".
 */
class ArticleFragment : Fragment(), OnVisibilityChangedListener {
    @Inject
    lateinit var feedManager: ProviderRegistry

    @Inject
    lateinit var featureManager: FeatureChecker

    /**
     * Created in onCreate; its adapter is attached in onViewCreated, so onCreate must run first.
     */
    private lateinit var controller: WireListController
    /**
     * Action view of the "add" menu item; it exists only between onCreateOptionsMenu and
     * onDestroyOptionsMenu.
     */
    private var shareCheckBox: ImageCheckBox? = null
    /**
     * Net vertical pixels scrolled since the last accepted broadcast; upward scrolls subtract, so
     * it can go to zero or below.
     */
    private var scrollOffset = 0f
    /**
     * First Article template found in the stored items; stays null until items arrive.
     */
    private var article: Article? = null
    /**
     * Non-null while the offline toast is showing, which keeps a second one from stacking.
     */
    private var offlineMessage: CustomToast? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Full list from the provider; this same object is cleared and refilled, so the scroll
     * listener and onVisibilityChanged always read the latest items.
     */
    private var wireItems: MutableList<WireItem> = mutableListOf()
    /**
     * Set from the broadcast's "article_height" extra: -1 when that extra is missing, null when
     * the intent is null.
     */
    private var articleHeight: Int? = 0

    /**
     * Hands the activity the item holding the article, the one a deep link saves.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        (activity as? ArticleActivity)?.saveArticle(visible, wireItems.firstOrNull { item -> item.templates.any { it is Article } })
        // After the save call, pushes the whole list rather than just the article item.
        updateController(wireItems)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the dimension so the horizontal padding follows the new configuration's
        // resources; top and bottom padding are kept.
        val margin = resources.getDimensionPixelSize(R.dimen.article_content_padding)
        content_view.setPadding(margin, content_view.paddingTop, margin, content_view.paddingBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)

        // Must come before onViewCreated, which uses feedManager, and before updateController,
        // which uses featureManager.
        AppComponentHolder.getInstance(context).inject(this)
        controller = WireListController()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article_menu, menu)

        menu.findItem(R.id.add)?.run {
            if (actionView is ImageCheckBox) {
                shareCheckBox = actionView as ImageCheckBox
                // The fragment is passed as the checkbox's listener, so toggling it calls
                // onVisibilityChanged with the checked state.
                shareCheckBox?.setOnCheckedChangeListener(this@ArticleFragment)
            }
        }

        // Both items stay hidden unless the host is ArticleActivity and "usn" is non-empty.
        updateShareMenu(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_article, container, false)

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Detaches the fragment from the menu's checkbox before the reference is dropped.
        shareCheckBox?.setOnCheckedChangeListener(null)
        shareCheckBox = null
    }

    override fun onDestroyView() {
        recycler_view.clearOnScrollListeners()
        unregisterReceiver2()
        disposables.clear()
        // Removes the provider registered under this fragment's api_path.
        arguments?.getString("api_path")
                ?.run(feedManager::removeProvider)

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.share) return super.onOptionsItemSelected(item)

        // firstOrNull picks an item known to hold an Article, so first cannot throw; a null
        // anywhere in the chain means nothing is shared, but the event is still consumed.
        val articleLink = wireItems.firstOrNull { wireItem ->
            wireItem.templates.any { it is Article }
        }?.templates?.first { it is Article }
                ?.let { it as Article }
                ?.story
                ?.shareUrl

        if (articleLink != null) {
            ShareUtils.share(context, null, articleLink)
        }
        return true
    }

    private fun unregisterReceiver2() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler_view.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty; items arrive later through updateController.
        recycler_view.adapter = controller.adapter

        attachScrollListeners()

        // If the registry returns anything other than a BaseWireProvider, the cast yields null and
        // nothing is loaded.
        val provider = context?.let {
            feedManager.getArticleProvider(it, arguments?.getString("api_path"))
        } as? BaseWireProvider

        val buffer = provider?.get()
        // Items the provider already holds are stored synchronously; this path never shows the
        // progress bar and adds no disposable.
        if (!buffer.isNullOrEmpty()) {
            io.reactivex.Single.just(buffer)
                    .doOnSuccess { storeWireItems(it) }
                    .subscribe()
        } else provider?.loadWireItems(FeedRequest())
                ?.subscribeWith(createFeedObserver())
                ?.let(disposables::add)
    }

    /**
     * Registers two listeners; the second removes itself after its first callback.
     */
    private fun attachScrollListeners() {
        recycler_view
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Direction 1 means downward, so this fires when scrolling stops with no
                        // content left below.
                        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val articleTitle = article?.story?.hed
                            AnalyticsEvents.trackContentEvent(
                                    AnalyticsTracker.bottomPlacement,
                                    articleTitle,
                                    article?.story?.usn,
                                    arguments?.getString("feed_id"),
                                    arguments?.getString("feed_name"))
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Adds each scroll delta to the running offset that reportConsumption
                        // converts to a percentage.
                        scrollOffset += dy
                    }
                })
        recycler_view
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                        // One-shot: the first scroll-state change swaps the single article item
                        // for the full list.
                        recyclerView.removeOnScrollListener(this)
                        updateController(wireItems)
                    }
                })
    }

    /**
     * Example: [story, story, related with UrlTemplate] gives indices 1 and 2, which are adjacent,
     * so with the flag enabled the player goes in at 2 and the related item moves to 3. With no
     * related item, firstRelatedIndex is -1 and no insertion happens. The input list is never
     * modified.
     */
    private fun ensureConnatixPlayer(wireItems: List<WireItem>): List<WireItem> {
        // Connatix Player should be inserted after the last story item and before first "related story" item
        val lastStoryIndex = wireItems.indexOf(wireItems.lastOrNull { it.wireItemType == STORY_TYPE })
        val firstRelatedIndex = wireItems.indexOf(wireItems.firstOrNull { wireItem ->
            wireItem.wireItemType == RELATED_TYPE && wireItem.templates.any { it is UrlTemplate }
        })

        // With no story item, lastStoryIndex is -1, so a qualifying related item at index 0 still
        // counts as adjacent.
        if (lastStoryIndex + 1 == firstRelatedIndex
                && featureManager.isEnabled(FeatureFlag.CONNATIX_PLAYER)) {
            val newWireItems = wireItems.toMutableList()

            val playerTemplate = ConnatixPlayerTemplate()
            val wireItem = WireItem(playerTemplate)
            wireItem.templates.add(playerTemplate)
            newWireItems.add(firstRelatedIndex, wireItem)

            return newWireItems
        }

        return wireItems
    }

    /**
     * On success the progress bar stays visible; only an error here or the web-view broadcast
     * hides it.
     */
    private fun createFeedObserver(): io.reactivex.observers.DisposableObserver<List<WireItem>> = object : io.reactivex.observers.DisposableObserver<List<WireItem>>() {
        override fun onStart() {
            progress_bar?.visibility = View.VISIBLE
        }

        override fun onComplete() {
            // no-op
        }

        override fun onError(e: Throwable) {
            handleLoadError(e)
            progress_bar?.visibility = View.GONE
        }

        override fun onNext(items: List<WireItem>) {
            storeWireItems(items)
        }
    }

    private fun storeWireItems(wireItems: List<WireItem>) {
        // The parameter shadows the field, so this replaces the field's contents in place.
        this.wireItems.clear()
        this.wireItems.addAll(wireItems)

        wireItems.firstOrNull { wireItem -> wireItem.templates.any { it is Article } }
                ?.let { wireItem ->
                    wireItem.templates.firstOrNull { it is Article }
                            ?.let { it as Article }
                            ?.let { article = it }

                    // The receiver is registered only when an Article exists; a list without one
                    // displays nothing and never registers it.
                    registerReceiver2()
                    updateController(listOf(wireItem))
                }
    }

    private fun registerReceiver2() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, IntentFilter("com.dortevan.reuters.action.WEBVIEW_READY"))
        }
    }

    private fun updateController(items: List<WireItem>) {
        // Player insertion is checked again on every push, so the full list can gain a player that
        // the article item alone never gets.
        val wireItems = ensureConnatixPlayer(items)
        val nodeItem = NodeItem()
        nodeItem.id = arguments?.getString("feed_id")
        nodeItem.name = arguments?.getString("feed_name")
        controller.setItems(
                items = wireItems,
                nodeItem = nodeItem)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The broadcast is ignored only when both the cid and the api path differ;
            // TextUtils.equals treats two nulls as equal, so missing values on both sides count as
            // a match.
            if (!TextUtils.equals(arguments?.getString("wireitem_cid"), intent?.getStringExtra("wireitem_cid"))
                    && !TextUtils.equals(article?.templateAction?.apiPath, intent?.getStringExtra("api_path"))) {
                return
            }

            // Handles only the first accepted broadcast.
            unregisterReceiver2()

            // Runs before articleHeight is read below, so it divides by the height held before
            // this broadcast.
            if (scrollOffset != 0f) reportConsumption()

            articleHeight = intent?.getIntExtra("article_height", -1)
            scrollOffset = 0f

            // The list stays out of view until the web view reports it is ready.
            recycler_view.run {
                visibility = View.VISIBLE
            }

            progress_bar.run {
                visibility = View.GONE
            }
        }
    }

    private fun handleLoadError(error: Throwable) {
        when {
            // Only the no-network error, matched by message text, gets a toast; other errors just
            // hide the progress bar.
            error.localizedMessage == WireRepository.noNetworkError -> showOfflineMessage()
        }
    }

    private fun updateShareMenu(menu: Menu?) {
        val addMenuItem = menu?.findItem(R.id.add)
        val shareMenuItem = menu?.findItem(R.id.share)

        val articleId = arguments?.getString("usn")
        if (activity != null && activity is ArticleActivity && !TextUtils.isEmpty(articleId)) {
            addMenuItem?.isVisible = true
            shareMenuItem?.isVisible = true
            // Checked state comes from the activity's saved-article record for this usn.
            shareCheckBox?.isChecked = (activity as ArticleActivity).isSaved(articleId)
        } else {
            addMenuItem?.isVisible = false
            shareMenuItem?.isVisible = false
        }
    }

    private fun showOfflineMessage() {
        if (offlineMessage == null && view != null) {
            // view is checked before requireView, so this cannot throw after the view is
            // destroyed.
            offlineMessage = CustomToast.makeTextFromResourceOnView(requireView(), R.string.common_offline_message, 2)

            offlineMessage = offlineMessage?.setAction(R.string.common_offline_retry_button, object : View.OnClickListener {
                override fun onClick(view: View) {
                    offlineMessage?.dismiss()
                    // Clearing the field lets a later failure show the toast again.
                    offlineMessage = null
                    reloadFeed()
                }
            })
            offlineMessage?.setSwipeToDismiss(true)
            offlineMessage?.show()
        }
    }

    /**
     * Repeats the load path from onViewCreated but skips the provider's stored items.
     */
    private fun reloadFeed() {
        (context?.let { feedManager.getArticleProvider(it, arguments?.getString("api_path")) } as? BaseWireProvider)
                ?.loadWireItems(FeedRequest())
                ?.subscribeWith(createFeedObserver())
                ?.let(disposables::add)
    }

    private fun reportConsumption() {
        if (scrollOffset <= 0) return

        // Example: an offset of 600 over a height of 1200 gives 0.5; an offset of 1500 gives 1.25,
        // which is capped to 1 below.
        var scrollPercentage = scrollOffset / articleHeight!!
        if (scrollPercentage >= 1) scrollPercentage = 1f

        AnalyticsEvents.trackContentEventWithScroll(
                ARTICLE_CONSUMPTION_EVENT,
                article?.story?.hed,
                article?.story?.usn,
                article?.nodeItem?.id,
                article?.nodeItem?.name,
                scrollPercentage)
    }

    companion object {
        private const val ARTICLE_CONSUMPTION_EVENT = "article_consumption"
        private const val STORY_TYPE = "story"
        private const val RELATED_TYPE = "related"

        /**
         * Only apiPath is required; the other values may be null, and every getString for them
         * then returns null.
         */
        fun newInstance(apiPath: String, feedId: String?, feedName: String?, wireItemCid: String?, articleUSN: String?): ArticleFragment {
            val fragment = ArticleFragment()
            val args = Bundle().apply {
                putString("api_path", apiPath)
                putString("feed_id", feedId)
                putString("feed_name", feedName)
                putString("wireitem_cid", wireItemCid)
                putString("usn", articleUSN)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
