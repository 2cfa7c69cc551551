/*
 * Channel provider that pages a node's wire items through the repository and folds each response
 * into the shared list with WireItemMerger. The paging parameters come from the base class helpers
 * for the request's query value. setPosition drops the pending items once the given position is
 * above the first of them. onNodeUpdated starts a background fetch whose result and errors are
 * both ignored.
 */
package com.dortevan.reuters.providers

import android.content.Context
import com.mindorks.scheduler.RxPS
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class NodeItemProvider(context: Context, nodeItem: NodeItem) : BaseWireProvider(context, nodeItem) {
    private object NoOpConsumer : Consumer<List<WireItem>> {
        override fun accept(t: List<WireItem>?) {
            // NoOp
        }
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // NoOp
        }
    }

    override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
        // Asking for older items with nothing loaded skips the network and emits the current empty
        // list.
        if ((request.queryValue == 2) && wireItems3.isEmpty()) {
            return createWireItemObservable()
        }
        var firstIdParam = getFirstIdParam(request.queryValue)
        val lastIdParam = getLastIdParam(request.queryValue)
        val firstAdParam = getFirstAdIndex(request.queryValue)

        return coreModel.fetchChannelWireItems(request.paramText, firstAdParam, firstIdParam, lastIdParam)
                .map {
                    // After merging, the observable emits the shared list rather than the fetched
                    // batch.
                    it.toMutableList().mergeWireItems(request)
                }
    }

    override fun reload() {
        wireItems2.clear()
    }

    private fun MutableList<WireItem>.mergeWireItems(request: FeedRequest): MutableList<WireItem> {
        // The lists are passed in the order wireItems3, wireItems2, pendingItems.
        WireItemMerger(wireItems3, wireItems2, pendingItems).insert(this, request.queryValue)
        return wireItems3
    }

    override fun onNodeUpdated(node: NodeItem?) {
        // Only a nonempty path, with its leading slash removed, triggers the fetch, which runs and
        // is observed on RxPS.low().
        node?.nodeAction?.apiPath?.removePrefix("/")?.takeUnless { it.isEmpty() }?.let {
            coreModel.fetchChannelWireItems(it)
                    .subscribeOn(RxPS.low())
                    .observeOn(RxPS.low())
                    .subscribe(NoOpConsumer, NoOpErrorConsumer)
        }
    }

    override fun setPosition(position: Int) {
        if (pendingItems.isEmpty()) {
            return
        }
        // If the first pending item is not in the list, indexOf gives -1, so no position of 0 or
        // more removes anything.
        val pendingPosition = wireItems3.indexOf(pendingItems.first())
        // With the first pending item at index 5, position 3 removes all pending items, while
        // position 5 keeps them.
        if (position >= pendingPosition) {
            return
        }
        wireItems3.removeAll(pendingItems)
        pendingItems.clear()
    }
}
