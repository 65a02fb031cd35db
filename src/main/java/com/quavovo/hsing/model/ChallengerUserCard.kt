/*
 * Holds a user's challenger record: current and top ChallengerLevel, match counts and rates, plus
 * UserInfo, all Java-serializable.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class ChallengerUserCard(
    var level_info: ChallengerLevel,
    var top_level_info: ChallengerLevel,
    var pk_times: Int,
    var win_rate: Int,
    var total_pk_times: Int,
    var total_win_times: Int,
    var total_win_rate: Int,
    var base_info: UserInfo
): Serializable
