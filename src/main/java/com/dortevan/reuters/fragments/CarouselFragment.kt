package com.dortevan.reuters.fragments

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.navigation.NodePagerAdapter
import com.dortevan.reuters.navigation.NonSwipeableViewPager
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.EditionListener
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import com.dortevan.reuters.R as ReutersR

/**
 * A tab carousel of node pages; subclasses supply the page fragments, the class loader for
 * restoring them and the content loading.
 */
abstract class CarouselFragment : Fragment(), CarouselHost, Refreshable, EditionListener {

    /**
     * Interface definition for a callback to be invoked when a tab on the carousel is being reselected.
     */
    interface ReselectListener {
        fun onReselected()
    }

    @Inject
    lateinit var provider: ConfigurationProvider

    @Inject
    lateinit var preferenceManager: AppPreferences

    @Inject
    lateinit var feedsManager: ProviderRegistry

    // Adapter for pager.
    protected var pagerAdapter: NodePagerAdapter? = null

    // Key used to store adapter state.
    private val ADAPTER_STATE_KEY = "adapter_state"

    // Composite disposable to handle observables.
    private var disposables: CompositeDisposable? = null

    /**
     * Get the class loader to use when recreating fragments.
     *
     * @return classloader to use when recreating fragments
     */
    protected abstract fun getPageClassLoader(): ClassLoader

    /**
     * Add or remove the ability to swipe the view pager.
     *
     * @param swipeable true if the view pager should allow swiping, false if the pager should ignore swipes
     */
    open fun setSwipeable(swipeable: Boolean) {
        // Throws if the view has not been created yet.
        requireView().findViewById<NonSwipeableViewPager>(ReutersR.id.viewpager)!!.setSwipeable(swipeable)
    }

    abstract override fun createFragment(nodeItem: NodeItem, index: Int): Fragment?

    abstract override fun isFragmentFor(fragment: Fragment, nodeItem: NodeItem): Boolean

    /**
     * Load or reload our content.
     */
    protected abstract fun loadContent()

    private fun resetState() {

    }

    /**
     * Setup our [ViewPager] and [TabLayout] for this fragment.
     */
    private fun setupViewPager(savedInstanceState: Bundle?) {
        // Create our adapter for this page.
        pagerAdapter =
            NodePagerAdapter(
                childFragmentManager,
                this
            )

        // Setup our pager.
        requireView().findViewById<TabLayout>(ReutersR.id.tablayout)!!.setupWithViewPager(requireView().findViewById<ViewPager>(ReutersR.id.viewpager))
        // Tab selection events come back to this fragment; a reselect triggers refresh.
        requireView().findViewById<TabLayout>(ReutersR.id.tablayout)!!.addOnTabSelectedListener(this)
        view?.findViewById<ViewPager>(ReutersR.id.viewpager)?.adapter = pagerAdapter

        // Try to restore state.
        if (savedInstanceState != null) {
            // The saved state is restored only after the adapter is attached to the pager, and
            // content is loaded after that.
            restoreAdapterState(savedInstanceState)
        }

        // Load our content for that page.
        loadContent()
    }

    /**
     * Restore the state of our adapter after being killed in the background.
     *
     * @param savedState The incoming state bundle to try and restore from
     */
    private fun restoreAdapterState(savedState: Bundle) {
        val adapterState = savedState.getBundle(ADAPTER_STATE_KEY)

        pagerAdapter?.let {
            // Restored pages are rebuilt with the subclass's class loader, then the pager is told
            // its data changed.
            it.restoreState(adapterState, getPageClassLoader())
            it.notifyDataSetChanged()
        }
    }

