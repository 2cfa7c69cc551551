/*
 * Runs keyword searches for a tab and sends the results to the view. The current search text is
 * held in searchQuery. It is set when isValidQuery accepts a new query and starts a filtered
 * fetch, and loadWireItems later repeats the fetch with a page size. Every fetch reports through
 * SearchObserver, which turns the view's refresh indicator on and off and records the result count
 * under "search" in the factory counts. When state is restored, the query is read back from the
 * bundle and items are reloaded from the cache file, which is deleted once they arrive.
 */
package com.dortevan.reuters.presenters

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.SearchRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.providers.SearchWireProvider
import io.reactivex.observers.DisposableObserver

class SearchPresenter(tabMenu: NodeItem) : FeedPresenter(tabMenu) {

    /**
     * Null until a query is accepted or restored, and set back to null by clearData.
     */
    private var searchQuery: String? = null
    /**
     * A format string resource that takes the query as its argument for the header title.
     */
    private val noResultsMessageId: Int

    init {
        val nodeAction = tabMenu.nodeAction
        val actionParam = nodeAction?.actionParam
        // Every search type currently shares the same "no results" message
        noResultsMessageId = if (actionParam == SearchActionParams.FEEDS.value
                || actionParam == SearchActionParams.MARKETS.value
                || actionParam == SearchActionParams.VIDEOS.value
                || actionParam == SearchActionParams.PICTURES.value) {
            R.string.search_no_results_message
        } else {
            R.string.search_no_results_message
        }
    }

    /**
     * Uses the tab keyword when configParams is null or empty, otherwise the searchCorpus of the
     * first entry; for example, an empty list yields keyword.
     */
    private fun resolveCorpus(): String? {
        val corpus = if ((tabMenu.configParams == null || tabMenu.configParams!!.isEmpty())) {
            tabMenu.keyword
        } else {
            tabMenu.configParams!![0].searchCorpus
        }
        return corpus
    }

    override fun onRestoreState(bundle: Bundle?) {
        if (bundle != null) {
            searchQuery = bundle.getString("search_query")

            // load wire items from cache file
            model?.searchItems(cacheFilePath)
                    ?.doOnNext { deleteCacheFile() }
                    ?.subscribeWith(SearchObserver())
        }
    }

    override fun initialize(bundle: Bundle?) {
        super.initialize(bundle)
        // The key is written only when a query exists and the bundle is non-null.
        searchQuery?.let {
            bundle?.putString("search_query", it)
        }
    }

    override fun loadData() {
        model?.setQuery(cacheFilePath)
    }

    override fun bindHeader(title: TextView, description: TextView) {
        searchQuery?.let {
            val res = title.context.resources
            title.text = res.getString(noResultsMessageId, searchQuery)
        }
        description.visibility = View.GONE
    }

    override fun loadWireItems(pageSize: Int, start: Int, end: Int, skipCache: Boolean, skipCount: Boolean) {
        // A null or empty query makes no request, which is what allows the !! below.
        if (TextUtils.isEmpty(searchQuery)) {
            return
        }

        val corpus = resolveCorpus()
        model?.fetchFiltered(SearchRequest(searchQuery!!, corpus, pageSize))
                ?.subscribeWith(SearchObserver())
    }

    override fun clearData() {
        super.clearData()
        searchQuery = null
    }

    override fun getCounts(): HashMap<String, Int> {
        return factory.itemCounts()
    }

    override fun isValidQuery(query: String?): Boolean {
        // The same text as the current query, including both being null, is rejected so that
        // resubmitting does not fetch again.
        if (TextUtils.equals(query, searchQuery)) {
            return false
        }

        model?.let {
            // Reset query for Search
            if (it is SearchWireProvider) {
                // Only a SearchWireProvider has its name reset to the new query.
                it.setName(query)
            }

            val corpus = resolveCorpus()
            // The query must be non-null here whenever it differs from searchQuery, because !!
            // throws on null.
            it.fetchFiltered(SearchRequest(query!!, corpus))
                    .subscribeWith(SearchObserver())
        }

        // Stored even when model is null, so a later loadWireItems uses it.
        searchQuery = query

        return true
    }

    override fun isPullToRefresh(): Boolean {
        return true
    }

    inner class SearchObserver : DisposableObserver<List<WireItem>>() {

        override fun onStart() {
            view?.setRefreshing(true)
        }

        override fun onNext(items: List<WireItem>) {
            view?.onWireItemsReady(items)
            // Each emission overwrites the count, so getCounts reports the size of the latest
            // result list.
            factory.itemCounts().put("search", items.size)
        }

        override fun onError(e: Throwable) {
            // RxJava calls no onComplete after onError, so the indicator has to be cleared here.
            view?.setRefreshing(false)
            view?.onError()
        }

        override fun onComplete() {
            view?.setRefreshing(false)
        }

    }
}
