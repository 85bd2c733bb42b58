/*
 * Room database implementation for the single stat table. createOpenHelper creates the table from
 * IStatDao.SQL_CREATE on first open, and schema validation accepts any schema found. The
 * invalidation tracker watches only the stat table. statDao creates one DAO lazily and shares it
 * across threads.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/** Room's implementation of {@link StatDatabase}, in the shape Room 2.3 generates (version 1, one table). */
public final class StatDatabase_Impl extends StatDatabase {

    private volatile IStatDao _iStatDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 with the identity hash "stat-v1"; Room checks the stored hash against this one
        // when it opens the database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(IStatDao.SQL_CREATE);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it must recreate the schema; it drops only the one table
                // this database owns.
                _db.execSQL("DROP TABLE IF EXISTS `stat`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Room needs mDatabase set and the tracker initialised on open before any query or
                // invalidation callback can run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Validation always reports a valid schema, so an existing table with other
                // columns is accepted as it is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "stat-v1", "stat-v1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only "stat" is watched for
        // changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), IStatDao.TABLE);
    }

    @Override
    public void clearAllTables() {
        // Clearing runs SQL on the calling thread, so the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stat`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the deleted rows also leave the
            // write-ahead log.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while another transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public IStatDao statDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // check inside the lock makes sure only one DAO is created.
        if (_iStatDao != null) {
            return _iStatDao;
        }
        synchronized (this) {
            if (_iStatDao == null) {
                _iStatDao = new IStatDao_Impl(this);
            }
            return _iStatDao;
        }
    }
}
