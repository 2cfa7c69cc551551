/*
 * Holds the app's navigation configuration in memory, loads it from a JSON file in the cache
 * directory or from a remote URL, and writes it back there. Once a configuration is loaded,
 * switchEdition picks an edition by keyword and stores that keyword in preferences. applyEdition
 * then walks the edition's first node to fill navigationItems, bottomMenuNodes and the typed tab
 * and sub-app root fields that the query methods read. Each load entry point tries to fill
 * configuration before it calls switchEdition with the stored keyword, because edition lookup
 * searches only the loaded configuration. Registered EditionListeners get onEditionSelected after
 * an edition's nodes are registered, and onReset after an asynchronous save.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.os.ConfigurationCompat
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.dortevan.reuters.framework.analytics.AnalyticsConfig
import com.dortevan.reuters.framework.analytics.AnalyticsTracker
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.configuration.BottomMenuNode
import com.dortevan.reuters.models.configuration.Configuration
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.models.configuration.EditionNode
import com.dortevan.reuters.models.configuration.Feeds
import com.dortevan.reuters.models.configuration.Markets
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.configuration.ReutersNow
import com.dortevan.reuters.models.configuration.Search
import com.dortevan.reuters.models.configuration.SearchActionParams
import com.dortevan.reuters.models.configuration.SubAppRootEntity
import com.dortevan.reuters.models.configuration.SubAppRootMarketNews
import com.dortevan.reuters.models.configuration.SubAppRootTabbar
import com.dortevan.reuters.models.configuration.SubAppRootWireFeed
import com.dortevan.reuters.models.configuration.SubChildNode
import com.dortevan.reuters.util.ApiHost
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.CacheCleaner
import com.dortevan.reuters.util.ListJoiner
import com.dortevan.reuters.viewmodel.MoreFeedsViewModel
import com.dortevan.reuters.views.navigation.NavigationItem
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Loads and caches the app configuration and exposes the navigation nodes of the current edition.
 * Notifies [EditionListener]s when an edition is applied or the configuration is saved.
 */
class ConfigurationProvider(private val context: Context) {

    companion object {

        private val TAG = "ConfigurationProvider"
        private val CONFIG_FILE_NAME = "configuration.json"

        const private val BACKUP_FILE_NAME = "configuration.json.bak"
        /**
         * With the default delay of zero, loadLocalConfig starts the disk read without waiting.
         */
        private val DEFAULT_DELAY_MS = 0L
        /**
         * Bundle key under which registerNodes puts a tab's name.
         */
        const val TITLE_KEY = "title"
    }

    /**
     * Parsed configuration in use. It is null until a load succeeds, and again after resetAll or
     * clearFeedNodes.
     */
    private var configuration: Configuration? = null
    /**
     * Unknown JSON properties are ignored, so fields that the model classes don't declare don't
     * fail parsing. The same mapper reads and writes the cached file.
     */
    val objectMapper = ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    /**
     * Edition applied by the last successful switchEdition. It is compared by equality so that the
     * same edition is not applied twice.
     */
    private var currentEdition: Edition? = null
    /**
     * A HashSet registers a listener only once however often it is added, and its iteration order
     * is not defined.
     */
    private val listeners = HashSet<EditionListener>()

    /**
     * Tab nodes that registerNodes finds in the current edition's tab bar. Each one stays as it
     * was if the edition has no tab of that type.
     */
    var feeds: Feeds? = null
        private set
    var markets: Markets? = null
        private set
    var reutersNow: ReutersNow? = null
        private set
    var search: Search? = null
        private set

    var marketNewsRoot: SubAppRootMarketNews? = null
        private set
    var entityRoot: SubAppRootEntity? = null
        private set
    var wireFeedRoot: SubAppRootWireFeed? = null
        private set

    /**
     * Filled by the injection in init, so it is ready before any edition lookup reads the stored
     * keyword.
     */
    @Inject
    lateinit var prefManager: AppPreferences

    val edition: Edition?
        get() = currentEdition

    /**
     * Empty list when no configuration is loaded.
     */
    val editions: List<Edition>
        get() = configuration?.editions ?: emptyList()

