/*
 * Holds nullable widget and entry LiveActivityBean values plus a nullable, reassignable list of
 * them, so callers must handle null for all three.
 */
package com.quavovo.hsing.room.live.bean

data class LiveRoomDynamicConfig(
    val widget: LiveActivityBean?,
    val entry: LiveActivityBean?,
    var list: List<LiveActivityBean>?
)
