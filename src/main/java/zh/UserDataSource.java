package zh;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;

import kotlinx.coroutines.CoroutineScope;

/** The users kept in the app's database. */
public class UserDataSource {
    private final HappySingDB db;
    private final CoroutineScope scope;

    public UserDataSource(HappySingDB db, CoroutineScope scope) {
        this.db = db;
        this.scope = scope;
    }
}
