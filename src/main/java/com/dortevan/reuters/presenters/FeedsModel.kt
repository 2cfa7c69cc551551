package com.dortevan.reuters.presenters

import android.os.Bundle
import com.dortevan.reuters.data.FeedRequest
import com.dortevan.reuters.data.SearchRequest
import com.dortevan.reuters.models.WireItem
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The wire items of one feed, as a FeedPresenter reads them. The path arguments name a cache file
 * that holds the items as JSON.
 */
interface FeedsModel {

    fun get(): List<WireItem>

    fun loadWireItems(request: FeedRequest): Observable<List<WireItem>>

    fun fetchFiltered(request: SearchRequest): Observable<List<WireItem>>

    /** Reads the items from the cache file at path when none are loaded. */
    fun searchItems(path: String): Observable<List<WireItem>>

    /** Writes the items to the cache file at path. */
    fun setQuery(path: String)

    fun loadCachedItems(path: String): Observable<List<WireItem>> = searchItems(path)

    fun saveQuery(path: String) = setQuery(path)

    fun size2(): Int

    fun setPosition(position: Int)

    fun reload()

    fun clear()

    fun onSaveInstanceState(outState: Bundle?)

    fun onRestoreInstanceState(outState: Bundle?)

    fun deleteFeedByName(name: String): Completable
}
