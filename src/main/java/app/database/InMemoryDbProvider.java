/*
 * Hands Dagger a HappySingInMemoryDB, building a new empty in-memory database on each call; a null
 * result throws instead of being injected.
 */
package app.database;

import android.app.Application;

import com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB;

import dagger.internal.Preconditions;

public final class InMemoryDbProvider {
    public static HappySingInMemoryDB provideInMemoryDB(Application application) {
        return Preconditions.checkNotNullFromProvides(DatabaseFactory.instance.buildInMemoryDatabase(application));
    }
}
