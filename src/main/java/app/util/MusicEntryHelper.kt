package app.util

import app.event.EventBus
import com.quavovo.hsing.HSingApplication
import net.HttpClient
import org.json.JSONObject

/**
 * Finds whether a user has music of their own (imported accompaniments) to show on their space:
 * asks the server for the first row of the user's music and posts event 10670 with param true
 * when there is any, false otherwise.
 */
object MusicEntryHelper {
    @JvmStatic
    fun load(uid: Int) {
        val app = HSingApplication.getInstance()
        val params = hashMapOf<String, Any>(
            "uid" to app.uid,
            "token" to (app.token ?: ""),
            "self_uid" to uid,
            "page" to 1,
            "size" to 1,
        )
        HttpClient.request(ApiConfig.BASE_URL, "MusicImport.getMyMusic", HttpClient.HttpMethod.GET, params, { code, message, _, _ ->
            var has = false
            if (code == 200 && message != null) {
                val data = runCatching { JSONObject(message).optJSONObject("response_data") }.getOrNull()
                has = data != null && data.optInt("total", 0) > 0
            }
            val event = EventBus.EventMessage(10670)
            event.param = has
            EventBus.getInstance().post(event)
        }, 0, null)
    }
}
