/*
 * Serializable result with three Int counts and a nullable list of gift records.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaExit(val getNum: Int, val sucNum: Int, val likeNum: Int, val gift: List<SyvaviaGiftRecord>?): Serializable
