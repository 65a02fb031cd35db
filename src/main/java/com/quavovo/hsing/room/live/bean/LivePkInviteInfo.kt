package com.quavovo.hsing.room.live.bean

import com.quavovo.hsing.model.LRoomUserInfo

/**
 * A PK invite between two anchors: the other anchor and when the invite expires (ms).
 */
data class LivePkInviteInfo(
    val uinfo: LRoomUserInfo?,
    val expire: Long
)
