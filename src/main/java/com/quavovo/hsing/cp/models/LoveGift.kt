package com.quavovo.hsing.cp.models

/** A gift that one of a couple gave the other. */
class LoveGift(
    var gift_num: Int = 0,
    var gift_title: String? = null,
    var gift_price: Int = 0,
    var first_time: Long = 0,
    var gift_img: String? = null,
)
