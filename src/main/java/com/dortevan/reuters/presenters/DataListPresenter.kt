/*
 * Drives a list screen that loads wire items through a RequestHandler and builds each FeedRequest
 * from the tab's configured path. attachView creates the handler and detachView cancels its
 * pending requests, so requests only go out between those two calls. Subclasses supply
 * createObserver, and its ResultObserver maps stream start, completion and signal-carrying errors
 * onto the view's refresh, loading, upgrade and error states. loadData and loadFromProvider
 * subscribe model streams and keep their disposables.
 */
package com.dortevan.reuters.presenters

import android.os.Bundle
import android.text.TextUtils
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.NodeItem
import io.reactivex.observers.DisposableObserver

abstract class DataListPresenter(tabMenu: NodeItem) : FeedPresenter(tabMenu) {

    /**
     * Null until attachView; every use goes through ?., so a request made before that is silently
     * dropped.
     */
    protected var loader: RequestHandler? = null

    /**
     * Without saved state a fresh load starts; otherwise the model gets its state back first, then
     * requestData enqueues action 4 for the configured path.
     */
    override fun onRestoreState(bundle: Bundle?) {
        if (bundle == null) {
            loadWireItems(0, 0, 0)
        } else {
            model?.onRestoreInstanceState(bundle)
            requestData()
        }
    }

    override fun attachView(view: WireItemsView) {
        super.attachView(view)
        loader = RequestHandler(this)
    }

    override fun detachView() {
        super.detachView()
        loader?.cancelPending()
    }

    override fun loadWireItems(action: Int, queryType: Int, searchType: Int, cleanPath: Boolean, forced: Boolean) {
        val request: FeedRequest? = buildRequest(action, queryType, searchType, cleanPath)?.copy(isForced = forced)
        if (request != null) {
            val success = loader?.enqueueRequest(request) ?: false
            // A missing loader counts as a refused request; for action 1 no observer will run, so
            // the refresh indicator is cleared here.
            if (!success && action == 1) {
                view?.setRefreshing(false)
            }
        }
    }

    /*
     * Inheritable.
     */

    abstract override fun loadData()

    abstract override fun getCounts(): HashMap<String, Int>

    /*
     * DataListPresenter.
     */

    fun loadData(request: FeedRequest) {
        // The disposable from subscribeWith is kept in disposables with the rest.
        model?.loadWireItems(request)?.let {
            disposables.add(it.subscribeWith(createObserver(request)))
        }
    }

    fun loadFromProvider(request: FeedRequest) {
        // The data comes from cacheFilePath; request only reaches the observer.
        model?.searchItems(cacheFilePath)?.let {
            disposables.add(it.subscribeWith(createObserver(request)))
        }
    }

    protected abstract fun createObserver(request: FeedRequest): ResultObserver<List<WireItem>>

    /**
     * apiPath wins over actionParam, empty strings count as absent, and one leading slash is
     * stripped, so "/news/world" gives "news/world". Returns null when neither is set, and
     * loadWireItems then does nothing.
     */
    fun buildRequest(action: Int, type: Int, searchType: Int, cleanPath: Boolean): FeedRequest? {
        var r: FeedRequest? = null

        // Try API path from NodeAction.
        val link: String? = tabMenu.nodeAction?.apiPath?.takeIf { !TextUtils.isEmpty(it) }
        if (link != null) {
            r =  FeedRequest(link.removePrefix("/"), action, type, searchType, cleanPath)
        }

        // Try ActionParam link.
        if (r == null) {
            val actionParam: String? = tabMenu.actionParam?.takeIf { !TextUtils.isEmpty(it) }
            if (actionParam != null) {
                r = FeedRequest(actionParam.removePrefix("/"), action, type, searchType, cleanPath)
            }
        }

        return r
    }

    /**
     * Uses the same path choice as buildRequest but always action 4; nothing is enqueued when no
     * path is set.
     */
    private fun requestData() {
        // Check node-action settings.
        val link: String? = tabMenu.nodeAction?.apiPath?.takeIf { !TextUtils.isEmpty(it) }
        if (link != null) {
            loader?.enqueueRequest(FeedRequest(link.removePrefix("/"), 4))
            return
        }

        // Check actionParam.
        val actionParam: String? = tabMenu.actionParam?.takeIf { !TextUtils.isEmpty(it) }
        if (actionParam != null) {
            loader?.enqueueRequest(FeedRequest(actionParam.removePrefix("/"), 4))
        }
    }

    /*
     * Helper classes.
     */

    abstract inner class ResultObserver<T> : DisposableObserver<T>() {

        override fun onStart() {
            view?.setRefreshing(true)
        }

        override fun onComplete() {
            view?.setRefreshing(false)
        }

        /**
         * Errors whose message equals one of the repository's loading messages toggle the loading
         * indicator, and the upgrade error asks the view for an app upgrade. Any other message shows
         * the error view.
         */
        override fun onError(e: Throwable) {
            // Loading/Hiding indicators.
            val msg: String? = e.localizedMessage
            // Branches compare by string equality, so a message must match the repository value
            // exactly to act as a signal.
            when (msg) {

                WireRepository.loadingMessage() -> {
                    view?.showLoading()
                }

                WireRepository.hideLoadingMessage() -> {
                    view?.hideLoading()
                }

                WireRepository.upgradeAppError -> {
                    view?.onUpgradeRequired()
                }

                else -> {
                    view?.onError()
                }

            }
        }

    }

}
