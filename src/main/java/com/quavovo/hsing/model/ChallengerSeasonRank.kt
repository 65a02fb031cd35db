/*
 * Season ranking entry, holding the rank as text, a match count, win rate, level and user.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class ChallengerSeasonRank(
    var rank: String,
    var pk_times: Int,
    var win_rate: Int,
    var level_info: ChallengerLevel,
    var user_info: UserInfo
) : Serializable
