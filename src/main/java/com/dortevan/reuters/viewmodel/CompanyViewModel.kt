/*
 * Binds a company ticker to its layout and keeps the watch list in step with whether the row is
 * shown. When the layout reports a visibility change, the listener records the hidden flag on the
 * template and adds or removes a matching watched entry. A click opens the market detail page for
 * just that company. The watch-list manager is injected in init, so it is set before any listener
 * can fire.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dortevan.reuters.App
import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.TickerTemplate
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.providers.WatchedRicManager
import com.dortevan.reuters.views.OnVisibilityChangedListener
import javax.inject.Inject

open class CompanyViewModel(val company: TickerTemplate) : com.airbnb.epoxy.DataBindingEpoxyModel() {
    @Inject
    lateinit var watchListProvider: WatchedRicManager

    val selectionListener = object: OnVisibilityChangedListener {
        override fun onVisibilityChanged(visible: Boolean) {
            company.hidden = !visible
            if (visible) {
                watchListProvider.add(WatchedRic(company))
            } else {
                watchListProvider.remove(WatchedRic(company))
            }
        }
    }
    val clickListener: View.OnClickListener = MarketDetailClickListener(company)

    init {
        // The component comes from the application instance, so building the model needs no view
        // context.
        val component = AppComponentHolder.getInstance(App.getInstance())
        component.inject(this)
    }

    override fun equals(other: Any?): Boolean {
        // Items with a different hidden state are never equal
        if (other !is TickerTemplate) return false
        return if (company.hidden != other.hidden) false else super.equals(other)
    }

    override fun getDefaultLayout() = R.layout.template_company

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        // Bind the company, click listener and selection listener variables
        binding?.apply {
            setVariable(7, company)
            setVariable(5, clickListener)
            setVariable(3, selectionListener)
        }
    }

    private class MarketDetailClickListener internal constructor(private val company: TickerTemplate) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            // The detail page gets a one-element list holding only this company.
            MarketDetailPage.Launcher.launchWithWatchedRics(context, arrayListOf<WatchedRic>(WatchedRic(company)))
        }
    }
}
