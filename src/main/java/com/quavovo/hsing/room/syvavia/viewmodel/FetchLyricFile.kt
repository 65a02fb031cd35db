/*
 * Logs and fetches a song's lyric from the file cache without a callback, passing an empty path
 * when none is set.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import app.util.Logger
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import java.io.File

suspend fun fetchLyricFile(song: SyvaviaSong, model: SyvaviaViewModel): File? {
    Logger.log("syvavia-log", "正在下载lyric:${song.lyric_path_encrypt ?: ""}")
    return model.fileCache.downloadLyric(song.lyric_path_encrypt ?: "")
}
