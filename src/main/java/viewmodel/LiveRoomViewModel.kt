/*
 * loadRooms sends a GET with the action, the signed-in uid and tab_id through
 * BaseViewModel.request from viewModelScope. It parses the answer as a list of LiveRoomAnchorInfo
 * and sets roomLiveData on the main thread that scope runs on.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveRoomAnchorInfo
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/** The live rooms of one tab of the live list (Live.getTabRooms); null when they could not be had. */
class LiveRoomViewModel : ViewModel() {

    val roomLiveData = MutableLiveData<ApiResponse<List<LiveRoomAnchorInfo>>?>()

    fun loadRooms(tabId: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any?>(
                "action" to "Live.getTabRooms", "uid" to HSingApplication.getInstance().getUid(), "tab_id" to tabId
            )
            val response: ApiResponse<List<LiveRoomAnchorInfo>> = BaseViewModel.request(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params,
                object : TypeToken<List<LiveRoomAnchorInfo>>() {}.type
            )
            // Any network or data error, or an absent response_data, publishes null; otherwise the
            // whole ApiResponse is kept, so a non-null value has its response_data set.
            roomLiveData.value = if (response.isNetError || response.isDataError || response.response_data == null) null else response
        }
    }
}
