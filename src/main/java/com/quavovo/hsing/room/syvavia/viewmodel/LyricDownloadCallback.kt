package com.quavovo.hsing.room.syvavia.viewmodel

import di.DownloadListener
import di.DownloadTask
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
    override fun onFinish(file: File?, downloadTask: DownloadTask?) {
        model.notifyDownloadState(index)
    }

    override fun onStart(task: DownloadTask?) {}

    override fun onProgress(task: DownloadTask?) {}

    override fun onError(task: DownloadTask?) {}

    override fun onRemove(task: DownloadTask?) {}
}
