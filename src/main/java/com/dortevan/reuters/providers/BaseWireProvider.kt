/*
 * Common base for wire-item providers: it injects the repository and JSON mapper, keeps the shared
 * item list, and defines how paging ids, local file loading and state saving work. Subclasses call
 * getFirstIdParam, getLastIdParam and getFirstAdIndex with a query value, where 1 asks for newer
 * items and 2 for older ones. firstItemId and lastItemId survive through the saved-state Bundle
 * and serve as a fallback when the list is empty. clear() runs clearItems, setPosition(0) and
 * reload in that order, so subclass overrides of each step take part.
 */
package com.dortevan.reuters.providers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.dortevan.reuters.App
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.data.SearchRequest
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.WireRepository
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.presenters.FeedsModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

abstract class BaseWireProvider : BaseWireProvider2, FeedsModel {

    @Inject
    lateinit var coreModel: WireRepository

    @Inject
    lateinit var objectMapper: ObjectMapper

    /**
     * Emptied by reload() and reported by size2().
     */
    protected val wireItems2 = arrayListOf<WireItem>()
    protected var firstItemId = 0L
    protected var lastItemId = 0L
    /**
     * Items marked as pending, whose count getPendingCount() reports. In this class setPosition
     * empties it.
     */
    protected val pendingItems = arrayListOf<WireItem>()
    private var lastWireItemId = 0L

    /**
     * Every constructor injects dependencies, so coreModel and objectMapper are set before any
     * other method runs.
     */
    constructor(context: Context) : super() {
        injectDependencies(context)
    }

    protected constructor(context: Context, nodeItem: NodeItem) : super(
            nodeItem.nodeAction?.apiPath,
            nodeItem.id,
            nodeItem.name
    ) {
        injectDependencies(context)
    }

    constructor(context: Context, apiPath: String? = null) : super(apiPath) {
        injectDependencies(context)
    }

    protected open fun injectDependencies(context: Context) {
        AppComponentHolder.getInstance(context).inject(this)
    }

    /**
     * A time-based id for a built item, moved past the previous one, so items built in the same
     * millisecond still get distinct ids.
     */
    @Synchronized
    protected fun nextWireItemId(): Long {
        // If the clock reads 1000 and the last id was 1000, the result is 1001. Once the clock
        // moves past the last id, the result follows the clock again.
        lastWireItemId = maxOf(System.currentTimeMillis(), lastWireItemId + 1)
        return lastWireItemId
    }

    override fun deleteFeedByName(name: String): Completable {
        return Completable.create {
            Toast.makeText(App.getInstance(), "Dump not supported!", Toast.LENGTH_SHORT).show()
            it.onComplete()
        }
    }

    override fun searchItems(path: String): Observable<List<WireItem>> {
        return Observable
                .create<List<WireItem>> {
                    // Only InterruptedException becomes an error. A file that does not match the
                    // expected JSON shape is skipped, and the list stays empty.
                    try {
                        // The file is read only while the list is empty, so a second search
                        // returns the earlier items even when the path differs.
                        if (wireItems3.isEmpty()) {
                            val file = File(path)
                            if (file.exists()) {
                                try {
                                    setWireItems(objectMapper.readValue(file, Array<WireItem>::class.java).toMutableList())
                                } catch (e: MismatchedInputException) {
                                }
                            }
                        }

                        it.onNext(wireItems3)
                        it.onComplete()
                    } catch (e: InterruptedException) {
                        it.onError(e)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadWireItems(request: FeedRequest): Observable<List<WireItem>> {
        return Observable.just(wireItems3)
    }

    override fun size2(): Int {
        return wireItems2.size
    }

    protected fun createWireItemObservable(): Observable<List<WireItem>> {
        return Observable
                .create {
                    it.onNext(wireItems3)
                    it.onComplete()
                }
    }

    /**
     * Used only for query value 1. It takes the first item's id, or lastItemId restored from state
     * when the list gives none, and treats 0 as no id.
     */
    protected fun getFirstIdParam(queryValue: Int): String? {
        if (queryValue != 1) {
            return null
        }
        var id: Long? = null
        if (wireItems3.isNotEmpty()) {
            val wireItem = wireItems3[0]
            id = wireItem.wireItemId
        }
        if (id != null) {
            if (0L == id) {
                return null
            }
        } else {
            // use parceled value
            id = lastItemId
            if (0L == id) {
                return null
            }
        }
        return id.toString()
    }

    protected fun getLastIdParam(queryValue: Int): String? {
        // Only a nonempty list with query value 2 gives a last id, and an id of 0 returns null.
        if (wireItems3.isEmpty() || (queryValue != 2)) {
            // empty set or direction is not 'back'
            return null
        }
        val lastItem = wireItems3[wireItems3.size - 1]
        return lastItem.wireItemId.takeUnless { 0L == it }?.toString()
    }

    /**
     * The index counts from the top for query value 1 and from the bottom otherwise. With five
     * items and an ad at index 3, query 1 gives "3" and any other value gives "1".
     */
    protected fun getFirstAdIndex(queryValue: Int): String? {
        return (if (queryValue == 1) wireItems3 else wireItems3.reversed())
                .filter { TextUtils.equals("ad", it.wireItemType) }
                .firstOrNull()
                ?.let { (if (queryValue == 1) wireItems3 else wireItems3.reversed()).indexOf(it).toString() }
    }

    override fun fetchFiltered(request: SearchRequest): Observable<List<WireItem>> {
        return Observable.just(wireItems3)
    }

    override fun setPosition(position: Int) {
        pendingItems.clear()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putLong("saved_first_item_id", firstItemId)
        outState?.putLong("saved_last_item_id", lastItemId)
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        outState?.let {
            firstItemId = it.getLong("saved_first_item_id")
            lastItemId = it.getLong("saved_last_item_id")
        }
    }

    /**
     * The list is written to the file only when it is nonempty and its first or last id differs
     * from the saved firstItemId or lastItemId.
     */
    override fun setQuery(path: String) {
        if (wireItems3.isEmpty()) {
            return
        }
        if ((firstItemId == wireItems3.first().wireItemId) && (lastItemId == wireItems3.last().wireItemId)) {
            return
        }
        objectMapper
                .writer()
                .writeValue(File(path), wireItems3)
    }

    override fun clear() {
        clearItems()
        setPosition(0)
        reload()
    }

    open fun clearItems() {
        wireItems3.clear()
    }

    override fun reload() {
        wireItems2.clear()
    }

    open fun getPendingCount() = pendingItems.size
}
