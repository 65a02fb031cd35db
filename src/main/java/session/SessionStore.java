package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavovo.hsing.model.GTAccount;

/**
 * The login kept between starts: the account last logged in with (name and password hash) and
 * its session (uid and token).
 */
public final class SessionStore {
    private static final String PREFS = "session";
    private static SessionStore instance;

    private final SharedPreferences prefs;

    private SessionStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    /** The account last logged in with, or null. */
    public GTAccount getSavedAccount() {
        String number = prefs.getString("number", null);
        return number == null ? null : new GTAccount(number, prefs.getString("password", null));
    }

    public int getUid() {
        return prefs.getInt("uid", 0);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    /** Keeps a successful login: the account used and the session it opened. */
    public void saveLogin(GTAccount account, int uid, String token) {
        SharedPreferences.Editor editor = prefs.edit();
        if (account != null) {
            editor.putString("number", account.number).putString("password", account.password);
        }
        editor.putInt("uid", uid).putString("token", token).apply();
    }

    /** Forgets the session; the account stays to fill the login form. */
    public void clearSession() {
        prefs.edit().remove("uid").remove("token").apply();
    }
}
