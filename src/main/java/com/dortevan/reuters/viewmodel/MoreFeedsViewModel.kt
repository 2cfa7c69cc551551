/*
 * Lets the user show or hide one feed and keeps that choice in two places: the configured feed
 * nodes held by the configuration provider and a JSON node list in the app's cache directory.
 * Binding hands the layout the feed node, the toggle listener and an observable flag of whether
 * the feed is visible. A toggle runs syncHiddenState on a computation thread, which reloads the
 * cached list, updates the hidden flags and both lists, then starts writeNodesToFile. That write
 * runs as its own task and, once done, asks the configuration to save itself from the main thread.
 * File access across all instances is serialised on one lock, and errors in both tasks are
 * ignored.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.dortevan.reuters.App
import com.dortevan.reuters.activities.ChannelActivity
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.SettingsTemplate
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.EditionListener
import com.dortevan.reuters.views.OnVisibilityChangedListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/**
 * Base view model for templates found in "more feeds"
 */
open class MoreFeedsViewModel(val feed: SettingsTemplate) :
        TemplateModel<SettingsTemplate>(feed), EditionListener {
    @Inject
    lateinit var configProvider: ConfigurationProvider
    @Inject
    lateinit var objectMapper: ObjectMapper

    /**
     * Node made from this feed; syncHiddenState adds it to or removes it from both lists and flips
     * its is_hidden flag.
     */
    val feedNode: NodeItem = NodeItem(feed)
    /**
     * Created in setDataBindingVariables; until then onReset has nothing to refresh.
     */
    private var inConfigState: ObservableBoolean? = null
    /**
     * Replaced by the cache file's contents on each toggle when the file can be read; otherwise
     * the earlier in-memory list is kept and changed.
     */
    var nodeList = ArrayList<NodeItem>()
    /**
     * Receives the new shown state from the view and syncs it against the shared cache file.
     */
    val toggleListener = OnVisibilityChangedListener {
        syncHiddenState(getCachePath(), it)
    }

    companion object {
        const val MORE_FEEDS_FILE = "more_feeds.json"
        /**
         * Shared by every instance, so reads and writes of the one cache file never overlap.
         */
        private val FILE_LOCK = Any()

        fun getCachePath(): String {
            // Example: a cache directory of /data/cache gives /data/cache/more_feeds.json.
            return "${App.getAppContext().cacheDir}${File.separator}$MORE_FEEDS_FILE"
        }
    }

    init {
        // Injection at construction means both providers are set before any bind or toggle.
        AppComponentHolder.getInstance(App.getAppContext()).inject(this)
    }

    /**
     * Applies the visibility to this feed and its node, updates the cached node list and the
     * configured feed nodes, then writes the list back to the cache.
     *
     * @param cacheFile path of the cached node list
     * @param shown whether the feed is shown; hidden is set to the opposite
     */
    private fun syncHiddenState(cacheFile: String, shown: Boolean): Unit {
        Completable.create {
            synchronized(FILE_LOCK) {
                val file: File = File(cacheFile)
                if (file.exists()) {
                    try {
                        // Reading uses a new mapper, while writing uses the injected one.
                        val mapper = jacksonObjectMapper()
                        val tref = object : TypeReference<ArrayList<NodeItem>>() {}
                        nodeList = mapper.readValue(file, tref)
                    } catch (e: Exception) {
                        // an unreadable cache is ignored
                    }
                }

                val feeds = configProvider.feeds
                val nodes = feeds?.nodes
                // Without configured nodes nothing changes, not even the feed's hidden flag, and
                // nothing is written.
                if (nodes != null) {
                    feed.hidden = !shown
                    feedNode.is_hidden = !shown
                    if (shown) {
                        // Showing an already configured feed adds nothing to either list; one left
                        // hidden (as onboarding leaves the feeds not chosen) is shown again.
                        if (!nodes.contains(feedNode)) {
                            nodeList.add(feedNode)
                            nodes.add(NodeItem(feed))
                        } else {
                            nodes[nodes.indexOf(feedNode)].is_hidden = false
                        }
                    } else {
                        // Hiding removes the node from both lists; removing a node that is absent
                        // changes nothing.
                        nodeList.remove(feedNode)
                        nodes.remove(feedNode)
                    }

                    // A copy is passed so later edits to nodeList don't change what is written;
                    // the write is scheduled as a separate task, so it waits on FILE_LOCK until
                    // this block exits.
                    writeNodesToFile(ArrayList(nodeList))
                }
            }
            // Completes even when nothing changed; an exception thrown above goes to
            // LoadErrorHandler instead.
            it.onComplete()
        }.subscribeOn(Schedulers.computation())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(Action {}, LoadErrorHandler)
    }

    private fun writeNodesToFile(nodes: ArrayList<NodeItem>): Unit {
        Completable.create {
            val theFile = File(getCachePath())
            synchronized(FILE_LOCK) { objectMapper.writeValue(theFile, nodes) }
            it.onComplete()
        }.subscribeOn(Schedulers.computation())
         .observeOn(AndroidSchedulers.mainThread())
         .doOnComplete(Action {
            // Runs on the main thread and only after a successful write; a failed write goes to
            // SaveErrorHandler and the configuration is not saved.
            configProvider.saveConfigAsync()
        })
        .subscribe(Action {}, SaveErrorHandler)
    }

    /**
     * Epoxy compares models with equals when diffing; here a model equals another only if that one
     * is a FeedViewModel with the same is_hidden and the base comparison agrees, so flipping the
     * flag makes the row count as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FeedViewModel) return false
        if (feedNode.is_hidden != other.feedNode.is_hidden) return false
        return super.equals(other)
    }

    override fun onEditionSelected(edition: Edition): Unit {

    }

    override fun getDefaultLayout(): Int {
        return R.layout.template_feed_brief
    }

    override fun onReset() {
        inConfigState?.let {
            // Pushes the feed's current visibility into the bound flag, which updates the layout
            // through data binding.
            val i = configProvider.getVisibleFeedItems().contains(feedNode)
            it.set(i)
        }
    }

    override fun onClick(view: View) {
        // Opens the channel screen for this feed's node.
        ChannelActivity.start(view.context, feedNode)
    }

    override fun bind(holder: DataBindingEpoxyModel.DataBindingHolder) {
        super.bind(holder)
        // Registered while bound and removed in unbind, so the provider stops calling this model
        // once it is unbound.
        configProvider.addListener(this)
    }

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        super.setDataBindingVariables(binding)
        // Only the first config parameter is bound, and only when one exists.
        val firstConfigParam = template.configParams.firstOrNull()
        firstConfigParam?.let { binding?.setVariable(8, firstConfigParam) }
        binding?.setVariable(13, feedNode)
        binding?.setVariable(3, toggleListener)
        // A new flag is made on each binding from the current visible feeds; onReset later updates
        // this same instance.
        inConfigState = ObservableBoolean(
                configProvider.getVisibleFeedItems().contains(feedNode))
        binding?.setVariable(11, inConfigState!!)
    }

    override fun unbind(holder: DataBindingEpoxyModel.DataBindingHolder) {
        super.unbind(holder)
        configProvider.removeListener(this)
    }

    private object LoadErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // no-op
        }
    }

    private object SaveErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // no-op
        }
    }
}
