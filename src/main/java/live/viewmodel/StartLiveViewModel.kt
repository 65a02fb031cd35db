/*
 * Gathers what the screen needs to start a live broadcast: base info, localized tag configuration,
 * an optional cover upload and the prepare-to-start request. Each function launches its own
 * coroutine in viewModelScope and posts to its own observable. Tag texts are rewritten in place
 * before they are posted. When a cover is given, its upload runs alongside the prepare request
 * rather than before it, so their results can arrive in either order.
 */
package live.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import app.util.LanguageManager
import hl.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveBaseInfo
import com.quavovo.hsing.room.live.bean.LiveTagsConfig
import com.quavovo.hsing.room.live.bean.PrepareLive
import net.HttpClient
import java.io.File
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class StartLiveViewModel : BaseViewModel() {
    val baseInfoLiveData = MutableLiveData<ApiResponse<LiveBaseInfo>>()
    val prepareLiveData = MutableLiveData<ApiResponse<PrepareLive>>()
    val coverUploadLiveData = MutableLiveData<ApiResponse<Boolean>>()
    val tagsLiveData = MutableLiveData<ApiResponse<List<LiveTagsConfig>>>()

    fun getLiveBaseInfo() {
        viewModelScope.launch {
            val params = createParams()
            params["action"] = "Live.getBaseInfo"
            val result = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = params,
                LiveBaseInfo::class.java
            )
            baseInfoLiveData.postValue(result)
        }
    }

    fun getLiveTagsCfg() {
        viewModelScope.launch {
            val params = createParams()
            params["action"] = "LiveUtil.getLiveTextTagsCfg"
            // The TypeToken keeps the List element type at runtime, which a plain class literal
            // would lose to erasure.
            val type = object : TypeToken<List<LiveTagsConfig>>() {}.type
            val result = request<List<LiveTagsConfig>>(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.POST,
                params = params,
                type
            )
            // If the list is null, nothing is rewritten and the null result is still posted.
            // Otherwise, a text such as {"msg_area":{"en":"Hi"}} becomes "Hi" when the current
            // language is "en". A missing key gives an empty string, so the raw text is kept.
            result.response_data?.forEach {
                // Each entry is parsed in its own try, so one text that is not a JSON object
                // leaves the other entries to be processed.
                try {
                    val jsonObject = JSONObject(it.text)
                    val msgAreaCfg = jsonObject.optJSONObject("msg_area")
                    msgAreaCfg?.let { itO ->
                        val msg = itO.optString(LanguageManager.getLanguage())
                        if (!TextUtils.isEmpty(msg)) {
                            // The entry is modified in place, so the posted result already carries
                            // the replaced text.
                            it.text = msg
                        }
                    }
                } catch (ignore: JSONException) {
                    // text is not JSON; keep it as it is
                }

            }
            tagsLiveData.postValue(result)
        }
    }

    fun prepareStartLive(title: String, cover: File?, tag: Int) {
        viewModelScope.launch {

            if (cover != null) {
               // The child coroutine runs the upload concurrently, and the prepare request below
               // does not wait for it. A cover given here therefore does not have to finish
               // uploading before prepare2start is sent.
               launch {
                    val params = createParams()
                    params["action"] = "Live.uploadCover"
                    params["cover"] = cover
                    val uploadCoverResult = request(
                        baseUrl = ApiConfig.BASE_URL,
                        method = HttpClient.HttpMethod.POST,
                        params = params,
                        Boolean::class.java
                    )
                    coverUploadLiveData.postValue(uploadCoverResult)
                }
            }

            val params = createParams()
            params["action"] = "Live.prepare2start"
            params["title"] = title
            // A tag of 0 sends no tag_id at all, while for example a tag of 5 sends tag_id=5.
            if (tag != 0) {
                params["tag_id"] = tag
            }
            val result = request(
                baseUrl = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = params,
                PrepareLive::class.java
            )
            prepareLiveData.postValue(result)
        }
    }
}
