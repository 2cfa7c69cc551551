/*
 * Keeps saved stories in a database behind SavedStoryDao and mirrors them as wire items in the
 * inherited list. Construction takes the path and name from the cached feed node that opens the
 * saved list, then starts an asynchronous reload. Add and remove calls write to the DAO first,
 * then update the in-memory list and notify listeners registered under the story's usn.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.FeaturedShareBar
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.TopHeadlinesStory
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.FeedsActionParams
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.models.savables.SavedStory
import com.dortevan.reuters.util.WeakMultiMap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SavedStoriesProvider(context: Context) : BaseWireProvider(context) {

  private val dao: SavedStoryDao
  /**
   * Listeners are keyed by usn, and addListener and removeListener use the null key.
   */
  private val listeners: WeakMultiMap<String?, SavedStoriesListener> = WeakMultiMap()

  interface SavedStoriesListener {
    fun onAdded()
    fun onRemoved()
  }

  init {
    val component = AppComponentHolder.getInstance(context)
    val cachedFeeds = component.getCacheProvider().feeds

    if (cachedFeeds != null) {
      val nodes = cachedFeeds.nodes

      if (nodes != null) {
        // The first node whose action opens the saved list supplies path and name
        var savedListNode: NodeItem? = null
        for (node in nodes) {
          if (FeedsActionParams.SAVED_LIST == node.nodeAction?.actionParam) {
            savedListNode = node
            break
          }
        }
        if (savedListNode != null) {
          val apiPath = savedListNode.nodeAction?.apiPath
          setApiPath(apiPath)
          setName(savedListNode?.getName())
        }
      }
    }

    // dao must be set before refresh, because loadWireItems reads from it.
    dao = AppComponentHolder.getInstance(context).database
    refresh()
  }

  private fun refresh() {
    // The emitted list is discarded; the reload matters for its side effect, toWireItems
    // rebuilding the shared list.
    loadWireItems(FeedRequest())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe()
  }

  private fun toWireItem(saved: TopHeadlinesStory): WireItem {
    val item = WireItem()
    val template: Template = TopHeadlinesStory(saved)
    template.wireItem = item
    item.templates.add(template)
    val shareBar = saved.shareBar
    if (shareBar != null) {
      val shareBarTemplate: Template = FeaturedShareBar(shareBar)
      shareBarTemplate.wireItem = item
      item.templates.add(shareBarTemplate)
    }
    return item
  }

  private fun notifyAdded(cid: String?) {
    for (listener in listeners.getValues(cid)) {
      listener.onAdded()
    }
  }

  private fun notifyRemoved(cid: String?) {
    for (listener in listeners.getValues(cid)) {
      listener.onRemoved()
    }
  }

  override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
    // The Single from getAll is mapped to wire items and turned into an Observable that emits
    // once.
    return dao.getAll().map { toWireItems(it) }.flatMapObservable {
      Observable.just(it)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Synchronized because it clears and refills the shared list that addStory, removeStory and
   * clearAll also change; a story whose toWireItem returns null is left out.
   */
  @Synchronized
  private fun toWireItems(stories: List<SavedStory>): List<WireItem> {
    getWireItems().clear()
    for (ss in stories) {
      val wi = ss.toWireItem(getApiPath(), getName())

      wi?.let { getWireItems().add(it) }
    }
    return getWireItems()
  }

  fun addTemplate(template: Template) {
    val item: WireItem
    // A TopHeadlinesStory is wrapped in a fresh wire item (plus a share bar template if it has
    // one); any other template uses the item it already belongs to.
    if (template is TopHeadlinesStory) {
      item = toWireItem(template)
    } else {
      item = template.wireItem
    }
    addItem(item)
  }

  fun addItem(item: WireItem): Boolean {
    val story: SavedStory? = SavedStoryHelper.createSavedStory(item)
    return if (story != null) addStory(story) else false
  }

  @Synchronized
  fun addStory(saved: SavedStory): Boolean {
    // An already saved story returns true without writing, so true means saved after the call, not
    // newly saved.
    if (isStorySaved(saved)) {
      return true
    }
    SavedStoryHelper.saveStory(dao, saved)
    val newSaved = saved.toWireItem(getApiPath(), getName())

    // The contains check keeps a second copy out of the list when a reload has already picked the
    // story up.
    if (newSaved != null && !getWireItems().contains(newSaved)) {
      getWireItems().add(newSaved)
      notifyAdded(saved.favorite.usn)
    }
    return true
  }

  fun isItemSaved(item: WireItem): Boolean {
    val saved = SavedStoryHelper.createSavedStory(item)
    return if (saved != null) isStorySaved(saved) else false
  }

  fun isStorySaved(saved: SavedStory): Boolean {
    return isCidSaved(saved.favorite.usn)
  }

  fun isCidSaved(cid: String?): Boolean {
    // A null cid is never saved, and a lookup that returns anything other than exactly one row
    // counts as not saved.
    return cid != null && dao.findByKeys(listOf(cid)).size == 1
  }

  fun addListener(listener: SavedStoriesListener) {
    listeners.put(null, listener)
  }

  fun addListenerForCid(cid: String?, listener: SavedStoriesListener) {
    listeners.put(cid, listener)
  }

  fun removeTemplate(template: Template) {
    val item: WireItem
    if (template is TopHeadlinesStory) {
      item = toWireItem(template)
    } else {
      item = template.wireItem
    }
    removeItem(item)
  }

  fun removeItem(item: WireItem): Boolean {
    val saved = SavedStoryHelper.createSavedStory(item)
    return if (saved != null) removeStory(saved) else false
  }

  override fun searchItems(path: String): Observable<List<WireItem>> {
    // Only an empty list triggers a reload from the DAO; otherwise the current list is emitted as
    // it is.
    return if (getWireItems().isEmpty()) {
      loadWireItems(FeedRequest())
    } else Observable.create { subscriber ->
      subscriber.onNext(getWireItems())
      subscriber.onComplete()
    }
  }

  @Synchronized
  fun removeStory(saved: SavedStory): Boolean {
    // Removing a story that is not saved still returns true.
    if (!isStorySaved(saved)) {
      return true
    }
    SavedStoryHelper.deleteStory(dao, saved)
    val newSaved = saved.toWireItem(getApiPath(), getName())
    if (newSaved != null) {
      val cid = newSaved.wireItemCid
      // Removes every item whose cid matches by text, so a null cid removes items whose cid is
      // also null.
      getWireItems().removeAll { TextUtils.equals(it.wireItemCid, cid) }
      notifyRemoved(saved.favorite.usn)
    }
    return true
  }

  @Synchronized
  fun clearAll() {
    // Clears all three record types and the list but notifies no listeners.
    dao.deleteAllStories()
    dao.deleteAllShareBars()
    dao.deleteAllFavorites()
    getWireItems().clear()
  }

  fun removeListener(listener: SavedStoriesListener) {
    listeners.remove2(null, listener)
  }

  fun removeListenerForCid(cid: String?, listener: SavedStoriesListener) {
    listeners.remove2(cid, listener)
  }

  override fun onRestoreInstanceState(bundle: Bundle?) {

  }

  override fun onSaveInstanceState(bundle: Bundle?) {

  }
}
