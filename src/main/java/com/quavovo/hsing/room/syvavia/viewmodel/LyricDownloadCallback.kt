package com.quavovo.hsing.room.syvavia.viewmodel

import download.DownloadListener
import download.DownloadTask
import java.io.File

// Tells the view model once the lyric of the song at [index] has been downloaded.
class LyricDownloadCallback(
    lyricUrl: String,
    private val model: SyvaviaViewModel,
    private val index: Int
) : DownloadListener(lyricUrl) {
    /**
     * The index is handed back unchanged, so the view model can tell which song's lyric finished.
     */
    override fun onComplete(file: File, downloadTask: DownloadTask) {
        SyvaviaViewModel.notifyGreatCountStatic(model, index)
    }
}
