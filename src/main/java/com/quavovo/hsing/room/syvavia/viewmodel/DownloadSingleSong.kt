/*
 * Fetches one song's music, score and lyric files through the view model's file cache, one after
 * another on the IO dispatcher, and discards the returned files.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadSingleSong(song: SyvaviaSong, model: SyvaviaViewModel) {
    withContext(Dispatchers.IO) {
        fetchMusicFile(song, model)
    }
    withContext(Dispatchers.IO) {
        fetchScoreFile(song, model)
    }
    withContext(Dispatchers.IO) {
        fetchLyricFile(song, model)
    }
}
