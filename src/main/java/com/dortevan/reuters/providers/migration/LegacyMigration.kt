/*
 * Copies a user's data out of an older SQLite database and older shared preferences into the
 * current storage, and then removes the older sources. `migrate` opens the old database and reads
 * it in two passes: watchlist rows become `WatchedRic` records that are upserted, and favorite
 * GUIDs are joined against channel items to build `SavedStory` records. It then closes and deletes
 * the database file, and only after that maps the stored edition and push setting onto the app
 * preferences. Every read goes through a cursor that is closed on each return path and through
 * column helpers that treat a missing column as null or 0.
 */
package com.dortevan.reuters.providers.migration

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.data.AvailabilityState
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.ContentType
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.models.savables.Favorite
import com.dortevan.reuters.models.savables.SavedStory
import com.dortevan.reuters.models.savables.ShareBar
import com.dortevan.reuters.models.savables.Story
import com.dortevan.reuters.providers.SavedStoryHelper
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

object LegacyMigration {
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"

    private const val SAVED_STORY_PREFIX = "saved_story:"
    private const val ARTICLE_PATH_PREFIX = "/feed/rapp/uk/article/news:"
    private const val IMAGE_TYPE = "image"

    private var PREFS_NAME = "reuters_prefs"
    private var VOLATILE_PREFS_NAME = "volatile_reuters_prefs"

    /**
     * Checks only that the file exists on disk, so callers can decide whether to run `migrate`
     * without opening the database.
     */
    fun hasLegacyDatabase(context: Context): Boolean {
        return context.getDatabasePath("reutersData.db").exists()
    }

    /**
     * Both loaders read the same handle, so the handle is closed before the file is deleted. The
     * preference step does not touch the database and runs last.
     */
    fun migrate(context: Context) {
        val db = ReutersDatabaseHelper(context).readableDatabase
        migrateWatchlist(db)
        migrateFavorites(db)
        db.close()
        context.deleteDatabase("reutersData.db")
        migratePreferences(context)
    }

    /**
     * The edition is copied only when its key is present and its value is non-null, and it is
     * lowercased before being stored.
     */
    private fun migratePreferences(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val appPreferences = AppComponentHolder.getInstance(context).utilities
        context.getString(R.string.pref_key_edition).let {
            if (prefs.contains(it)) {
                prefs.getString(it, null)?.let {
                    appPreferences.setEdition(it.lowercase())
                }
            }
        }

        val volatilePrefs = context.getSharedPreferences(VOLATILE_PREFS_NAME, Context.MODE_PRIVATE)
        context.getString(R.string.pref_key_push_enabled).let {
            if (volatilePrefs.contains(it)) {
                // -1 is returned only when the stored value is unreadable as set; together with
                // any value other than 0 or 1, it maps to UNKNOWN.
                when (volatilePrefs.getInt(it, -1)) {
                    0 -> appPreferences.pushEnabled = AvailabilityState.DISABLED
                    1 -> appPreferences.pushEnabled = AvailabilityState.ENABLED
                    else -> appPreferences.pushEnabled = AvailabilityState.UNKNOWN
                }
            }
        }
        // The volatile preferences are wiped after reading, whether or not the push key was
        // present.
        volatilePrefs.edit().clear().apply()
    }

    private fun migrateWatchlist(db: SQLiteDatabase) {
        saveWatchedRics(loadWatchedRics(db))
    }

    /**
     * An empty list skips the storage lookup entirely. All rows are passed to a single `upsert`
     * call.
     */
    private fun saveWatchedRics(rics: List<WatchedRic>) {
        if (!rics.isEmpty()) {
            val watchedRicDao = AppComponentHolder.getInstance(App.getInstance()).storage
            watchedRicDao.upsert(*(rics.toTypedArray()))
        }
    }

