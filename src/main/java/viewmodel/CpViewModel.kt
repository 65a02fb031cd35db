package viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CPActions
import com.quavovo.hsing.cp.models.CPInfo
import cp.CpCallback
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * The couple (CP) infos of a user space. requestCpInfo queues a request that fetch sends;
 * requestSelfCpInfo asks at once. Answers come on the main thread, null when a request failed.
 */
class CpViewModel : BaseViewModel() {
    private val pending = ArrayList<Pair<Map<String, Any?>, CpCallback<CPInfo>>>()

    /** type 2: the couple card of the user uid; type 1: the relation (intimacy) with that user. */
    fun requestCpInfo(type: Int, uid: Int, callback: CpCallback<CPInfo>) {
        val params = commonParams()
        if (type == 1) {
            params["action"] = CPActions.FRIEND_LOVE_INFO
            params["target_id"] = uid
        } else {
            params["action"] = CPActions.COUPLE_INFO
            params["target_uid"] = uid
        }
        pending.add(params to callback)
    }

    /** The signed-in user's own couple card. */
    fun requestSelfCpInfo(callback: CpCallback<CPInfo>) {
        send(commonParams().also { it["action"] = CPActions.COUPLE_INFO }, callback)
    }

    /** Sends the queued requests. */
    fun fetch() {
        val requests = ArrayList(pending)
        pending.clear()
        for ((params, callback) in requests) send(params, callback)
    }

    private fun send(params: Map<String, Any?>, callback: CpCallback<CPInfo>) {
        viewModelScope.launch {
            val response = request<CPInfo>(CPActions.BASE_URL, HttpClient.HttpMethod.POST, params, object : TypeToken<CPInfo>() {}.type)
            callback.onResult(if (response.isSuccess) response.response_data else null)
        }
    }
}
