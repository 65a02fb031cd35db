/*
 * Fetches the zone list with a GET request, has the response data deserialized as
 * List<SwitchZone>, and posts it to zones. Data errors and a missing list post nothing, so zones
 * keeps its previous value.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import binding.LiveData2
import net.HttpClient
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.model.SwitchZone
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlinx.coroutines.launch
import java.util.HashMap

class ZoneViewModel : BaseViewModel() {
    var zones = LiveData2<List<SwitchZone>>()
        private set

    fun getZoneList() {
        viewModelScope.launch {
            val requestParameter = HashMap<String, Any>()
            requestParameter["action"] = "GetZoneList"
            // The anonymous TypeToken subclass keeps the full generic type List<SwitchZone>, which
            // erasure would otherwise lose, so the request can deserialize the list elements.
            val objectType = object : TypeToken<List<SwitchZone>>() {}.type
            val response: ApiResponse<List<SwitchZone>> =
                BaseViewModel.request(
                    ApiConfig.BASE_URL,
                    HttpClient.HttpMethod.GET,
                    requestParameter,
                    objectType
                )
            if (response.isDataError) {
                return@launch
            }
            // A null response_data ends the coroutine without posting anything.
            val list = response.response_data ?: return@launch
            zones.postValue(list)
        }
    }
}
