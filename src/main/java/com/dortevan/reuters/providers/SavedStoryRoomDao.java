/*
 * Stores and reads saved stories across three SQLite tables (favorite, story and share_bar)
 * through a RoomDatabase. The constructor builds one insertion adapter, one key-based deletion
 * adapter and one clear-table statement per table, and the write methods reuse them, each inside
 * its own transaction. getAll and findByKeys read favorite rows in two passes. The first pass
 * collects each usn into two maps of empty lists, which loadStories and loadShareBars fill from
 * story and share_bar rows with the same usn. The second pass builds one SavedStory per favorite
 * row from those lists.
 */
package com.dortevan.reuters.providers;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortevan.reuters.models.savables.Favorite;
import com.dortevan.reuters.models.savables.SavedStory;
import com.dortevan.reuters.models.savables.ShareBar;
import com.dortevan.reuters.models.savables.Story;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements SavedStoryDao on top of a single RoomDatabase; every adapter and statement field is
 * created once in the constructor and shared by all later calls on this instance.
 */
@SuppressWarnings("unchecked")
public final class SavedStoryRoomDao implements SavedStoryDao {
    /**
     * Supplies the transactions, compiled statements and cursors for every method; all writes and
     * both read paths begin and end their transactions on this object.
     */
    private final RoomDatabase db;

    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts on a unique or primary key replaces
     * the existing row instead of making the insert fail.
     */
    private final EntityInsertionAdapter<Favorite> favoriteInsertionAdapter;

    private final EntityInsertionAdapter<Story> storyInsertionAdapter;

    private final EntityInsertionAdapter<ShareBar> shareBarInsertionAdapter;

    /**
     * The deletion adapters match a favorite by id, and a story or share bar by usn; only that key
     * field of the passed object is bound.
     */
    private final EntityDeletionOrUpdateAdapter<Favorite> favoriteDeletionAdapter;

    private final EntityDeletionOrUpdateAdapter<Story> storyDeletionAdapter;

    private final EntityDeletionOrUpdateAdapter<ShareBar> shareBarDeletionAdapter;

    /**
     * Parameterless statements that empty a whole table; each is acquired and released around a
     * single use by the matching deleteAll method.
     */
    private final SharedSQLiteStatement deleteAllFavoritesStatement;

    private final SharedSQLiteStatement deleteAllStoriesStatement;

    private final SharedSQLiteStatement deleteAllShareBarsStatement;