    /**
     * registerNodes fills this list and bottomMenuNodes together, one entry per tab, and every
     * caller clears both at once, so index i refers to the same tab in both.
     */
    var navigationItems: MutableList<NavigationItem> = ArrayList()
        private set

    var bottomMenuNodes: MutableList<BottomMenuNode> = ArrayList()
        private set

    init {
        // Must run in the constructor, because prefManager is lateinit and every edition lookup
        // reads it.
        AppComponentHolder.getInstance(context).inject(this)
    }

    /**
     * Returns currentEdition when the keyword already matches it. Otherwise the keyword is stored
     * in preferences before the lookup, so it is persisted even when no edition in the
     * configuration has it.
     */
    private fun selectEdition(editionKeyword: String): Edition? {
        return if (TextUtils.equals(currentEdition?.keyword, editionKeyword)) {
            currentEdition
        } else {
            prefManager.setEdition(editionKeyword)
            findEditionByKeyword(editionKeyword)
        }
    }

    /**
     * Resolves the stored keyword against the loaded configuration first. It then returns the
     * edition with the same name from config, which may be a different object, such as a freshly
     * downloaded configuration.
     */
    private fun findEditionInConfiguration(config: Configuration?): Edition? {
        val edition = prefManager.getEdition()?.let {
            selectEdition(it)
        }

        return config?.editions.orEmpty().find { it?.name == edition?.name }
    }

    /**
     * Within cnf's copy of the stored edition, takes the first tab bar found among the children of
     * the edition's top-level nodes, then the first Feeds node inside that tab bar.
     */
    private fun findFeeds(cnf: Configuration?): Feeds? {
        val edition = findEditionInConfiguration(cnf) ?: return null
        val tabbar: SubAppRootTabbar? = edition.nodes?.mapNotNull { it ->
            it.nodes?.filterIsInstance<SubAppRootTabbar>()?.firstOrNull()
        }?.firstOrNull()

        return tabbar?.nodes?.filterIsInstance<Feeds>()?.let {
            it.firstOrNull()
        }
    }

    private fun getBackupFilePath() = context.cacheDir.toString() + File.separator + BACKUP_FILE_NAME

    private fun getConfigFilePath() = context.cacheDir.toString() + File.separator + CONFIG_FILE_NAME

