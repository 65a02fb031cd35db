/*
 * Fetches the music, score and lyric, in that order on the IO dispatcher, for each listed song
 * from startPos onward, finishing one song before starting the next.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadSong(
    songInfo: List<SyvaviaSong>,
    startPos:Int,
    model: SyvaviaViewModel
) {
    for (i in songInfo.indices) {
        // With five songs and startPos 2, indices 2, 3 and 4 are fetched; a startPos at or past
        // the list size fetches nothing.
        if (i >= startPos) {
            val song = songInfo[i]
            withContext(Dispatchers.IO) {
                downloadSongMusic(i, song, model)
            }
            withContext(Dispatchers.IO) {
                downloadSongScore(i, song, model)
            }
            withContext(Dispatchers.IO) {
                downloadSongLyric(i, song, model)
            }
        }
    }
}
