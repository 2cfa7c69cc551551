/*
 * Serves the platform's recent-query search suggestions and gives every suggestion row the same
 * icon; a companion function reads the saved queries back, newest first. Construction registers
 * the shared authority and mode with the base provider. query passes each request to the base
 * provider and wraps the returned cursor, so reads of the icon column return a drawable resource
 * URI. The companion's authority, content URI and mode are used both by that registration and by
 * getRecentSearches.
 */
package com.dortevan.reuters.providers.cnjp

import android.app.SearchManager
import android.content.ContentResolver
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.content.SearchRecentSuggestionsProvider
import android.provider.BaseColumns

class RecentSearchProvider : SearchRecentSuggestionsProvider() {

    init {
        setupSuggestions(authority, mode)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val baseCursor = super.query(uri, projection, selection, selectionArgs, sortOrder)
        return Wrapper(baseCursor)
    }

    inner class Wrapper(cursor: Cursor?) : CursorWrapper(cursor) {

        override fun getString(columnIndex: Int): String {
            // The -1 guard matters when the cursor has no icon column: getColumnIndex then returns
            // -1, and an absent column must not match a -1 index passed in by the caller.
            if (columnIndex != -1 && columnIndex == getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)) {
                return Uri.parse("android.resource://" + context?.packageName + "/drawable/ic_recent_search").toString()
            }
            return super.getString(columnIndex)
        }
    }

    data class SearchItem(val id: Long, val query: String) {
        override fun toString(): String {
            return "SearchItem(id=$id, query='$query')"
        }
    }

    companion object {
        val authority = "com.dortevan.reuters.providers.cnjp.RecentSearchProvider"
        val contentUri = Uri.parse("content://$authority/suggestions")
        val mode = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES

        fun getRecentSearches(resolver: ContentResolver): List<SearchItem> {
            val searchList = mutableListOf<SearchItem>()
            val cursor = resolver.query(contentUri,
                    arrayOf(BaseColumns._ID, "query"),
                    null, null, "${BaseColumns._ID} DESC")
            // A null cursor or one with no rows skips the loop, so the caller gets an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    searchList += SearchItem(cursor.getLong(0), cursor.getString(1))
                } while (cursor.moveToNext())
            }
            cursor?.close()
            return searchList
        }
    }
}
