/*
 * Queues feed requests on a Handler and passes them to a presenter that is held only through a
 * WeakReference, so a queued message never keeps the presenter alive. enqueueRequest checks a
 * request with isRequestDue, replaces any pending message of the same query type, then posts it.
 * handleMessage sends the request to loadData or loadFromProvider. Handling a type 0 or 1 request
 * stamps lastRequestTime, and later type 0 and 1 requests are gated on that value.
 */
package com.dortevan.reuters.presenters

import android.os.Handler
import android.os.Message
import com.dortevan.reuters.data.FeedRequest
import java.lang.ref.WeakReference

class RequestHandler(presenter: DataListPresenter) : Handler() {
    /**
     * 1000 * 60 * 2 = 120000 ms, the delay before a refresh scheduled by onStatusChanged is
     * delivered.
     */
    private val refreshDelayMs = (1000 * 60 * 2).toLong()
    private val minIntervalMs = (1000 * 20).toLong()
    private val presenterRef: WeakReference<DataListPresenter> = WeakReference(presenter)
    private var lastRequestTime: Long = 0

    // Query type 0 runs only before the first load, type 1 is throttled by minIntervalMs
    private fun isRequestDue(request: FeedRequest): Boolean {
        if (request.isForced) return true
        val queryType = request.queryValue
        if (queryType == 0) {
            return lastRequestTime == 0L
        }
        if (1 == queryType) {
            // A type-1 request passes if more than 20000 ms have gone by since the last handled 0
            // or 1 request, or if no type-1 message is waiting in the queue.
            return minIntervalMs < (System.currentTimeMillis() - lastRequestTime) || !hasMessages(1)
        }
        return true
    }

    private fun scheduleRefresh() {
        val presenter = presenterRef.get() ?: return
        val refreshRequest =
            presenter.buildRequest(1, 0x20, 0x10, false) ?: return
        val message = obtainMessage(1)
        message.obj = refreshRequest
        sendMessageDelayed(message, refreshDelayMs)
    }

    fun enqueueRequest(request: FeedRequest): Boolean {
        if (!isRequestDue(request)) return false
        val queryType = request.queryValue
        // The message's what field is the query type, so this drops an earlier queued request of
        // the same type before the new one is posted.
        removeMessages(queryType)
        val message = obtainMessage(queryType)
        message.obj = request
        sendMessage(message)
        return true
    }

    fun onStatusChanged(status: Int) {
        if (2 != status) {
            scheduleRefresh()
        }
    }

    fun cancelPending() {
        removeCallbacksAndMessages(null)
    }

    override fun handleMessage(message: Message) {
        val request = message?.obj as? FeedRequest ?: return
        when (request.queryValue) {
            0, 1 -> {
                lastRequestTime = System.currentTimeMillis()
                presenterRef.get()?.loadData(request)
            }
            4 -> presenterRef.get()?.loadFromProvider(request)
            else -> presenterRef.get()?.loadData(request)
        }
    }
}
