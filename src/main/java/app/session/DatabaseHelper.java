package app.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. open() makes it ready (creating it on first use) and close() releases
 * it; both may be called again at any time.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "hsing.db";
    private static final int VERSION = 1;
    private static DatabaseHelper instance;

    private SQLiteDatabase database;

    private DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void open() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    @Override
    public synchronized void close() {
        super.close();
        database = null;
    }

    /** Closes and opens the database again, e.g. after the user changed. */
    public synchronized void reload() {
        close();
        open();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
