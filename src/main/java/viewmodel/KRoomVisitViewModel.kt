package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import com.google.gson.Gson
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.KRoom
import com.quavovo.hsing.room.kroom.bean.KtvRtInfo
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * The recommended K rooms of the room-visit page (null when they could not be loaded), and the live
 * media state of the rooms previewed: each answer is a map of "range" (the positions asked for),
 * "refresh", and "ktv" (the KtvRtInfo) when it loaded.
 */
class KRoomVisitViewModel : ViewModel() {

    private val roomList = MutableLiveData<List<KRoom>?>()
    private val rtInfoMap = MutableLiveData<Map<String, Any>>()

    fun getRoomList(): LiveData<List<KRoom>?> = roomList

    fun getRtInfoMap(): LiveData<Map<String, Any>> = rtInfoMap

    fun loadRooms() {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getRecommendRooms", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            roomList.value = parseRooms(status, result)
        }, 0, null)
    }

    /** Asks the media state of the rooms [rids] ("12,34,"). */
    fun fetchRtInfo(rids: String, range: Pair<Int, Int>, refresh: Boolean) {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["rids"] = rids
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getRtInfo", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val data = HashMap<String, Any>()
            data["range"] = range
            data["refresh"] = refresh
            parseRtInfo(status, result)?.let { data["ktv"] = it }
            rtInfoMap.value = data
        }, 0, null)
    }

    private fun parseRooms(status: Int, result: String?): List<KRoom>? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            val list = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list") ?: return null
            val gson = Gson()
            (0 until list.length()).map { gson.fromJson(list.getJSONObject(it).toString(), KRoom::class.java) }
        } catch (e: JSONException) {
            null
        }
    }

    private fun parseRtInfo(status: Int, result: String?): KtvRtInfo? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            KtvRtInfo.parse(JSONObject(result).optJSONObject("response_data") ?: return null)
        } catch (e: JSONException) {
            null
        }
    }
}
