/*
 * Pairs a ret code with unread info, defaulting to a new UnReadInfoBean.
 */
package com.quavovo.hsing.model

data class UserInfoVisitBean (
    val ret: Int,
    val unReadInfo: UnReadInfoBean = UnReadInfoBean()
)
