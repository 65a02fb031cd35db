/*
 * Immutable value holder for room state: a song list with an index, users, Int lists and two Long
 * time values, compared field by field.
 */
package com.quavovo.hsing.room.syvavia.bean

data class ServerEnterRoomData (
        val grap: List<Int>,
        val greats: List<Int>,
        val state: Int,
        val roomId: Long,
        val songIndex: Int,
        val songs: List<SyvaviaSong>,
        val users: List<SyvaviaUser>,
        val great: SyvaviaGreatResult,
        val singer: Int,
        val curTime: Long,
        val time: Long
)
