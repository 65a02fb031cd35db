/*
 * Sends three POST requests about one gift packet, identified by id, and publishes the results
 * through shared flows that a screen collects. The flows have no replay and no buffer. A value
 * emitted while nothing collects is lost, and each emit waits until every active collector has
 * taken it. Collectors must therefore be started before these methods are called.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.hou.ev.R
import com.quavovo.hsing.model.RedEnvelopeDetailsModel
import com.quavovo.hsing.model.RedEnvelopeOpenModel
import com.quavovo.hsing.utils.KRoomHandler
import app.util.Analytics
import app.util.ApiConfig
import hl.BaseViewModel
import com.quavovo.hsing.mvvm.net.ApiResponse as RequestResult
import net.HttpClient
import hh.ViewUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UpgradeEnvelopeViewModel : BaseViewModel() {

    /**
     * Tells the UI whether the packet can be opened. The branch below shows how the server's
     * Boolean maps onto this value.
     */
    private val _checkState = MutableSharedFlow<Boolean>()
    val checkState = _checkState.asSharedFlow()

    private val _message = MutableSharedFlow<String>()
    val message = _message.asSharedFlow()

    private val _red = MutableSharedFlow<RequestResult<RedEnvelopeDetailsModel.RedEnvelopeDatas>>()
    val details = _red.asSharedFlow()

    private val _openDone = MutableSharedFlow<RequestResult<RedEnvelopeOpenModel.RedEnvelopeDatas>>()
    val openState = _openDone.asSharedFlow()

    fun checkEnvelopeState(id: String, authToken: String) {
        viewModelScope.launch {
            val param = commonParams().apply {
                set("action", "GiftPacket.CheckFinish")
                set("id", id)
                set("authtoken", authToken)
                set("rid", KRoomHandler.getInstance().currentRoom.rid)
            }
            // Gson needs this runtime Type to deserialize the body as a Boolean. The other two
            // requests build their generic model types the same way.
            val type = object : TypeToken<Boolean>() {}.type
            val result = request<Boolean>(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, param, type)
            // Branches are checked in order. A failed request only records an analytics error and
            // emits nothing, and a non-empty server error string takes precedence over any data.
            when {
                !result.isSuccess -> Analytics.trackError(100229)
                !TextUtils.isEmpty(result.response_status.error) -> _message.emit(result.response_status.error)
                // Any data other than true emits true; true emits false followed by the "open later" message
                else -> if (result.data != true) _checkState.emit(true) else {
                    _checkState.emit(false)
                    _message.emit(ViewUtils.getString(R.string.open_hongbao_later))
                }
            }
        }
    }

    fun requestOpenRedEnvelope(id: String, authToken: String) {
        viewModelScope.launch {
            val param = commonParams().apply {
                set("action", "GiftPacket.Open")
                set("id", id)
                set("authtoken", authToken)
                set("advanced", 1)
                set("ext", "852")
                set("rid", KRoomHandler.getInstance().currentRoom.rid)
            }
            val type = object : TypeToken<RedEnvelopeOpenModel.RedEnvelopeDatas>() {}.type
            val result = request<RedEnvelopeOpenModel.RedEnvelopeDatas>(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, param, type)
            // Both outcomes are emitted, so the collector must check isSuccess itself. On failure
            // the error is tracked only after the emit has been received.
            if (result.isSuccess) _openDone.emit(result)
            else {
                _openDone.emit(result)
                Analytics.trackError(100229)
            }
        }
    }

    fun requestRedEnvelopeDetails(id: String) {
        viewModelScope.launch {
            val param = commonParams().apply {
                set("action", "GiftPacket.GetOpenDetail")
                set("id", id)
                set("start", 0)
                set("num", 100)
                set("advanced", 1)
                set("ext", 852)
            }
            val type = object : TypeToken<RedEnvelopeDetailsModel.RedEnvelopeDatas>() {}.type
            val result = request<RedEnvelopeDetailsModel.RedEnvelopeDatas>(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, param, type)
            // A failed request emits nothing, so details stays silent and no error is tracked.
            if (result.isSuccess) _red.emit(result)
        }
    }
}
