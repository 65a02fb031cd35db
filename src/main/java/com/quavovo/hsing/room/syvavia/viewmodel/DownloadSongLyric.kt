/*
 * Requests a song's lyric from the file cache with a callback that reports the song's index to the
 * view model when the download finishes.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import app.util.Logger
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import java.io.File

suspend fun downloadSongLyric(index: Int, song: SyvaviaSong, model: SyvaviaViewModel): File? {
    Logger.log("syvavia-log", "第${index}首，正在下载lyric:${song.lyric_path_encrypt ?: ""}")
    // A null lyric path returns null without a request, so no callback is made.
    return song.lyric_path_encrypt?.let { url ->
        model.fileCache.downloadLyric(
            url,
            LyricDownloadCallback(url, model, index)
        )
    }
}
