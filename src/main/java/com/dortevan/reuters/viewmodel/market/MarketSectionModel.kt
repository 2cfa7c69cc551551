package com.dortevan.reuters.viewmodel.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.markets.MarketSection
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.presenters.MarketDataPresenter
import com.dortevan.reuters.presenters.MarketDataView

/**
 * One section of a markets tab: its name, then a row per listed item with the item's latest price
 * and change; where the section's items are openable, a tap on a row opens its quote. The rates are
 * fetched for the section's data type (see [MarketDataPresenter]) when the section is bound, and
 * fill the rows when they arrive.
 */
abstract class MarketSectionModel(protected val section: MarketSection<*>, private val dataType: String) :
        EpoxyModel<View>(), MarketDataView {

    private val presenter = MarketDataPresenter.create()
    private var rates: Map<String, BaseRateObject> = emptyMap()
    private var boundView: View? = null

    init {
        id(dataType, section.lists.joinToString { it.mName })
    }

    override fun getDefaultLayout(): Int = R.layout.market_section_view

    /**
     * The symbols of every list in the section, in order.
     */
    fun getSymbols(): List<String> = section.lists.flatMap { it.mMarketItems }.map { it.mPrimaryRic }

    override fun bind(view: View) {
        super.bind(view)
        boundView = view
        showRows(view)
        presenter.subscribe(this, null)
        presenter.fetchRates(dataType, getSymbols())
    }

    override fun unbind(view: View) {
        super.unbind(view)
        boundView = null
        presenter.subscribe(null, null)
    }

    override fun onMarketItemsReady(items: HashMap<String, BaseRateObject>) {
        rates = items
        boundView?.let { showRows(it) }
    }

    override fun onError() {
        // The rows keep their names without rates.
    }

    private fun showRows(view: View) {
        view.findViewById<TextView>(R.id.market_section_title)?.text = section.name
        val rows = view.findViewById<ViewGroup>(R.id.market_section_rows) ?: return
        rows.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        for (item in section.lists.flatMap { it.mMarketItems }) {
            val row = inflater.inflate(R.layout.market_section_row, rows, false)
            val rate = rates[item.mPrimaryRic]
            row.findViewById<TextView>(R.id.market_row_name)?.text = item.mName
            row.findViewById<TextView>(R.id.market_row_price)?.text = rate?.lastPrice ?: ""
            row.findViewById<TextView>(R.id.market_row_change)?.text = rate?.netChange ?: ""
            row.findViewById<TextView>(R.id.market_row_percent)?.text = rate?.percentChange ?: ""
            if (section.isItemsAreOpenable) {
                // As on the watchlist, a tap opens the quote's detail page.
                row.setOnClickListener {
                    MarketDetailPage.launchWithWatchedRics(it.context,
                            listOf(WatchedRic(item.mPrimaryRic, null, 0, null, null, null, item.mName)))
                }
            }
            rows.addView(row)
        }
    }
}
