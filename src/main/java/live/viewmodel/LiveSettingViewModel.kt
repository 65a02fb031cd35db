/*
 * Backs the live settings screen. Each load or set method launches a coroutine in viewModelScope
 * and sends one request to ApiConfig.BASE_URL, built from createParams() plus an action entry. It
 * then posts the resulting ApiResponse into a private MutableLiveData, which observers reach
 * through the matching getter property, since the methods return nothing. The calls share no state
 * besides these holders, so two overlapping calls of the same method can finish in either order,
 * and the later post wins.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import com.google.gson.JsonObject
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveBaseInfo
import com.quavovo.hsing.room.live.bean.LiveCoverInfo
import com.quavovo.hsing.room.live.bean.SuccessRes
import app.util.ApiConfig
import net.HttpClient
import kotlinx.coroutines.launch
import java.io.File

class LiveSettingViewModel : BaseViewModel() {
    private val coverInfo = MutableLiveData<ApiResponse<LiveCoverInfo>>()
    private val baseInfo = MutableLiveData<ApiResponse<LiveBaseInfo>>()
    private val updateCoverResult = MutableLiveData<ApiResponse<Boolean>>()
    private val setPxResult = MutableLiveData<ApiResponse<SuccessRes>>()
    private val resolutionInfo = MutableLiveData<ApiResponse<JsonObject>>()

    val livePx = MutableLiveData<Int>()

    /**
     * Returns the same holder instance, so observers registered here receive every value posted by
     * getLiveBaseInfo.
     */
    val baseInfoLiveData: MutableLiveData<ApiResponse<LiveBaseInfo>> get() = baseInfo

    fun getLiveBaseInfo() {
        viewModelScope.launch {
            // Map + builds a new map in which the action entry overrides any same-named key that
            // createParams() may supply.
            val response = BaseViewModel.request<LiveBaseInfo>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                createParams() + hashMapOf<String, Any>(
                    "action" to "Live.getBaseInfo"
                ),
                LiveBaseInfo::class.java,
            )
            // postValue works from any thread, but if several values are posted before the main
            // thread runs, observers see only the last one.
            baseInfo.postValue(response)
        }
    }

    val coverInfoLiveData: MutableLiveData<ApiResponse<LiveCoverInfo>> get() = coverInfo

    fun getLiveCoverInfo() {
        viewModelScope.launch {
            val response = BaseViewModel.request<LiveCoverInfo>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                createParams() + hashMapOf<String, Any>(
                    "action" to "Live.getCoverInfo"
                ),
                LiveCoverInfo::class.java,
            )
            coverInfo.postValue(response)
        }
    }

    /**
     * The rename is needed because the livePx property already compiles to a JVM getter named
     * getLivePx, and the two signatures would otherwise clash.
     */
    @JvmName("loadLivePx")
    fun getLivePx() {
        viewModelScope.launch {
            // Unlike the other reads, this one is sent as POST, and the raw JsonObject is left for
            // observers of resolutionInfoLiveData to interpret.
            val response = BaseViewModel.request<JsonObject>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.POST,
                createParams() + hashMapOf<String, Any>(
                    "action" to "Live.getLiveResolution"
                ),
                JsonObject::class.java,
            )
            resolutionInfo.postValue(response)
        }
    }
    val resolutionInfoLiveData: MutableLiveData<ApiResponse<JsonObject>> get() = resolutionInfo

    val setPxResultLiveData: MutableLiveData<ApiResponse<SuccessRes>> get() = setPxResult

    val updateCoverResultLiveData: MutableLiveData<ApiResponse<Boolean>> get() = updateCoverResult
    /**
     * 设置画质
     */
    fun setLivePx(px: Int) {
        viewModelScope.launch {
            // px is sent unchanged as live_resolution with no range check here, so any int reaches
            // the server.
            val response = BaseViewModel.request<SuccessRes>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.POST,
                createParams() + hashMapOf<String, Any>(
                    "action" to "Live.setLiveResolution",
                    "live_resolution" to px
                ),
                SuccessRes::class.java,
            )
            setPxResult.postValue(response)
        }
    }

    /**
     * 更新封面图片
     */
    fun updateCover(file: File?) {
        viewModelScope.launch {
            // A null file skips the request entirely, so updateCoverResultLiveData receives no
            // value at all rather than an error response.
            file?.let {
                val response = BaseViewModel.request<Boolean>(
                    ApiConfig.BASE_URL,
                    HttpClient.HttpMethod.POST,
                    createParams() + hashMapOf<String, Any>(
                        "action" to "Live.uploadCover",
                        "cover" to it
                    ),
                    Boolean::class.java,
                )
                updateCoverResult.postValue(response)
            }
        }
    }

}
