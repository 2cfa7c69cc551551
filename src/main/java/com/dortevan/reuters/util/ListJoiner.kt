/*
 * Joins items by toString with "," and no spaces, so [1, 2, 3] gives "1,2,3" and an empty
 * collection gives "".
 */
package com.dortevan.reuters.util

object ListJoiner {
    fun <T> join(list: Collection<T>): String {
        val buffer = StringBuilder(list.size * 6)

        var isFirst = true
        for (value in list) {
            if (!isFirst) {
                buffer.append(",")
            }
            isFirst = false

            buffer.append(value)
        }

        return buffer.toString()
    }
}
