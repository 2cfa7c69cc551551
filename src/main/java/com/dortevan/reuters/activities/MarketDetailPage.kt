/*
 * Shows market quotes for one or more RICs and lets the user add the first one to a watch list.
 * The companion builds launch intents that carry either a single Ric, a list of WatchedRics, or a
 * URI. onCreate turns whichever it finds into the rics list, closes the screen if the list ends up
 * empty, and asks the presenter to fetch quotes for their symbols. Quotes arrive through
 * onMarketDetailItemsReady and are handed to the list controller's adapter. A toolbar checkbox
 * mirrors the watch-list state of rics[0], kept in step by manager callbacks that are registered
 * only between onStart and onStop.
 */
package com.dortevan.reuters.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.App
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.TickerTemplate
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.presenters.ItemsListener
import com.dortevan.reuters.presenters.MarketDataPresenter
import com.dortevan.reuters.providers.WatchedRicManager
import com.dortevan.reuters.viewmodel.controllers.DetailListController
import com.dortevan.reuters.viewmodel.market.Ric
import com.dortevan.reuters.views.ImageCheckBox
import com.dortevan.reuters.views.OnVisibilityChangedListener
import com.dortevan.reuters.views.navigation.NavigationItem
import kotlinx.android.synthetic.main.market_detail_home.*
import javax.inject.Inject

/**
 * [NightModeActivity] for viewing items related to a RIC.
 */
class MarketDetailPage : NightModeActivity(), ItemsListener, WatchedRicManager.WatchedRicListener,
        OnVisibilityChangedListener {

    /**
     * Intent extra keys. onCreate checks them in the order watched list, single RIC, then URI
     * data, so an intent carrying more than one uses the first match.
     */
    companion object Launcher {
        private const val WATCHED_RIC = "watched_ric"
        private const val ricKey = "ric"

        /**
         * Lets Java callers reach the companion's functions through a static field.
         */
        @JvmField
        val launcher = this

        /**
         * Start an activity to show a [Ric]
         */
        fun launch(context: Context, ric: Ric) {
            val intent = Intent(context, MarketDetailPage::class.java)
            intent.putExtra(ricKey, ric)
            context.startActivity(intent)
        }

        /**
         * Start an activity to show the RIC given by a url.
         */
        fun startWithApiPath(context: Context, url: String?) {
            val intent = Intent(context, MarketDetailPage::class.java)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }

        /**
         * Start an activity to show a list of [WatchedRic]s.
         */
        fun launchWithWatchedRics(context: Context, rics : List<WatchedRic>) {
            val intent = Intent(context, MarketDetailPage::class.java)
            intent.putExtra(WATCHED_RIC, ArrayList(rics))
            context.startActivity(intent)
        }
    }

    /**
     * Filled once in onCreate. Watch-list actions only ever use element 0, so with several RICs
     * the checkbox acts on the first one alone.
     */
    private val rics : MutableList<WatchedRic> = mutableListOf()
    private var checkbox: ImageCheckBox? = null

    lateinit var presenter : MarketDataPresenter

    @Inject
    lateinit var watchListProvider: WatchedRicManager

    private val detailsController = DetailListController()

    private fun getScreenAnalyticsProperties(): ScreenAnalytics =
            ScreenAnalytics("tabbar_markets/detail", "detail", "detail")

    /**
     * Reads rics[0], so it relies on onCreate having filled rics.
     */
    private fun setupCheckBox(menu: Menu?) {
        val checkBoxView = menu?.findItem(R.id.add)?.actionView
        checkbox = checkBoxView as ImageCheckBox?
        checkbox?.let {
            // The state is set before the listener is attached, so this initial value does not
            // call back into onVisibilityChanged and add or remove the RIC.
            it.isChecked = watchListProvider.contains(rics[0])
            it.setOnCheckedChangeListener(this)
        }
    }

    /**
     * Called by the watch-list manager while registered. It sets the box without checking which
     * item changed.
     */
    override fun onRemoved(item: WatchedRic) {
        checkbox?.isChecked = false
    }

    override fun getNavigationItem(): NavigationItem? {
        return NavigationItem().apply { title =  MarketDetailPage::class.java.simpleName }
    }

    override fun onAdded(item: WatchedRic) {
        checkbox?.isChecked = true
    }

    override fun onVisibilityChanged(checked: Boolean) {
        if (checked) {
            watchListProvider.add(rics[0])
        } else {
            watchListProvider.remove(rics[0])
        }
    }

    override fun onListChanged(items: List<WatchedRic>) {
        // no-op
    }

    /**
     * The title is replaced only when empty. For example, a URI launch gives a ticker named "", so
     * the title becomes the first quote's name.
     */
    override fun onMarketDetailItemsReady(items: List<JsonQuote>) {
        if (TextUtils.isEmpty(toolbar.title)) {
            toolbar.title = items.firstOrNull()?.name
        }

        detailsController.setData(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the when block, which uses watchListProvider for the
        // single-Ric case.
        AppComponentHolder.getInstance(App.getInstance()).inject(this)

        presenter = MarketDataPresenter.FACTORY.create()
        presenter.subscribe(listener = this)

        setContentView(com.dortevan.reuters.cnjp.R.layout.market_detail_home)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)

        val layoutManager = LinearLayoutManager(this)
        market_detail_list?.layoutManager = layoutManager
        market_detail_list?.adapter = detailsController.adapter

        when {
            intent.hasExtra(WATCHED_RIC) -> {
                rics.addAll(intent.getParcelableArrayListExtra<WatchedRic>(WATCHED_RIC)!!)
            }
            intent.hasExtra(ricKey) -> {
                rics.add(watchListProvider.toWatchedRic(intent.getParcelableExtra<Ric>(ricKey)!!))
            }
            // For example, a last segment of "ric:XYZ.N" gives the symbol "XYZ.N", and a segment
            // without the prefix is kept whole. The name is left empty so that
            // onMarketDetailItemsReady fills the title.
            !TextUtils.isEmpty(intent.dataString) -> {
                val uri = intent.data
                // The last path segment carries the RIC, optionally prefixed with "ric:"
                uri?.lastPathSegment?.let { path ->
                    val ticker = TickerTemplate().apply {
                        symbol = path.removePrefix("ric:")
                        name = ""
                    }
                    rics.add(WatchedRic(ticker))
                }
            }
            else -> {
                finish()
                return
            }
        }

        // Reached when the URI has no last path segment or the list extra was empty.
        if (rics.isEmpty()) {
            finish()
            return
        }

        toolbar.title = rics[0].name

        // Sends one symbol per RIC, in list order.
        presenter.fetchItems(rics.map { it.symbol }.toMutableList())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(com.dortevan.reuters.cnjp.R.menu.market_menu, menu)
        setupCheckBox(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Pairs with removeListener in onStop, so manager callbacks reach only a started activity
        // and the manager does not keep it after it stops.
        watchListProvider.addListener(this)
        PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, getScreenAnalyticsProperties())
    }

    override fun onStop() {
        super.onStop()

        watchListProvider.removeListener(this)
    }
}
