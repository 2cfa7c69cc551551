/*
 * Holds a wire provider's API path, wire name, display name and one mutable list of wire items,
 * which subclasses fill through searchItems and setQuery. get, toObservable, getWireItems and
 * wireItems3 all hand out that same list object, so a clear or add shows through every reference
 * given out earlier.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.configuration.NodeItem
import io.reactivex.Observable

abstract class BaseWireProvider2(@get:JvmName("apiPathValue") @set:JvmName("apiPathValue") protected var apiPath: String? = null,
                                @get:JvmName("wireNameValue") @set:JvmName("wireNameValue") protected var wireName: String? = null,
                                private var name: String? = null) {

  @get:JvmName("wireItemList") @set:JvmName("wireItemList")
  protected var wireItems: MutableList<WireItem> = ArrayList()

  protected val wireItems3: MutableList<WireItem> get() = wireItems

  open fun onNodeUpdated(node: NodeItem?) {}

  abstract fun searchItems(path: String): Observable<List<WireItem>>

  abstract fun setQuery(query: String)

  open fun clear() {
    wireItems.clear()
  }

  open fun `get`(): List<WireItem> {
    return wireItems
  }

  open fun toObservable(): Observable<List<WireItem>> {
    // Observable.just captures the list reference now, so a subscriber receives whatever the list
    // holds when it reads it.
    return Observable.just(wireItems)
  }

  protected fun getApiPath(): String? {
    return apiPath
  }

  fun getWireName(): String? {
    return wireName
  }

  protected fun getWireItems(): MutableList<WireItem> {
    return wireItems
  }

  fun getName(): String? {
    return name
  }

  protected fun setApiPath(apiPath: String?) {
    this.apiPath = apiPath
  }

  fun setWireName(wireName: String?) {
    this.wireName = wireName
  }

  /**
   * After the list is replaced, references handed out earlier still point at the old list.
   */
  protected fun setWireItems(wireItems: MutableList<WireItem>) {
    this.wireItems = wireItems
  }

  fun setName(name: String?) {
    this.name = name
  }
}
