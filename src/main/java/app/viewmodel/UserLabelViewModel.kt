/*
 * Fetches the user's labels with a GET request, posts the response to a LiveData and logs an
 * analytics event with the outcome and the time taken.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavovo.hsing.model.UserLabels
import com.quavovo.hsing.mvvm.net.ApiResponse
import app.util.Analytics
import app.util.ApiConfig
import hl.BaseViewModel
import net.HttpClient
import kotlinx.coroutines.launch

class UserLabelViewModel : BaseViewModel() {
    val userLabelLiveData = MutableLiveData<ApiResponse<UserLabels>>()

    fun getUserLabel() {
        viewModelScope.launch {
            val param = HashMap<String, Any>().apply {
                put("action", "UserLabel.get")
            }
            // These timestamps bracket the request to give datetime in milliseconds. For example,
            // start 1000 and end 1120 log 120.
            val start = System.currentTimeMillis()
            val result = BaseViewModel.request(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.GET,
                param, UserLabels::class.java
            )
            val end = System.currentTimeMillis()
            // postValue can be called from any thread. If several values are posted before the
            // main thread runs, observers see only the last one.
            userLabelLiveData.postValue(result)
            Analytics.trackEvent(
                "request_user_tag",
                "state", if (result.response_status.isSuccess) 1 else 0,
                "datetime", end - start, "fs", result.response_status.code.toString()
            )
        }
    }
}
