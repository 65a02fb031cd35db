/*
 * Wraps a list of SyvaviaSong entries in a single data object.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaRoundReady(
    val songs: List<SyvaviaSong>
)
