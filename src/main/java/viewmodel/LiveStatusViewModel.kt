package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveRoomStatus
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * The status of the live room being watched (Live.getRoomStatus): whether it plays through rtc or
 * an rtmp stream, its urls, and whether it is a video live.
 */
class LiveStatusViewModel : ViewModel() {

    /** A status answer; code is the server's status code, 0 when it gave none. */
    class StatusResponse(val response_status: Status, val response_data: LiveRoomStatus?)

    class Status(val code: Int, val message: String?, val error: String?)

    val roomStatus = MutableLiveData<LiveRoomStatus?>()
    private var roomUid = 0

    suspend fun fetchRoomStatus(uid: Int): StatusResponse {
        roomUid = uid
        val params = hashMapOf<String, Any?>("action" to "Live.getRoomStatus", "rid" to uid, "uid" to HSingApplication.getInstance().uid)
        val result: ApiResponse<LiveRoomStatus> = BaseViewModel.request(
            ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, LiveRoomStatus::class.java
        )
        val status = result.response_status
        val data = if (status.isSuccess) result.response_data else null
        if (data != null) {
            roomStatus.value = data
        }
        return StatusResponse(Status(status.code?.toIntOrNull() ?: 0, status.message, status.error), data)
    }

    fun getRoomStatus(): LiveRoomStatus? = roomStatus.value

    fun getLiveRoomStatus(): LiveRoomStatus? = roomStatus.value

    /** True while the room plays through its rtmp stream. */
    fun isCurRtmpStatus(): Boolean = !isRtcMode() && roomStatus.value?.media_channel == "rtmp"

    fun isVideoLive(): Boolean = roomStatus.value?.is_video == true

    /** Without a status, or with the media channel off, the room plays through rtc. */
    fun isRtcMode(): Boolean = roomStatus.value?.media_channel_enable != true

    /** A status event for the room page: 0 a status to apply (data), 2 an error to show (msg). */
    class StatusEvent(val type: Int, val msg: String?, val data: LiveRoomStatus?)

    val statusEvent = MutableLiveData<StatusEvent>()

    fun roomStatus(): LiveRoomStatus? = roomStatus.value

    fun handleStatus(data: LiveRoomStatus?) {
        roomStatus.value = data
    }

    /** Asks the server for the room's media urls again; the answer comes back as a status event. */
    fun requestMediaUrl() {
        viewModelScope.launch {
            val result = fetchRoomStatus(roomUid)
            val status = result.response_status
            statusEvent.value = if (result.response_data != null) StatusEvent(0, status.message, result.response_data)
            else StatusEvent(2, status.message ?: status.error, null)
        }
    }

    /** Reads the status of the room again, once its official anchor has left. */
    fun reload(rid: Int) {
        viewModelScope.launch { fetchRoomStatus(rid) }
    }

    /** Asks the server for the room's status again, after a reconnect. */
    suspend fun reportLatestStatus() {
        if (roomUid != 0) {
            fetchRoomStatus(roomUid)
        }
    }
}
