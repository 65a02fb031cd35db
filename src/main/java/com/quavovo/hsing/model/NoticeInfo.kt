package com.quavovo.hsing.model

import wd.c_2

/**
 * String fields default to empty but still accept null; tacitValue defaults to 0 and cannot be
 * null.
 */
data class NoticeInfo(
    @c_2("anchor_avatar")
    val anchorAvatar: String? = "",
    @c_2("anchor_nick")
    val anchorNick: String? = "",
    @c_2("avatar")
    val avatar: String? = "",
    @c_2("nick_name")
    val nickName: String? = "",
    @c_2("tacit_value")
    val tacitValue: Int = 0
)
