/*
 * Requests the MV game template list for the current user and publishes it through scenes. Each
 * loadScenes call can emit twice: first the raw JSON result, then the body of a second, identical
 * request if that one succeeds. Observers should therefore expect the value to be replaced shortly
 * after it first arrives.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.LiveRoomListener
import hl.BaseViewModel
import net.HttpClient
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

class MvGameScenesViewModel : BaseViewModel(), LiveRoomListener {
    val scenes = MutableLiveData<JSONObject>()

    fun loadScenes() {
        viewModelScope.launch {
            val requestParameter = HashMap<String, Any>()
            requestParameter["action"] = "SongTemplate.getMVGameTemplateList"
            requestParameter["start"] = 0
            // A start of 0 with a length of 999 asks for the whole list in a single page.
            requestParameter["length"] = 999
            requestParameter["uid"] = HSingApplication.getInstance().getUid()
            requestParameter["token"] =  HSingApplication.getInstance().getToken()
            val tempResponse = BaseViewModel.requestJson(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, requestParameter)
            // This is posted without any success check, so observers get whatever requestJson
            // returned before the second request finishes.
            scenes.postValue(tempResponse)
            // Same request again with caching enabled; its result replaces the first one when successful
            val response = BaseViewModel.requestHttpResult(ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, requestParameter, true, 60*60*24*30 )
            if (response.isSuccess()) {
                scenes.postValue(JSONObject(response.body))
            }
        }
    }
}
