/*
 * Runs the onboarding step where the user chooses which feeds of the current edition to keep. The
 * feeds are shown in a grid. While the view exists, the fragment is registered as an
 * EditionListener on configProvider. onEditionSelected refills the grid for the new edition, and
 * onReset marks onboarding complete and opens the home page. The build-feeds button saves the
 * choice by writing each feed's is_hidden flag and then calling saveConfigAsync. On phones with at
 * least three rows that are not all fully visible, the button stays hidden until the user scrolls
 * far enough. Otherwise it fades in right after the first layout.
 */
package com.dortevan.reuters.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dortevan.reuters.R
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.OnboardingActivity
import com.dortevan.reuters.adapter.onboarding.FeedAdapter
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.EditionListener
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.util.getNavigationBarHeight
import com.dortevan.reuters.views.BackPressListener
import com.dortevan.reuters.views.BottomGridSpacingDecoration
import com.dortevan.reuters.views.EvenGridSpacingDecoration
import javax.inject.Inject

class OnboardingFeedsFragment : Fragment(), BackPressListener, EditionListener, ViewTreeObserver.OnGlobalLayoutListener {

    private var feedsAdapter: FeedAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    @Inject
    lateinit var configProvider: ConfigurationProvider
    @Inject
    lateinit var preferenceManager: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which registers with configProvider and reads from
        // it.
        AppComponentHolder.getInstance(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(CnjpR.layout.fragment_onboarding_feeds, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with addListener in onViewCreated. Without it, provider callbacks would hit
        // view!! after the view is gone.
        configProvider.removeListener(this)
        feedsAdapter?.reset()
    }

    override fun onGlobalLayout() {
        // The listener removes itself, so attachScrollListener runs only once, after the first
        // layout gives the grid real visible positions.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        attachScrollListener()
    }

    /**
     * This only acts while the fragment is attached. The steps run in order: save the completed
     * flag, identify the edition, send analytics, then start HomePageActivity with this activity's
     * intent before finishing it.
     */
    override fun onReset() {
        activity?.let {
            preferenceManager.setOnboardingCompleted(true)

            AnalyticsTracker.identifyEdition()

            sendHomeAnalytics()

            HomePageActivity.start(it, it.intent)

            it.finish()
        }
    }

    override fun onBackPressed(): Boolean {
        val fragment = childFragmentManager.findFragmentByTag(OnboardingEditionsFragment.ONBOARDING_EDITIONS_KEY)
        // Unhandled (false) unless a tagged child implements BackPressListener and consumes the press.
        return fragment is BackPressListener && fragment.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // restoreState in setupFeedList reads this same bundle back.
        feedsAdapter?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configProvider.addListener(this)
        setupToolbar()
        setupBuildFeedsButton()
        setupFeedList(savedInstanceState)

        val observer = view.viewTreeObserver
        if (observer.isAlive) {
            // The listener is added only if the observer is alive; otherwise the button logic
            // waits for an edition change.
            observer.addOnGlobalLayoutListener(this)
        }
    }

    override fun onEditionSelected(edition: Edition) {
        updateEditionLabel()
        updateFeedList()
        view!!.findViewById<AppBarLayout>(R.id.appbar_layout)!!.setExpanded(true)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recycler!!.scrollToPosition(0)
        // The call is posted so the visible positions are read after the grid lays out the new
        // edition's items.
        recycler!!.post { attachScrollListener() }
    }

    /**
     * This does nothing without an adapter. Example: items a, b, c with selected {a, c} leaves
     * only b with is_hidden = true. The config is then saved.
     */
    private fun saveFeedSelection() {
        feedsAdapter?.let {
            val selected = it.getSelectedKeywords()
            for (feed in it.getItems()) {
                feed.is_hidden = !selected.contains(feed.id)
            }
            configProvider.saveConfigAsync()
        }
    }

    /**
     * If the provider has no current edition, the first edition is used. first() throws when the
     * editions list is empty.
     */
    private fun getCurrentEdition(): Edition? = configProvider.edition ?: configProvider.editions.first()

    private fun updateFeedList() {
        // With no feed tree, the adapter keeps its current items.
        val allFeeds = configProvider.feeds?.nodes ?: return
        // Feeds already hidden are dropped, so only visible nodes are offered again.
        val feeds = allFeeds.filterNotTo(mutableListOf()) { it.is_hidden }
        val homeFeed = configProvider.feeds

        feedsAdapter?.updateItems(getCurrentEdition()?.keyword, feeds, homeFeed?.id)
    }

    private fun setupBuildFeedsButton() {
        view!!.findViewById<TextView>(R.id.build_feeds)!!.setOnClickListener { saveFeedSelection() }
        val lp = view!!.findViewById<TextView>(R.id.build_feeds)!!.layoutParams as CoordinatorLayout.LayoutParams
        // This adds the navigation-bar height to the XML margin. The params are mutated, then
        // assigned back so the change takes effect.
        lp.bottomMargin += resources.getNavigationBarHeight()
        view!!.findViewById<TextView>(R.id.build_feeds)!!.layoutParams = lp
    }

    private fun setupToolbar() {
        view!!.findViewById<Toolbar>(R.id.toolbar)!!.setOnClickListener {
            (activity as? OnboardingActivity)?.let {
                sendFeedsToEditionAnalytics()
                it.previousPage()
            }
        }

        updateEditionLabel()
    }

    private fun setupFeedList(savedInstanceState: Bundle?) {

        // The span count drives both the item decorations and the grid manager, so they always
        // agree.
        val grid = resources.getInteger(CnjpR.integer.onboarding_span_count)
        val grid2 = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        grid2!!.addItemDecoration(
            EvenGridSpacingDecoration(
                grid,
                resources.getDimensionPixelSize(CnjpR.dimen.onboarding_item_spacing)
            )
        )
        val buildFeeds = view!!.findViewById<TextView>(R.id.build_feeds)
        val node = buildFeeds!!.layoutParams as CoordinatorLayout.LayoutParams
        val spaceBelow = node.bottomMargin
        // measure(0, 0) uses unspecified specs to get the button's natural height before layout.
        // The margin read above already includes the navigation-bar height, because
        // setupBuildFeedsButton runs first. Example: margin 64 + height 48 + gradient 24 gives 136
        // px of bottom space.
        view!!.findViewById<TextView>(R.id.build_feeds)!!.measure(0, 0)
        // Keep the last row clear of the floating button and the gradient above it
        val value = spaceBelow + view!!.findViewById<TextView>(R.id.build_feeds)!!.measuredHeight + buildFeeds!!.resources.getDimensionPixelSize(
            CnjpR.dimen.feed_gradient_size
        )
        grid2!!.addItemDecoration(BottomGridSpacingDecoration(value, grid))

        val manager = GridLayoutManager(context, grid, GridLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = manager
        feedsAdapter = FeedAdapter(manager)
        // On first creation the bundle is null. Saved state is applied before the items are
        // loaded.
        feedsAdapter!!.restoreState(savedInstanceState)
        updateFeedList()
        view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = feedsAdapter
        // The field is set last. Both attachScrollListener and shouldShowBuildFeeds return early
        // or skip while it is null.
        layoutManager = manager
    }

    private fun attachScrollListener() {
        // A false result means the grid is short, on a tablet, or fully visible, so the button
        // appears at once. The scroll gate below only applies when the result is true.
        if (!shouldShowBuildFeeds()) {
            fadeInBuildFeeds()
            return
        }
        view!!.findViewById<TextView>(R.id.build_feeds)!!.visibility = View.GONE
        val recycler = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Clearing first stops repeated calls after edition changes from stacking several
        // listeners.
        recycler!!.clearOnScrollListeners()
        recycler!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val col: Int = layoutManager?.spanCount ?: return
                val pos = layoutManager?.findLastVisibleItemPosition() ?: return
                // Reveal the button once the user has scrolled past the third row
                if (pos >= col * 3) {
                    fadeInBuildFeeds()
                    // Removing the listener after the reveal makes the fade play only once.
                    view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.clearOnScrollListeners()
                }
            }
        })
    }

    private fun shouldShowBuildFeeds(): Boolean {
        if (DeviceUtils.isTablet(context)) {
            return false
        }

        // If the adapter or grid manager is missing, the button is shown immediately.
        val count = feedsAdapter?.itemCount ?: return false
        val col: Int = layoutManager?.spanCount ?: return false
        // Integer division counts only full rows. Example: 7 items in 2 columns gives 3 rows,
        // which qualifies if the last item is not completely visible. 5 items gives 2 rows, which
        // does not.
        return count / col >= 3 && layoutManager!!.findLastCompletelyVisibleItemPosition() < count - 1
    }

    private fun fadeInBuildFeeds() {
        val anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        anim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
                // The button becomes visible as the fade starts, because it may still be GONE from
                // attachScrollListener.
                view!!.findViewById<TextView>(R.id.build_feeds)!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing the finished animation leaves the button at its normal, fully visible
                // state.
                view!!.findViewById<TextView>(R.id.build_feeds)!!.animation = null
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        view!!.findViewById<TextView>(R.id.build_feeds)!!.startAnimation(anim)
    }

    private fun updateEditionLabel() {
        // Without an edition name, the label keeps its previous text.
        val name = getCurrentEdition()?.name ?: return
        view!!.findViewById<TextView>(R.id.edition)!!.text =
            getString(CnjpR.string.onboarding_edition_label, name)
    }

    private fun sendFeedsToEditionAnalytics() {
        val navigateAnalytics = NavigateAnalytics()
        navigateAnalytics.fromItemId = "feeds"
        navigateAnalytics.toItemId = "edition"
        navigateAnalytics.fromContentType = ScreenType.ONBOARIDING
        navigateAnalytics.toContentType = ScreenType.ONBOARIDING

        PageViewTracker.trackNavigate(navigateAnalytics)
    }

    private fun sendHomeAnalytics() {
        val navigateAnalytics = NavigateAnalytics()

        navigateAnalytics.fromItemId = "feeds"
        navigateAnalytics.fromContentType = ScreenType.FEED
        navigateAnalytics.toItemId = "Home"
        navigateAnalytics.toContentType = ScreenType.FEED

        // The session id is the current epoch milliseconds followed by "_Home".
        navigateAnalytics.toFeedSessionId = System.currentTimeMillis().toString() + "_Home"
        navigateAnalytics.toFeedName = "Home"

        PageViewTracker.trackNavigateWithFeedName(navigateAnalytics)
    }
}
