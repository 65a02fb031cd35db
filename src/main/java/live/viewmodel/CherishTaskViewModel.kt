package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.CherishTaskBean
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * The cherish tasks of the live room (Live.getCherishTasks): those of the room the user is in, or,
 * out of a room, those of the anchor given.
 */
class CherishTaskViewModel : BaseViewModel() {

    val taskListLiveData = MutableLiveData<List<CherishTaskBean>?>()
    val offlineTaskListLiveData = MutableLiveData<List<CherishTaskBean>?>()

    fun loadTasks() {
        viewModelScope.launch {
            taskListLiveData.value = request(hashMapOf("action" to "Live.getCherishTasks"))
        }
    }

    fun loadOfflineTasks(anchorUid: Int) {
        viewModelScope.launch {
            offlineTaskListLiveData.value = request(hashMapOf("action" to "Live.getCherishTasks", "uid" to anchorUid))
        }
    }

    private suspend fun request(params: HashMap<String, Any?>): List<CherishTaskBean>? {
        val response: ApiResponse<List<CherishTaskBean>> = BaseViewModel.request(
            ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params,
            object : TypeToken<List<CherishTaskBean>>() {}.type
        )
        return response.response_data
    }
}
