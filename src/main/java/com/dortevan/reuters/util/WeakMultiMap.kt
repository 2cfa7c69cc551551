package com.dortevan.reuters.util

import java.lang.ref.WeakReference

/**
 * This class is similar to a Map of Sets.
 *
 * However, values are only stored as weak references.
 * Any call to a read method will remove any null references,
 * replacing them instead with the dereferenced value (or discarding if the value is expired).
 *
 * When containsKey() is called for a key, only the references
 * set for the key are checked, not the globalRefs
 */
internal class WeakMultiMap<K, V> {
    /**
     * Values put with a null key live here and are returned by getValues for every key.
     */
    private val globalRefs = HashSet<WeakReference<V>>()
    private val refsByKey = HashMap<K, HashSet<WeakReference<V>>>()

    // dereferences and builds a HashSet with all live values in [set]
    private fun collectLiveValues(set: HashSet<WeakReference<V>>): HashSet<V> {
        val result = HashSet<V>()

        val iterator = set.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            val value = item.get()

            if (value == null) {
                iterator.remove()
            } else {
                result.add(value)
            }
        }

        return result
    }

    // removes the reference to [value] in [set], by dereferencing each stored item
    // returns true if the set is empty
    private fun removeFromSet(set: HashSet<WeakReference<V>>, value: V): Boolean {
        val iterator = set.iterator()

        while (iterator.hasNext()) {
            val item = iterator.next()
            val compValue = item.get()
            // Compares with equals, not identity, and also drops references whose value has been
            // collected.
            if (compValue == null || value == compValue) {
                iterator.remove()
            }
        }

        return set.isEmpty()
    }

    // removes references in [refsByKey] for any null values
    private fun purgeEmptyKeys() {
        // Scans every key, not just the one touched, so the cost grows with all stored references.
        val keyIterator = refsByKey.keys.iterator()

        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            val set = refsByKey[key]

            if (set != null) {
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    val valueReference = iterator.next()
                    if (valueReference.get() == null) {
                        iterator.remove()
                    }
                }
            }

            if (set == null || set.isEmpty()) {
                keyIterator.remove()
            }
        }
    }

    fun clear() {
        globalRefs.clear()
        refsByKey.values.forEach { it.clear() }
        refsByKey.clear()
    }

    // Note: containsKey will only check if the key contains values,
    // not if the globalRefs contains any values
    fun containsKey(key: K): Boolean {
        // A key stays listed until a getValues or remove2 cleanup, so this can be true while
        // getValues returns only global values.
        return refsByKey.containsKey(key)
    }

    fun getValues(key: K): Set<V> {
        val result = HashSet<V>()

        // Global values are part of the result for every key.
        if (!globalRefs.isEmpty()) {
            result.addAll(collectLiveValues(globalRefs))
        }

        if (refsByKey.containsKey(key)) {
            refsByKey[key]?.let { result.addAll(collectLiveValues(it)) }

            // The key is dropped once all its values have been collected.
            if (refsByKey[key] != null && refsByKey[key]?.isEmpty() == true) {
                refsByKey.remove(key)
            }
        }

        return result
    }

    fun put(key: K?, value: V) {
        if (key == null) {
            globalRefs.add(WeakReference(value))
        } else {
            var set: HashSet<WeakReference<V>>? = refsByKey[key]

            if (set == null) {
                set = HashSet()
                refsByKey[key] = set
            }

            // WeakReference uses identity equality, so putting the same value twice stores two
            // references. remove2 drops all of them.
            set.add(WeakReference(value))
        }
    }

    fun remove2(key: K?, value: V) {
        if (key == null) {
            removeFromSet(globalRefs, value)
        } else {
            if (refsByKey.containsKey(key)) {
                refsByKey[key]?.let { removeFromSet(it, value) }
            }
        }

        // purge any null values
        purgeEmptyKeys()
    }
}
