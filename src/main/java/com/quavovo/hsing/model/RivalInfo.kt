/*
 * Bundles user, level and rank data; Serializable, so its member types must be too.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class RivalInfo(
    var user_info: UserInfo,
    var level_info: ChallengerLevel,
    var rank_info: RankInfo
):Serializable
