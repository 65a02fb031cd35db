package com.quavovo.hsing.model

import com.quavovo.hsing.room.live.bean.LiveUserStatus
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the status says the user is in a KTV room; a missing status counts as not. */
@OptIn(ExperimentalContracts::class)
fun KtvUserStatus?.isInKtvRoom(): Boolean {
    contract { returns(true) implies (this@isInKtvRoom != null) }
    return this != null && status == 1 && roomInfo != null
}

/** True when the status says the user is live now; a missing status counts as not. */
@OptIn(ExperimentalContracts::class)
fun LiveUserStatus?.isLiving(): Boolean {
    contract { returns(true) implies (this@isLiving != null) }
    return this != null && status == 1
}
