package com.quavovo.hsing.room.live.bean

import com.quavovo.hsing.model.LRoomUserInfo
import java.io.Serializable

/**
 * One message of the live room (chat line, system notice, full-screen announcement); subType
 * tells which of the optional fields it carries.
 */
class LiveMsgItem(
    var fromUser: LRoomUserInfo?,
    var toUser: LRoomUserInfo?,
    var content: String?,
    var subType: Int,
    var obj: Any? = null
) : Serializable {
    var userName: String? = null
    var avatar: String? = null
    var giftId: Int = 0
    var giftName: String? = null
    var giftNum: Int = 0
    var giftUrl: String? = null
    /** The gift's animation, for a gift message. */
    var gift: com.quavovo.hsing.utils.cache.CachedResource? = null
    var coinNum: Int = 0
    var sendType: Int = 0
    var preview: String? = null
    var giftNotice: GiftNotice? = null
    var bossCover: String? = null
    var bossComeBlack: Boolean = false
    var isBossWin: Boolean = false
    var nobleUpgrade: NobleUpgrade? = null
    /** The page a tap on the announcement opens. */
    var jumpId: String? = null
    /** The room an award announcement (subType 53) leads to. */
    var rid: Int = 0

    /** The user and rank of a nobility upgrade notice (subType 39). */
    class NobleUpgrade(
        val nick: String?,
        val nobility: Int,
        val avatar: String?,
        val uid: Int = 0
    ) : Serializable

    /** A big gift sent in some room (subType 38): who sent what to whom, and the room (room_type 1 KTV, 2 live). */
    class GiftNotice(
        val nick: String?,
        val to_nick: String?,
        val gift_name: String?,
        val gift_num: Int,
        val gift_icon: String?,
        val rid: Int,
        val room_type: Int
    ) : Serializable
}
