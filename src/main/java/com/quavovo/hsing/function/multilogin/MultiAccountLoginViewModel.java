package com.quavovo.hsing.function.multilogin;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.AccountRecord;
import com.quavovo.hsing.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.event.IntPairListener;
import app.event.LoginEventDispatcher;
import app.util.LoginManager;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import zh.UserDataSource;

/** The multi-account login screen's view model: the saved accounts' helper and the users kept on the device. */
public class MultiAccountLoginViewModel extends ViewModel {
    private final MultiAccountLoginHelper helper;
    private final UserDataSource userDataSource;
    private final MutableStateFlow<MultiAccountLoginState> state = StateFlowKt.MutableStateFlow(new MultiAccountLoginState());
    private final MutableLiveData<Integer> loginResult = new MutableLiveData<>();

    public MultiAccountLoginViewModel(MultiAccountLoginHelper helper, UserDataSource userDataSource) {
        this.helper = helper;
        this.userDataSource = userDataSource;
    }

    public StateFlow<MultiAccountLoginState> getState() {
        return state;
    }

    /** The result of the last login started here: 1 logged in, 0 refused. */
    public LiveData<Integer> getLoginResult() {
        return loginResult;
    }

    /** Lists the accounts kept, the one in use marked, the one logging in (if any) loading. */
    public void loadAccounts(int loadingUid) {
        UserInfo current = userDataSource.currentUser().getValue();
        int usingUid = current == null ? 0 : current.uid;
        List<AccountRecordLine> lines = new ArrayList<>();
        for (AccountRecord record : helper.getAccounts()) {
            lines.add(new AccountRecordLine(record, record.uid == usingUid, record.uid == loadingUid, false, loadingUid == 0));
        }
        state.setValue(new MultiAccountLoginState(MultiAccountMode.NORMAL, lines));
    }

    /** Logs in with the kept account through the login service. */
    public void login(AccountRecord record) {
        loadAccounts(record.uid);
        LoginManager.login(HSingApplication.getInstance(), new IntPairListener() {
            @Override
            public void onIntPair(int loginState, int reason) {
                LoginEventDispatcher.getInstance().removeListener(this);
                loadAccounts(0);
                loginResult.postValue(loginState);
            }
        }, record.type, record.account, record.password);
    }
}
