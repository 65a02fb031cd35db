package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.room.kroom.bean.KtvRtInfo
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * The live media state of the K rooms previewed on a list page. Each answer comes as a map:
 * "position" (the row asked for), "realRefresh", and "ktv" (the room's KtvRtInfo) when it loaded.
 */
class ChallengerViewModel : ViewModel() {

    private val updates = MutableLiveData<Map<String, Any>>()

    fun roomUpdates(): LiveData<Map<String, Any>> = updates

    fun fetchRoomInfo(rid: String, position: Int, realRefresh: Boolean) {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["rids"] = rid
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getRtInfo", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val data = HashMap<String, Any>()
            data["position"] = position
            data["realRefresh"] = realRefresh
            parse(status, result)?.let { data["ktv"] = it }
            updates.value = data
        }, position, null)
    }

    private fun parse(status: Int, result: String?): KtvRtInfo? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            KtvRtInfo.parse(JSONObject(result).optJSONObject("response_data") ?: return null)
        } catch (e: JSONException) {
            null
        }
    }
}
