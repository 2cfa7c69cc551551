/*
 * Declares the Room database with its two DAOs and the schema migrations from version 1 up to 10.
 * Each Migration is keyed by its start and end versions, and Room runs the registered ones in
 * sequence when it opens an older database file. For that reason every step must leave the tables
 * in the shape the next step expects. Most steps drop and recreate tables, which discards their
 * rows; only the 9-to-10 step copies existing watched_ric rows forward. The migrations are
 * JvmStatic fields, so Java callers can pass them to the database builder directly.
 */
package com.dortevan.reuters.providers

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room generates the concrete subclass, including the bodies of both DAO getters.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getSavedStoryDao(): SavedStoryDao
    abstract fun getWatchListDao(): WatchedRicDao

    companion object {
        /**
         * Creates watched_ric for the first time. Its two exchange name columns are INTEGER here;
         * the next step changes them to TEXT.
         */
        @JvmStatic
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS watched_ric (primary_ric TEXT PRIMARY KEY NOT NULL, secondary_ric TEXT NOT NULL,section_order INTEGER NOT NULL,exchange_name_long INTEGER,exchange_name_short INTEGER,name TEXT NOT NULL)")
            }
        }

        /**
         * SQLite cannot change a column type in place, so this step drops watched_ric and
         * recreates it with TEXT exchange name columns, losing any rows it held.
         */
        @JvmStatic
        val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS watched_ric")
                database.execSQL("CREATE TABLE IF NOT EXISTS watched_ric (primary_ric TEXT PRIMARY KEY NOT NULL, secondary_ric TEXT NOT NULL,section_order INTEGER NOT NULL,exchange_name_long TEXT,exchange_name_short TEXT,name TEXT NOT NULL)")
            }
        }

        @JvmStatic
        val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drops reading_list and rebuilds watched_ric with the version-3 schema. It then
                // creates favorite, story and share_bar, but IF NOT EXISTS leaves any existing
                // table of those names as it was.
                database.execSQL("DROP TABLE IF EXISTS reading_list")
                database.execSQL("DROP TABLE IF EXISTS watched_ric")
                database.execSQL("CREATE TABLE IF NOT EXISTS watched_ric (primary_ric TEXT PRIMARY KEY NOT NULL, secondary_ric TEXT NOT NULL,section_order INTEGER NOT NULL,exchange_name_long TEXT,exchange_name_short TEXT,name TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS favorite (id INTEGER PRIMARY KEY NOT NULL,usn TEXT NOT NULL,api_path TEXT,wire_cid TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS story (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,hed TEXT,lede TEXT,updated_at TEXT,api_path TEXT,url TEXT,action_type TEXT,image_url TEXT NOT NULL,video_url TEXT,thumbnailUrl TEXT,content_type TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS share_bar (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,share_url TEXT,api_path TEXT,updated_at TEXT,decor_title TEXT,decor_color TEXT,decor_icon TEXT);")
            }
        }

        @JvmStatic
        val migration4To5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drops header. watched_ric is recreated with an unchanged schema, so the only
                // effect on it is that it is emptied.
                database.execSQL("DROP TABLE IF EXISTS header")
                database.execSQL("DROP TABLE IF EXISTS watched_ric")
                database.execSQL("CREATE TABLE IF NOT EXISTS watched_ric (primary_ric TEXT PRIMARY KEY NOT NULL, secondary_ric TEXT NOT NULL,section_order INTEGER NOT NULL,exchange_name_long TEXT,exchange_name_short TEXT,name TEXT NOT NULL)")
            }
        }

        @JvmStatic
        val migration5To6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The 5-to-6, 6-to-7, 7-to-8 and 8-to-9 steps all run the same six statements.
                // Each drops favorite, story and share_bar and recreates them with the version-4
                // columns, so every one of these upgrades empties those three tables while leaving
                // watched_ric alone.
                database.execSQL("DROP TABLE IF EXISTS favorite")
                database.execSQL("DROP TABLE IF EXISTS story")
                database.execSQL("DROP TABLE IF EXISTS share_bar")
                database.execSQL("CREATE TABLE IF NOT EXISTS favorite (id INTEGER PRIMARY KEY NOT NULL,usn TEXT NOT NULL,api_path TEXT,wire_cid TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS story (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,hed TEXT,lede TEXT,updated_at TEXT,api_path TEXT,url TEXT,action_type TEXT,image_url TEXT NOT NULL,video_url TEXT,thumbnailUrl TEXT,content_type TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS share_bar (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,share_url TEXT,api_path TEXT,updated_at TEXT,decor_title TEXT,decor_color TEXT,decor_icon TEXT);")
            }
        }

        @JvmStatic
        val migration6To7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS favorite")
                database.execSQL("DROP TABLE IF EXISTS story")
                database.execSQL("DROP TABLE IF EXISTS share_bar")
                database.execSQL("CREATE TABLE IF NOT EXISTS favorite (id INTEGER PRIMARY KEY NOT NULL,usn TEXT NOT NULL,api_path TEXT,wire_cid TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS story (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,hed TEXT,lede TEXT,updated_at TEXT,api_path TEXT,url TEXT,action_type TEXT,image_url TEXT NOT NULL,video_url TEXT,thumbnailUrl TEXT,content_type TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS share_bar (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,share_url TEXT,api_path TEXT,updated_at TEXT,decor_title TEXT,decor_color TEXT,decor_icon TEXT);")
            }
        }

        @JvmStatic
        val migration7To8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS favorite")
                database.execSQL("DROP TABLE IF EXISTS story")
                database.execSQL("DROP TABLE IF EXISTS share_bar")
                database.execSQL("CREATE TABLE IF NOT EXISTS favorite (id INTEGER PRIMARY KEY NOT NULL,usn TEXT NOT NULL,api_path TEXT,wire_cid TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS story (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,hed TEXT,lede TEXT,updated_at TEXT,api_path TEXT,url TEXT,action_type TEXT,image_url TEXT NOT NULL,video_url TEXT,thumbnailUrl TEXT,content_type TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS share_bar (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,share_url TEXT,api_path TEXT,updated_at TEXT,decor_title TEXT,decor_color TEXT,decor_icon TEXT);")
            }
        }

        @JvmStatic
        val migration8To9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS favorite")
                database.execSQL("DROP TABLE IF EXISTS story")
                database.execSQL("DROP TABLE IF EXISTS share_bar")
                database.execSQL("CREATE TABLE IF NOT EXISTS favorite (id INTEGER PRIMARY KEY NOT NULL,usn TEXT NOT NULL,api_path TEXT,wire_cid TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS story (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,hed TEXT,lede TEXT,updated_at TEXT,api_path TEXT,url TEXT,action_type TEXT,image_url TEXT NOT NULL,video_url TEXT,thumbnailUrl TEXT,content_type TEXT);")
                database.execSQL("CREATE TABLE IF NOT EXISTS share_bar (usn TEXT PRIMARY KEY NOT NULL,template TEXT NOT NULL,share_url TEXT,api_path TEXT,updated_at TEXT,decor_title TEXT,decor_color TEXT,decor_icon TEXT);")
            }
        }

        @JvmStatic
        val migration9To10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds watched_ric so that secondary_ric and name may be null, which SQLite
                // only allows through a new table. The order is fixed: create the new table, copy
                // the rows, drop the old table, then rename. The copy must come before the drop,
                // and the rename must come last so the final table carries the name the DAO
                // queries.
                database.execSQL("CREATE TABLE IF NOT EXISTS watched_ric_new (primary_ric TEXT PRIMARY KEY NOT NULL, secondary_ric TEXT,section_order INTEGER NOT NULL,exchange_name_long TEXT,exchange_name_short TEXT,name TEXT)")
                // Columns are listed by name on both sides, so the copy does not depend on column
                // order. The source has the same primary key, so duplicate primary_ric values
                // cannot arise.
                database.execSQL("INSERT INTO watched_ric_new (primary_ric, secondary_ric, section_order, exchange_name_long, exchange_name_short, name) SELECT primary_ric, secondary_ric, section_order, exchange_name_long, exchange_name_short, name FROM watched_ric")
                database.execSQL("DROP TABLE watched_ric")
                database.execSQL("ALTER TABLE watched_ric_new RENAME TO watched_ric")
            }
        }
    }
}
