/*
 * Brings an existing reutersData.db file up to schema version 28 by running version-gated steps in
 * ascending order. Each `oldVersion < N` block runs once for any database older than N, so a
 * database at version 4 passes through every block in turn, while one at 27 runs only the last.
 * Most steps run inside the private transaction extension, which commits only when its callback
 * returns normally. dropTable runs in its own transaction and swallows failures, so a failed drop
 * does not stop the upgrade.
 */
package com.dortevan.reuters.providers.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ReutersDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "reutersData.db", null, 28) {

    /**
     * newVersion is never read, so which steps run depends only on oldVersion, the version stored
     * in the file.
     */
    @Suppress("SqlResolve")
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // /!\ DO NOT remove any of the SQL statements from this method.
        
        if (oldVersion < 5) {
            // The drop commits in its own transaction before the rebuild starts, so old channel
            // rows are gone even if the CREATE below fails; the new table starts empty.
            dropTable(db, "channels")

            db.transaction {
                execSQL("CREATE TABLE IF NOT EXISTS channels ( " +
                        "channel_name TEXT," +
                        "edition_name TEXT," +
                        "title TEXT," +
                        "pinned_item_guid TEXT," +
                        "database_updated_date TEXT," +
                        "channel_type TEXT," +
                        "channel_ad_unit_id TEXT," +
                        "ordering INTEGER," +
                        "PRIMARY KEY(edition_name,channel_name)" +
                        "FOREIGN KEY(pinned_item_guid) REFERENCES items(item_guid)" +
                        "FOREIGN KEY(edition_name) REFERENCES editions(edition_name)" +
                        ");")
            }
        }

        if (oldVersion < 8) {
            // As with channels above, the rebuilt editions table starts empty; nothing is copied
            // from the dropped one.
            dropTable(db, "editions")

            db.transaction {
                execSQL("CREATE TABLE IF NOT EXISTS editions ( " +
                        "edition_name TEXT PRIMARY KEY," +
                        "edition_title TEXT," +
                        "homepage_channel_name TEXT," +
                        "language TEXT," +
                        "region TEXT," +
                        "edition_order INTEGER," +
                        "edition_ad_unit_id TEXT," +
                        "max_ad_threshold INTEGER," +
                        "article_ad_frequency INTEGER," +
                        "ad_expiration_minutes INTEGER," +
                        "background_kill_hours INTEGER," +
                        "article_ad_initial_pos INTEGER," +
                        "lotame_id INTEGER," +
                        "supports_push INTEGER," +
                        "quote_info_url TEXT" +
                        ");")
            }
        }

        if (oldVersion < 9) {
            db.transaction {
                // The view is dropped first because CREATE VIEW IF NOT EXISTS would otherwise keep
                // an older definition. The new view left-joins read_items, so each item row
                // carries its read flag, which is null for items with no read_items row.
                execSQL("DROP VIEW IF EXISTS view_channel_items")

                execSQL("CREATE TABLE IF NOT EXISTS read_items ( " +
                        "item_guid TEXT PRIMARY KEY," +
                        "read INTEGER," +
                        "FOREIGN KEY(item_guid) REFERENCES items(item_guid)" +
                        ");")

                execSQL("CREATE VIEW IF NOT EXISTS view_channel_items AS SELECT " +
                        " * " +
                        " FROM items " +
                        "LEFT JOIN channel_items ON channel_items.item_guid = items.item_guid " +
                        "LEFT JOIN sources ON sources.item_guid = items.item_guid " +
                        "LEFT JOIN favorites ON favorites.item_guid = items.item_guid " +
                        "LEFT JOIN read_items ON read_items.item_guid = items.item_guid " +
                        "ORDER BY items.published_date DESC " +
                        ";")
            }
        }

        if (oldVersion < 10) {
            // The channel rebuild below uses rename, create, copy, then drop. Only five columns
            // are copied, so channel_type and ordering are null on every migrated row.
            dropTable(db, "navigation_channels")

            db.transaction {
                val tempTable = "channels_temp"
                execSQL("ALTER TABLE channels RENAME TO $tempTable")

                execSQL("CREATE TABLE IF NOT EXISTS channels ( " +
                        "channel_name TEXT," +
                        "edition_name TEXT," +
                        "title TEXT," +
                        "pinned_item_guid TEXT," +
                        "database_updated_date TEXT," +
                        "channel_type TEXT," +
                        "channel_ad_unit_id TEXT," +
                        "ordering INTEGER," +
                        "PRIMARY KEY(edition_name,channel_name)" +
                        "FOREIGN KEY(pinned_item_guid) REFERENCES items(item_guid)" +
                        "FOREIGN KEY(edition_name) REFERENCES editions(edition_name)" +
                        ");")

                // Import existing data
                execSQL("INSERT INTO channels " +
                        "(channel_name,title,pinned_item_guid,database_updated_date,channel_ad_unit_id) " +
                        "SELECT channel_name,title,pinned_item_guid,database_updated_date,channel_ad_unit_id " +
                        "FROM $tempTable")
                // There is no WHERE clause. The table was just created and holds only the copied
                // rows, so every migrated channel is assigned to the 'US' edition.
                execSQL("UPDATE channels SET edition_name='US'")

                execSQL("DROP TABLE IF EXISTS $tempTable")
            }
        }

        if (oldVersion < 11) {
            // editions is rebuilt empty again. channel_items is then rebuilt with edition_name
            // added to its primary key, reusing the rename-copy-drop pattern.
            dropTable(db, "editions")

            db.transaction {
                execSQL("CREATE TABLE IF NOT EXISTS editions ( " +
                        "edition_name TEXT PRIMARY KEY," +
                        "edition_title TEXT," +
                        "homepage_channel_name TEXT," +
                        "language TEXT," +
                        "region TEXT," +
                        "edition_order INTEGER," +
                        "edition_ad_unit_id TEXT," +
                        "max_ad_threshold INTEGER," +
                        "article_ad_frequency INTEGER," +
                        "ad_expiration_minutes INTEGER," +
                        "background_kill_hours INTEGER," +
                        "article_ad_initial_pos INTEGER," +
                        "lotame_id INTEGER," +
                        "supports_push INTEGER," +
                        "quote_info_url TEXT" +
                        ");")

                val tempTable = "temp"
                execSQL("ALTER TABLE channel_items RENAME TO $tempTable")

                execSQL("CREATE TABLE IF NOT EXISTS channel_items ( " +
                        "item_guid TEXT," +
                        "channel_name TEXT," +
                        "edition_name TEXT," +
                        "PRIMARY KEY(item_guid,channel_name,edition_name)" +
                        "FOREIGN KEY(item_guid) REFERENCES items(item_guid)" +
                        "FOREIGN KEY(channel_name) REFERENCES channels(channel_name)" +
                        "FOREIGN KEY(edition_name) REFERENCES channels(edition_name)" +
                        ");")

                // Import existing data
                execSQL("INSERT INTO channel_items (channel_name,item_guid) " +
                        "SELECT channel_name,item_guid FROM $tempTable")
                // Every copied link gets edition 'US', matching the edition given to migrated
                // channels at version 10. Otherwise edition_name would stay null in the new
                // primary key.
                execSQL("UPDATE channel_items SET edition_name='US'")

                execSQL("DROP TABLE IF EXISTS $tempTable")
            }
        }

        if (oldVersion < 15) {
            // Both tables are dropped and recreated empty, so any rows built up by the version 10
            // and 11 steps are discarded for databases older than 15.
            dropTable(db, "editions")
            dropTable(db, "channels")

            db.transaction {
                execSQL("CREATE TABLE IF NOT EXISTS editions ( " +
                        "edition_name TEXT PRIMARY KEY," +
                        "edition_title TEXT," +
                        "homepage_channel_name TEXT," +
                        "language TEXT," +
                        "region TEXT," +
                        "edition_order INTEGER," +
                        "edition_ad_unit_id TEXT," +
                        "max_ad_threshold INTEGER," +
                        "article_ad_frequency INTEGER," +
                        "ad_expiration_minutes INTEGER," +
                        "background_kill_hours INTEGER," +
                        "article_ad_initial_pos INTEGER," +
                        "lotame_id INTEGER," +
                        "supports_push INTEGER," +
                        "quote_info_url TEXT" +
                        ");")

                execSQL("CREATE TABLE IF NOT EXISTS channels ( " +
                        "channel_name TEXT," +
                        "edition_name TEXT," +
                        "title TEXT," +
                        "pinned_item_guid TEXT," +
                        "database_updated_date TEXT," +
                        "channel_type TEXT," +
                        "channel_ad_unit_id TEXT," +
                        "ordering INTEGER," +
                        "PRIMARY KEY(edition_name,channel_name)" +
                        "FOREIGN KEY(pinned_item_guid) REFERENCES items(item_guid)" +
                        "FOREIGN KEY(edition_name) REFERENCES editions(edition_name)" +
                        ");")

                // The drop is needed for the same reason as the view_channel_items drop: IF NOT
                // EXISTS alone would keep an old view. The view pairs each channel with its
                // edition row and sorts by the channel's ordering.
                execSQL("DROP VIEW IF EXISTS view_edition_channels")
                execSQL("CREATE VIEW IF NOT EXISTS view_edition_channels AS SELECT " +
                        " * " +
                        " FROM channels " +
                        "JOIN editions ON editions.edition_name = channels.edition_name " +
                        "ORDER BY channels.ordering ASC " +
                        ";")
            }
        }

        if (oldVersion < 16) {
            db.transaction {
                // A top story is keyed by its position within a channel and edition, so two items
                // cannot share the same ordering slot in one channel.
                execSQL("CREATE TABLE IF NOT EXISTS top_story_items ( " +
                        "edition_name TEXT," +
                        "channel_name TEXT," +
                        "ordering INTEGER," +
                        "item_guid TEXT," +
                        "PRIMARY KEY(ordering,channel_name,edition_name)" +
                        "FOREIGN KEY(channel_name) REFERENCES channels(channel_name)" +
                        "FOREIGN KEY(edition_name) REFERENCES channels(edition_name)" +
                        ");")
            }
        }

        if (oldVersion < 17) {
            db.transaction {
                // ADD COLUMN leaves the new column null on existing rows. The same holds for the
                // later column additions, except duration, which has a default.
                execSQL("ALTER TABLE sources ADD COLUMN thumbnail_url TEXT")
            }
        }

        if (oldVersion < 18) {
            db.transaction {
                execSQL("CREATE TABLE IF NOT EXISTS recent_searches ( " +
                        "search_query TEXT PRIMARY KEY," +
                        "is_ric INTEGER," +
                        "database_updated_date TEXT" +
                        ");")
            }
        }

        if (oldVersion < 20) {
            db.transaction {
                execSQL("ALTER TABLE sources ADD COLUMN slug_line TEXT")
            }
        }

        if (oldVersion < 21) {
            // Existing related-article rows are discarded; the table is recreated empty with
            // (item_guid, ordering) as its key.
            dropTable(db, "related_articles")
            db.transaction {
                execSQL("CREATE TABLE IF NOT EXISTS related_articles ( " +
                        "item_guid TEXT," +
                        "related_item_guid TEXT," +
                        "headline TEXT," +
                        "ordering INTEGER," +
                        "PRIMARY KEY(item_guid,ordering)" +
                        "FOREIGN KEY(item_guid) REFERENCES items(item_guid)" +
                        "FOREIGN KEY(related_item_guid) REFERENCES items(item_guid)" +
                        ");")

            }
        }

        if (oldVersion < 22) {
            db.transaction {
                execSQL("ALTER TABLE items ADD COLUMN location TEXT")
                execSQL("ALTER TABLE sources ADD COLUMN caption_credit TEXT")
            }
        }

        if (oldVersion < 23) {
            db.transaction {
                execSQL("ALTER TABLE sources ADD COLUMN link_to TEXT")
            }
        }

        // Delete anything that used to be in this table
        if (oldVersion < 24) {
            // This step only drops market_entities; no step in this method recreates it.
            dropTable(db, "market_entities")
        }

        // The lower bound skips databases that just ran the version-15 block, which already
        // created editions with quote_info_url; adding the column again would fail as a duplicate.
        // For example, oldVersion 12 skips this step, 20 runs it, and 25 skips it. A failure here
        // is not caught and ends the upgrade with an exception.
        if (oldVersion in 15..24) {
            db.transaction {
                execSQL("ALTER TABLE editions ADD COLUMN quote_info_url TEXT")
            }
        }

        if (oldVersion < 26) {
            db.transaction {
                // The DEFAULT gives existing source rows -1 instead of null.
                execSQL("ALTER TABLE sources ADD COLUMN duration INTEGER DEFAULT -1")
            }
        }

        if (oldVersion < 27) {
            db.transaction {
                execSQL("ALTER TABLE items ADD COLUMN primary_channel TEXT")
            }
        }

        if (oldVersion < 28) {
            db.transaction {
                execSQL("ALTER TABLE sources ADD COLUMN mime_type TEXT")
            }
        }
    }

    /**
     * When the file does not exist, SQLiteOpenHelper calls this instead of onUpgrade and records
     * version 28, so a new database ends up with no tables.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Nothing is created here; this helper only migrates existing data
    }


    /**
     * beginTransaction runs, then the callback, then the transaction is marked successful.
     * endTransaction in finally commits only if that mark was reached, so a throwing statement
     * rolls back its whole block. The exception still propagates out of onUpgrade.
     */
    private inline fun SQLiteDatabase.transaction(callback: SQLiteDatabase.() -> Unit): Unit {
        return try {
            beginTransaction()
            callback()
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * Unlike transaction, this catches every Throwable and only prints it. Because
     * setTransactionSuccessful is skipped on failure, endTransaction rolls the drop back, and the
     * upgrade continues with the next step.
     */
    private fun dropTable(database: SQLiteDatabase, tableName: String) {
        try {
            database.beginTransaction()
            database.execSQL("DROP TABLE IF EXISTS $tableName")
            database.setTransactionSuccessful()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            database.endTransaction()
        }
    }
}
