package nj;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;

import kotlinx.coroutines.CoroutineScope;
import oj.PersonalApi;
import pj.QuaraLinLocalDataSource;
import zh.UserDataSource;

/** The personal asset page's data: the personal calls of the app's API, what it keeps on the device and the users kept in the database. */
public class QuaraLinRepository {
    private final PersonalApi api;
    private final QuaraLinLocalDataSource localDataSource;
    private final UserDataSource userDataSource;
    private final HappySingDB db;
    private final CoroutineScope scope;

    public QuaraLinRepository(PersonalApi api, QuaraLinLocalDataSource localDataSource, UserDataSource userDataSource,
            HappySingDB db, CoroutineScope scope) {
        this.api = api;
        this.localDataSource = localDataSource;
        this.userDataSource = userDataSource;
        this.db = db;
        this.scope = scope;
    }
}
