package com.dortevan.reuters.presenters

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.dortevan.reuters.App
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.FeedsActionParams
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.util.KeyHasher
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

/**
 * Loads the wire items of one navigation node (tabMenu) from its provider, which the
 * ProviderRegistry keeps per API path, into an attached WireItemsView. Item counts per feed are
 * shared by all presenters (sharedCounts).
 */
abstract class FeedPresenter(val tabMenu: NodeItem) {

    @Inject
    lateinit var readingListProvider: SavedStoriesProvider

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var coreModel: WireRepository

    @Inject
    lateinit var feedManager: ProviderRegistry

    protected var view: WireItemsView? = null

    protected val disposables = CompositeDisposable()

    protected var model: FeedsModel? = null

    init {
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
        model = feedManager.getOrCreateProvider(context, tabMenu) as? FeedsModel
    }

    /**
     * The file the items are kept in across a saved instance state, one per API path.
     */
    protected val cacheFilePath: String
        get() = "${context.cacheDir}${File.separator}" +
                KeyHasher.hashKey(tabMenu.nodeAction?.apiPath ?: tabMenu.actionParam ?: "", "feed") + ".json"

    val wireItems: List<WireItem>
        get() = model?.get() ?: ArrayList()

    abstract fun onRestoreState(bundle: Bundle?)

    /** cleanPath becomes the request's isShowRefresh: the observer then switches the refresh indicator off when done. */
    abstract fun loadWireItems(action: Int, loadMode: Int = 0, searchType: Int = 0, cleanPath: Boolean = true, forced: Boolean = false)

    /** Stores the loaded items in the cache file. */
    abstract fun loadData()

    abstract fun getCounts(): HashMap<String, Int>

    open fun attachView(view: WireItemsView) {
        this.view = view
    }

    open fun detachView() {
        view = null
        disposables.clear()
    }

    /** Called when the state is saved: the items go to the cache file. */
    open fun initialize(savedInstanceState: Bundle?) {
        loadData()
    }

    open fun onResume() {}

    open fun onScrollStopped(position: Int) {
        setPosition(position)
    }

    open fun setPosition(position: Int) {}

    open fun isCached(): Boolean = false

    open fun isPullToRefresh(): Boolean = false

    open fun isValidQuery(query: String?): Boolean = false

    open fun bindHeader(title: TextView, description: TextView) {}

    open fun clearData() {
        disposables.clear()
        model?.clear()
    }

    fun deleteFeed() {
        val name = tabMenu.name ?: return
        model?.deleteFeedByName(name)?.subscribe({ }, { })?.let { disposables.add(it) }
    }

    fun isSameNode(node: NodeItem): Boolean = tabMenu == node

    protected fun deleteCacheFile() {
        File(cacheFilePath).delete()
    }

    class Factory {

        fun create(nodeItem: NodeItem): FeedPresenter {
            val actionParam = nodeItem.nodeAction?.actionParam
            return when {
                actionParam == FeedsActionParams.SAVED_LIST -> SavedListPresenter(nodeItem)
                actionParam?.contains(FeedsActionParams.SEARCH) == true -> SearchPresenter(nodeItem)
                else -> NodeWireItemsPresenter(nodeItem)
            }
        }

        fun itemCounts(): HashMap<String, Int> = sharedCounts
    }

    companion object {

        @JvmStatic
        val sharedCounts = HashMap<String, Int>()

        @JvmStatic
        val factory = Factory()

        @JvmStatic
        fun create(nodeItem: NodeItem): FeedPresenter = factory.create(nodeItem)
    }
}