    /**
     * Reads every row of `view_watchlist`. A row is kept only if `primary_ric`, `secondary_ric`
     * and `name` are all non-empty; the two exchange names may be null. A missing `sort_order`
     * column yields 0 through `getIntColumn`.
     */
    private fun loadWatchedRics(db: SQLiteDatabase): List<WatchedRic> {
        val cursor = db.query("view_watchlist", null, null, null, null, null, null)
        val watchedRics = ArrayList<WatchedRic>()
        if (cursor.count == 0) {
            closeQuietly(cursor)
            return watchedRics
        }
        cursor.let {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val primaryRicName = getStringColumn(it, "primary_ric")
                    val secondaryRicName = getStringColumn(it, "secondary_ric")
                    val exchangeNameLong = getStringColumn(it, "exchange_name_long")
                    val exchangeNameShort = getStringColumn(it, "exchange_name_short")
                    val sortOrder = getIntColumn(it, "sort_order")
                    val symbolName = getStringColumn(it, "name")
                    if (!TextUtils.isEmpty(primaryRicName) && !TextUtils.isEmpty(secondaryRicName)
                            && !TextUtils.isEmpty(symbolName)) {
                        val watchedRic = WatchedRic(primaryRicName!!, secondaryRicName!!, sortOrder,
                                exchangeNameLong, exchangeNameShort, null, symbolName!!)
                        watchedRics.add(watchedRic)
                    }
                    it.moveToNext()
                }
            }
        }
        closeQuietly(cursor)
        return watchedRics
    }

    /**
     * Closing is best effort. A null or already-closed cursor is left alone, and any exception
     * from close is swallowed so the migration can carry on.
     */
    private fun closeQuietly(closeable: Cursor?) {
        try {
            if (closeable != null && !closeable.isClosed) {
                closeable.close()
            }
        } catch (e: Exception) {
            // ignore
        }

    }

    private fun migrateFavorites(db: SQLiteDatabase) {
        val guids = loadFavoriteGuids(db)
        // This guard is required because `makePlaceholders` throws when asked for zero
        // placeholders.
        if (guids.size > 0) {
            val stories = loadSavedStories(db, guids)
            saveStories(stories)
        }
    }

    private fun saveStories(legacyStories: List<SavedStory>) {
        val appComponent = AppComponentHolder.getInstance(App.getInstance())
        val db = appComponent.database
        SavedStoryHelper.saveStories(db, legacyStories)
    }

    /**
     * Rows whose `item_guid` is null are dropped. An empty string is still kept at this point and
     * is filtered out later in `loadSavedStories`.
     */
    private fun loadFavoriteGuids(db: SQLiteDatabase): List<String> {
        val cursor = db.query("favorites", null, null, null, null, null, null)
        val guids = ArrayList<String>()
        if (cursor.count == 0) {
            closeQuietly(cursor)
            return guids
        }
        cursor.let {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    val guid = getStringColumn(it, "item_guid")
                    if (guid != null) {
                        guids.add(guid)
                    }
                    it.moveToNext()
                }
            }
        }
        closeQuietly(cursor)
        return guids
    }

    /**
     * One `IN` query binds every GUID as an argument. The view can return several rows for the
     * same item, so `processedGuids` keeps only the first row that produces a story for each GUID.
     * Empty GUIDs are skipped.
     */
    private fun loadSavedStories(db: SQLiteDatabase, guids: List<String>): List<SavedStory> {
        val savedStories = ArrayList<SavedStory>()
        val processedGuids = HashSet<String>()
        val whereClause = String.format("SELECT * FROM %s WHERE item_guid IN (%s)", "view_channel_items",
                makePlaceholders(guids.size))
        val whereArgs = guids.toTypedArray()
        val cursor = db.rawQuery(whereClause, whereArgs)
        if (cursor.count == 0) {
            closeQuietly(cursor)
            return savedStories
        }

        cursor.let {
            if (it.moveToFirst()) {
                while (!it.isAfterLast) {
                    var guidString: String? = getStringColumn(it, "item_guid")
                    guidString?.let {
                        guidString = if (TextUtils.isEmpty(guidString) || processedGuids.contains(guidString))
                            null
                        else
                            guidString
                        guidString?.let {
                            val story = buildSavedStory(it, cursor)
                            story?.let {
                                savedStories.add(it)
                                processedGuids.add(guidString!!)
                            }
                        }
                    }
                    it.moveToNext()
                }
            }
        }

        closeQuietly(cursor)
        return savedStories
    }

    /**
     * Builds three linked records that share the legacy GUID. For guid "abc", the favorite's
     * legacy id is "saved_story:abc" and the story and share-bar path is
     * "/feed/rapp/uk/article/news:abc". The brief is "headline_brief_with_image" only when both
     * the image type and the source URL are non-empty.
     */
    private fun buildSavedStory(guid: String, cursor: Cursor): SavedStory? {
        val imageType = getStringColumn(cursor, "type")
        val imageUrl = getStringColumn(cursor, "source_url")
        val brief = if (TextUtils.isEmpty(imageType) || TextUtils.isEmpty(imageUrl))
            "headline_brief"
        else
            "headline_brief_with_image"
        val headline = getStringColumn(cursor, "title")
        val summary = getStringColumn(cursor, "description")
        val publishDateText = getStringColumn(cursor, "published_date")
        val formatter = DateTimeFormat.forPattern(DATE_FORMAT)
        // The stored text must match DATE_FORMAT. The value is re-emitted through Joda's
        // `toString`, which writes ISO-8601 with a "T" separator.
        val publishDate = LocalDateTime.parse(publishDateText, formatter)
        // The second id is the current time in milliseconds, so stories built within the same
        // millisecond receive the same value.
        val guId = System.currentTimeMillis().toString()
        val legacyItemGuid = SAVED_STORY_PREFIX + guid
        val itemGuid = ARTICLE_PATH_PREFIX + guid

        val favorite = Favorite(guid, guId, legacyItemGuid)
        val story = Story(guid, brief, headline, summary, publishDate.toString(), itemGuid, null, ContentType.ARTICLE.value,
                imageUrl, listOf(), null, null)
        val shareBar = ShareBar(guid, "share_bar", getStringColumn(cursor, "link_url"), itemGuid, publishDate.toString(), null,
                null, null)

        return SavedStory(favorite, story, shareBar)
    }

    private fun getIntColumn(cursor: Cursor, field: String): Int {
        val columnIndex = cursor.getColumnIndex(field)

        if (columnIndex == -1) {
            return 0
        }

        return cursor.getInt(columnIndex)
    }

    private fun getStringColumn(cursor: Cursor, field: String): String? {
        val columnIndex = cursor.getColumnIndex(field)
        if (columnIndex == -1) {
            return null
        }

        return cursor.getString(columnIndex)
    }

    /**
     * Produces comma-separated "?" markers for a SQL `IN` list. For example, len 3 gives "?,?,?",
     * which is why the builder's capacity is 3*2-1=5.
     */
    private fun makePlaceholders(len: Int): String {
        if (len < 1) {
            throw RuntimeException("No placeholders")
        } else {
            val sb = StringBuilder(len * 2 - 1)
            sb.append("?")
            for (i in 1 until len) {
                sb.append(",?")
            }
            return sb.toString()
        }
    }
}
