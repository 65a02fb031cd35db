/*
 * Builds one set of POST parameters for a face-tool list and posts each JSON result to
 * infoLiveData from a coroutine in viewModelScope. When showProgress is true, observers can
 * receive two values in sequence: the requestJson result, then the requestHttpResult body.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import com.quavovo.hsing.HSingApplication
import app.coroutines.LiveRoomListener
import app.util.ApiConfig
import net.HttpClient
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

class LiveRoomViewModel2 : BaseViewModel(), LiveRoomListener {
    val infoLiveData: MutableLiveData<JSONObject> = MutableLiveData<JSONObject>()

    fun loadFaceTools(showProgress: Boolean = true) {
        viewModelScope.launch {
            // Both requests below are sent with this same parameter map.
            val requestParams = HashMap<String, Any>().apply {
                put("action", "SongTemplate.getMVFaceToolList")
                put("start", 0)
                put("length", 999)
                put("uid", HSingApplication.getInstance().getUid())
                put("token", HSingApplication.getInstance().getToken())
            }
            val url = ApiConfig.BASE_URL
            // With showProgress false, this first request is skipped and only requestHttpResult
            // runs.
            if (showProgress) {
                val response = requestJson(url, HttpClient.HttpMethod.POST, requestParams)
                infoLiveData.postValue(response)
            }
            // The cached request always runs, also after a direct one
            val response = BaseViewModel.requestHttpResult(
                url,
                HttpClient.HttpMethod.POST,
                requestParams,
                true,
                2592000
            )
            // Only a successful result is posted, so a failure leaves any earlier value in
            // infoLiveData unchanged.
            if (response.isSuccess()) {
                // The JSONObject constructor throws a JSONException if the body is not a JSON
                // object.
                infoLiveData.postValue(JSONObject(response.body))
            }
        }
    }
}
