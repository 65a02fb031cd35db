package app.util;

import android.content.Context;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.HSingComponent;
import com.quavovo.hsing.model.AccountRecord;
import com.quavovo.hsing.model.GTAccount;

import JNI.pack.ProtoInterface;

import app.event.IntPairListener;
import app.event.LoginEventDispatcher;

import session.SessionStore;

import util.PhoneHistory;

/**
 * Starts a login through the native session layer (ProtoInterface.login2). The listener, if any,
 * hears the result (state 1 = logged in, 0 = failed with the reason) from LoginEventDispatcher; a
 * successful login is kept in the SessionStore for the next start (and a uid login in PhoneHistory),
 * and an account login among the accounts of the multi-account screen (MultiAccountLoginHelper).
 */
public final class LoginManager {
    /** Login types that name an account by number or uid and a password hash. */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_UID = 14;

    /** Where the login stands: 0 logged out (also after being kicked), other values set by the login flow. */
    private static volatile int loginState;
    private static volatile boolean kicked;

    private LoginManager() {
    }

    public static void setLoginState(int state) {
        loginState = state;
    }

    /** Whether the session was ended by another login; a kick also logs out. */
    public static void setKicked(boolean value) {
        kicked = value;
        if (value) {
            loginState = 0;
        }
    }

    /** A logged-in session that failed to log in again: the listeners hear state 0 with the reason. */
    public static void handleLoginFailure(int reason) {
        loginState = 0;
        LoginEventDispatcher.getInstance().notifyLoginState(0, reason);
    }

    public static void login(Context context, IntPairListener listener, int type, String account, String password) {
        HSingApplication app = HSingApplication.getInstance();
        app.loginMode = type;
        if (listener != null) {
            LoginEventDispatcher.getInstance().addListener(listener);
        }
        LoginEventDispatcher.getInstance().addListener(new IntPairListener() {
            @Override
            public void onIntPair(int state, int reason) {
                LoginEventDispatcher.getInstance().removeListener(this);
                if (state == 1) {
                    GTAccount saved = type == TYPE_PHONE || type == TYPE_UID ? new GTAccount(account, password) : null;
                    SessionStore.getInstance(app).saveLogin(saved, app.uid, app.token);
                    if (saved != null) {
                        ((HSingComponent) app.generatedComponent()).multiAccountLoginHelper()
                                .save(new AccountRecord(app.uid, type, account, password));
                    }
                    if (type == TYPE_UID) {
                        PhoneHistory.getInstance().moveToFront(account);
                    }
                }
            }
        });
        String country = "";
        if (account != null && account.startsWith("+") && account.indexOf('-') > 1) {
            country = account.substring(1, account.indexOf('-'));
        }
        ProtoInterface.getInstance().login2(type, country, account, password);
    }
}
