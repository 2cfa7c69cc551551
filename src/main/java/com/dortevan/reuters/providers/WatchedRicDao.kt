/*
 * Storage for watched RICs; WatchedRicManager treats an upsert result above zero as added and sums
 * per-item delete counts.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.markets.WatchedRic

interface WatchedRicDao {

    fun clear()

    fun upsert(vararg items: WatchedRic): List<Long>

    fun upsert(item: WatchedRic): Long

    fun update(items: MutableList<WatchedRic>): Int

    fun delete(items: WatchedRic): Int

    fun delete(items: MutableList<WatchedRic>)

    fun get(): List<WatchedRic>
}
