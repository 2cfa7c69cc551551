/*
 * Builds a legacy reutersData.db by hand, starts the app through onboarding, and checks that the
 * file is gone and its rows now live in Room: watchlist entries in dataProvider and saved stories
 * in the database's saved-story DAO. The first test writes rows at the helper's own version in the
 * layout the migration reads. The second creates the file directly at version 14 with extra
 * tables. The asserts right after startThroughOnboarding expect the move to be finished when it
 * returns.
 */
package com.dortevan.reuters.providers

import android.database.sqlite.SQLiteDatabase
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.providers.DataLayerTestSupport.component
import com.dortevan.reuters.providers.migration.LegacyMigration
import com.dortevan.reuters.providers.migration.ReutersDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** At the app's start, the legacy reutersData.db moves its watchlist and saved stories into Room. */
@RunWith(RobolectricTestRunner::class)
class LegacyMigrationTest {
    @get:Rule val content = ContentServerRule()

    @Test
    fun theStartMovesTheLegacyWatchlistAndSavedStoriesIntoRoom() {
        // The helper creates the file at the legacy version; the rows are written in the legacy
        // tables' layout.
        val helper = ReutersDatabaseHelper(app)
        helper.writableDatabase.apply {
            // Only these tables and columns are created, and the values in each INSERT below
            // follow this column order.
            execSQL("CREATE TABLE view_watchlist (primary_ric TEXT, secondary_ric TEXT, exchange_name_long TEXT, exchange_name_short TEXT, sort_order INTEGER, name TEXT)")
            execSQL("CREATE TABLE favorites (item_guid TEXT)")
            execSQL("CREATE TABLE view_channel_items (item_guid TEXT, type TEXT, source_url TEXT, title TEXT, description TEXT, published_date TEXT, link_url TEXT)")
            execSQL("INSERT INTO view_watchlist VALUES (?, ?, ?, ?, ?, ?)", arrayOf("AAPL.O", "AAPL.OQ", "NASDAQ", "NSQ", 0, "Apple Inc"))
            execSQL("INSERT INTO view_watchlist VALUES (?, ?, ?, ?, ?, ?)", arrayOf("VOD.L", "VOD.LN", "London", "LSE", 1, "Vodafone"))
            // guid1 and guid2 appear both in favorites and in view_channel_items; the asserts
            // expect each saved story's headline and template to come from its view_channel_items
            // row.
            execSQL("INSERT INTO favorites VALUES (?)", arrayOf("guid1"))
            execSQL("INSERT INTO favorites VALUES (?)", arrayOf("guid2"))
            execSQL("INSERT INTO view_channel_items VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("guid1", "image", "https://images.newsroom.example/g1.jpg", "Old saved headline", "Old summary",
                    "2019-05-01 10:20:30.000", "https://www.newsroom.example/g1"))
            // This item has no type and no image URL and is expected to become a plain
            // headline_brief, while guid1, typed image with an image URL, becomes
            // headline_brief_with_image.
            execSQL("INSERT INTO view_channel_items VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("guid2", null, null, "Older saved headline", "Older summary",
                    "2019-04-01 08:00:00.000", "https://www.newsroom.example/g2"))
        }
        helper.close()
        assertTrue(LegacyMigration.hasLegacyDatabase(app))

        startThroughOnboarding()

        assertFalse(LegacyMigration.hasLegacyDatabase(app))
        // Sorting by sectionOrder makes the check independent of get()'s order; the legacy
        // sort_order values 0 and 1 are expected to carry into that order.
        assertEquals(listOf("AAPL.O", "VOD.L"), component.dataProvider.get().sortedBy { it.sectionOrder }.map { it.primaryRic })
        // Sorted by usn so that guid1 comes first, matching the image item checked below.
        val saved = component.database.getAll().blockingGet().sortedBy { it.favorite.usn }
        assertEquals(listOf("guid1", "guid2"), saved.map { it.favorite.usn })
        assertEquals("Old saved headline", saved[0].stories[0].hed)
        assertEquals("headline_brief_with_image", saved[0].stories[0].template)
        assertEquals("headline_brief", saved[1].stories[0].template)
    }

    @Test
    fun aLegacyFileOlderThanVersion15IsUpgradedAndMovedToo() {
        val file = app.getDatabasePath("reutersData.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE items (item_guid TEXT)")
            execSQL("CREATE TABLE sources (source_url TEXT)")
            execSQL("CREATE TABLE view_watchlist (primary_ric TEXT, secondary_ric TEXT, exchange_name_long TEXT, exchange_name_short TEXT, sort_order INTEGER, name TEXT)")
            execSQL("CREATE TABLE favorites (item_guid TEXT)")
            execSQL("INSERT INTO view_watchlist VALUES (?, ?, ?, ?, ?, ?)", arrayOf("AAPL.O", "AAPL.OQ", "NASDAQ", "NSQ", 0, "Apple Inc"))
            // The version is set before closing, so the file is stamped 14, below the 15 in the
            // test's name; the start then meets a file older than that version.
            version = 14
            close()
        }

        startThroughOnboarding()

        assertFalse(LegacyMigration.hasLegacyDatabase(app))
        // No favorites rows were inserted here, so only the single watchlist entry is checked.
        assertEquals(listOf("AAPL.O"), component.dataProvider.get().map { it.primaryRic })
    }
}
