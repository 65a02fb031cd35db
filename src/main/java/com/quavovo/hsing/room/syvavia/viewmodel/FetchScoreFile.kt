/*
 * Logs the song's score file and returns the file cache's score download result, with no index.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import app.util.Logger
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import java.io.File

suspend fun fetchScoreFile(song: SyvaviaSong, model: SyvaviaViewModel): File? {
    Logger.log("syvavia-log", "正在下载score:${song.score_file}")
    return model.fileCache.downloadScore(song.score_file)
}