    /**
     * Downloads and parses the remote configuration on the io scheduler and delivers it on the
     * main thread. With no configuration on disk or in memory, the download is written to disk and
     * returned. When the revisions match, the existing configuration is returned and nothing is
     * written. Otherwise hidden state is carried over to the new feed items by English name,
     * cached more-feeds items are appended, and the new configuration is written and returned.
     */
    private fun loadFromRemote2(): Single<Configuration> {
        return Single.create(
                SingleOnSubscribe<Configuration> { observer ->
                    try {
                        val request = URL(selectRemoteUrl())
                        // The network read and the JSON parse happen in one call. A failure falls
                        // into the generic catch and becomes onError, keeping only the message.
                        val newConfig = objectMapper.readValue<Configuration>(request, Configuration::class.java)

                        //Try read from disk cache then update variable
                        val diskCache = readConfigFile(getConfigFilePath())
                        if (diskCache != null) {
                            // This replaces the in-memory configuration as a side effect, before
                            // any result is delivered.
                            configuration = diskCache
                        }

                        if (configuration == null) {
                            writeConfigFile(newConfig, getConfigFilePath())
                            observer.onSuccess(newConfig!!)
                            return@SingleOnSubscribe
                        }

                        //If revisions are same keep the current configuration
                        if (configuration!!.revision == newConfig.revision) {
                            observer.onSuccess(configuration!!)
                            return@SingleOnSubscribe
                        }
                        // Feed items cached on disk are appended to the new feeds
                        var items = mutableListOf<NodeItem>()
                        // Reads the list that the more-feeds cache holds. With no file the list
                        // stays empty and nothing is appended.
                        val cashed = File(MoreFeedsViewModel.getCachePath())
                        if (cashed.exists()) {
                            items = jacksonObjectMapper().readValue(cashed, NodeItemListTypeReference())
                        }

                        //Compare old and new config, then update feeds
                        val oldFeeds = findFeeds(configuration)
                        val newFeeds = findFeeds(newConfig)
                        // Example: if the old feeds had an item named X that canThisBeShown
                        // rejects, the new item named X gets is_hidden = true. New items with no
                        // old namesake keep their downloaded flag.
                        oldFeeds?.nodes?.forEach { oldItem ->
                            newFeeds?.nodes?.forEach {
                                // hide new items whose old counterpart can't be shown
                                if (oldItem.englishName.equals(it.englishName)) {
                                    if (!oldItem.canThisBeShown()) it.is_hidden = true
                                }
                            }
                        }

                        // Appended after the visibility pass, so cached items are never matched
                        // against old items.
                        newFeeds?.nodes?.addAll(items)

                        newConfig?.let {
                            writeConfigFile(it, getConfigFilePath())
                            observer.onSuccess(it)
                            return@SingleOnSubscribe
                        }

                        observer.onError(Throwable())

                    } catch (e: InterruptedException) {
                        // An InterruptedException is forwarded as it is, while other exceptions
                        // are rewrapped with only their message. Neither is forwarded once the
                        // observer is disposed.
                        Log.e(TAG, "Undeliverable exception received : " + e.cause)
                        if (!observer.isDisposed) {
                            observer.onError(e)
                        }
                    } catch (e: Exception) {
                        if (!observer.isDisposed) {
                            observer.onError(Throwable(e.localizedMessage))
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * For each tab bar among root's direct children, every node becomes one navigation item and
     * one bottom menu node, and the matching typed tab field is set. A later node of the same type
     * overwrites an earlier one. The lists are only appended to, so callers clear them first.
     */
    private fun registerNodes(root: EditionNode?) {
        val topNodes = root?.nodes ?: return
        for (topNav in topNodes) {
            if (topNav is SubAppRootTabbar) {
                for (navNode in topNav.nodes) {
                    navigationItems.add(navNode.getNavigationItem(context))
                    bottomMenuNodes.add(navNode)
                    val arg = Bundle().apply { putString(TITLE_KEY, navNode.name)}
                    when (navNode) {
                        is Feeds -> feeds = navNode
                        is Markets -> markets = navNode
                        is ReutersNow -> reutersNow = navNode
                        is Search -> search = navNode
                    }
                }
            } else if (topNav is SubAppRootMarketNews) {
                marketNewsRoot = topNav
            } else if (topNav is SubAppRootEntity) {
                entityRoot = topNav
            } else if (topNav is SubAppRootWireFeed) {
                wireFeedRoot = topNav
            }
        }
    }

    /**
     * A read or parse failure returns null, which callers treat the same as a missing file.
     */
    private fun readConfigFile(path: String): Configuration? {
        val config = File(path)
        if (config.exists()) {
            try {
                return objectMapper.readValue(config, Configuration::class.java)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Exceptions are not caught here. Inside the Rx sources they become onError, and in
     * fetchRemoteConfigBlocking they reach the caller.
     */
    private fun writeConfigFile(config: Configuration?, path: String) {
        val configFile = File(path)
        objectMapper.writeValue(configFile, config)
    }

    /**
     * Switches to the first listed edition, and reports it to analytics only when switchEdition
     * actually changed the edition.
     */
    private fun trackFirstEdition() {
        editions.firstOrNull()?.let {
            if(it.keyword?.let { it -> switchEdition(it) } == true){
                AnalyticsTracker.identifyEdition()
            }
        }
    }

    /**
     * Linear search by keyword in the loaded configuration. Returns null when nothing is loaded or
     * no keyword matches.
     */
    private fun findEditionByKeyword(keyword: String): Edition? {
        configuration?.editions?.let { editions ->
            for (ed: Edition in editions) {
                if (TextUtils.equals(ed.keyword, keyword)) {
                    return ed
                }
            }
        }
        return null
    }

    /**
     * Unlike findFeeds, this looks only under the edition's first top-level node.
     */
    private fun findTabbarFeeds(edition: Edition?): Feeds? {
        return edition?.let { it ->
            it.nodes?.firstOrNull()?.nodes?.filterIsInstance<SubAppRootTabbar>()
                ?.firstOrNull()?.nodes?.filterIsInstance<Feeds>()?.firstOrNull()
        }
    }

    /**
     * Keeps the nodes that canThisBeShown accepts. getUnhiddenNodes checks only the is_hidden flag
     * and returns a new ArrayList.
     */
    private fun getVisibleNodes(bottomNode: BottomMenuNode?): List<NodeItem> {
        return bottomNode?.nodes?.filter { it.canThisBeShown() }.orEmpty()
    }

    private fun getUnhiddenNodes(bottomNode: BottomMenuNode?): ArrayList<NodeItem> {
        return ArrayList(bottomNode?.nodes?.filter { !it.is_hidden }.orEmpty())
    }

    /**
     * The mock-data preference chooses between two fixed hierarchy URLs, and each one is passed
     * through ApiHost.resolve.
     */
    private fun selectRemoteUrl(): String {
        return if(prefManager.isMockConfigData){
            ApiHost.resolve("https://config.stage.example/hierarchies/cnjp/rapp-hierarchy-v4_3.json")
        }else{
            ApiHost.resolve("https://config.prod.example/hierarchies/cnjp/rapp-hierarchy-v4_3.json")
        }
    }

    // Stored edition keyword, falling back to the first edition's keyword
    fun getStoredKeyword(): String? {
        // With no configuration loaded, the fallback passed on is null.
        val storedEditionKeyword = configuration?.editions?.firstOrNull()?.keyword
        return prefManager.getEdition(storedEditionKeyword)
    }

    /**
     * Reads the default watchlist symbols from the config params of the markets child whose
     * keyword is watchlist. Returns null when the markets tab, that child or the param is missing.
     */
    fun getWatchlistRics(): String? {
        val root = markets
        val watchlistRoot = root?.nodes?.find { it.keyword == "watchlist" }
        return watchlistRoot?.configParams?.find { it.key == "watchlist_default_rics" }?.value
    }

    /**
     * Compares param.value with each search node's action parameter. TextUtils.equals also counts
     * two nulls as equal.
     */
    fun findSearchNode(param: SearchActionParams): NodeItem? {
        return search?.nodes?.find {
            TextUtils.equals(param.value, it.nodeAction?.actionParam)
        }
    }

    /**
     * When feeds is missing or empty, the navigation lists are rebuilt from the current edition's
     * first node so that feeds can be filled again. Only nodes whose isInternal is false are
     * returned, so a null action or a null flag excludes a node.
     */
    fun getExternalFeedItems(): List<NodeItem>? {
        if(feeds == null || feeds!!.nodes.isNullOrEmpty()){
            navigationItems.clear()
            bottomMenuNodes.clear()
            registerNodes(edition?.nodes?.firstOrNull())
        }
        return feeds?.nodes?.filter { it.nodeAction?.isInternal == false }
    }

    fun getFirstFeedChildNodes() : ArrayList<SubChildNode>? {
        return feeds?.nodes?.firstOrNull()?.subChildNode
    }

    /**
     * Returns -1 when no bottom menu node has that API path. Because the two lists are built in
     * parallel, the index also holds for navigationItems.
     */
    fun indexOfApiPath(apiPath: String): Int {
        return bottomMenuNodes.indices.indexOfFirst { bottomMenuNodes[it].nodeAction?.apiPath == apiPath }
    }

    /**
     * True only when a bottom menu node of that tab type also has a navigation item whose title
     * equals its name.
     */
    fun hasReutersNowTab(): Boolean {
        return bottomMenuNodes.any { node ->
            node is ReutersNow && navigationItems.any { it.title == node.name }
        }
    }

    /**
     * Membership uses NodeItem equality against the visible feed list, so items that
     * canThisBeShown rejects count as not in the feeds.
     */
    fun isInFeeds(item: NodeItem?): Boolean {
        return item != null && item in getVisibleFeedItems()
    }

    /**
     * Derives a default edition keyword from the first system locale's country. That keyword is
     * passed as the fallback to prefManager.getEdition, and whatever comes back is switched to.
     */
    fun selectLocaleEdition() {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)
        var country = locale.country

        // Example: Locale.UK's country GB becomes uk and DE becomes de. If no edition has the
        // resulting keyword, us is used.
        country = if (TextUtils.equals(Locale.UK.country, country)) {
            "uk"
        } else {
            country.lowercase()
        }

        var defaultEdition = editions.find { TextUtils.equals(it.keyword, country) }?.keyword ?: "us"

        val edition: String? = prefManager.getEdition(defaultEdition)
        if (edition != null) switchEdition(edition)
    }

    /**
     * Load application configuration from JSON file
     */
    fun loadLocalConfig(delayMs: Long = DEFAULT_DELAY_MS): Completable {
        // Reads the disk copy on the io scheduler after the delay, and completes even when the
        // file is missing or unreadable, leaving any in-memory configuration in place. It then
        // switches to the stored edition on the main thread.
        return Completable.create(
                CompletableOnSubscribe { completed ->
                    val diskCache = readConfigFile(getConfigFilePath())
                    if (diskCache != null) {
                        configuration = diskCache
                    }
                    completed.onComplete()
                })
                .delay(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.defer {
                    // Deferred so that the preference and currentEdition are read after the disk
                    // step, not when loadLocalConfig is called. It errors only if no edition is
                    // selected afterwards.
                    var edition: String? = prefManager.getEdition()
                    if (edition != null) switchEdition(edition)

                    if (currentEdition != null) {
                        Completable.complete()
                    } else {
                        Completable.error(Throwable("Failed to load local configuration"))
                    }
                })
    }

    //Loading Local JSON config synchronously
    fun initFromLocal(): Boolean{
        // Same steps as loadLocalConfig, but on the calling thread. Node registration is still
        // posted to the main thread by applyEdition.
        val diskCache = readConfigFile(getConfigFilePath())
        if (diskCache != null) {
            configuration = diskCache
        }

        var edition: String? = prefManager.getEdition()
        if (edition != null) switchEdition(edition)

        // Both are required, because currentEdition alone may be left over from an earlier load.
        return currentEdition != null && configuration != null
    }

    /***
     * Loads the remote configuration and reports the result to [observer]
     */
    fun subscribeRemote(observer: io.reactivex.observers.DisposableCompletableObserver): io.reactivex.observers.DisposableCompletableObserver {
        // The downloaded configuration replaces the in-memory one on the main thread before the
        // stored edition is reapplied. ignoreElement turns the Single into the Completable the
        // observer takes.
        return loadFromRemote2()
                .doOnSuccess {
                    configuration = it

                    var edition: String? = prefManager.getEdition()
                    if (edition != null) switchEdition(edition)

                }
                .doOnError(ObserverErrorForwarder<Configuration>(observer))
                .ignoreElement()
                .subscribeWith(observer)
    }

    /**
     * Does network I/O on the calling thread, so it cannot run on the Android main thread. Unlike
     * the async path, a download replaces configuration and the disk copy only when none is loaded
     * yet. Errors propagate as exceptions.
     */
    fun fetchRemoteConfigBlocking(): Boolean {
        val request: URL = URL(selectRemoteUrl())
        val newConfig = objectMapper.readValue<Configuration>(request, Configuration::class.java)
        if (configuration == null) {
            writeConfigFile(newConfig, getConfigFilePath())
            configuration = newConfig
        }

        var edition: String? = prefManager.getEdition()
        if (edition != null) switchEdition(edition)
        return currentEdition != null
    }

    /**
     * Writes the in-memory configuration on the io scheduler, then calls onReset on each listener
     * on the main thread. An exception from one listener ends the loop for the rest, and a write
     * failure is only logged.
     */
    fun saveConfigAsync() {
        Completable.create(
                CompletableOnSubscribe { observer ->
                    writeConfigFile(configuration, getConfigFilePath())
                    observer.onComplete()
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(Action {
                    try {
                        for (listener in listeners) {
                            listener.onReset()
                        }
                    } catch (e: Exception) {
                    }
                }).subscribe({}, { e -> Log.e(TAG, "Failed to save configuration", e) })
    }

    fun addListener(listener: EditionListener) {
        listeners.add(listener)
    }

    /**
     * Deletes the cached file and drops the listeners, the navigation lists and the edition and
     * tab fields, so the next load starts from nothing.
     */
    fun resetAll() {
        File(getConfigFilePath()).delete()
        listeners.clear()
        navigationItems.clear()
        bottomMenuNodes.clear()
        configuration = null
        currentEdition = null
        feeds = null
        markets = null
        search = null
        reutersNow = null
    }

    /**
     * The feeds node list is emptied in place before the reference is dropped, so anything else
     * holding that list sees it empty. The navigation lists are kept.
     */
    fun clearFeedNodes() {
        configuration = null
        feeds?.nodes?.clear()
        feeds = null
        currentEdition = null
    }

    /**
     * Selects the edition with the given keyword.
     * @param keyword edition keyword
     */
    fun switchEdition(keyword: String): Boolean {
        // For a keyword with no edition, all app data is cleared, the launch activity is restarted
        // and false is returned. Selecting the current edition also returns false. Only a real
        // change clears the lists, applies the edition and returns true.
        val edition = selectEdition(keyword)
        //delete all data and restart
        if (edition == null) {
            CacheCleaner.clearAllAsync(context,
                    object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onComplete() {
                            val i = context.packageManager.getLaunchIntentForPackage(context.packageName)
                            // CLEAR_TASK with NEW_TASK restarts the task from the launch activity.
                            // NEW_TASK is also what lets a non-Activity context start it.
                            i?.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(i)
                        }

                        override fun onError(e: Throwable) {

                        }

                    })
            return false
        }

        if (edition == currentEdition) {//Already Selected
            return false
        }

        currentEdition = edition
        AnalyticsConfig.edition = keyword

        //Switch navigation items
        navigationItems.clear()
        bottomMenuNodes.clear()

        applyEdition(edition)
        return true
    }

    fun removeListener(listener: EditionListener) {
        listeners.remove(listener)
    }

    /**
     * Registration is posted to the main thread, so callers of switchEdition see the lists filled
     * only later. Listeners get onEditionSelected only when the edition has a root node.
     */
    private fun applyEdition(edition: Edition?) {
        if(edition == null) return
        Completable.create(
                CompletableOnSubscribe { observer ->
                    val root = edition!!.nodes?.firstOrNull()
                    if (root != null) {

                        registerNodes(root)
                        for (listener in listeners) {
                            listener.onEditionSelected(edition)
                        }
                    }
                    observer.onComplete()
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    fun getVisibleFeedItems(): List<NodeItem> {
        return getVisibleNodes(feeds)
    }

    fun getVisibleMarketItems(): ArrayList<NodeItem> {
        return getUnhiddenNodes(markets)
    }

    /**
     * When QA ads are on, the first path segment is kept and qa. is put before the second. For
     * example, the path /a/b gives /a/qa.b, and any later segments are dropped. Without QA ads the
     * prefix is returned unchanged.
     */
    fun getAdvertZone(): String? {
        return edition?.advertZonePrefix?.let { prefix ->
            if (!prefManager.isQaAds) return prefix
            val uriPrefix = Uri.parse(prefix)
            val segments = uriPrefix.pathSegments
            val newUri = Uri.Builder().apply {
                appendPath(segments[0])
                appendPath("qa.${segments[1]}")
            }.build()

            newUri.path
        }
    }

    /**
     * Collects the shown feed names, each with a leading space, for ListJoiner. Nothing is added
     * when feeds, its keyword or its name is missing.
     */
    fun getFeedNamesText(): String {
        val selected = arrayListOf<String>()
        feeds?.apply {
            if(keyword.isNullOrEmpty() || name.isNullOrEmpty()) return@apply
            nodes?.filter { it.canThisBeShown() }?.forEach { it ->  selected.add(" ${it.name!!}") }
        }

        return ListJoiner.join(selected)
    }

    /**
     * Same as getFeedNamesText, but filters by is_hidden alone, like getVisibleMarketItems.
     */
    fun getMarketNamesText(): String {
        val selected = arrayListOf<String>()
        markets?.apply {
            if(keyword.isNullOrEmpty() || name.isNullOrEmpty()) return@apply
            nodes?.filter { !it.is_hidden }?.forEach { it -> selected.add(" ${it.name!!}") }
        }

        return ListJoiner.join(selected)
    }
}
