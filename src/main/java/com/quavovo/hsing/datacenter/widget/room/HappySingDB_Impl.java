/*
 * Implements HappySingDB with Room: a version-1 schema with one BusinessLeadBean table keyed by
 * type, an invalidation tracker over that table, and a BusinessLeadDao built on first use.
 * createOpenHelper wraps the schema delegate in RoomOpenHelper and passes it to the configured
 * SQLite open-helper factory under the configured name. clearAllTables empties the table inside a
 * transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.quavovo.hsing.datacenter.widget.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import datacenter.dao.BusinessLeadDao;
import datacenter.dao.BusinessLeadDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The Room implementation of HappySingDB (what Room's annotation processor would generate). */
public final class HappySingDB_Impl extends HappySingDB {

    /**
     * volatile, so the unlocked first read in businessLeadDao sees a fully built DAO that another
     * thread published.
     */
    private volatile BusinessLeadDao _businessLeadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 given to Delegate is the schema version that RoomOpenHelper compares with the
        // version stored in the database.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // type is the primary key, so the table holds at most one row per lead type; uid,
                // scene and showTime are required integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BusinessLeadBean` (`type` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `scene` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`type`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `BusinessLeadBean`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing the opened database in mDatabase and starting the invalidation tracker
                // here let Room's queries and change notifications run against it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4f3b2c1d5e6a7b8c9d0e1f2a3b4c5d6e", "4f3b2c1d5e6a7b8c9d0e1f2a3b4c5d6e");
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
        // Only BusinessLeadBean is watched for changes; there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "BusinessLeadBean");
    }

    @Override
    public void clearAllTables() {
        // Room's assert throws when this is called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `BusinessLeadBean`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally, so a failed delete still ends the transaction. The
            // full WAL checkpoint and VACUUM then shrink the file. VACUUM is skipped while an
            // outer transaction is open, since SQLite refuses it inside one.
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
        // Maps the DAO to the type converters its implementation reports it needs.
        result.put(BusinessLeadDao.class, BusinessLeadDaoImpl.getRequiredConverters());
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
    public BusinessLeadDao businessLeadDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two threads from building two DAOs.
        if (_businessLeadDao != null) {
            return _businessLeadDao;
        }
        synchronized (this) {
            if (_businessLeadDao == null) {
                _businessLeadDao = new BusinessLeadDaoImpl(this);
            }
            return _businessLeadDao;
        }
    }
}
