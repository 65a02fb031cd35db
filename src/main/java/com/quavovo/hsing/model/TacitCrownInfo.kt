/*
 * Gson-mapped crown display data; @SerializedName binds snake_case keys such as full_screen and
 * nick_name to camelCase properties.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

data class TacitCrownInfo(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("countdown")
    val countdown: Long = 0L,
    @SerializedName("full_screen")
    val fullScreen: Int = 0,
    @SerializedName("hw_ratio")
    val hwRatio: Double = 0.0,
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("web_url")
    val webUrl: String = ""
)
