package app.database;

import android.app.Application;

import com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB;

import ir.d_2;

public final class InMemoryDbProvider implements ks.a_2 {
    public static HappySingInMemoryDB provideInMemoryDB(Application application) {
        // Each call yields a separate in-memory database, so data never carries over between
        // calls.
        return d_2.d(DatabaseFactory.instance.buildInMemoryDatabase(application));
    }
}
