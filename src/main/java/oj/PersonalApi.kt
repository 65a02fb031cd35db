package oj

import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.AdvTextLinkSingleBean
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.model.KtvUserStatus
import com.quavovo.hsing.model.PacketItemBean
import com.quavovo.hsing.model.PersonalCoverBean
import com.quavovo.hsing.model.QuaraLinCarouselUserBean
import com.quavovo.hsing.model.RankRecordBean
import com.quavovo.hsing.model.RecommendGamesBean
import com.quavovo.hsing.model.SignInBean
import com.quavovo.hsing.model.StoreHasNewItemBean
import com.quavovo.hsing.model.TaskAssetBean
import com.quavovo.hsing.model.TimeAwardBean
import com.quavovo.hsing.model.UserIdentification
import com.quavovo.hsing.model.UserInfoVisitBean
import com.quavovo.hsing.room.live.bean.LiveUserStatus
import nk.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The personal-page calls of the API server. */
interface PersonalApi {

    /** A user's rank record: type 0 for the caller's own, 1 for another user's (target_uid). */
    @GET("/index.php?action=Rank.getRankRecord")
    suspend fun getRankRecord(@Query("type") type: Int, @Query("target_uid") uid: Int): ApiResult<MidaVanBean<RankRecordBean>>

    /** The games recommended on the personal page. */
    @GET("/index.php?action=Game.getRecommendGames")
    suspend fun getRecommendGames(): ApiResult<MidaVanBean<List<RecommendGamesBean>>>

    /** The visits to a user's page that they have not read yet. */
    @GET("/index.php?action=UserVisit.getUnread")
    suspend fun getUserVisitInfo(@Query("uid") uid: Int): ApiResult<MidaVanBean<UserInfoVisitBean>>

    /** A user's identifications (the tags shown on the medal wall). */
    @GET("/index.php?action=User.getIdentifications")
    suspend fun getIdentifications(@Query("target_uid") uid: Int): ApiResult<MidaVanBean<List<UserIdentification>>>

    /** A user's cover pictures. */
    @GET("/index.php?action=User.getCoverList")
    suspend fun getCoverList(@Query("target_uid") uid: Int): ApiResult<MidaVanBean<PersonalCoverBean>>

    /** The item count of the caller's backpack. */
    @GET("/index.php?action=Pack.getItemNum")
    suspend fun getPacketItem(): ApiResult<MidaVanBean<PacketItemBean>>

    /** The task center's timed award. */
    @GET("/index.php?action=Task.getTimeAward")
    suspend fun getTimeAward(): ApiResult<MidaVanBean<TimeAwardBean>>

    /** Whether the store has items the caller has not seen. */
    @GET("/index.php?action=Store.hasNewItem")
    suspend fun getStoreHasNewItem(): ApiResult<MidaVanBean<StoreHasNewItemBean>>

    /** Whether the caller has new fans (type 0) since they last looked. */
    @GET("/index.php?action=User.traceFocus")
    suspend fun getTraceFocus(@Query("type") type: Int): ApiResult<MidaVanBean<Boolean>>

    /** The caller's daily sign-in. */
    @GET("/index.php?action=Task.getSignInData")
    suspend fun getSignInData(): ApiResult<MidaVanBean<SignInBean>>

    /** The advert banners of the personal page. */
    @GET("/index.php?action=Adv.getPersonalBanner")
    suspend fun getAdvList(): ApiResult<MidaVanBean<List<Banner>>>

    /** The text-link adverts of the personal page. */
    @GET("/index.php?action=Adv.getTextLinks")
    suspend fun getAdvTextLinks(): ApiResult<MidaVanBean<List<AdvTextLinkSingleBean>>>

    /** The task center's state for the caller (tasks finished, award waiting, gift packs left). */
    @GET("/index.php?action=Task.getAssetState")
    suspend fun getTaskAsset(): ApiResult<MidaVanBean<TaskAssetBean>>

    /** The users the caller follows who are in a room now, for the personal page's room bar. */
    @GET("/index.php?action=User.getCarouselUsers")
    suspend fun getCarouselUsers(): ApiResult<MidaVanBean<QuaraLinCarouselUserBean>>

    /** Whether a user is live now, and its live room. */
    @GET("/index.php?action=Live.getUserStatus")
    suspend fun getLiveUserStatus(@Query("target_uid") uid: Int): ApiResult<MidaVanBean<LiveUserStatus>>

    /** Whether a user sits in a KTV room now, and which. */
    @GET("/index.php?action=KRoom.getUserStatus")
    suspend fun getKtvUserStatus(@Query("target_uid") uid: Int): ApiResult<MidaVanBean<KtvUserStatus>>

    /** The games a user played last. */
    @GET("/index.php?action=Game.getRecentPlay")
    suspend fun getRecentPlayGames(@Query("target_uid") uid: Int): ApiResult<MidaVanBean<List<RecommendGamesBean>>>

    /** How many songs of a kind (type) a user has. */
    @GET("/index.php?action=Song.getCount")
    suspend fun getSongCount(@Query("target_uid") uid: Int, @Query("type") type: Int): ApiResult<MidaVanBean<Int>>

    /** Records the caller's visit to a user's page; lastReadTime is when the caller last read its own visits. */
    @GET("/index.php?action=UserVisit.visit")
    suspend fun reportVisit(@Query("host_uid") uid: Int, @Query("last_read_time") lastReadTime: Long): ApiResult<MidaVanBean<Any>>
}
