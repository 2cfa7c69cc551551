/*
 * Receives Ric search results to show, or a signal that the search failed.
 */
package com.dortevan.reuters.presenters

import com.dortevan.reuters.viewmodel.market.Ric

interface SearchResultsView {
    fun showRics(results: List<Ric>)
    fun onError()
}
