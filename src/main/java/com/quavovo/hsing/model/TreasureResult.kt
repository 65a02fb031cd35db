package com.quavovo.hsing.model

import java.io.Serializable

/**
 * One gift won from a treasure box, as the full-screen announcement shows it: who won it, the gift
 * and its worth, and the page a tap on the announcement opens (jump_id, copied from the box result).
 */
class TreasureResult : Serializable {
    var nick: String? = null
    var gift_id: Int = 0
    var gift_name: String? = null
    var gift_icon: String? = null
    var gift_num: Int = 0
    var coin: Int = 0
    var jump_id: String? = null
}
