/*
 * Bundles basic, contest and music-list info with a mutable song-rank list.
 */
package com.quavovo.hsing.model

data class QuickSingRingProfile(
    val base_info: BasicInfo,
    val contest_info: ContestInfo,
    val music_list: MusicList,
    val song_rank: ArrayList<SongRank>,
)
