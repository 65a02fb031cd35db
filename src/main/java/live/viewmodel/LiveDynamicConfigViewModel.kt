/*
 * Keeps a live room's activity entries (widget, entry and list) in LiveData and fetches them again
 * from the server each time the room listener reports an audience change. Each fetch runs in
 * viewModelScope. It first emits the raw response to configFlow, so collectors see every result,
 * including error responses. It then copies the parsed parts into the three LiveData fields. reset
 * clears those fields but leaves the last response in the flow's replay.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.LiveRoomListener
import app.util.ApiConfig
import hl.BaseViewModel
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveActivityBean
import com.quavovo.hsing.room.live.bean.LiveRoomDynamicConfig
import net.HttpClient.HttpMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class LiveDynamicConfigViewModel : BaseViewModel(), LiveRoomListener {
    val widgetData = MutableLiveData<LiveActivityBean?>()
    val entryData = MutableLiveData<LiveActivityBean?>()
    val listData = MutableLiveData<MutableList<LiveActivityBean?>?>()
    /**
     * A replay of 1 lets a collector that subscribes late still get the most recent response.
     */
    private val configFlow = MutableSharedFlow<ApiResponse<LiveRoomDynamicConfig?>?>(1)
    val configStateFlow = configFlow.asSharedFlow()

    /** Forgets the room's activity entries, when the live ends. */
    fun reset() {
        widgetData.value = null
        entryData.value = null
        listData.value = null
    }

    /**
     * Sends guide.getEntryList with pos 1 and the room id as both uid and rid.
     */
    private fun loadDynamicConfig(rid: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any?>()
            map["action"] = "guide.getEntryList"
            map["uid"] = rid
            map["rid"] = rid
            map["pos"] = 1

            val response =
                BaseViewModel.Companion.request(
                    ApiConfig.BASE_URL,
                    HttpMethod.GET,
                    map,
                    LiveRoomDynamicConfig::class.java
                ) as ApiResponse<LiveRoomDynamicConfig?>?
            configFlow.emit(response)
            // An error response has already been emitted above, but it leaves the LiveData fields
            // untouched.
            if (response!!.isDataError) {
                return@launch
            }
            val data = response.response_data ?: return@launch
            // list and entry are replaced only when present, so a response without them keeps the
            // earlier values. widget, below, is always overwritten, even with null.
            if (data.list != null) {
                listData.value = data.list as MutableList<LiveActivityBean?>?
            }
            if (data.entry != null) {
                entryData.value = data.entry
            }
            widgetData.value = data.widget
        }
    }

    // Reload the room's dynamic config whenever the audience list changes
    override fun onAudienceUpdatedLive(roomId: Int, data: JSONObject?, users: List<LRoomUserInfo?>?) {
        loadDynamicConfig(roomId)
    }
}
