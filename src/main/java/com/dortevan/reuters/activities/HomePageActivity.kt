/*
 * Hosts the bottom tabs. setupNavigation fills the menu from cache.navigationItems and builds one
 * fragment per bottom menu node into a NavigationAdapter, giving each menu item an id equal to its
 * index. selectTab can then move the adapter, the items' selected flags and the menu check
 * together. Intents pick a tab by index, api path or node id, while a saved state restores the
 * last index instead. Registered as edition listener from onCreate to onDestroy, it drops the old
 * tab fragments and rebuilds the tabs whenever an edition is selected.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dortevan.reuters.cmp.ConsentEventListener
import com.dortevan.reuters.cmp.ConsentProvider
import com.dortevan.reuters.cmp.ConsentViewModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.FeedTabsFragment
import com.dortevan.reuters.fragments.MyReutersFragment
import com.dortevan.reuters.fragments.NavTabFragment
import com.dortevan.reuters.fragments.ReutersTvFragment
import com.dortevan.reuters.fragments.SearchFragment
import com.dortevan.reuters.fragments.TvDataFragment
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.configuration.BottomMenuNode
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.models.configuration.Feeds
import com.dortevan.reuters.models.configuration.Markets
import com.dortevan.reuters.models.configuration.Profile
import com.dortevan.reuters.models.configuration.ReutersNow
import com.dortevan.reuters.models.configuration.Search
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.EditionListener
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.views.navigation.NavigationAdapter
import com.dortevan.reuters.views.navigation.NavigationItem
import javax.inject.Inject

/**
 * The home screen: a bottom navigation built from the configuration's tab bar nodes, one fragment
 * per tab (feeds, TV, markets, search, profile). The tabs are built again when the edition changes.
 */
class HomePageActivity : NightModeActivity(), EditionListener {

    @Inject
    lateinit var cache: ConfigurationProvider

    @Inject
    lateinit var resourceHelper: AppPreferences

    /**
     * Null until setupNavigation first runs; selectTab then does nothing and getSelectedTab
     * reports 0.
     */
    private var navigationAdapter: NavigationAdapter<Fragment>? = null

    private lateinit var bottomNavigation: BottomNavigationView

    private var consentProvider: ConsentProvider? = null

    /**
     * The navigation item of the selected tab; null before the tabs are built.
     */
    val currentNavigationItem: NavigationItem?
        get() = cache.navigationItems.getOrNull(getSelectedTab())

    fun getSelectedNavigationItem(): NavigationItem? = currentNavigationItem

    /**
     * Falls back to 0 before the adapter exists, so currentNavigationItem is then the first item
     * whenever the configuration has any.
     */
    fun getSelectedTab(): Int = navigationAdapter?.currentPosition ?: 0

    override fun getNavigationItem(): NavigationItem? = currentNavigationItem

    /**
     * Maps each menu node type to its tab fragment. Any other type throws, so every node the
     * configuration lists must be one of these five.
     */
    private fun createTabFragment(node: BottomMenuNode): Fragment {
        return when (node) {
            is Feeds -> FeedTabsFragment()
            is Markets -> NavTabFragment()
            is Search -> SearchFragment()
            is Profile -> MyReutersFragment()
            is ReutersNow -> ReutersTvFragment().apply {
                // The title travels in the arguments, which the fragment manager keeps when it
                // re-creates the fragment.
                arguments = Bundle().apply { putString(ConfigurationProvider.TITLE_KEY, node.name) }
            }
            else -> throw IllegalStateException("No tab for " + node.keyword)
        }
    }

