/*
 * Fetches push-award data from the server and keeps a reward text and a "dialog shown" flag in
 * PreferenceStore. queryPushAward sends results to awardEvent and saves or clears the reward text.
 * requestAward posts its result to awardResult and clears the saved text once award data arrives.
 * isShowDialog reports whether the dialog flag is still unset.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import hh.ViewUtils
import net.HttpClient
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.model.PushAwardResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PushAwardViewModel : BaseViewModel() {
    /**
     * With the default MutableSharedFlow there is no replay, so an event emitted while nothing
     * collects awardEvent is dropped.
     */
    private val _awardEvent = MutableSharedFlow<PushAwardResult?>()
    val awardEvent = _awardEvent.asSharedFlow()
    private val awardResult = MutableLiveData<PushAwardResult?>()
    /**
     * Returns true until markDialogShown has stored the flag under the current key suffix.
     */
    fun isShowDialog(): Boolean {
        getOpenReward()
        return !isDialogShown()
    }

    fun requestAward() {
        viewModelScope.launch {
            val params: MutableMap<String?, String?> = HashMap<String?, String?>()
            params["action"] = "Push.getAward"
            params["uid"] = commonParams()["uid"].toString()
            params["token"] = commonParams()["token"]?.toString()
            val res = request<PushAwardResult?>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                params as Map<String, Any?>,
                object : TypeToken<PushAwardResult>() {}.type
            )
            // A non-null response posts its data to awardResult, even when that data is null. The
            // saved reward text is emptied only when data is present.
            if (res != null) {
                awardResult.postValue(res.data)
                if (res.data != null) {
                    saveOpenReward("")
                }
            }
        }
    }

    fun getAwardResult(): MutableLiveData<PushAwardResult?> {
        return awardResult
    }

    fun getOpenReward(): String? {
        // Each ViewUtils.keySuffix() value keeps its own reward text and dialog flag; a missing
        // entry reads as "".
        return PreferenceStore.instance().getString("key_notify_open_reward" + ViewUtils.keySuffix(), "")
    }

    fun isDialogShown(): Boolean {
        return PreferenceStore.instance().getBoolean("key_notify_dialog_showed" + ViewUtils.keySuffix(), false)
    }

    fun markDialogShown() {
        PreferenceStore.instance().putBoolean("key_notify_dialog_showed" + ViewUtils.keySuffix(), true)
    }

    /**
     * Passing checkCan as false skips the awardEvent emission but still updates the saved reward
     * text.
     */
    fun queryPushAward(checkCan: Boolean = true) {
        viewModelScope.launch {
            val params: MutableMap<String?, String?> = HashMap<String?, String?>()
            params["action"] = "Push.queryAward"
            val res = request<PushAwardResult?>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET,
                params as Map<String, Any?>,
                object : TypeToken<PushAwardResult>() {}.type
            )
            if (res != null && res.isSuccess) {
                if (checkCan) {
                    _awardEvent.emit(res.data)
                }
                val d = res.data
                if (d != null) {
                    // An award named "Coins" with numStr "5" is saved as "Coins*5". When ret is
                    // false, the text is saved as "". When ret is true but award is null, the old
                    // text stays.
                    if (d.ret) {
                        val a = d.award
                        if (a != null) {
                            saveOpenReward(a.name + "*" + a.numStr)
                        }
                    } else {
                        saveOpenReward("")
                    }
                }
            }
        }
    }

    fun saveOpenReward(str: String) {
        PreferenceStore.instance().putString("key_notify_open_reward" + ViewUtils.keySuffix(), str)
    }

    companion object
}
