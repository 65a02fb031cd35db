package oj

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.RankRecordBean
import com.quavovo.hsing.model.RecommendGamesBean
import nk.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The personal-page calls of the API server. */
interface PersonalApi {

    /** A user's rank record: type 0 for the caller's own, 1 for another user's (uid). */
    @GET("/index.php?action=Rank.getRankRecord")
    suspend fun getRankRecord(@Query("type") type: Int, @Query("uid") uid: Int): ApiResult<MidaVanBean<RankRecordBean>>

    /** The games recommended on the personal page. */
    @GET("/index.php?action=Game.getRecommendGames")
    suspend fun getRecommendGames(): ApiResult<MidaVanBean<List<RecommendGamesBean>>>
}
