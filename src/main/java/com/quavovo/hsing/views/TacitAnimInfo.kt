package com.quavovo.hsing.views

import com.quavovo.hsing.model.LGiftInfo

/** One step of the tacit-gift animation of a live room. */
sealed class TacitAnimInfo {
    /**
     * The user's own result: the result code, the coins refunded (point), the gift's place in the
     * list, whether a dearer gift was sent, and the gift's image and count.
     */
    class Normal(
        val result: Int, val point: Int, val pos: Int, val cheaper: Boolean,
        val giftImage: String, val giftNum: Int
    ) : TacitAnimInfo()

    /** The anchor's announcement of the dearest gift: the anchor's and the sender's nick and avatar. */
    class Anchor(val nick: String, val avatar: String, val liveNick: String, val liveAvatar: String) : TacitAnimInfo()

    /** A gift the sender (uid) may send again by tapping it. */
    class Gift(val uid: Int, val giftInfo: LGiftInfo) : TacitAnimInfo()
}
