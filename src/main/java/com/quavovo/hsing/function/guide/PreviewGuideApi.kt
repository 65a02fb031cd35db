package com.quavovo.hsing.function.guide

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The preview guide's call of the app's API. */
interface PreviewGuideApi {
    /** Answers in "response_data" the rooms ({"list": [...]}) that the guide of this type previews. */
    @GET("/index.php?action=NewUserGuide.getPreviewRoom")
    suspend fun getPreviewRoom(
        @Query("uid") uid: Int,
        @Query("token") token: String?,
        @Query("type") type: Int,
        @Query("from") from: Int
    ): ResponseBody
}
