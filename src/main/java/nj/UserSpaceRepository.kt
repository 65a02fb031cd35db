/*
 * Each method passes its arguments unchanged to one PersonalApi call and returns that call's
 * ApiResult as is, so callers handle failures and unwrap the MidaVanBean themselves.
 */
package nj

import oj.PersonalApi

/** The user space's data, through the personal calls of the app's API. */
class UserSpaceRepository(private val api: PersonalApi) {

    suspend fun getLiveUserStatus(uid: Int) = api.getLiveUserStatus(uid)

    suspend fun getKtvUserStatus(uid: Int) = api.getKtvUserStatus(uid)

    /**
     * Asks getCoverList, the same call QuaraLinRepository uses for covers.
     */
    suspend fun getPersonalCover(uid: Int) = api.getCoverList(uid)

    suspend fun getIdentification(uid: Int) = api.getIdentifications(uid)

    suspend fun getRecentPlayGames(uid: Int) = api.getRecentPlayGames(uid)

    suspend fun getSongCount(uid: Int, type: Int) = api.getSongCount(uid, type)

    suspend fun reportVisit(uid: Int, lastReadTime: Long) = api.reportVisit(uid, lastReadTime)
}
