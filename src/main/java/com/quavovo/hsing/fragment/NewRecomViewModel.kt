package com.quavovo.hsing.fragment

import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.NewUserWidgetBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import ui.GiftRepository
import java.net.HttpURLConnection

/**
 * The home page's new-user gift widget: shown while a new-user task is still to do. showWidget
 * stays null until the widget has loaded.
 */
class NewRecomViewModel(giftRepo: GiftRepository) : ViewModel() {

    data class UiState(
        val showWidget: Boolean? = null,
        val bean: NewUserWidgetBean = NewUserWidgetBean(),
    ) {
        /** Whether the user still has a gift to receive; null while unknown. */
        fun flag(): Boolean? = showWidget
    }

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state.asStateFlow()

    fun giftFlow(): Flow<UiState> = uiState

    /** Loads the widget; a failed load hides it. */
    fun loadWidget() {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["token"] = HSingApplication.getInstance().token
        HttpClient.request(ApiConfig.baseUrl, "NewUserTask.getNewUserWidget", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val bean = parse(status, result)
            state.update {
                if (bean == null) it.copy(showWidget = false)
                else UiState(bean.awardTasks.any { task -> task.isActive }, bean)
            }
        }, 0, null)
    }

    private fun parse(status: Int, result: String?): NewUserWidgetBean? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            val data = JSONObject(result).optJSONObject("response_data") ?: return null
            Gson().fromJson(data.toString(), NewUserWidgetBean::class.java)
        } catch (e: JSONException) {
            null
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
