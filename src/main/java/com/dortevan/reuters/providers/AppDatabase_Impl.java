/*
 * Room database implementation holding four tables (watched_ric, favorite, story and share_bar) at
 * schema version 10. createOpenHelper wires a RoomOpenHelper.Delegate whose callbacks create, drop
 * and validate those tables. The delegate also forwards create, open and destructive-migration
 * events to any registered callbacks. onOpen starts the invalidation tracker, which
 * createInvalidationTracker builds over the same four tables. The two DAO getters build their DAO
 * on first use and return that same object afterwards, and clearAllTables empties all four tables
 * in one transaction before compacting the file.
 */
package com.dortevan.reuters.providers;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Both DAO fields are volatile, so the unlocked null check in the getters sees a fully published
   * object written by another thread.
   */
  private volatile WatchedRicDao watchedRicDao;

  private volatile SavedStoryDao savedStoryDao;

  @Override
  public SavedStoryDao getSavedStoryDao() {
    // Once the DAO exists, this fast path skips locking. The second null check inside the lock
    // stops two threads that both saw null from each creating a DAO.
    if (savedStoryDao != null) {
      return savedStoryDao;
    } else {
      synchronized(this) {
        if(savedStoryDao == null) {
          savedStoryDao = new SavedStoryRoomDao(this);
        }
        return savedStoryDao;
      }
    }
  }

  @Override
  public WatchedRicDao getWatchListDao() {
    if (watchedRicDao != null) {
      return watchedRicDao;
    } else {
      synchronized(this) {
        if(watchedRicDao == null) {
          // Same pattern as getSavedStoryDao; both getters lock on this database object, so DAO
          // creation never runs in parallel.
          watchedRicDao = new WatchedRicDaoImpl(this);
        }
        return watchedRicDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deleting rows is blocking disk work, so a call on the main thread fails here before anything
    // is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `watched_ric`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `story`");
      _db.execSQL("DELETE FROM `share_bar`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally, after the transaction ends, so they run whether
      // or not the deletes committed. The checkpoint first moves write-ahead log pages into the
      // main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped when this call was made
      // within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match those in createAllTables so that change tracking covers every
    // table. There are no shadow tables or views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watched_ric",
        "favorite", "story", "share_bar");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // The 10 given to the delegate is the schema version Room compares with the version recorded
    // in the database file when deciding whether to create, migrate or simply open it.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and primary keys here must agree exactly with
        // onValidateSchema, or opening a newly created database fails validation. IF NOT EXISTS
        // lets this run on a file where some of the tables already exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watched_ric` (`primary_ric` TEXT NOT NULL, `secondary_ric` TEXT, `section_order` INTEGER NOT NULL, `exchange_name_long` TEXT, `exchange_name_short` TEXT, `name` TEXT, PRIMARY KEY(`primary_ric`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `usn` TEXT NOT NULL, `api_path` TEXT, `wire_cid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`usn` TEXT NOT NULL, `template` TEXT NOT NULL, `hed` TEXT, `lede` TEXT, `updated_at` TEXT, `api_path` TEXT, `url` TEXT, `action_type` TEXT, `thumbnailUrl` TEXT, `image_url` TEXT NOT NULL, `video_url` TEXT, `content_type` TEXT, PRIMARY KEY(`usn`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `share_bar` (`usn` TEXT NOT NULL, `template` TEXT NOT NULL, `share_url` TEXT, `api_path` TEXT, `updated_at` TEXT, `decor_title` TEXT, `decor_icon` TEXT, `decor_color` TEXT, PRIMARY KEY(`usn`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored in row 42 is the same first string passed to RoomOpenHelper
        // below, which checks it on open to detect a schema that no longer matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3867db5180b87af2db30cc912956a696')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table is kept, and createAllTables
        // overwrites its row with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `watched_ric`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `story`");
        _db.execSQL("DROP TABLE IF EXISTS `share_bar`");
        // Registered callbacks learn of the data loss only after the tables are gone; mCallbacks
        // is null when none were added, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, then change tracking is set up on it, and only then are
        // onOpen callbacks called, so they see a database whose tracking is already active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migrations run; this schema declares no full-text
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every table is checked the same way. An expected TableInfo is built from Column(name,
        // type, notNull, primaryKeyPosition, default, ...) and compared with TableInfo.read from
        // the file. The first mismatch returns a failure naming the entity class and showing both
        // versions, and later tables are not checked. For example, primary_ric has notNull true
        // and key position 1, matching TEXT NOT NULL and PRIMARY KEY(`primary_ric`).
        final HashMap<String, TableInfo.Column> _columnsWatchedRic = new HashMap<String, TableInfo.Column>(6);
        _columnsWatchedRic.put("primary_ric", new TableInfo.Column("primary_ric", "TEXT", true, 1, null, 1));
        _columnsWatchedRic.put("secondary_ric", new TableInfo.Column("secondary_ric", "TEXT", false, 0, null, 1));
        _columnsWatchedRic.put("section_order", new TableInfo.Column("section_order", "INTEGER", true, 0, null, 1));
        _columnsWatchedRic.put("exchange_name_long", new TableInfo.Column("exchange_name_long", "TEXT", false, 0, null, 1));
        _columnsWatchedRic.put("exchange_name_short", new TableInfo.Column("exchange_name_short", "TEXT", false, 0, null, 1));
        _columnsWatchedRic.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchedRic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchedRic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWatchedRic = new TableInfo("watched_ric", _columnsWatchedRic, _foreignKeysWatchedRic, _indicesWatchedRic);
        final TableInfo _existingWatchedRic = TableInfo.read(_db, "watched_ric");
        if (! _infoWatchedRic.equals(_existingWatchedRic)) {
          return new RoomOpenHelper.ValidationResult(false, "watched_ric(com.dortevan.reuters.models.markets.WatchedRic).\n"
                  + " Expected:\n" + _infoWatchedRic + "\n"
                  + " Found:\n" + _existingWatchedRic);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(4);
        // id has key position 1 and notNull true, which is how an INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL column reads back.
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("usn", new TableInfo.Column("usn", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("api_path", new TableInfo.Column("api_path", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("wire_cid", new TableInfo.Column("wire_cid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(com.dortevan.reuters.models.savables.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsStory = new HashMap<String, TableInfo.Column>(12);
        _columnsStory.put("usn", new TableInfo.Column("usn", "TEXT", true, 1, null, 1));
        _columnsStory.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
        _columnsStory.put("hed", new TableInfo.Column("hed", "TEXT", false, 0, null, 1));
        _columnsStory.put("lede", new TableInfo.Column("lede", "TEXT", false, 0, null, 1));
        _columnsStory.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsStory.put("api_path", new TableInfo.Column("api_path", "TEXT", false, 0, null, 1));
        _columnsStory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsStory.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0, null, 1));
        _columnsStory.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        // template and image_url are the only non-key story columns marked not null, mirroring
        // their NOT NULL in createAllTables.
        _columnsStory.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsStory.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, 1));
        _columnsStory.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStory = new TableInfo("story", _columnsStory, _foreignKeysStory, _indicesStory);
        final TableInfo _existingStory = TableInfo.read(_db, "story");
        if (! _infoStory.equals(_existingStory)) {
          return new RoomOpenHelper.ValidationResult(false, "story(com.dortevan.reuters.models.savables.Story).\n"
                  + " Expected:\n" + _infoStory + "\n"
                  + " Found:\n" + _existingStory);
        }
        final HashMap<String, TableInfo.Column> _columnsShareBar = new HashMap<String, TableInfo.Column>(8);
        _columnsShareBar.put("usn", new TableInfo.Column("usn", "TEXT", true, 1, null, 1));
        _columnsShareBar.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
        _columnsShareBar.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, 1));
        _columnsShareBar.put("api_path", new TableInfo.Column("api_path", "TEXT", false, 0, null, 1));
        _columnsShareBar.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        _columnsShareBar.put("decor_title", new TableInfo.Column("decor_title", "TEXT", false, 0, null, 1));
        _columnsShareBar.put("decor_icon", new TableInfo.Column("decor_icon", "TEXT", false, 0, null, 1));
        _columnsShareBar.put("decor_color", new TableInfo.Column("decor_color", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareBar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareBar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareBar = new TableInfo("share_bar", _columnsShareBar, _foreignKeysShareBar, _indicesShareBar);
        final TableInfo _existingShareBar = TableInfo.read(_db, "share_bar");
        if (! _infoShareBar.equals(_existingShareBar)) {
          return new RoomOpenHelper.ValidationResult(false, "share_bar(com.dortevan.reuters.models.savables.ShareBar).\n"
                  + " Expected:\n" + _infoShareBar + "\n"
                  + " Found:\n" + _existingShareBar);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3867db5180b87af2db30cc912956a696", "5824972d20b48c960d57995c7ed52868");
    // The RoomOpenHelper becomes the SQLite callback, so the platform's create, upgrade and open
    // events pass through the delegate above. The file name and the helper factory both come from
    // the DatabaseConfiguration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
