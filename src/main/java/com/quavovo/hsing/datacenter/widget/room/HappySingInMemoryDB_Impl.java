/*
 * Implements HappySingInMemoryDB with Room: a version-1 schema with one UserBean table keyed by
 * uid, an invalidation tracker over that table, and a UserDao built on first use. createOpenHelper
 * hands the schema delegate, wrapped in RoomOpenHelper, to the open-helper factory from the
 * configuration along with the configured name. clearAllTables deletes every user in a transaction
 * and then compacts the database.
 */
package com.quavovo.hsing.datacenter.widget.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import datacenter.dao.UserDao;
import datacenter.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The Room implementation of HappySingInMemoryDB (what Room's annotation processor would generate). */
public final class HappySingInMemoryDB_Impl extends HappySingInMemoryDB {

    /**
     * volatile, so a thread taking the unlocked path in userDao sees the DAO only after it is
     * fully constructed.
     */
    private volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1 is what RoomOpenHelper checks against the version recorded in the
        // database when it opens.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is the only column and the primary key, so each user is stored at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserBean` (`uid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UserBean`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is kept in mDatabase and the invalidation tracker is started
                // on it, which Room's queries and change notifications rely on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9a8b7c6d5e4f3a2b1c0d9e8f7a6b5c4d", "9a8b7c6d5e4f3a2b1c0d9e8f7a6b5c4d");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // UserBean is the single table whose changes the tracker reports.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "UserBean");
    }

    @Override
    public void clearAllTables() {
        // Room's assert throws if this runs on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `UserBean`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally covers a failed delete too. The checkpoint and
            // VACUUM follow, and VACUUM is left out while the connection is still inside an outer
            // transaction, where SQLite would reject it.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
        // Records which type converters UserDao's implementation requires.
        result.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        return result;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public UserDao userDao() {
        // Returns the existing DAO without locking. Otherwise it rechecks under the lock, so only
        // one UserDaoImpl is ever created for this database.
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDaoImpl(this);
            }
            return _userDao;
        }
    }
}
