package com.quavovo.hsing.model

/**
 * followed is an Int flag rather than Boolean, and support_rate is unbounded.
 */
data class QuickSingRingVote(
    //选手id
    val singer_uid: Int,
    //选手昵称
    val singer_nick: String,
    //选手头像
    val singer_headImg: String,
    //是否关注
    val followed: Int,
    //歌曲id
    val song_id: Int,
    //支持率
    val support_rate: Float,
    //票数
    val tickets: Int
)