    /**
     * Configure the accessibility for a tab's text view.
     *
     * @param tab The tab whose text is used as the content description
     * @param group The view group holding the tab's views
     */
    private fun applyTabAccessibility(tab: TabLayout.Tab, group: ViewGroup) {
        // Look for our text view.
        for (i in 0 until group.getChildCount()) {
            // Only the first text view found gets a description; the loop returns right after it.
            val child = group.getChildAt(i)

            // If this is our text view, give it a content description built from the tab text.
            if (child is TextView) {
                // The text view is hidden from accessibility itself but still carries the
                // description set below.
                child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

                // Throws if the tab text is null or is not a plain String.
                var cd = tab.text as String

                // Lowercasing follows the default locale, so results can differ between locales.
                // For example "Top News" becomes "top_news".
                cd = cd.lowercase(Locale.getDefault())
                cd = cd.replace(" ", "_")

                child.setContentDescription(cd)
                return
            }
        }
    }

    /**
     * Returns false when there is no adapter or the path has no page (index -1); otherwise selects
     * that tab and returns true.
     */
    override fun handleDeepLink(context: Context, path: String): Boolean {
        // Find the page for this path and navigate to it.
        return pagerAdapter?.let { it.findIndexByApiPath(path).takeIf { it != -1 }?.run { selectTab(context, this); true } }
            ?:
            // Wasn't handled
            false
    }

    /**
     * Select the tab at the given position.
     *
     * @param context A non-null context
     * @param index The position of the tab to select
     */
    open fun selectTab(context: Context, index: Int): Boolean {
        // Out-of-range indexes are rejected with false and leave the current tab unchanged.
        if (index < 0 || index >= requireView().findViewById<TabLayout>(ReutersR.id.tablayout)!!.getTabCount()) return false

        // Select our tab.
        val tab = requireView().findViewById<TabLayout>(ReutersR.id.tablayout)!!.getTabAt(index)
        tab?.select()
        // Return working
        return true
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject our dependencies.
        AppComponentHolder.getInstance(context).inject(this)

        // Ask ourselves what orientation we should be in.
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the activity keeps the orientation it
            // already requested.
            updateOrientation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carousel, container, false)
    }

    /**
     * Undoes what onViewCreated set up, so a recreated view does not add a second edition
     * listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Clean up any disposables.
        disposables?.clear()

        // Remove our edition listener.
        provider.removeListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only update the orientation when becoming visible.
        if (hidden) {
            return
        }

        // The orientation is reapplied each time this fragment becomes visible again.
        updateOrientation()
    }

    /**
     * Update the screen orientation based on the tablet setting.
     */
    private fun updateOrientation() {
        // Requires the fragment to be attached, or this throws.
        val context = context!!
        if (DeviceUtils.isTablet(context)) {
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        } else {
            // We don't allow landscape on non-tablets with carousels.
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Remember our adapter state.
        outState.putBundle(ADAPTER_STATE_KEY, pagerAdapter?.saveState() as? Bundle)
    }

    /**
     * The pager and adapter are built before the edition listener is added, so an edition change
     * always finds an adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hold our disposables.
        disposables = CompositeDisposable()

        // Setup our views.
        setupViewPager(savedInstanceState)

        // Listen to editions changing.
        provider.addListener(this)
    }

    // endregion

    // region Implement EditionListener

    override fun onEditionSelected(edition: Edition) {
        // Clear our pager, reset our selection, and refresh to load a new edition.
        view?.findViewById<ViewPager>(ReutersR.id.viewpager)?.currentItem = 0
        // The pager goes back to the first page before the old fragments are cleared and the new
        // edition loads.
        pagerAdapter?.clearFragments()

        // Load our content.
        loadContent()
    }

    // endregion

    // region Implement OnTabSelectedListener

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Tapping the tab that is already selected refreshes the current page.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        refresh()
    }

    // endregion

    // region Implement Refreshable

    override fun refresh() {
        // Reselect our current fragment if possible.
        val current = pagerAdapter?.currentFragment
        // Only a current page that implements ReselectListener is told; otherwise refresh does
        // nothing.
        if (current is ReselectListener) {
            (current as ReselectListener).onReselected()
        }
    }

    /**
     * A reset reloads all content, whereas refresh only notifies the current page.
     */
    override fun onReset() {
        // Refresh our content.
        loadContent()
    }

    // endregion
}
