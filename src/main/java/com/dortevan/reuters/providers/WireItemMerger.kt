/*
 * Merges a fetched batch into the displayed list, keeping it sorted by descending id. The three
 * lists are owned by the caller and changed in place. insert is the only public entry point: it
 * records expired items, removes duplicates between the batch and the list, adds the batch at the
 * top or bottom by query value, sorts, and then drops ads that sit directly after another ad.
 */
package com.dortevan.reuters.providers

import android.text.TextUtils
import com.dortevan.reuters.models.WireItem

class WireItemMerger(private val wireItems: MutableList<WireItem>,
                     private val pendingItems: MutableList<WireItem>,
                     private val expiredItems: MutableList<WireItem>) {

    private val maxAgeMillis = (2 * 60 * 60 * 1000).toLong()
    private val idDivisor = 1000000L

    private fun removeExpired() {
        val currentTimeMillis = System.currentTimeMillis()
        val expired = wireItems.filter {
            (currentTimeMillis - (it.wireItemId / idDivisor)) > maxAgeMillis
        }
        // These items are only copied into expiredItems, sorted by descending id. None of them is
        // taken out of wireItems.
        expiredItems.clear()
        expiredItems.addAll(expired)
        expiredItems.sortWith(ExpiredItemComparator)
    }

    private fun removeDuplicateAds() {
        var prevIdx = -1
        wireItems.filter {
            TextUtils.equals("ad", it.wireItemType)
        }.forEach {
            if (prevIdx == -1) {
                prevIdx = wireItems.indexOf(it)
                return@forEach
            }
            val nextIdx = wireItems.indexOf(it)
            // An ad directly after the last kept ad is removed, and prevIdx stays put. With ads at
            // 3, 4 and 5, the ad at 4 goes, then the former 5 shifts to 4 and goes as well.
            if ((nextIdx - prevIdx) == 1) {
                wireItems.removeAt(nextIdx)
            } else {
                prevIdx = nextIdx
            }
        }
    }

    /**
     * Any source item already in target is removed from target, so only one copy survives the
     * later addAll. In pending mode, new non-ad items are also recorded in pendingItems.
     */
    private fun merge(source: MutableList<WireItem>, target: MutableList<WireItem>, isPending: Boolean) {
        source.forEach {
            if (target.contains(it)) {
                target.remove(it)
            } else if (!TextUtils.equals("ad", it.wireItemType) && isPending) {
                pendingItems.add(it)
            }
        }
    }

    fun insert(items: MutableList<WireItem>, queryValue: Int) {
        removeExpired()
        if (!items.isEmpty()) {
            if (!wireItems.isEmpty()) {
                // For older items, already-shown items are dropped from the batch. Otherwise the
                // batch's copies replace the list's copies, and new items become pending.
                if (queryValue == 2) {
                    merge(wireItems, items, false)
                } else {
                    merge(items, wireItems, true)
                }
            }
            if (queryValue == 1) {
                wireItems.addAll(0, items)
            } else {
                wireItems.addAll(wireItems.size, items)
            }
            // Sorting after the add makes id order, not insertion position, decide each item's
            // final place, and it has to come before the ad check, which looks at neighbours.
            wireItems.sortWith(WireItemIdDescComparator)
            removeDuplicateAds()
        }
    }

    /**
     * Puts larger ids first.
     */
    private object WireItemIdDescComparator : Comparator<WireItem> {
        override fun compare(left: WireItem, right: WireItem): Int {
            val leftId = left.wireItemId
            val rightId = right.wireItemId
            return if (rightId < leftId) {
                -1
            } else if (rightId == leftId) {
                0
            } else {
                1
            }
        }
    }

    /**
     * Gives the same descending-id order as WireItemIdDescComparator.
     */
    private object ExpiredItemComparator : Comparator<WireItem> {
        override fun compare(left: WireItem, right: WireItem): Int {
            val leftId = left.wireItemId
            val rightId = right.wireItemId
            return if (rightId < leftId) {
                -1
            } else if (rightId == leftId) {
                0
            } else {
                1
            }
        }
    }
}
