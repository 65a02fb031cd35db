/*
 * Logs the song's index and score file, then returns whatever file the file cache's score download
 * yields.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import app.util.Logger
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import java.io.File

suspend fun downloadSongScore(index: Int, song: SyvaviaSong, model: SyvaviaViewModel): File? {
    Logger.log("syvavia-log", "第${index}首，正在下载score:${song.score_file}")
    return model.fileCache.downloadScore(song.score_file)
}
