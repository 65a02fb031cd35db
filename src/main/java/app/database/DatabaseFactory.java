/*
 * Builds the app's Room databases through one shared instance with a private constructor.
 * buildDatabase opens a file-backed HappySingDB named "happy_sing-database", and
 * buildInMemoryDatabase creates a HappySingInMemoryDB whose data lasts only as long as that
 * object. Neither method caches its result, so each call returns a new database object.
 */
package app.database;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;
import com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB;

public final class DatabaseFactory {
    public static final DatabaseFactory instance = new DatabaseFactory();

    private DatabaseFactory() {
    }

    public final HappySingDB buildDatabase(Application application) {
        // A null application fails here, before any builder work starts.
        Intrinsics.checkNotNullParameter(application, "application");
        RoomDatabase database = Room.databaseBuilder(application, HappySingDB.class, "happy_sing-database").build();
        Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n       …      }\n        }.build()");
        // The cast holds because the builder was given this same class.
        return (HappySingDB) database;
    }

    public final HappySingInMemoryDB buildInMemoryDatabase(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        RoomDatabase database = Room.inMemoryDatabaseBuilder(application, HappySingInMemoryDB.class).build();
        Intrinsics.checkNotNullExpressionValue(database, "inMemoryDatabaseBuilder(…ava)\n            .build()");
        return (HappySingInMemoryDB) database;
    }
}
