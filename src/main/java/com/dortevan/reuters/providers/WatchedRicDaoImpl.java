/*
 * Stores WatchedRic rows in the SQLite table watched_ric through Room and reads them back. The
 * constructor builds one insert adapter, one delete adapter and one update adapter, plus a shared
 * clear statement; each holds its SQL and the code that binds a WatchedRic's fields to its
 * placeholders, and the public methods reuse them on every call. Every write runs in a Room
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction, so
 * an exception rolls back the whole batch. get reads the table column by column into new
 * WatchedRic objects.
 */
package com.dortevan.reuters.providers;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortevan.reuters.models.markets.WatchedRic;

import java.util.ArrayList;
import java.util.List;

public final class WatchedRicDaoImpl implements WatchedRicDao {
    /**
     * Every adapter and statement is bound to this database, which also supplies the transaction
     * and query calls.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WatchedRic> __insertionAdapterOfWatchedRic;

    private final EntityDeletionOrUpdateAdapter<WatchedRic> __deletionAdapterOfWatchedRic;

    private final EntityDeletionOrUpdateAdapter<WatchedRic> __updateAdapterOfWatchedRic;

    /**
     * A reusable DELETE statement; each acquire must be paired with a release so the statement can
     * be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public WatchedRicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWatchedRic = new EntityInsertionAdapter<WatchedRic>(__db) {
            @Override
            public String createQuery() {
                // On a constraint conflict SQLite deletes the clashing row and inserts this one,
                // so a write acts as insert-or-overwrite instead of failing.
                return "INSERT OR REPLACE INTO `watched_ric` (`primary_ric`,`secondary_ric`,`section_order`,`exchange_name_long`,`exchange_name_short`,`name`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WatchedRic value) {
                // Null strings go through bindNull because bindString does not take null;
                // placeholders 1 to 6 follow the column list in createQuery.
                if (value.getPrimaryRic() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryRic());
                }
                if (value.getSecondaryRic() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSecondaryRic());
                }
                // sectionOrder has no null check, so column 3 is always bound as a number.
                stmt.bindLong(3, value.getSectionOrder());
                if (value.getExchangeNameLong() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExchangeNameLong());
                }
                if (value.getExchangeNameShort() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getExchangeNameShort());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
            }
        };
        this.__deletionAdapterOfWatchedRic = new EntityDeletionOrUpdateAdapter<WatchedRic>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on primary_ric only. A WatchedRic whose primary ric is null
                // binds NULL, and in SQL `= NULL` matches no row, so nothing is deleted.
                return "DELETE FROM `watched_ric` WHERE `primary_ric` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WatchedRic value) {
                if (value.getPrimaryRic() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryRic());
                }
            }
        };
        this.__updateAdapterOfWatchedRic = new EntityDeletionOrUpdateAdapter<WatchedRic>(__db) {
            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values clash with a uniqueness constraint on
                // another row, that row is deleted and the update does not fail.
                return "UPDATE OR REPLACE `watched_ric` SET `primary_ric` = ?,`secondary_ric` = ?,`section_order` = ?,`exchange_name_long` = ?,`exchange_name_short` = ?,`name` = ? WHERE `primary_ric` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WatchedRic value) {
                if (value.getPrimaryRic() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryRic());
                }
                if (value.getSecondaryRic() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSecondaryRic());
                }
                stmt.bindLong(3, value.getSectionOrder());
                if (value.getExchangeNameLong() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExchangeNameLong());
                }
                if (value.getExchangeNameShort() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getExchangeNameShort());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                // Placeholder 7 reuses the primary ric for the WHERE clause, so the row is found
                // by its current key and its other five columns are rewritten; this adapter cannot
                // change the key.
                if (value.getPrimaryRic() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPrimaryRic());
                }
            }
        };
        // Empties the whole table; unlike the adapters, it takes no entity and binds nothing.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM watched_ric";
            }
        };
    }

    @Override
    public void clear() {
        // Room throws here if this blocking call is made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and released in finally after it
        // ends, so it goes back to the shared slot even when the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<Long> upsert(WatchedRic... companyDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is inserted in array order within the one transaction and its row id is
            // returned in that order; if any element fails, all of them are discarded.
            List<Long> _result = __insertionAdapterOfWatchedRic.insertAndReturnIdsList(companyDetails);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(List<WatchedRic> companyDetailsFavorites) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per element and adds up the rows each run
            // changed; an element whose primary ric matches no row adds 0.
            _total += __updateAdapterOfWatchedRic.handleMultiple(companyDetailsFavorites);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<WatchedRic> companyDetailsFavorites) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row counts from handleMultiple are not passed back, because this overload
            // returns nothing.
            __deletionAdapterOfWatchedRic.handleMultiple(companyDetailsFavorites);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long upsert(WatchedRic companyDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This is the row id of the inserted or replacing row.
            long _result = __insertionAdapterOfWatchedRic.insertAndReturnId(companyDetails);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WatchedRic> get() {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields; section_order
        // is read but is not used for sorting here.
        final String _sql = "SELECT * FROM watched_ric";
        // The query has no arguments to bind, and the pooled query object is returned through
        // release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop; a missing column
            // throws here instead of giving -1.
            final int _cursorIndexOfPrimaryRic = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_ric");
            final int _cursorIndexOfSecondaryRic = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_ric");
            final int _cursorIndexOfSectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "section_order");
            final int _cursorIndexOfExchangeNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_name_long");
            final int _cursorIndexOfExchangeNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_name_short");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The list is presized to the row count, and an empty table returns an empty list,
            // never null.
            final List<WatchedRic> _result = new ArrayList<WatchedRic>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WatchedRic _item;
                final String _tmpPrimaryRic;
                _tmpPrimaryRic = _cursor.getString(_cursorIndexOfPrimaryRic);
                _item = new WatchedRic();
                _item.setPrimaryRic(_tmpPrimaryRic);
                final String _tmpSecondaryRic;
                _tmpSecondaryRic = _cursor.getString(_cursorIndexOfSecondaryRic);
                _item.setSecondaryRic(_tmpSecondaryRic);
                final int _tmpSectionOrder;
                _tmpSectionOrder = _cursor.getInt(_cursorIndexOfSectionOrder);
                _item.setSectionOrder(_tmpSectionOrder);
                final String _tmpExchangeNameLong;
                _tmpExchangeNameLong = _cursor.getString(_cursorIndexOfExchangeNameLong);
                _item.setExchangeNameLong(_tmpExchangeNameLong);
                final String _tmpExchangeNameShort;
                _tmpExchangeNameShort = _cursor.getString(_cursorIndexOfExchangeNameShort);
                _item.setExchangeNameShort(_tmpExchangeNameShort);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and then the query are released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int delete(WatchedRic companyDetailsFavorite) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, or 0 when no row matched the primary ric.
            _total +=__deletionAdapterOfWatchedRic.handle(companyDetailsFavorite);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    public void updateOne(WatchedRic companyDetailsFavorite) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Unlike update(List), this method does not return the changed-row count.
            __updateAdapterOfWatchedRic.handle(companyDetailsFavorite);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
