/*
 * Feeds the followed-news community screen from independent loaders, each launched on
 * viewModelScope and reporting only through LiveData. One loader checks whether the followed feed
 * has items. Two loaders fill the recommended live and party lists. One cached POST fetches friend
 * rooms and live rooms together, then raises hasData. loadingState is shared by focusHaveData and
 * getRecommendLive, so one call can switch it off while the other is still loading.
 */
package app.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.HttpClient
import app.util.ApiConfig
import hl.BaseViewModel.Companion.HttpResult as ApiResponse2
import hl.BaseViewModel
import binding.LoadingState
import binding.RequestResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.model.CommRecomLive
import com.quavovo.hsing.model.CommRecomParty
import com.quavovo.hsing.model.FriendsPlayingItem
import com.quavovo.hsing.model.LiveRoomRecommendItem
import com.quavovo.hsing.model.ResponseCommRecomLive
import com.quavovo.hsing.model.ResponseCommRecomParty
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.ui.community.model.NewsResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

class FollowedNewsMainViewModel : BaseViewModel() {

    val recommendedLive = MutableLiveData<List<CommRecomLive?>?>()
    val recommendedParty = MutableLiveData<List<CommRecomParty?>?>()

    /**
     * Kept private and read through getPlayingFriends, like liveRooms. Only getRecommendLive
     * writes either of them, so both stay null until one of its calls has parsed a response.
     */
    private val playingFriends = MutableLiveData<ArrayList<FriendsPlayingItem>?>()
    val focusResult = MutableLiveData<RequestResult<Boolean>>()
    private val liveRooms = MutableLiveData<ArrayList<LiveRoomRecommendItem>?>()
    val hasData = MutableLiveData<Boolean?>()
    val loadingState = MutableLiveData<LoadingState?>()
    val followedLoaded = MutableLiveData(false)

    fun getPlayingFriends(): ArrayList<FriendsPlayingItem>? {
        return playingFriends.value
    }

    fun getLiveRooms(): ArrayList<LiveRoomRecommendItem>? {
        return liveRooms.value
    }

    /**
     * hit decides whether this call drives loadingState. When hit is true, loading is switched on
     * before the request and off after the result has been handled.
     */
    fun focusHaveData(hit: Boolean) {
        viewModelScope.launch {
            if (hit) {
                loadingState.postValue(LoadingState(true))
            }
            val request = commonParams().apply {
                this["action"] = "Community.getFocusFeeds"
                this["type"] = "all"
                this["is_friend"] = 0
                this["page"] = 1
                this["size"] = 10
            }

            val result = requestApi<NewsResponse>(
                url = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = request,
                type = object : TypeToken<NewsResponse>() {}.type
            )

            if (result.isSuccess) {
                val data = result.data
                val list = data?.list
                // Success carries only whether the first page (size 10, type all, is_friend 0)
                // held any item. A null data or list counts as empty and posts success(false).
                val r = list?.isNotEmpty() == true
                var notEmpty = false
                if (r) {
                    notEmpty = true
                }
                focusResult.postValue(RequestResult.success(notEmpty))
            }

            // Error and failure are checked separately. Each is forwarded with only the error
            // message, so observers get no data for either.
            if (result.isError) {
                focusResult.postValue(RequestResult.error(null, null, result.errorMessage))
            }
            if (result.isFailure) {
                focusResult.postValue(RequestResult.failure(null, null, result.errorMessage))
            }

            if (hit) {
                loadingState.postValue(LoadingState(false))
            }
        }
    }

    fun getCommRecomLive() {
        viewModelScope.launch {
            val request = commonParams().apply {
                this["action"] = "Community.recommendLive"
                this["page"] = 1
                this["size"] = 8
            }

            // The plain request helper has no success flag to test, so this response is judged
            // only by whether response_data arrived.
            val response: ApiResponse<ResponseCommRecomLive> = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = request,
                type = object : TypeToken<ResponseCommRecomLive>() {}.type
            )
            // When response_data is null nothing is posted, and recommendedLive keeps its last
            // list. The posted list itself may still be null.
            if (response.response_data != null) {
                val recom = response.response_data
                recommendedLive.postValue(recom!!.list)
            }
        }
    }

    fun getCommRecomParty() {
        viewModelScope.launch {
            val request = commonParams().apply {
                this["action"] = "Community.recommendParty"
                this["page"] = 1
                this["size"] = 6
            }

            val response: ApiResponse<ResponseCommRecomParty> = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = request,
                type = object : TypeToken<ResponseCommRecomParty>() {}.type
            )

            if (response.response_data != null) {
                val recom = response.response_data
                recommendedParty.postValue(recom?.list)
            }
        }
    }

    fun getRecommendLive() {
        viewModelScope.launch {
            // hasData is posted only when parsing of this response finishes without throwing;
            // LoadingState(false) is posted whatever the outcome.
            loadingState.postValue(LoadingState(true))
            val request = commonParams().apply {
                this["action"] = "Community.getRecommendLive"
            }

            // Sent as a POST with caching on and a max age of 2592000 seconds (30 days), so the
            // body parsed below may come from the cache.
            val response: ApiResponse2 = requestHttpResult(
                url = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.POST,
                params = request,
                useCache = true,
                maxAgeSeconds = 2592000
            )
            if (response.isSuccess()) {
                try {
                    val responseBody = response.body
                    val jsonObject = JSONObject(responseBody!!)
                    // The lists are published only when response_status reports no error text. A
                    // failing status, a missing key or a non-JSON body leaves all three LiveData
                    // unchanged.
                    if ("" == jsonObject.getJSONObject("response_status").getString("error")) {
                        // 获取响应数据对象
                        val responseData = jsonObject.getJSONObject("response_data")
                        // 解析好友房间列表
                        val playingFriendsList = ArrayList<FriendsPlayingItem>()
                        // optJSONArray gives null when friend_room_list is absent or not an array,
                        // which leaves the list empty. Entries are parsed in array order.
                        val playingArray = responseData.optJSONArray("friend_room_list")
                        if (playingArray != null) {
                            for (i in 0..<playingArray.length()) {
                                val friendObject = playingArray.optJSONObject(i)
                                playingFriendsList.add(
                                    FriendsPlayingItem.parseFromJSON(
                                        friendObject
                                    )
                                )
                            }
                        }

                        // 解析直播间列表
                        val liveRoomsList = ArrayList<LiveRoomRecommendItem>()
                        val jsonArray = if (responseData.has("live_room_list")) {
                            responseData.optJSONArray("live_room_list")
                        } else {
                            null
                        }

                        if (jsonArray != null) {
                            for (i in 0..<jsonArray.length()) {
                                // getString turns each entry back into JSON text for Gson to map.
                                // One entry that fails to parse throws into the catch and drops
                                // the whole response, not just that room.
                                val roomItem: LiveRoomRecommendItem = Gson().fromJson(
                                    jsonArray.getString(i),
                                    LiveRoomRecommendItem::class.java
                                )
                                liveRoomsList.add(roomItem)
                            }
                        }

                        // Both lists are posted before hasData, so an observer of hasData that
                        // calls the getters finds them set. For example, no friend_room_list plus
                        // two live rooms posts an empty friend list, two rooms and true.
                        liveRooms.postValue(liveRoomsList)
                        playingFriends.postValue(playingFriendsList)
                        hasData.postValue(true)
                    }
                } catch (e: Exception) {
                }
            }
            loadingState.postValue(LoadingState(false))
        }
    }

}
