package com.quavovo.hsing.room.syvavia.viewmodel

import util.AppLog
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import java.io.File

/**
 * Downloads the song's music through the view model's file cache.
 */
suspend fun fetchMusicFile(song: SyvaviaSong, model: SyvaviaViewModel): File {
    AppLog.log("syvavia-log", "正在下载music:${song.music_url}")
    return model.fileCache.downloadMusic(song.music_url)
}
