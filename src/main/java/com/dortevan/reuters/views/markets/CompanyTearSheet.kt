/*
 * Fills a vertical layout's child text views from one JsonQuote and then calls back. The
 * repository and configuration are injected only outside the layout editor. bindToQuote looks up
 * each view by id and skips any that the inflated layout lacks.
 */
package com.dortevan.reuters.views.markets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.ViewBindings
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.providers.ConfigurationProvider
import javax.inject.Inject

/**
 * The quote detail page's summary of one company: name, RIC, exchange, last price and change,
 * above the list of related news that its view model loads.
 */
class CompanyTearSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var model: WireRepository

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    init {
        orientation = VERTICAL
        if (!isInEditMode) {
            // The fields are lateinit, so in edit mode they stay unset and reading them would
            // throw.
            AppComponentHolder.getInstance(context).inject(this)
        }
    }

    fun bindToQuote(quote: JsonQuote, onComplete: () -> Unit) {
        findViewById<TextView>(R.id.title)?.text = quote.company
        findViewById<TextView>(R.id.ric)?.text = quote.ric
        // Prefers the full exchange name and falls back to the short code.
        findViewById<TextView>(R.id.exchange)?.text = quote.exchangeFullName ?: quote.exchange
        findViewById<TextView>(R.id.last_price)?.let { ViewBindings.setPriceText(it, quote.lastPrice) }
        findViewById<TextView>(R.id.change)?.let {
            // A missing net change shows as 0, while the colour is chosen from the raw value, null
            // included.
            it.text = quote.netChange ?: "0"
            ViewBindings.setChangeColor(it, quote.netChange)
        }
        findViewById<TextView>(R.id.change_percentage)?.let { ViewBindings.setPercentText(it, quote.percentChange) }
        // Runs after all fields are set, on the same thread as the call.
        onComplete()
    }
}