    public SavedStoryRoomDao(final RoomDatabase database) {
        this.db = database;
        this.favoriteInsertionAdapter = new EntityInsertionAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                // The four placeholders are filled by bind in the same order as the column list,
                // so adding a column means adding a bind position here and below.
                return "INSERT OR REPLACE INTO `favorite` (`id`,`usn`,`api_path`,`wire_cid`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                // Every nullable getter is mapped to bindNull rather than passed through, so a
                // missing field is stored as SQL NULL instead of causing an error in the bind
                // call.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getUsn() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsn());
                }
                if (value.getApiPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getApiPath());
                }
                if (value.getWireCid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWireCid());
                }
            }
        };
        this.storyInsertionAdapter = new EntityInsertionAdapter<Story>(database) {
            @Override
            public String createQuery() {
                // Twelve placeholders, bound positionally by bind below; the `image_url` column
                // holds the JSON form of the story's images, not a single URL.
                return "INSERT OR REPLACE INTO `story` (`usn`,`template`,`hed`,`lede`,`updated_at`,`api_path`,`url`,`action_type`,`thumbnailUrl`,`image_url`,`video_url`,`content_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Story value) {
                if (value.getUsn() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUsn());
                }
                if (value.getTemplate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTemplate());
                }
                if (value.getHed() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHed());
                }
                if (value.getLede() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLede());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUpdatedAt());
                }
                if (value.getApiPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getApiPath());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                if (value.getActionType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getActionType());
                }
                if (value.getThumbnailUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getThumbnailUrl());
                }
                // Images are serialized with ImageListConverter.imagesToJson before binding;
                // loadStories reverses this with imagesFromJson when reading the same column.
                final String _tmp = ImageListConverter.imagesToJson(value.getImages());
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVideoUrl());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getContentType());
                }
            }
        };
        this.shareBarInsertionAdapter = new EntityInsertionAdapter<ShareBar>(database) {
            @Override
            public String createQuery() {
                // Eight placeholders for share_bar, bound positionally in bind below in the same
                // column order.
                return "INSERT OR REPLACE INTO `share_bar` (`usn`,`template`,`share_url`,`api_path`,`updated_at`,`decor_title`,`decor_icon`,`decor_color`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShareBar value) {
                if (value.getUsn() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUsn());
                }
                if (value.getTemplate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTemplate());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getShareUrl());
                }
                if (value.getApiPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getApiPath());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUpdatedAt());
                }
                if (value.getDecorTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDecorTitle());
                }
                if (value.getDecorIcon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDecorIcon());
                }
                if (value.getDecorColor() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDecorColor());
                }
            }
        };
        this.favoriteDeletionAdapter = new EntityDeletionOrUpdateAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound; a Favorite whose id is null binds NULL, and since `id =
                // NULL` is never true in SQL, such a call deletes no rows.
                return "DELETE FROM `favorite` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Favorite value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.storyDeletionAdapter = new EntityDeletionOrUpdateAdapter<Story>(database) {
            @Override
            public String createQuery() {
                // Stories are removed by usn alone, so any other fields of the passed Story play
                // no part in which row is deleted.
                return "DELETE FROM `story` WHERE `usn` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Story value) {
                if (value.getUsn() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUsn());
                }
            }
        };
        this.shareBarDeletionAdapter = new EntityDeletionOrUpdateAdapter<ShareBar>(database) {
            @Override
            public String createQuery() {
                // Share bars are likewise removed by usn only; a null usn matches no rows for the
                // same reason as a null favorite id.
                return "DELETE FROM `share_bar` WHERE `usn` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShareBar value) {
                if (value.getUsn() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUsn());
                }
            }
        };
        // Deletes every favorite row, with no WHERE clause and nothing to bind.
        this.deleteAllFavoritesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorite";
            }
        };
        this.deleteAllStoriesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM story";
            }
        };
        this.deleteAllShareBarsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM share_bar";
            }
        };
    }

    @Override
    public long insertFavorite(final Favorite favorite) {
        // The call must not run inside a suspending transaction. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // insert back.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final long _result = this.favoriteInsertionAdapter.insertAndReturnId(favorite);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Long> insertFavorites(final Favorite... favorites) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final List<Long> _result = this.favoriteInsertionAdapter.insertAndReturnIdsList(favorites);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long insertStory(final Story stories) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final long _result = this.storyInsertionAdapter.insertAndReturnId(stories);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Long> insertStories(final Story... stories) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final List<Long> _result = this.storyInsertionAdapter.insertAndReturnIdsList(stories);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long insertShareBar(final ShareBar share) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final long _result = this.shareBarInsertionAdapter.insertAndReturnId(share);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Long> insertShareBars(final ShareBar... share) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            final List<Long> _result = this.shareBarInsertionAdapter.insertAndReturnIdsList(share);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * handle returns how many rows the DELETE affected, so a favorite whose id has no row gives 0
     * rather than an error.
     */
    public int deleteFavorite(final Favorite favorite) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            _total += this.favoriteDeletionAdapter.handle(favorite);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the delete once per favorite and sums the affected rows; for three
     * favorites of which two exist, the result is 2.
     */
    public int deleteFavorites(final Favorite... favorites) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            _total += this.favoriteDeletionAdapter.handleMultiple(favorites);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteStory(final Story stories) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            _total += this.storyDeletionAdapter.handle(stories);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteStories(final Story... stories) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            _total += this.storyDeletionAdapter.handleMultiple(stories);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteShareBar(final ShareBar share) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            _total += this.shareBarDeletionAdapter.handle(share);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteShareBars(final ShareBar... share) {
        int _total = 0;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            _total += this.shareBarDeletionAdapter.handleMultiple(share);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteFavoritesByUsn(final String... usns) {
        this.db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from favorite where usn IN (");
        StringUtil.appendPlaceholders(_stringBuilder, usns.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call because its placeholder count depends on the
        // input length, so it cannot be one of the shared fixed statements.
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : usns) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction starts; only the execution itself runs inside it,
        // and the return value is the number of favorite rows deleted.
        this.db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAllFavorites() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllFavoritesStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllFavoritesStatement.release(stmt);
        }
    }

    @Override
    public void deleteAllStories() {
        this.db.assertNotSuspendingTransaction();
        // Same acquire, execute, release order as deleteAllFavorites, applied to the story table.
        final SupportSQLiteStatement stmt = this.deleteAllStoriesStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStoriesStatement.release(stmt);
        }
    }

    @Override
    public void deleteAllShareBars() {
        this.db.assertNotSuspendingTransaction();
        // Clears share_bar using the shared statement; no row count is returned to the caller.
        final SupportSQLiteStatement stmt = this.deleteAllShareBarsStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllShareBarsStatement.release(stmt);
        }
    }

    @Override
    public Single<List<SavedStory>> getAll() {
        final String _sql = "SELECT * from favorite";
        // Zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<SavedStory>>() {
            @Override
            public List<SavedStory> call() throws Exception {
                // All three tables are read inside one transaction, so the favorites and the
                // stories and share bars loaded for them come from the same database state.
                SavedStoryRoomDao.this.db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(SavedStoryRoomDao.this.db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails at once if a favorite column is missing,
                        // unlike the load helpers, which tolerate missing columns.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfUsn = CursorUtil.getColumnIndexOrThrow(_cursor, "usn");
                        final int _cursorIndexOfApiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "api_path");
                        final int _cursorIndexOfWireCid = CursorUtil.getColumnIndexOrThrow(_cursor, "wire_cid");
                        // Both maps go from a favorite usn to an initially empty list; loadStories
                        // and loadShareBars add rows to these exact list objects.
                        final ArrayMap<String, ArrayList<Story>> _collectionStories = new ArrayMap<String, ArrayList<Story>>();
                        final ArrayMap<String, ArrayList<ShareBar>> _collectionShareBars = new ArrayMap<String, ArrayList<ShareBar>>();
                        // First pass: registers each distinct usn once. If two favorites share usn
                        // "a", the map holds one key "a", and both later receive the same list
                        // objects.
                        while (_cursor.moveToNext()) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfUsn);
                            ArrayList<Story> _tmpStoriesCollection = _collectionStories.get(_tmpKey);
                            if (_tmpStoriesCollection == null) {
                                _tmpStoriesCollection = new ArrayList<Story>();
                                _collectionStories.put(_tmpKey, _tmpStoriesCollection);
                            }
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUsn);
                            ArrayList<ShareBar> _tmpShareBarsCollection = _collectionShareBars.get(_tmpKey_1);
                            if (_tmpShareBarsCollection == null) {
                                _tmpShareBarsCollection = new ArrayList<ShareBar>();
                                _collectionShareBars.put(_tmpKey_1, _tmpShareBarsCollection);
                            }
                        }
                        // Rewinding to position -1 lets the second moveToNext loop start again at
                        // the first row after the maps have been filled.
                        _cursor.moveToPosition(-1);
                        // Both helpers must run before the second pass, because that pass hands
                        // out the lists these calls fill.
                        loadStories(_collectionStories);
                        loadShareBars(_collectionShareBars);
                        // Sized to the row count, since exactly one SavedStory is added per cursor
                        // row.
                        final List<SavedStory> _result = new ArrayList<SavedStory>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Favorite _tmpFavorite;
                            // The Favorite is left null only when all four columns are NULL; a row
                            // with any non-null column still produces a Favorite, possibly with
                            // some null fields.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUsn) && _cursor.isNull(_cursorIndexOfApiPath) && _cursor.isNull(_cursorIndexOfWireCid))) {
                                final String _tmpUsn;
                                _tmpUsn = _cursor.getString(_cursorIndexOfUsn);
                                final String _tmpApiPath;
                                _tmpApiPath = _cursor.getString(_cursorIndexOfApiPath);
                                final String _tmpWireCid;
                                _tmpWireCid = _cursor.getString(_cursorIndexOfWireCid);
                                // The constructor takes usn, apiPath and wireCid only, so the id
                                // is applied afterwards with setId.
                                _tmpFavorite = new Favorite(_tmpUsn,_tmpApiPath,_tmpWireCid);
                                final Long _tmpId;
                                // Checked with isNull because getLong on a NULL column returns 0,
                                // which would turn a missing id into a real-looking id.
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                _tmpFavorite.setId(_tmpId);
                            } else {
                                _tmpFavorite = null;
                            }
                            ArrayList<Story> _tmpStoriesCollection = null;
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUsn);
                            _tmpStoriesCollection = _collectionStories.get(_tmpKey_2);
                            // Falls back to a new empty list, so a SavedStory never carries a null
                            // stories list even when its usn found no key in the map.
                            if (_tmpStoriesCollection == null) {
                                _tmpStoriesCollection = new ArrayList<Story>();
                            }
                            ArrayList<ShareBar> _tmpShareBarsCollection = null;
                            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUsn);
                            _tmpShareBarsCollection = _collectionShareBars.get(_tmpKey_3);
                            // Same non-null guarantee for shareBars.
                            if (_tmpShareBarsCollection == null) {
                                _tmpShareBarsCollection = new ArrayList<ShareBar>();
                            }
                            // The relation fields are assigned directly, so callers receive the
                            // map's lists and not copies; favorites with the same usn share one
                            // list.
                            final SavedStory _item  = new SavedStory();
                            _item.favorite = _tmpFavorite;
                            _item.stories = _tmpStoriesCollection;
                            _item.shareBars = _tmpShareBarsCollection;
                            _result.add(_item);
                        }
                        // Marked successful only once every row has been built; an exception while
                        // building skips this and endTransaction rolls the transaction back.
                        SavedStoryRoomDao.this.db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the outer finally ends the transaction,
                        // whether or not building succeeded.
                        _cursor.close();
                    }
                } finally {
                    SavedStoryRoomDao.this.db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // _statement is reused by every call of this Callable, one per subscription, so it
                // is released only when the Callable itself is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public List<SavedStory> findByKeys(final List<String> keys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" from favorite WHERE usn IN(");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of keys, because the query has no placeholders
        // other than the IN list.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind positions are 1-based, so the first key goes to index 1 and the last to
        // keys.size().
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Same two-pass load as getAll, but run synchronously on the calling thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Unlike getAll, the statement is local to this call and is released in the inner
            // finally right after the cursor closes.
            final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfUsn = CursorUtil.getColumnIndexOrThrow(_cursor, "usn");
                final int _cursorIndexOfApiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "api_path");
                final int _cursorIndexOfWireCid = CursorUtil.getColumnIndexOrThrow(_cursor, "wire_cid");
                final ArrayMap<String, ArrayList<Story>> _collectionStories = new ArrayMap<String, ArrayList<Story>>();
                final ArrayMap<String, ArrayList<ShareBar>> _collectionShareBars = new ArrayMap<String, ArrayList<ShareBar>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfUsn);
                    ArrayList<Story> _tmpStoriesCollection = _collectionStories.get(_tmpKey);
                    if (_tmpStoriesCollection == null) {
                        _tmpStoriesCollection = new ArrayList<Story>();
                        _collectionStories.put(_tmpKey, _tmpStoriesCollection);
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUsn);
                    ArrayList<ShareBar> _tmpShareBarsCollection = _collectionShareBars.get(_tmpKey_1);
                    if (_tmpShareBarsCollection == null) {
                        _tmpShareBarsCollection = new ArrayList<ShareBar>();
                        _collectionShareBars.put(_tmpKey_1, _tmpShareBarsCollection);
                    }
                }
                // Rewinds the cursor after the key-collecting pass so the building loop sees every
                // favorite row again.
                _cursor.moveToPosition(-1);
                loadStories(_collectionStories);
                loadShareBars(_collectionShareBars);
                final List<SavedStory> _result = new ArrayList<SavedStory>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Favorite _tmpFavorite;
                    // Same rule as in getAll: a null Favorite only when id, usn, api_path and
                    // wire_cid are all NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUsn) && _cursor.isNull(_cursorIndexOfApiPath) && _cursor.isNull(_cursorIndexOfWireCid))) {
                        final String _tmpUsn;
                        _tmpUsn = _cursor.getString(_cursorIndexOfUsn);
                        final String _tmpApiPath;
                        _tmpApiPath = _cursor.getString(_cursorIndexOfApiPath);
                        final String _tmpWireCid;
                        _tmpWireCid = _cursor.getString(_cursorIndexOfWireCid);
                        _tmpFavorite = new Favorite(_tmpUsn,_tmpApiPath,_tmpWireCid);
                        final Long _tmpId;
                        // The isNull check keeps a NULL id as null instead of the 0 that getLong
                        // would give.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _tmpFavorite.setId(_tmpId);
                    } else {
                        _tmpFavorite = null;
                    }
                    ArrayList<Story> _tmpStoriesCollection = null;
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUsn);
                    // Looks up the story list by the row's usn, using an empty list if none is
                    // found, so the result never holds a null list.
                    _tmpStoriesCollection = _collectionStories.get(_tmpKey_2);
                    if (_tmpStoriesCollection == null) {
                        _tmpStoriesCollection = new ArrayList<Story>();
                    }
                    ArrayList<ShareBar> _tmpShareBarsCollection = null;
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUsn);
                    _tmpShareBarsCollection = _collectionShareBars.get(_tmpKey_3);
                    if (_tmpShareBarsCollection == null) {
                        _tmpShareBarsCollection = new ArrayList<ShareBar>();
                    }
                    final SavedStory _item_1 = new SavedStory();
                    _item_1.favorite = _tmpFavorite;
                    _item_1.stories = _tmpStoriesCollection;
                    _item_1.shareBars = _tmpShareBarsCollection;
                    _result.add(_item_1);
                }
                // Commits after the full result list is built; the caller receives the result only
                // after the finally blocks have closed the cursor and released the statement.
                this.db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * @param map map with ArrayList for shareBars inside
     */
    private void loadShareBars(ArrayMap<String, ArrayList<ShareBar>> map) {
        // Fills the lists already held in map, in place, and returns nothing; an empty map returns
        // at once without any query.
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }

        // Large key sets are loaded in batches of 999 keys per query.
        if (999 < map.size()) {
            // 999 matches SQLite's long-standing default limit on bound parameters per statement.
            // For example, 2500 keys become recursive calls with 999, 999 and 502 keys, and each
            // call takes the single-query path below.
            ArrayMap<String, ArrayList<ShareBar>> __tmpMap = new ArrayMap<String, ArrayList<ShareBar>>(999);

            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                // The batch map stores the caller's own list objects, so rows added during the
                // recursive calls land in the lists of the original map.
                __tmpMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                // When the batch reaches 999 entries, it is loaded and replaced with a fresh map,
                // and the counter restarts.
                if (__tmpIndex == 999) {
                    loadShareBars(__tmpMap);
                    __tmpMap = new ArrayMap<String, ArrayList<ShareBar>>(999);
                    __tmpIndex = 0;
                }
            }
            // Loads the final partial batch; for 2500 keys, this holds the last 502.
            if (__tmpIndex > 0) {
                loadShareBars(__tmpMap);
            }
            return;
        }

        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are listed explicitly and match the order of ShareBar's constructor arguments
        // used below.
        _stringBuilder.append("SELECT `usn`,`template`,`share_url`,`api_path`,`updated_at`,`decor_title`,`decor_icon`,`decor_color` FROM `share_bar` WHERE `usn` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order; the binding order does not matter, because
        // rows are matched back to lists by usn.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This cursor runs inside the caller's transaction, started by getAll or findByKeys, and
        // is closed in the finally block.
        final Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing; without the usn column, no row can be
            // matched to a list, so the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "usn");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Looked up again separately from the key index so that it can fill the usn field of
            // each ShareBar.
            final int _cursorIndexOfUsn = CursorUtil.getColumnIndex(_cursor, "usn");
            final int _cursorIndexOfTemplate = CursorUtil.getColumnIndex(_cursor, "template");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndex(_cursor, "share_url");
            final int _cursorIndexOfApiPath = CursorUtil.getColumnIndex(_cursor, "api_path");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
            final int _cursorIndexOfDecorTitle = CursorUtil.getColumnIndex(_cursor, "decor_title");
            final int _cursorIndexOfDecorIcon = CursorUtil.getColumnIndex(_cursor, "decor_icon");
            final int _cursorIndexOfDecorColor = CursorUtil.getColumnIndex(_cursor, "decor_color");
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows are matched to lists by exact usn; every matching row is appended, so one
                // list can hold several share bars.
                final ArrayList<ShareBar> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ShareBar _item_1;
                    final String _tmpUsn;
                    // Any column missing from the cursor yields a null field instead of an
                    // exception; the same check repeats for each column below.
                    if (_cursorIndexOfUsn == -1) {
                        _tmpUsn = null;
                    } else {
                        _tmpUsn = _cursor.getString(_cursorIndexOfUsn);
                    }
                    final String _tmpTemplate;
                    if (_cursorIndexOfTemplate == -1) {
                        _tmpTemplate = null;
                    } else {
                        _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
                    }
                    final String _tmpShareUrl;
                    if (_cursorIndexOfShareUrl == -1) {
                        _tmpShareUrl = null;
                    } else {
                        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                    }
                    final String _tmpApiPath;
                    if (_cursorIndexOfApiPath == -1) {
                        _tmpApiPath = null;
                    } else {
                        _tmpApiPath = _cursor.getString(_cursorIndexOfApiPath);
                    }
                    final String _tmpUpdatedAt;
                    if (_cursorIndexOfUpdatedAt == -1) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                    }
                    final String _tmpDecorTitle;
                    if (_cursorIndexOfDecorTitle == -1) {
                        _tmpDecorTitle = null;
                    } else {
                        _tmpDecorTitle = _cursor.getString(_cursorIndexOfDecorTitle);
                    }
                    final String _tmpDecorIcon;
                    if (_cursorIndexOfDecorIcon == -1) {
                        _tmpDecorIcon = null;
                    } else {
                        _tmpDecorIcon = _cursor.getString(_cursorIndexOfDecorIcon);
                    }
                    final String _tmpDecorColor;
                    if (_cursorIndexOfDecorColor == -1) {
                        _tmpDecorColor = null;
                    } else {
                        _tmpDecorColor = _cursor.getString(_cursorIndexOfDecorColor);
                    }
                    // Arguments are passed in the SELECT column order: usn, template, share_url,
                    // api_path, updated_at, decor_title, decor_icon, decor_color.
                    _item_1 = new ShareBar(_tmpUsn,_tmpTemplate,_tmpShareUrl,_tmpApiPath,_tmpUpdatedAt,_tmpDecorTitle,_tmpDecorIcon,_tmpDecorColor);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * @param map map with ArrayList for stories inside
     */
    private void loadStories(ArrayMap<String, ArrayList<Story>> map) {
        // Populates the story lists in map in place; with no keys there is nothing to load, and no
        // query is run.
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys per query.
        if (999 < map.size()) {
            // Same batching as loadShareBars. The batch map shares its list values with map, so
            // stories loaded in any batch reach the original caller.
            ArrayMap<String, ArrayList<Story>> __tmpMap = new ArrayMap<String, ArrayList<Story>>(999);

            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                __tmpMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                // Flushes a full batch of 999 keys through a recursive call, which then runs a
                // single IN query.
                if (__tmpIndex == 999) {
                    loadStories(__tmpMap);
                    __tmpMap = new ArrayMap<String, ArrayList<Story>>(999);
                    __tmpIndex = 0;
                }
            }
            // Any keys left over after the last full batch are loaded here.
            if (__tmpIndex > 0) {
                loadStories(__tmpMap);
            }
            return;
        }

        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Twelve columns in the order that the Story constructor expects; `image_url` carries the
        // images as JSON.
        _stringBuilder.append("SELECT `usn`,`template`,`hed`,`lede`,`updated_at`,`api_path`,`url`,`action_type`,`thumbnailUrl`,`image_url`,`video_url`,`content_type` FROM `story` WHERE `usn` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs within the transaction opened by getAll or findByKeys; the cursor is closed in the
        // finally block.
        final Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "usn");
            // A cursor without a usn column leaves every story list empty, because rows cannot be
            // tied to their favorites.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUsn = CursorUtil.getColumnIndex(_cursor, "usn");
            final int _cursorIndexOfTemplate = CursorUtil.getColumnIndex(_cursor, "template");
            final int _cursorIndexOfHed = CursorUtil.getColumnIndex(_cursor, "hed");
            final int _cursorIndexOfLede = CursorUtil.getColumnIndex(_cursor, "lede");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
            final int _cursorIndexOfApiPath = CursorUtil.getColumnIndex(_cursor, "api_path");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndex(_cursor, "action_type");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndex(_cursor, "thumbnailUrl");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "image_url");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndex(_cursor, "video_url");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "content_type");
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows are matched back to lists by exact usn, and rows whose usn has no list are
                // skipped.
                final ArrayList<Story> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Story _item_1;
                    final String _tmpUsn;
                    // Any missing column becomes a null field rather than an error; the same
                    // pattern applies to each column below.
                    if (_cursorIndexOfUsn == -1) {
                        _tmpUsn = null;
                    } else {
                        _tmpUsn = _cursor.getString(_cursorIndexOfUsn);
                    }
                    final String _tmpTemplate;
                    if (_cursorIndexOfTemplate == -1) {
                        _tmpTemplate = null;
                    } else {
                        _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
                    }
                    final String _tmpHed;
                    if (_cursorIndexOfHed == -1) {
                        _tmpHed = null;
                    } else {
                        _tmpHed = _cursor.getString(_cursorIndexOfHed);
                    }
                    final String _tmpLede;
                    if (_cursorIndexOfLede == -1) {
                        _tmpLede = null;
                    } else {
                        _tmpLede = _cursor.getString(_cursorIndexOfLede);
                    }
                    final String _tmpUpdatedAt;
                    if (_cursorIndexOfUpdatedAt == -1) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                    }
                    final String _tmpApiPath;
                    if (_cursorIndexOfApiPath == -1) {
                        _tmpApiPath = null;
                    } else {
                        _tmpApiPath = _cursor.getString(_cursorIndexOfApiPath);
                    }
                    final String _tmpUrl;
                    if (_cursorIndexOfUrl == -1) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpActionType;
                    if (_cursorIndexOfActionType == -1) {
                        _tmpActionType = null;
                    } else {
                        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
                    }
                    final String _tmpThumbnailUrl;
                    if (_cursorIndexOfThumbnailUrl == -1) {
                        _tmpThumbnailUrl = null;
                    } else {
                        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                    }
                    final List _tmpImages;
                    if (_cursorIndexOfImages == -1) {
                        _tmpImages = null;
                    } else {
                        // The JSON stored by the insertion adapter is turned back into a list
                        // here, the reverse of imagesToJson.
                        _tmpImages = ImageListConverter.imagesFromJson(_cursor.getString(_cursorIndexOfImages));
                    }
                    final String _tmpVideoUrl;
                    if (_cursorIndexOfVideoUrl == -1) {
                        _tmpVideoUrl = null;
                    } else {
                        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                    }
                    final String _tmpContentType;
                    if (_cursorIndexOfContentType == -1) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    // The argument order mirrors the SELECT column list, with the parsed images in
                    // the tenth position.
                    _item_1 = new Story(_tmpUsn,_tmpTemplate,_tmpHed,_tmpLede,_tmpUpdatedAt,_tmpApiPath,_tmpUrl,_tmpActionType,_tmpThumbnailUrl,_tmpImages,_tmpVideoUrl,_tmpContentType);
                    // Appending to the shared list makes the story visible to every SavedStory
                    // whose favorite has this usn.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
