package com.quavovo.hsing.cp.models

import java.io.Serializable

/** A friend of the user (uid, nickname), by intimacy; with a CP, isHasCP and its cp_id. */
class FriendsIntimacyInfo(
    var cp_id: Int = 0,
    var isHasCP: Boolean = false,
    var uid: Int = 0,
    var intimacy: Int = 0,
    var nickname: String? = null,
) : Serializable
