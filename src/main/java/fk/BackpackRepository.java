package fk;

import com.quavovo.hsing.datacenter.widget.room.HappySingInMemoryDB;

import ek.AppLocalCache;
import gk.BackpackApi;
import kotlinx.coroutines.CoroutineScope;

/** The backpack's data: the in-memory database, the backpack calls of the app's API and the local cache. */
public class BackpackRepository {
    private final HappySingInMemoryDB db;
    private final BackpackApi api;
    private final AppLocalCache cache;
    private final CoroutineScope scope;

    public BackpackRepository(HappySingInMemoryDB db, BackpackApi api, AppLocalCache cache, CoroutineScope scope) {
        this.db = db;
        this.api = api;
        this.cache = cache;
        this.scope = scope;
    }
}
