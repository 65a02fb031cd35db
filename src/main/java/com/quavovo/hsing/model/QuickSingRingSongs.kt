/*
 * Carries next PK start/end times and music lists; BasicInfo here means the nested type.
 */
package com.quavovo.hsing.model

data class QuickSingRingSongs(
    val base_info: BasicInfo,
    val music_lists: ArrayList<MusicList>
) {
    data class BasicInfo(
        //下一个PK开始时间
        val next_pk_stime: Long,
        //下一个PK结束时间
        val next_pk_etime: Long
    )
}
