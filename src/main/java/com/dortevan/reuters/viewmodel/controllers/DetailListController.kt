/*
 * Builds one tear sheet model per quote; Epoxy matches rows between builds by id.
 */
package com.dortevan.reuters.viewmodel.controllers

import com.airbnb.epoxy.TypedEpoxyController
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.viewmodel.CompanyTearSheetViewModel

/**
 * One tear sheet row per quote, identified by its RIC.
 */
class DetailListController : TypedEpoxyController<List<JsonQuote>>() {

    override fun buildModels(quotes: List<JsonQuote>) {
        // A quote with no RIC takes its list index as its id.
        quotes.forEachIndexed { index, quote ->
            CompanyTearSheetViewModel(quote).id(quote.ric ?: index.toString()).addTo(this)
        }
    }
}
