package gk

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.ComposedFragmentBean
import com.quavovo.hsing.model.FragmentBean
import nk.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The backpack calls of the app's API. */
interface BackpackApi {
    /** One gift fragment of the user's backpack, as it stands now. */
    @GET("/index.php?action=Backpack.getFragment")
    suspend fun getFragment(@Query("id") id: Int): ApiResult<MidaVanBean<FragmentBean>>

    /** Throws the user's expired fragment away. */
    @GET("/index.php?action=Backpack.deleteFragment")
    suspend fun deleteFragment(@Query("id") id: Int): ApiResult<MidaVanBean<Any>>

    /** Composes count times from the fragment; the item made, or itemId -1 when composing failed. */
    @GET("/index.php?action=Backpack.composeFragment")
    suspend fun composeFragment(@Query("id") id: Int, @Query("num") count: Int): ApiResult<MidaVanBean<ComposedFragmentBean>>
}

/** Deletes the fragment; null when it went, else the message of why not. */
suspend fun BackpackApi.deleteFragmentMessage(id: Int): String? = when (val result = deleteFragment(id)) {
    is ApiResult.ApiResultSuccess -> result.value.status?.takeIf { it.code != null }?.error
    is ApiResult.ApiResultFailure -> result.error.message ?: ""
}
