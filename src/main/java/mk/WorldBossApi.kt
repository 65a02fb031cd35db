package mk

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.ResourceBean
import com.quavovo.hsing.model.WorldBossInfoBean
import nk.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The world boss calls of the app's API. */
interface WorldBossApi {
    /** The resources (boss art, batch-send gifts) to download ahead. */
    @GET("/index.php?action=Resource.getResource")
    suspend fun fetchResourceBean(): ApiResult<MidaVanBean<ResourceBean>>

    /** The room's world boss now; showPenetrate 1 asks for the notice to the room's web page too. */
    @GET("/index.php?action=WorldBoss.getBossBaseInfo")
    suspend fun getBossBaseInfo(
        @Query("room_id") roomId: Int,
        @Query("type") type: Int,
        @Query("show_penetrate") showPenetrate: Int,
    ): ApiResult<MidaVanBean<WorldBossInfoBean>>
}

/** Fetches the room's boss and hands a boss that came to onInfo before returning the result. */
suspend fun WorldBossApi.fetchBossBaseInfo(
    roomId: Int,
    type: Int,
    showPenetrate: Int,
    onInfo: (WorldBossInfoBean) -> Unit,
): ApiResult<MidaVanBean<WorldBossInfoBean>> {
    val result = getBossBaseInfo(roomId, type, showPenetrate)
    if (result is ApiResult.ApiResultSuccess) result.value?.data?.let(onInfo)
    return result
}
