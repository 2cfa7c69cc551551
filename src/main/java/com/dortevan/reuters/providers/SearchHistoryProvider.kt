/*
 * Recent-search suggestions capped at ten entries. clearHistory truncates to zero through the
 * superclass directly, so it bypasses the cap.
 */
package com.dortevan.reuters.providers

import android.content.ContentResolver
import android.content.Context
import android.provider.SearchRecentSuggestions

class SearchHistoryProvider(
        private val context: Context?,
        authority: String?,
        mode: Int
) : SearchRecentSuggestions(context, authority, mode) {

    private val historyLimit = 10

    override fun clearHistory() {
        super.truncateHistory(context?.contentResolver, 0)
    }

    override fun truncateHistory(contentResolver: ContentResolver?, maxEntries: Int) {
        // The requested maxEntries is ignored, and the history is always cut to historyLimit.
        super.truncateHistory(contentResolver, historyLimit)
    }
}
