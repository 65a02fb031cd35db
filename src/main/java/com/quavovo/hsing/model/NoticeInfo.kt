/*
 * Holds an immutable record whose fields Gson maps from snake_case JSON keys through
 * SerializedName.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

/**
 * The string fields are nullable, so an explicit JSON null can sit beside the empty-string
 * defaults.
 */
data class NoticeInfo(
    @SerializedName("anchor_avatar")
    val anchorAvatar: String? = "",
    @SerializedName("anchor_nick")
    val anchorNick: String? = "",
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("nick_name")
    val nickName: String? = "",
    @SerializedName("tacit_value")
    val tacitValue: Int = 0
)
