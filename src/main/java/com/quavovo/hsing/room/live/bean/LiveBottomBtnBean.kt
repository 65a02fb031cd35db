package com.quavovo.hsing.room.live.bean

/**
 * A button of the live room's bottom bar: its id, icon, whether it shows, and its badge
 * (-1 a dot, 0 none, more a count).
 */
class LiveBottomBtnBean(
    val id: Int,
    val drawableResId: Int,
    var isShow: Boolean
) {
    var unreadCount: Int = 0
}
