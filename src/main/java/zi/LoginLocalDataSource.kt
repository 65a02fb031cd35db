package zi

import android.content.Context
import session.SessionStore

/** The login kept on the device: the session (uid and token) saved by the last login, and the login type last used. */
class LoginLocalDataSource(private val context: Context) {

    fun sessionUid(): Int = SessionStore.getInstance(context).uid

    fun sessionToken(): String? = SessionStore.getInstance(context).token

    fun clearSession() {
        SessionStore.getInstance(context).clearSession()
    }

    /** The login type last used, or -1 before any login. */
    fun lastLoginType(): Int = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LAST_LOGIN_TYPE, -1)

    fun saveLastLoginType(type: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_LAST_LOGIN_TYPE, type).apply()
    }

    private companion object {
        const val PREFS = "login"
        const val KEY_LAST_LOGIN_TYPE = "last_login_type"
    }
}
