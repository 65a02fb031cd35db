/*
 * Fetches share-screen data from the server and exposes each result through an observable holder.
 * Each load method builds a parameter map with an action name, the current uid and token from the
 * application context and its own arguments, then sends it from a coroutine in viewModelScope. The
 * decoded result is passed to postValue, so observers get it on the main thread whatever thread
 * the request finishes on. The image, caption, extra and link fields are plain state set by
 * callers; image is lateinit and throws if read before it is assigned.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.HttpClient
import app.util.ApiConfig
import app.util.JsonUtils
import hl.BaseViewModel
import binding.LiveData2
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.FriendshipType
import com.quavovo.hsing.model.GiftDetail
import com.quavovo.hsing.model.ShareFile
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class ShareViewModel : BaseViewModel() {
    lateinit var image: String
    var caption: String? = null
    var extra: String? = null
    var link: String? = null

    val shareFileEvent = LiveData2<ShareFile>()
    fun loadSongCount(type: Int) {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>().apply {
                put("action", "GetSongCount")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("type", type)
            }
            // The anonymous TypeToken subclass keeps the generic type at runtime, so the request
            // helper can decode response_data as an Int.
            val t = object : TypeToken<Int>() {}.type
            val result =
                BaseViewModel.request<Int>(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, param, t)
            // response_data is posted without checking a status, unlike loadMySongTop3, which
            // checks the HTTP code and the success flag first.
            songCount.postValue(result.response_data)
        }
    }

    val songCount = MutableLiveData<Int>()

    fun loadUserGiftDetail(gid: Int) {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>().apply {
                put("action", "Gift.getUserGiftDetail")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("gid", gid)
            }
            val t = object : TypeToken<GiftDetail>() {}.type
            val result = request<GiftDetail>(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, param, t)
            giftDetail.postValue(result.response_data)
        }
    }

    val giftDetail = MutableLiveData<GiftDetail>()

    fun uploadShareImage(file: File) {
        viewModelScope.launch {
            val param = hashMapOf<String, Any?>().apply {
                put("action", "share.uploadImg")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                // The File object itself goes into the map, and this call uses POST where the two
                // lookups above use GET.
                put("img", file)
            }
            val t = object : TypeToken<ShareFile>() {}.type
            val result = request<ShareFile>(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, param, t)
            // The result goes to shareFileEvent, a LiveData2, rather than to a MutableLiveData
            // like the other loaders.
            shareFileEvent.postValue(result.response_data)
        }

    }

    var loading = false

    val songTop3 = MutableLiveData<List<SongFriendsCircleItem>>()
    fun loadMySongTop3(uid: Int) {
        viewModelScope.launch {
            // selfUid is the signed-in user and uid is the user whose songs are listed; qty is
            // fixed at 3 to match songTop3.
            val param: MutableMap<String, Any?> = hashMapOf<String, Any?>().apply {
                put("action", "GetMySong")
                put("selfUid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("type", 0)
                put("qty", 3)
                put("uid", uid)
                put("songId", 0)
                put("stick", 0)
                put("ratios", "285*115")
            }
            val result = requestHttpResult(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, param)
            // Observers get null on every failure path: a non-200 code, a JSON body that fails
            // isSuccess, or any exception in parsing, including a null body hitting the !! below.
            if (result.code == 200) {
                try {
                    val rs = result.body
                    val jsonObject = JSONObject(rs!!)
                    if (JsonUtils.isSuccess(jsonObject)) {
                        val infoArray = JsonUtils.getDataArray(jsonObject)
                        val list = mutableListOf<SongFriendsCircleItem>()
                        var i = 0
                        val size = infoArray.length()
                        while (i < size) {
                            val obj = infoArray.getJSONObject(i)
                            val songItem = SongFriendsCircleItem.parseSongFriendsItemFromJson(obj)
                            // Entries that parse to null are dropped, so the list can be shorter
                            // than the array: three entries with one unparseable give a list of
                            // two.
                            if (songItem != null) list.add(songItem)
                            i++
                        }
                        songTop3.postValue(list)
                    } else {
                        val apiResponse = ApiResponse<Nothing>()
                        with(apiResponse.response_status) {
                            code = JsonUtils.getErrorCode(jsonObject)
                            message = JsonUtils.getErrorMessage(jsonObject)
                        }
                        songTop3.postValue(null)
                    }
                } catch (e: Exception) {
                    songTop3.postValue(null)
                }
            } else songTop3.postValue(null)
        }
    }

    private val friendshipType = MutableLiveData<FriendshipType>()
}
