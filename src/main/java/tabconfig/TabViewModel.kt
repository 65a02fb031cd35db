package tabconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.room.kroom.bean.KTabs
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/** The configured tabs of the karaoke tab's rows: type 2 the K-room row, type 3 the live row. */
class TabViewModel : ViewModel() {

    private val ktvTabs = MutableLiveData<KTabs?>()
    private val liveTabs = MutableLiveData<KTabs?>()

    fun getKtvTabs(): LiveData<KTabs?> = ktvTabs

    fun getLiveTabs(): LiveData<KTabs?> = liveTabs

    /** Loads size tabs from "from" of the row of that type; a failed load leaves the row as it is. */
    fun loadTabs(from: Int, size: Int, type: Int) {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["type"] = type
        params["from"] = from
        params["size"] = size
        HttpClient.request(ApiConfig.baseUrl, "Kroom.getTabs", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val tabs = parse(status, result) ?: return@request
            when (type) {
                2 -> ktvTabs.value = tabs
                3 -> liveTabs.value = tabs
            }
        }, type, null)
    }

    private fun parse(status: Int, result: String?): KTabs? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            val data = JSONObject(result).optJSONObject("response_data") ?: return null
            Gson().fromJson(data.toString(), KTabs::class.java)
        } catch (e: JSONException) {
            null
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
