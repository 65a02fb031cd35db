/*
 * Reads and changes field-control info for the live room, sending GET requests to
 * ApiConfig.BASE_URL through BaseViewModel.request with the shared commonParams() plus an action
 * name. requestStageAssistInfo runs on viewModelScope and publishes its result through
 * stageAssistInfo. changeFieldControlInfo is a suspend call, so the caller picks the coroutine and
 * handles the response.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import hl.BaseViewModel
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.StageAssistInfo
import com.quavovo.hsing.room.live.bean.SuccessRes
import net.HttpClient
import kotlinx.coroutines.launch
import java.util.HashMap

class StageAssistViewModel : BaseViewModel() {

    /**
     * Only receives non-null data, so after a failed fetch observers keep whatever value they had
     * before.
     */
    val stageAssistInfo = MutableLiveData<StageAssistInfo?>()

    /**
     * Writes "action" and the user's uid and token into the caller's map, overwriting any values
     * already there. The result is returned to the caller, not posted to LiveData.
     */
    suspend fun changeFieldControlInfo(map: HashMap<String, Any?>): ApiResponse<SuccessRes?>? {
        // The common parameters go in first and the action after, so the key "action" always ends
        // up as "Live.changeFieldControlInfo".
        map.putAll(commonParams())
        map["action"] = "Live.changeFieldControlInfo"
        return BaseViewModel.request(
            ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, map,
            SuccessRes::class.java
        )
    }

    fun requestStageAssistInfo() {
        viewModelScope.launch {
            val map = commonParams()
            map["action"] = "Live.getFieldControlInfo"
            var mResponse: ApiResponse<StageAssistInfo?>? = BaseViewModel.request(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                map,
                StageAssistInfo::class.java
            )
            // When the response or its data is null, nothing is posted.
            mResponse?.response_data?.let {
                stageAssistInfo.postValue(it)
            }

        }

    }
}
