/*
 * Loads and changes the order state of an official live room through three independent server
 * actions, each sent as a GET to the base URL inside viewModelScope. Each call builds its own
 * parameter map and posts its result to its own observable, so no state is shared between them and
 * they can be called in any order. Apply and cancel results are posted together with the op code
 * that produced them.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import hl.BaseViewModel
import binding.LiveData2
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.ApplyOrder
import com.quavovo.hsing.room.live.bean.OfficialAnchorOrder
import com.quavovo.hsing.room.live.bean.OfficialRoomOrder
import net.HttpClient
import kotlinx.coroutines.launch

class LiveOfficialViewModel : BaseViewModel() {
    val roomOrderLiveData = MutableLiveData<ApiResponse<OfficialRoomOrder>>()
    val anchorOrderLiveData = MutableLiveData<ApiResponse<OfficialAnchorOrder>>()
    /**
     * Carries each apply or cancel outcome together with its op code, since the response alone
     * does not tell an observer which operation it answers.
     */
    val applyOrderEvent = LiveData2<Pair<Int, ApiResponse<ApplyOrder>>>()

    /**
     * op is passed through unchanged as the op parameter, so its meaning is decided by the
     * anchorOpRoomOrder action on the server.
     */
    fun applyOrCancelOrder(roomId : Int, op : Int){
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["action"] = "OfficeRoom.anchorOpRoomOrder"
            params["rid"] = roomId
            params["op"] = op
            val result = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = params,
                ApplyOrder::class.java
            )
            // The op sent with the request is paired with the result, so a call with op 2 posts
            // (2, result).
            applyOrderEvent.postValue(op to result)
        }
    }
    fun getOfficialAnchorOrder(roomId: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["action"] = "OfficeRoom.anchorGetRoomOrder"
            params["rid"] = roomId
            val result = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = params,
                OfficialAnchorOrder::class.java
            )
            // postValue hands the result to the main thread, and if two calls finish before it
            // runs, observers see only the later one.
            anchorOrderLiveData.postValue(result)
        }
    }

    fun getOfficialRoomOrder(roomId: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["action"] = "OfficeRoom.getRoomOrder"
            params["rid"] = roomId
            val result = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = params,
                OfficialRoomOrder::class.java
            )
            roomOrderLiveData.postValue(result)
        }
    }
}
