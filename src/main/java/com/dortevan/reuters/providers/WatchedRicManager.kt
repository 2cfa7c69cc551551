/*
 * Keeps the user's watched RICs in the injected DAO and notifies registered listeners of adds,
 * removes and batch deletes. Ric view models become WatchedRic rows through toWatchedRic. Every
 * lookup reads the full list from the DAO. Changes are reported only when the DAO confirms that
 * rows were affected.
 */
package com.dortevan.reuters.providers

import android.content.Context
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.viewmodel.market.Ric
import javax.inject.Inject

class WatchedRicManager(context: Context) {
    /**
     * Filled by component.inject in init, so it is ready once the constructor returns.
     */
    @Inject
    protected lateinit var dao: WatchedRicDao

    init {
        val component = AppComponentHolder.getInstance(context)
        component.inject(this)
    }

    interface WatchedRicListener {
        fun onRemoved(ric: WatchedRic)
        fun onAdded(ric: WatchedRic)
        fun onListChanged(ricList: List<WatchedRic>)
    }

    fun addRic(item: Ric): Boolean {
        return add(toWatchedRic(item))
    }

    fun removeRic(item: Ric): Boolean {
        return remove(toWatchedRic(item))
    }

    fun containsRic(item: Ric): Boolean {
        return containsCode(item.primaryRic!!)
    }

    /**
     * Position is the current row count, so a new RIC goes last: with 3 watched it gets position
     * 3. primaryRic must be non-null.
     */
    fun toWatchedRic(item: Ric): WatchedRic {
        val watchedRic = WatchedRic()
        watchedRic.code = item.primaryRic!!
        watchedRic.secondaryRic = item.secondaryRic
        watchedRic.position = get().size
        watchedRic.exchangeNameLong = item.exchangeNameLong
        watchedRic.exchangeNameShort = item.exchangeNameShort
        watchedRic.name = item.name
        return watchedRic
    }

    fun contains(item: WatchedRic): Boolean {
        return containsCode(item.code)
    }

    /**
     * Loads the whole list on each call and matches on code alone.
     */
    fun containsCode(ricCode: String?): Boolean {
        return get().any { it.code == ricCode }
    }

    /**
     * A set, so a listener added twice is called once; callback order is not defined.
     */
    private val listeners = HashSet<WatchedRicListener>()

    fun addListener(listener: WatchedRicListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: WatchedRicListener) {
        listeners.remove(listener)
    }

    private fun notifyAdded(ric: WatchedRic) {
        for (l in listeners) {
            l.onAdded(ric)
        }
    }

    private fun notifyRemoved(ric: WatchedRic) {
        for (l in listeners) {
            l.onRemoved(ric)
        }
    }

    private fun notifyListChanged(ricList: List<WatchedRic>) {
        for (l in listeners) {
            l.onListChanged(ricList)
        }
    }

    fun add(item: WatchedRic): Boolean {
        val added = dao.upsert(item) > 0
        if (added) {
            notifyAdded(item)
        }
        return added
    }

    /**
     * An empty list sums to 0, which matches its size 0, so it returns true and listeners get an
     * empty list. A partial delete keeps the rows already removed, but it returns false and
     * notifies no one.
     */
    fun deleteAll(items: MutableList<WatchedRic>): Boolean {
        // The watchlist passes the RICs unchecked in edit mode: their rows are deleted. Counts as
        // success only if every item was deleted; listeners then receive the list that was passed
        // in (they drop these RICs).
        return if (items.sumOf { dao.delete(it) } == items.size) {
            notifyListChanged(items)
            true
        } else {
            false
        }
    }

    fun remove(item: WatchedRic): Boolean {
        // Only a positive delete count counts as removed and triggers onRemoved.
        val removed = dao.delete(item) > 0
        if (removed) {
            notifyRemoved(item)
        }
        return removed
    }

    /**
     * The watchlist passes the RICs it keeps, renumbered: their rows are updated. Unlike add and
     * remove, updateAll and clear notify no listeners.
     */
    fun updateAll(items: MutableList<WatchedRic>) {
        dao.update(items)
    }

    fun clear() {
        dao.clear()
    }

    fun get(): List<WatchedRic> {
        return dao.get()
    }
}
