package com.quavovo.hsing.model

/** The users in rooms shown on the "me" page's room bar: how many, the bar's type and the users. */
data class QuaraLinCarouselUserBean(
    val num: Int = 0,
    val type: Int = 0,
    val list: List<QuaraLinCarouselUserListBean> = emptyList(),
)
