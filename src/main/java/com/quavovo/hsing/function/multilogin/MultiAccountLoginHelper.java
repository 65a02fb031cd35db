/*
 * Keeps the accounts logged in on this device in an account_record table of the app's Room
 * database, using raw SQL on the writable database. Each call first creates the table if it is
 * missing, so save and getAccounts work without a migration. Both public methods are synchronized
 * on the helper, so on one instance a save and a read never interleave.
 */
package com.quavovo.hsing.function.multilogin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;
import com.quavovo.hsing.model.AccountRecord;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/** The accounts logged in on this device, kept in the app's database. */
public class MultiAccountLoginHelper {
    private final HappySingDB db;
    private final CoroutineScope scope;

    public MultiAccountLoginHelper(HappySingDB db, CoroutineScope scope) {
        this.db = db;
        this.scope = scope;
    }

    private SupportSQLiteDatabase table() {
        SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS account_record (uid INTEGER PRIMARY KEY, type INTEGER NOT NULL, "
                + "account TEXT, password TEXT, time INTEGER NOT NULL)");
        return database;
    }

    /** Keeps the account (again) as the latest one logged in with. */
    public synchronized void save(AccountRecord record) {
        // INSERT OR REPLACE is keyed on uid, so saving a kept account overwrites its row with the
        // current time and moves it to the front of getAccounts.
        table().execSQL("INSERT OR REPLACE INTO account_record (uid, type, account, password, time) VALUES (?, ?, ?, ?, ?)",
                new Object[]{record.uid, record.type, record.account, record.password, System.currentTimeMillis()});
    }

    /** The accounts kept, the latest first. */
    public synchronized List<AccountRecord> getAccounts() {
        List<AccountRecord> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = table().query("SELECT uid, type, account, password FROM account_record ORDER BY time DESC")) {
            while (cursor.moveToNext()) {
                // Columns are read by position and match the SELECT order: uid, type, account,
                // password.
                list.add(new AccountRecord(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }
}
