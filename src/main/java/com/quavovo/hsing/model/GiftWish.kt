package com.quavovo.hsing.model

/**
 * A gift on an anchor's wish bill: the gift, how many of it the anchor wishes for (gift_total),
 * how many came so far (gift_num), and the thanks shown to the senders.
 */
class GiftWish {
    var gift_id: Int = 0
    var gift_num: Int = 0
    var gift_total: Int = 0
    var wish_thx: String = ""
}
