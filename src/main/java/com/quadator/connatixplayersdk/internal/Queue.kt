package com.quadator.connatixplayersdk.internal

/**
 * First-in, first-out list; dequeue and first give null when it is empty.
 */
internal class Queue<T> {
    private val items: MutableList<T> = ArrayList()

    fun enqueue(item: T) {
        items.add(item)
    }

    fun dequeue(): T? = if (items.isEmpty()) null else items.removeAt(0)

    fun first(): T? = items.firstOrNull()

    val size: Int
        get() = items.size

    fun isEmpty(): Boolean = items.isEmpty()
}
