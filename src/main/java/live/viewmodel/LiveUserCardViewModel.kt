/*
 * Loads a user's live profile for a user card by sending the Live.getUserInfo action with a uid,
 * which it does in two ways. loadLiveAnchorInfo parses the uinfo object into a LiveRoomAnchorInfo
 * on the IO dispatcher and posts the result, null included. loadLiveUserInfo combines uinfo and
 * ext into a LiveUserInfo. When the loaded uid equals the shared LiveViewModel's livingUid, it
 * also refreshes that view model's livingAnchor. Neither request adds createParams() to its
 * parameters.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo
import com.quavovo.hsing.room.live.bean.LiveUserInfo
import com.quavovo.hsing.room.live.bean.LiveUserInfoExt
import app.util.ApiConfig
import net.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier

class LiveUserCardViewModel : BaseViewModel() {
    private val userInfo = MutableLiveData<LiveUserInfo>()

    private val anchorInfo = MutableLiveData<LiveRoomAnchorInfo?>()

    /**
     * Taken from AppViewModelStoreSupplier, so livingAnchor writes go to the LiveViewModel
     * held in that store rather than one owned by this card.
     */
    private val userCardViewModel by ViewModelLazy(
        LiveViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * Suspends on Dispatchers.IO and returns the parsed anchor or null, so callers cannot tell a
     * missing user from a failed request.
     */
    private suspend fun loadLiveAnchorInfoSync(
        uid: Int
    ): LiveRoomAnchorInfo? =
        withContext(Dispatchers.IO) {
            var result: LiveRoomAnchorInfo?
            val response = BaseViewModel.request<JsonObject>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                hashMapOf<String, Any>(
                    "action" to "Live.getUserInfo",
                    "uid" to uid
                ),
                JsonObject::class.java
            )
            val responseData = response.response_data
            if (responseData == null) {
                result = null
            } else {
                try {
                    // The Gson tree is serialised and reparsed with org.json so that optJSONObject
                    // and the org.json-based parser can be used.
                    val json = JSONObject(responseData.toString())
                    val uinfo = json.optJSONObject("uinfo")
                    // A missing uinfo makes optJSONObject return null and the !! throw, which the
                    // catch below turns into null like any parse error.
                    result = LiveRoomAnchorInfo.parseLiveRoomAnchorJson(uinfo!!)
                } catch (ignore: Exception) {
                    result = null
                }
            }
            result
        }

    val anchorInfoLiveData: MutableLiveData<LiveRoomAnchorInfo?>
        get() = anchorInfo

    val userInfoLiveData: MutableLiveData<LiveUserInfo>
        get() = userInfo

    fun loadLiveAnchorInfo(uid: Int) {
        viewModelScope.launch {
            // Null is posted as well, so observers of anchorInfoLiveData must handle a cleared
            // anchor.
            anchorInfo.postValue(loadLiveAnchorInfoSync(uid))
        }
    }

    fun loadLiveUserInfo(uid: Int) {
        viewModelScope.launch {
            val response = BaseViewModel.request<JsonObject>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                hashMapOf<String, Any>(
                    "action" to "Live.getUserInfo",
                    "uid" to uid
                ),
                JsonObject::class.java,
            )
            // On a data error or empty data the coroutine returns without touching userInfo, so
            // observers keep the previous value.
            if (response.isDataError) {
                return@launch
            }
            val responseData = response.response_data ?: return@launch
            val json = JSONObject(responseData.toString())
            val uinfo = json.optJSONObject("uinfo")
            val info = UserInfo.parseFromJson(uinfo)
            val ext = Gson().fromJson(
                json.optString("ext"),
                LiveUserInfoExt::class.java
            )
            // Both parts must parse; if either is null, nothing is published and livingAnchor is
            // left unchanged.
            if (info != null && ext != null) {
                // setValue is usable here because viewModelScope resumes on the main dispatcher
                // once request returns.
                userInfo.value = LiveUserInfo(info, ext)
                // Only the room's current anchor is mirrored, converted into a fresh LRoomUserInfo
                // after userInfo has already been set.
                if (uid == userCardViewModel.livingUid) {
                    userCardViewModel.livingAnchor.value =
                        LRoomUserInfo.convertUserInfo(LRoomUserInfo(), info)
                }
            }

        }
    }
}
