package aj

import app.event.LoginEventDispatcher
import bj.LoginApi
import com.quavovo.hsing.HSingApplication
import kotlinx.coroutines.CoroutineScope
import com.quavovo.hsing.model.LoginConfigBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zi.LoginLocalDataSource

/**
 * The login state: checks the saved session against the server and resumes it; the server's login
 * configuration, and the login type last used on this device.
 */
class LoginRepository(
    private val localDataSource: LoginLocalDataSource,
    private val api: LoginApi,
    private val scope: CoroutineScope,
) {

    /**
     * Checks the session saved by the last login with the server. LoginEventDispatcher's
     * listeners hear state 1 when it is open (the application takes its uid and token back);
     * with no session, or one the server has ended, they hear state 0 with reason 401 and the
     * saved session is dropped. When the server can't be reached they hear state 0 with reason 0
     * and the session is kept.
     */
    fun verifySession() {
        scope.launch {
            val uid = localDataSource.sessionUid()
            val token = localDataSource.sessionToken()
            if (uid == 0 || token == null) {
                LoginEventDispatcher.getInstance().notifyLoginState(0, 401)
                return@launch
            }
            val answer = try {
                JSONObject(api.verifySession(uid, token).string())
            } catch (e: Exception) {
                null
            }
            when {
                answer == null -> LoginEventDispatcher.getInstance().notifyLoginState(0, 0)
                answer.has("response_data") -> {
                    val app = HSingApplication.getInstance()
                    app.uid = uid
                    app.token = token
                    LoginEventDispatcher.getInstance().notifyLoginState(1, 0)
                }
                else -> {
                    localDataSource.clearSession()
                    LoginEventDispatcher.getInstance().notifyLoginState(0, 401)
                }
            }
        }
    }

    /** Keeps the login type last used on this device. */
    suspend fun saveLastLoginType(type: Int) {
        withContext(Dispatchers.IO) {
            localDataSource.saveLastLoginType(type)
        }
        lastLoginType.value = type
    }

    private val lastLoginType by lazy { MutableStateFlow(localDataSource.lastLoginType()) }

    @Volatile
    private var loginConfig: LoginConfigBean? = null

    /** The login configuration asked of the server on each collection; null when it can't be had. */
    fun getLoginConfigFlow(): Flow<LoginConfigBean?> = flow {
        val config = try {
            JSONObject(api.getLoginConfig().string()).optJSONObject("response_data")?.let { LoginConfigBean.parseFromJson(it) }
        } catch (e: Exception) {
            null
        }
        if (config != null) {
            loginConfig = config
        }
        emit(config)
    }

    fun getLastLoginTypeFlow(): Flow<Int> = lastLoginType

    /** The hint of the last configuration loaded, empty before one is. */
    fun getLoginHint(): String = loginConfig?.hint ?: ""

    /** Whether the last configuration loaded offers the type; before one is, every type is offered. */
    fun isLoginTypeAvailable(type: Int): Boolean = loginConfig?.types?.contains(type) ?: true
}
