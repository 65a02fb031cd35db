/*
 * Loads a paged list of nearby users for a location and a sex filter, and publishes an ApiResponse
 * through friends. The response carries the parsed list on success or the server's error code and
 * message. It is a data-error response when parsing throws and a network-error response for any
 * HTTP status other than 200. page remembers the last page the server reported, so each call asks
 * for the next one. A refresh resets page and cancels the job tracked in loadJob before starting
 * again.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import net.HttpClient
import app.util.ApiConfig
import app.util.JsonUtils
import com.quavovo.hsing.model.FriendsNearby
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

class NearbyFriendViewModel : BaseViewModel() {

    var friends = MutableLiveData<ApiResponse<List<FriendsNearby>>>()
        private set

    private var loadJob: Job? = null

    /**
     * This starts at 0 and is overwritten by the server's cur_page. For example, after the server
     * reports cur_page 2, the next call sends page 3.
     */
    private var page: Int = 0
    fun loadNearbyFriend(latitude: Double, longitude: Double, userType: Int, refresh: Boolean) {
        if (refresh) {
            page = 0
            // Cancels the earlier load before paging restarts from the first page.
            loadJob?.cancel()
        }

        loadJob = viewModelScope.launch {
            val requestParameter = HashMap<String, Any>()
            requestParameter["action"] = "friend.getNearbyUserList"
            requestParameter["latitude"] = latitude
            requestParameter["longitude"] = longitude
            requestParameter["sex"] = userType
            // With page at 0, as after a refresh, this sends page 1.
            requestParameter["page"] = page + 1

            val response =
                BaseViewModel.requestHttpResult(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, requestParameter)

            if (response.code == 200) {
                try {
                    // A null body makes !! throw, and the catch below turns that into a data-error
                    // response.
                    val json = JSONObject(response.body!!)
                    val muter = mutableListOf<FriendsNearby>()
                    // A non-empty error code means a server-level failure even though the HTTP
                    // status was 200.
                    if (JsonUtils.getErrorCode(json) != null && JsonUtils.getErrorCode(json) != "") {
                        val httpResponse = ApiResponse<List<FriendsNearby>>()
                        httpResponse.response_status.code = JsonUtils.getErrorCode(json)
                        httpResponse.response_status.message = JsonUtils.getErrorMessage(json)
                        friends.postValue(httpResponse)
                    } else {
                        val response_data = json.getJSONObject("response_data")
                        // page only advances on this success path, so after an error the next call
                        // asks for the same page again.
                        page = response_data.getInt("cur_page")
                        val nearby_friends = response_data.getJSONArray("nearby_friends")
                        for (i in 0 until nearby_friends.length()) {
                            val value = nearby_friends.getJSONObject(i)
                            val uinfo = UserInfo.parseFromJson(value.getJSONObject("uinfo"))
                            // A missing or non-numeric dis throws, which discards the whole page
                            // as a data error.
                            val dis = value.getInt("dis")
                            muter.add(FriendsNearby(uinfo, dis))
                        }
                        val httpResponse = ApiResponse<List<FriendsNearby>>()
                        httpResponse.response_data = muter
                        friends.postValue(httpResponse)
                    }
                } catch (e: Exception) {
                    // This catches any parse failure, including missing keys or an unparsable
                    // body.
                    friends.postValue(ApiResponse.dataErrorResponse())
                }
            } else {
                friends.postValue(ApiResponse.netErrorResponse())
            }
        }
    }
}
