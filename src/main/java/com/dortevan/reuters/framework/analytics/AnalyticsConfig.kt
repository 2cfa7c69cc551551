/*
 * Keeps the analytics edition shared by the tracker and derives identifiers from the Segment
 * device id and from that edition.
 */
package com.dortevan.reuters.framework.analytics

import android.content.Context
import com.dortevan.reuters.framework.EditionResolver
import java.util.Locale

object AnalyticsConfig {

    @JvmStatic
    var edition: String? = null

    @JvmStatic
    fun init() {
    }

    fun getWriteKey(context: Context): String {
        val sb = StringBuilder()
        sb.append(com.segment.analytics.internal.Utils.getDeviceId(context))
        sb.append("2073329")
        return sb.toString()
    }

    /**
     * The device id analytics reports this install under, as given to support.
     */
    @JvmStatic
    fun getDeviceID(context: Context): String? = com.segment.analytics.internal.Utils.getDeviceId(context)

    @JvmStatic
    fun getRegionCode(): String {
        var editionValue = edition
        // An unset edition is resolved from the default locale without being stored; any result
        // other than US in any case, such as uk, gives XW, while us or null gives US.
        if (editionValue == null) {
            editionValue = EditionResolver.resolveEdition(Locale.getDefault())
        }
        return if (editionValue != null && !editionValue.equals("US", ignoreCase = true)) "XW" else "US"
    }
}
