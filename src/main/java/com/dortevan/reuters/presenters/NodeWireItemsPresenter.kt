/*
 * Shows the wire items for one configured node by driving a list model and reacting to each feed
 * request's results. The model is reloaded on resume and queried with the cache file path, and
 * each `FeedRequest` gets its own `WireItemsObserver`. That observer toggles the refresh indicator
 * and routes the items by request type: it either shows them, enqueues a follow-up request, or
 * records a per-folder count and passes the items to the view. After a result or an error it
 * reports the request's query value back to the loader.
 */
package com.dortevan.reuters.presenters

import android.os.Bundle
import android.text.TextUtils
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem

class NodeWireItemsPresenter(nodeItem: NodeItem) : DataListPresenter(nodeItem) {

    override fun onResume() {
        model?.reload()
    }

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        model?.onSaveInstanceState(savedInstanceState)
    }

    override fun loadData() {
        model?.setQuery(cacheFilePath)
    }

    override fun setPosition(position: Int) {
        model?.setPosition(position)
    }

    override fun createObserver(request: FeedRequest): ResultObserver<List<WireItem>> {
        return WireItemsObserver(request)
    }

    /**
     * This returns the `FeedPresenter.sharedCounts` map object itself, the same one `onNext` below
     * writes folder counts into.
     */
    override fun getCounts(): HashMap<String, Int> {
        return FeedPresenter.sharedCounts
    }

    override fun isCached(): Boolean {
        return true
    }

    inner class WireItemsObserver(private val request: FeedRequest) : ResultObserver<List<WireItem>>() {

        override fun onStart() {
            if (request.isShowRefresh) {
                view?.setRefreshing(true)
            }
        }

        override fun onNext(items: List<WireItem>) {
            // When `queryValue` is 4, a non-empty list is shown directly. An empty list instead
            // enqueues a new request built from the tab menu's node action parameter, and nothing
            // is enqueued if either the action or its parameter is null.
            if (4 == request.queryValue) {
                if (items.isNotEmpty()) {
                    view?.showItems(items)
                } else {
                    val nodeAction = tabMenu.nodeAction
                    if (nodeAction != null) {
                        val param = nodeAction.actionParam
                        if (param != null) {
                            loader?.enqueueRequest(FeedRequest(param, 1, 0, 0, true, true))
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(request.paramText)) {
                    val labelText = request.paramText
                    // The key is the text after the first slash, e.g. "news/markets" gives index
                    // 4, start 5, key "markets". With no slash, `indexOf` is -1, so the whole text
                    // is the key, and a repeated key overwrites the earlier count.
                    val start = labelText.indexOf("/") + 1
                    val folderText = labelText.substring(start)
                    FeedPresenter.sharedCounts[folderText] = items.size
                }

                // The last argument falls back to 0 when there is no model.
                view?.onWireItemsReady(items, request.actionValue, request.refreshParamValue, model?.size2() ?:0)
            }

            // The loader is told of the finished request on both branches, and `onError` does the
            // same, so it hears back whether the request succeeds or fails.
            loader?.onStatusChanged(request.queryValue)
        }

        override fun onComplete() {
            if (request.isShowRefresh) {
                view?.setRefreshing(false)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            if (request.isShowRefresh) {
                view?.setRefreshing(false)
            }
            loader?.onStatusChanged(request.queryValue)

        }
    }
    
}
