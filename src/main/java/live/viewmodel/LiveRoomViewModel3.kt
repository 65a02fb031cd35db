/*
 * Holds the current user's room-hidden flag as observable state. setNbHide sends a GET request
 * with uid, token and a 1/0 hide value. Only if the response has no data error does it update the
 * native room info and then post the value. onUserAdmitted also sets the flag to true when the
 * admitted user's uid matches the current one.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.LiveRoomListener
import net.HttpClient
import app.util.ApiConfig
import hl.BaseViewModel
import com.google.gson.JsonObject
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.LRoomUserInfo
import JNI.pack.LiveRoomJNI
import kotlinx.coroutines.launch

/**
 *  房间隐藏
 */
class LiveRoomViewModel3 : ViewModel(), LiveRoomListener {

    /**
     * Starts false and is only changed through postValue, so observers get updates asynchronously
     * on the main thread.
     */
    private val nbHide = MutableLiveData<Boolean>(false)
    fun getNbHide() = nbHide

    /**
     * 房间隐藏
     */
    fun setNbHide(value: Boolean) {
        viewModelScope.launch {
            val param = HashMap<String, Any>()
            param["action"] = "nobility.changeMyNobilityAuth"
            param["uid"] = HSingApplication.getInstance().getUid()
            param["token"] = HSingApplication.getInstance().getToken() ?: ""
            param["hide"] = if (value) 1 else 0
            val response = BaseViewModel.request(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, param, JsonObject::class.java)
            // On a data error neither the native info nor nbHide changes, so the flag keeps its
            // previous value.
            if (response.isDataError) return@launch
            LiveRoomJNI.changeMyInfo(value)
            nbHide.postValue(value)
        }
    }

    override fun onUserAdmitted(user: LRoomUserInfo?) {
        super.onUserAdmitted(user)
        // The current user entering the room shows up as hidden
        if (user?.uid == HSingApplication.getInstance().getUid()) {
            nbHide.postValue(true)
        }
    }
}
