package com.quavovo.hsing.model

import androidx.lifecycle.MutableLiveData

/** The signed-in user's own live state shared across screens: the room they are in (0 for none). */
object MyselfInfoDataFlow {
    val ridLiveData = MutableLiveData<Int>()
}
