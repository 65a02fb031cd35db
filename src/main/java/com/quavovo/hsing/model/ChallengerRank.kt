/*
 * Leaderboard row joining a Long rank and String score to user and level details.
 */
package com.quavovo.hsing.model

data class ChallengerRank(
    val rank: Long,
    val score: String,
    val sid: String,
    val userInfo: UserInfo,
    val levelInfo: ChallengerLevel
)
