package mk

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.ResourceBean
import nk.ApiResult
import retrofit2.http.GET

/** The world boss calls of the app's API. */
interface WorldBossApi {
    /** The resources (boss art, batch-send gifts) to download ahead. */
    @GET("/index.php?action=Resource.getResource")
    suspend fun fetchResourceBean(): ApiResult<MidaVanBean<ResourceBean>>
}
