/*
 * Shows a promo template that reports no content of its own. On every bind it asks a presenter to
 * fetch teasers. Results are posted to the app-wide bus rather than bound into this view. The
 * model passes itself to the presenter as its view, so loading and data callbacks arrive here.
 */
package com.dortevan.reuters.viewmodel

import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.BusProvider
import com.dortevan.reuters.framework.ReutersTvDataPresenter
import com.dortevan.reuters.framework.ReutersTvView
import com.dortevan.reuters.framework.analytics.AnalyticsConfig
import com.dortevan.reuters.models.PlainTemplate
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory

class ReutersNowPromoModel(template: PlainTemplate) : TemplateModel<PlainTemplate>(template), ReutersTvView {

    private val presenter: ReutersTvDataPresenter

    /**
     * Built once per model from the application context, so the presenter exists before the first
     * bind.
     */
    init {
        val moduleFactory = CoreModuleFactory.newInstance(App.getAppContext())
        val coreProgramModule = moduleFactory.coreProgramModule
        presenter = ReutersTvDataPresenter(this, coreProgramModule)
    }


    override fun getDefaultLayout(): Int = R.layout.template_reuters_now_promo

    override fun hasContent() = false

    override fun getEditionKey() = AnalyticsConfig.getRegionCode()

    override fun showLoading(isLoading: Boolean) {
        // Do nothing
    }

    /**
     * Hands the fetched data to bus subscribers; the model keeps no copy.
     */
    override fun showData(data: Any) {
        BusProvider.getBus().post(data)
    }

    /**
     * Each bind, including a rebind of the same model, starts another fetch.
     */
    override fun bind(holder: DataBindingEpoxyModel.DataBindingHolder) {
        super.bind(holder)
        // Trigger teaser loading
        presenter.fetchTeasers()
    }
}
