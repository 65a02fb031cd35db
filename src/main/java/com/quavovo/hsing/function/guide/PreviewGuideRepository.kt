package com.quavovo.hsing.function.guide

import com.google.gson.Gson
import com.quavovo.hsing.model.GuidePreviewRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The rooms that the preview guide offers, from the app's API. */
class PreviewGuideRepository(
    private val localDataSource: PreviewGuideLocalDataSource,
    private val api: PreviewGuideApi,
    private val scope: CoroutineScope,
) {
    /** The rooms to preview for this guide type, or null when the call fails or is refused. */
    suspend fun loadPreview(type: Int, from: Int): GuidePreviewRoom? = withContext(Dispatchers.IO) {
        try {
            val answer = JSONObject(api.getPreviewRoom(localDataSource.uid(), localDataSource.token(), type, from).string())
            answer.optJSONObject("response_data")?.let { Gson().fromJson(it.toString(), GuidePreviewRoom::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}
