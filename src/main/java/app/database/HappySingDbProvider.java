package app.database;

import android.app.Application;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;

import ir.d_2;

public final class HappySingDbProvider implements ks.a_2 {
    public static HappySingDB provideHappySingDB(Application application) {
        // Every call builds a new database object, so keep the result to share one instance.
        return d_2.d(DatabaseFactory.instance.buildDatabase(application));
    }
}
