/*
 * Searches live anchors by keyword and offset, and publishes the parsed list through searchResult.
 * The request carries the current user's uid and token. A 200 result has its body parsed into
 * LiveRoomAnchorInfo entries, and a parse failure posts null. Any other outcome sends the same map
 * again through requestJson and posts what that parse yields.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import hl.BaseViewModel.Companion.HttpResult as ApiResponse2
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo
import app.util.ApiConfig
import net.HttpClient.HttpMethod
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveRoomSearchViewModel : ViewModel() {
    /**
     * It is set with postValue from the coroutine. A null value is posted when parsing a 200 body
     * throws.
     */
    val searchResult = MutableLiveData<ApiResponse<List<LiveRoomAnchorInfo>?>?>()

    fun searchAnchor(keyword: String, offset: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any?>()
            map["action"] = "Live.searchAnchor"
            map["uid"] = HSingApplication.getContext().getUid()
            map["token"] = HSingApplication.getContext().getToken()
            map["keyword"] = keyword
            map["offset"] = offset

            val postResponse =
                BaseViewModel.Companion.requestHttpResult(
                    ApiConfig.BASE_URL,
                    HttpMethod.GET,
                    map,
                    true
                ) as ApiResponse2?
            if (postResponse != null && postResponse!!.code == 200) {
                // An exception from JSONObject or the parser is caught and becomes a null result
                // instead of ending the coroutine.
                try {
                    val jsonObject = JSONObject(postResponse!!.body)

                    searchResult.postValue(
                        LiveRoomAnchorInfo.Companion.parseLiveRoomAnchorInfoList(jsonObject)
                    )
                } catch (e: Exception) {
                    searchResult.postValue(null)
                }
            } else {
                // Fall back to the plain JSON request when the first one did not succeed
                val jsonObject =
                    BaseViewModel.Companion.requestJson(
                        ApiConfig.BASE_URL,
                        HttpMethod.GET,
                        map
                    ) as JSONObject
                searchResult.postValue(
                    LiveRoomAnchorInfo.Companion.parseLiveRoomAnchorInfoList(jsonObject)
                )
            }
        }
    }
}
