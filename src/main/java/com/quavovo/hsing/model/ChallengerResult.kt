/*
 * Levels before and after a challenge, plus the rival; serializing it requires RivalInfo to be
 * Serializable.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class ChallengerResult(
    var level_info_before: ChallengerLevel,
    var level_info_after: ChallengerLevel,
    var rival_info: RivalInfo
) : Serializable
