/*
 * Moshi-mapped container for a ranking record response, where each property reads the JSON key
 * named in its @Json annotation and only userInfo may be null.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class RankRecordBean(
    /**全部荣誉**/
    @Json(name = "all_list")
    val allList: List<All> = emptyList(),
    /**主播信息**/
    @Json(name = "anchor")
    val anchor: RankAnchor = RankAnchor(),
    /**个人荣誉**/
    @Json(name = "honor")
    val honor: Honor = Honor(),
    /**荣誉数量**/
    @Json(name = "honor_list_num")
    val honorListNum: Int = 0,
    /**其他**/
    @Json(name = "other")
    val other: Other = Other(),
    /**用户信息**/
    @Json(name = "user_info")
    val userInfo: RankUserInfo? = null,
    /**作品**/
    @Json(name = "works")
    val works: Works = Works(),
    /**是否为直播主播**/
    @Json(name = "live_achor")
    val isLiveAnchor: Boolean = false
)
