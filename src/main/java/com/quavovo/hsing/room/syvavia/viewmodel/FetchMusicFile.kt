/*
 * Logs the song's music URL and returns the file cache's music download result, with no index.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import app.util.Logger
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import java.io.File

suspend fun fetchMusicFile(song: SyvaviaSong, model: SyvaviaViewModel): File? {
    Logger.log("syvavia-log", "正在下载music:${song.music_url}")
    return model.fileCache.downloadMusic(song.music_url)
}
