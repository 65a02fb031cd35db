package zh;

import com.quavovo.hsing.datacenter.widget.room.HappySingDB;
import com.quavovo.hsing.model.UserInfo;

import app.util.UserManager;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The users kept in the app's database, and the logged-in user as UserManager last loaded them. */
public class UserDataSource {
    private final HappySingDB db;
    private final CoroutineScope scope;
    private final MutableStateFlow<UserInfo> currentUser = StateFlowKt.MutableStateFlow(null);

    public UserDataSource(HappySingDB db, CoroutineScope scope) {
        this.db = db;
        this.scope = scope;
        UserManager.getInstance().addUserInfoListener(currentUser::setValue);
    }

    /** The logged-in user; null while nobody is logged in. */
    public StateFlow<UserInfo> currentUser() {
        UserInfo self = UserManager.getInstance().getUserInfo();
        if (currentUser.getValue() == null && self.uid != 0) {
            currentUser.setValue(self);
        }
        return currentUser;
    }
}
