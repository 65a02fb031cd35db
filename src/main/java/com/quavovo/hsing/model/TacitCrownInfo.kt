package com.quavovo.hsing.model

import wd.c_2

/**
 * Every property has a default, so this can be built without arguments.
 */
data class TacitCrownInfo(
    @c_2("avatar")
    val avatar: String = "",
    @c_2("countdown")
    val countdown: Long = 0L,
    @c_2("full_screen")
    val fullScreen: Int = 0,
    @c_2("hw_ratio")
    val hwRatio: Double = 0.0,
    @c_2("nick_name")
    val nickName: String = "",
    @c_2("num")
    val num: Int = 0,
    @c_2("uid")
    val uid: Int = 0,
    @c_2("web_url")
    val webUrl: String = ""
)
