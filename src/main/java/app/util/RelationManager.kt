package app.util

import app.event.EventBus
import com.quavovo.hsing.HSingApplication
import net.HttpClient
import org.json.JSONObject

/**
 * Whether the signed-in user has blacklisted other users. requestBlackStatus answers on the event
 * bus as event 408: the user as tag, whether the request worked as success, and whether the user
 * is blacklisted as result. Answers are kept until refresh.
 */
class RelationManager private constructor() {
    private val blackStatus = HashMap<Int, Boolean>()

    fun requestBlackStatus(uid: Int) {
        val known = synchronized(this) { blackStatus[uid] }
        if (known != null) {
            post(uid, true, known)
            return
        }
        val app = HSingApplication.getInstance()
        val params = hashMapOf<String, Any>("uid" to app.uid, "token" to (app.token ?: ""), "tid" to uid)
        HttpClient.request(ApiConfig.BASE_URL, "User.isBlack", HttpClient.HttpMethod.GET, params, { code, message, _, _ ->
            val data = if (code == 200 && message != null) runCatching { JSONObject(message) }.getOrNull() else null
            if (data != null && data.has("response_data")) {
                val black = data.optBoolean("response_data")
                synchronized(this) { blackStatus[uid] = black }
                post(uid, true, black)
            } else {
                post(uid, false, false)
            }
        }, 0, null)
    }

    /** Forgets the kept answers, so the next requests ask the server again. */
    @Synchronized
    fun refresh() {
        blackStatus.clear()
    }

    private fun post(uid: Int, success: Boolean, black: Boolean) {
        val event = EventBus.EventMessage(408)
        event.tag = uid
        event.success = success
        event.result = black
        EventBus.getInstance().post(event)
    }

    companion object {
        private val INSTANCE = RelationManager()

        @JvmStatic
        fun getInstance(): RelationManager = INSTANCE
    }
}