    private fun setupNavigation() {
        bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        val menu = bottomNavigation.menu
        // Clearing first lets an edition change rebuild the menu without keeping the old items.
        menu.clear()
        // Item id and order both equal the index; for example, the third item gets id 2, which the
        // listener below passes straight to selectTab as a position.
        cache.navigationItems.forEachIndexed { index, item ->
            val menuItem = menu.add(0, index, index, item.title)
            // endPosition holds the tab's default icon.
            if (item.endPosition != -1) menuItem.setIcon(item.endPosition)
        }
        // The TV tab reads its programme and player from a retained, view-less data fragment that
        // the activity holds.
        if (cache.bottomMenuNodes.any { it is ReutersNow } && supportFragmentManager.findFragmentByTag(TvDataFragment.logTag) == null) {
            // commitNow adds it at once, before the tab fragments exist. The tag check keeps a
            // single copy across rebuilds and re-creation.
            supportFragmentManager.beginTransaction().add(TvDataFragment(), TvDataFragment.logTag).commitNow()
        }
        // Fragments follow bottomMenuNodes while menu items follow navigationItems, so the two
        // lists are expected to line up index by index.
        val fragments: MutableList<Fragment> = cache.bottomMenuNodes.map { createTabFragment(it) }.toMutableList()
        navigationAdapter = NavigationAdapter(supportFragmentManager, fragments, R.id.home_content_view)
        bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
            selectTab(menuItem.itemId)
            // Returning true lets the view show the tapped item as selected.
            true
        }
    }

    private fun selectTab(index: Int) {
        val adapter = navigationAdapter ?: return
        // Out-of-range indices are ignored. This also covers -1 from indexOfFirst when no Feeds
        // node exists, and an adapter with no tabs.
        if (index < 0 || index >= adapter.count) return
        adapter.selectPage(index)
        // Marks as selected only the item at the adapter's current position and clears the flag on
        // all others.
        cache.navigationItems.forEachIndexed { i, item -> item.isSelected = i == adapter.currentPosition }
        // The menu id compares directly with the position because ids equal indices; a tab chosen
        // by intent or restore gets its menu item checked here.
        if (bottomNavigation.selectedItemId != adapter.currentPosition) {
            bottomNavigation.menu.findItem(adapter.currentPosition)?.isChecked = true
        }
    }

    /**
     * Picks the tab the intent asks for: an index, a tab's api path, or a feed node, which opens in
     * the feeds tab.
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent and a missing extra both give -1, meaning no tab index was requested.
        val tab = intent?.getIntExtra(EXTRA_TAB_INDEX, -1) ?: -1
        val apiPath = intent?.getStringExtra(EXTRA_API_PATH)
        val nodeId = intent?.getStringExtra(EXTRA_NODE_ID)
        when {
            tab != -1 -> selectTab(tab)
            // selectTab runs first so that selectedFragment is the feeds tab; if it is any other
            // fragment, the as? cast yields null and no channel opens.
            nodeId != null && apiPath != null -> {
                val feedsIndex = cache.bottomMenuNodes.indexOfFirst { it is Feeds }
                selectTab(feedsIndex)
                (navigationAdapter?.selectedFragment as? FeedTabsFragment)?.openChannel(nodeId, apiPath)
            }
            // An index outside the tabs is ignored by selectTab.
            apiPath != null -> selectTab(cache.indexOfApiPath(apiPath))
            else -> selectTab(getSelectedTab())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that cache is set before the listener
        // registration and the navigation setup below.
        AppComponentHolder.getInstance(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
        cache.addListener(this)
        // Started without the splash screen (widget, links) the configuration is read from disk;
        // the tabs are then built when its edition is applied.
        if (cache.navigationItems.isEmpty()) cache.initFromLocal()
        // With an empty configuration this builds a tab-less menu; onEditionSelected later finds
        // no tabs and applies the launch intent instead of tab 0.
        setupNavigation()
        if (savedInstanceState == null) {
            handleIntent(intent)
            // Consent loads on a fresh start only, not after re-creation.
            loadConsent()
        } else {
            // A restored activity ignores the intent's extras and returns to the saved tab,
            // defaulting to 0.
            selectTab(savedInstanceState.getInt(EXTRA_TAB_INDEX, 0))
        }
    }

    /**
     * The consent banner over home when it is due (a first start): the view model publishes the
     * consent SDK then, and the choice goes through the same provider as the preference centre's.
     */
    private fun loadConsent() {
        val consent = ViewModelProvider(this).get(ConsentViewModel::class.java)
        consent.sdkLiveData.observe(this) { sdk ->
            if (sdk != null && consentProvider == null) {
                consentProvider = ConsentProvider(this).apply {
                    initConsent(object : ConsentEventListener.ConsentCallback {
                        override fun onStateChanged(state: ConsentEventListener.ConsentCallback.BannerState) {}
                    }, false)
                }
            }
        }
        consent.loadConsent(false)
    }

    override fun onEditionSelected(edition: Edition) {
        // Fragment transactions after the state is saved throw, so an edition arriving while
        // finishing or stopped is skipped.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        // Measured before the rebuild, because setupNavigation replaces the adapter.
        val hadTabs = (navigationAdapter?.count ?: 0) > 0
        navigationAdapter?.let { old ->
            val transaction = supportFragmentManager.beginTransaction()
            // Only added fragments can be removed; one commitNow empties the container before
            // setupNavigation builds the new fragments for it.
            for (i in 0 until old.count) old.getFragment(i)?.let { if (it.isAdded) transaction.remove(it) }
            transaction.commitNow()
        }
        setupNavigation()
        // A rebuild after tabs existed starts at the first tab. A first build, such as one after
        // initFromLocal on an empty menu, applies the launch intent now that tabs exist.
        if (hadTabs) selectTab(0) else handleIntent(intent)
    }

    override fun onReset() {
    }

    override fun onDestroy() {
        cache.removeListener(this)
        // Only set once the SDK has been published, so nothing is unregistered otherwise.
        consentProvider?.unregisterReceiver(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is not called, so the intent property that onEditionSelected reads still holds
        // the launch intent.
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved index is read back in onCreate under the same key as the intent extra.
        outState.putInt(EXTRA_TAB_INDEX, getSelectedTab())
    }

    companion object {
        private const val EXTRA_TAB_INDEX = "tab_index"
        private const val EXTRA_API_PATH = "api_path"
        private const val EXTRA_NODE_ID = "node_id"

        /**
         * Returns the companion itself, so callers can write launcher.start(...).
         */
        val launcher: Companion
            get() = this

        private fun createIntent(context: Context): Intent {
            val intent = Intent(context, HomePageActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings a running home screen forward, closes the
            // activities above it, and hands it the intent through onNewIntent instead of creating
            // a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * Starts the home screen, carrying over the extras and data of the given intent.
         */
        fun start(context: Context, extras: Intent? = null) {
            val intent = createIntent(context)
            if (extras != null) {
                // Extras and data are copied, but not the action, so handleIntent sees any tab
                // index, api path or node id that the given intent carried.
                extras.extras?.let { intent.putExtras(it) }
                intent.data = extras.data
            }
            context.startActivity(intent)
        }

        fun startAtTab(context: Context, index: Int) {
            context.startActivity(createIntent(context).putExtra(EXTRA_TAB_INDEX, index))
        }

        fun startWithApiPath(context: Context, apiPath: String?) {
            context.startActivity(createIntent(context).putExtra(EXTRA_API_PATH, apiPath))
        }

        fun startWithNode(context: Context, id: String?, apiPath: String?) {
            // handleIntent needs both extras to open the node as a channel; with only an api path
            // it would pick a tab instead.
            context.startActivity(createIntent(context).putExtra(EXTRA_NODE_ID, id).putExtra(EXTRA_API_PATH, apiPath))
        }
    }
}
