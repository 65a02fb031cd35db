/*
 * Hands Dagger a persistent HappySingDB, building a new one on each call; a null result throws
 * instead of being injected.
 */
package app.database;

import android.app.Application;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;

import dagger.internal.Preconditions;

public final class HappySingDbProvider {
    public static HappySingDB provideHappySingDB(Application application) {
        return Preconditions.checkNotNullFromProvides(DatabaseFactory.instance.buildDatabase(application));
    }
}
