package com.quavovo.hsing.room.live.bean

import com.quavovo.hsing.model.UserInfo

/**
 * A user card of the live room: the user and its live-room part.
 */
data class LiveUserInfo(
    val info: UserInfo,
    val ext: LiveUserInfoExt
)
