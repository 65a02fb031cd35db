/*
 * Maps a download URL to a file inside a per-category directory and either returns the existing
 * copy or downloads it through the shared DownloadManager, suspending until a listener callback
 * settles the result. Downloads are tracked in DownloadManager by URL, so a second request for a
 * URL that is still downloading attaches to the running task instead of starting another. The path
 * helpers and the companion cache checks build the same directory-plus-mapped-path location
 * without downloading, so they agree with what downloadFile writes.
 */
package app.syvavia

import android.util.Log

import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import com.quavovo.hsing.utils.FileUtil

import di.DownloadListener
import di.DownloadManager
import di.DownloadTask

import fi.DownloadRequest
import fileurl.UrlFileUtil

import java.io.File

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SyvaviaDownloader {

    /**
     * Returns the local file, or null when the URL cannot be mapped, the download errors or is
     * removed, or any exception is thrown. If the file already exists, the optional listener gets
     * onFinish at once and nothing is downloaded.
     */
    private suspend fun downloadFile(url: String?, filePath: String, listener: DownloadListener? = null): File? {
        Log.d("SyvaviaDownloader", "downloadFile  " + url)
        try {
            val fileObj = UrlFileUtil.fileFromUrl(url) ?: return null
            // The location is the category directory joined with the path that UrlFileUtil derives
            // from the URL, which is the same join the cache checks use.
            val localFile = File(filePath, fileObj.path)
            val fileExist = localFile.exists()
            if (fileExist) {
                listener?.onFinish(localFile, null)
                return localFile
            }
            val st = System.currentTimeMillis()
            val request = DownloadRequest<File>(url)
            // The suspension is set up on the main dispatcher, and the caller's coroutine stays
            // suspended until one of the listener callbacks resumes it.
            return withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<File?> {
                    // Cleared once the download has settled, so the continuation is resumed only once
                    var continuation: CancellableContinuation<File?>? = it
                    val keyCallback = object : DownloadListener(url) {
                        override fun onStart(task: DownloadTask) {}

                        override fun onFinish(file: File?, progress: DownloadTask?) {
                            Log.d("SyvaviaDownloader", "onFinish  " + progress + " " + (System.currentTimeMillis()-st))
                            Log.d("SyvaviaDownloader", "onFinish  " + (System.currentTimeMillis()-st) + " " + url)
                            // Dropping the URL from the manager means a later call sees no running
                            // task and starts a fresh request.
                            DownloadManager.removeTask(url)
                            listener?.onFinish(file, progress)
                            continuation?.resume(file){}
                            continuation = null
                        }

                        override fun onProgress(progress: DownloadTask) {
                            listener?.onProgress(progress)
                            Log.d("SyvaviaDownloader", "onProgress = " + progress.currentSize + "   total progress = " + progress.totalSize + " " + progress)
                        }

                        override fun onError(progress: DownloadTask?) {
                            Log.d("SyvaviaDownloader", "onError  " + progress)
                            DownloadManager.removeTask(url)
                            listener?.onError(progress)
                            // Error and removal both resume with null, so the caller gets the same
                            // result as for an unmappable URL.
                            continuation?.resume(null){}
                            continuation = null
                        }

                        override fun onRemove(progress: DownloadTask?) {
                            Log.d("SyvaviaDownloader", "onRemove  " + progress)
                            DownloadManager.removeTask(url)
                            listener?.onRemove(progress)
                            continuation?.resume(null){}
                            continuation = null
                        }
                    }
                    // The manager is looked up by URL, and that lookup decides whether this call
                    // starts the download or joins one already in progress.
                    val task = DownloadManager.getTask(url)
                    // A task that is already running gets this listener under its own key
                    val key: String?
                    val task1 = if (task == null) {
                        key = url
                        // A new task is registered without an explicit key, then started
                        // immediately.
                        DownloadManager.request(url, request, filePath, fileObj.path, url).save().priority(0).register(keyCallback).also { it.start() }
                    } else {
                        // A joining caller uses the current time in milliseconds as its key, so
                        // unRegister can later detach only its own listener.
                        key = System.currentTimeMillis().toString()
                        task.also { it.register(keyCallback, key) }
                    }
                    // On cancellation, only the call that started the task (key equals url)
                    // removes the task and its registry entry. A joined call only unregisters its
                    // listener, and only if the download has not already settled.
                    it.invokeOnCancellation {
                        if (key == url) {
                            task1.remove()
                            DownloadManager.removeTask(url)
                        } else if (continuation != null) {
                            task1.unRegister(key)
                        }
                        continuation = null
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from URL mapping, is logged and turned into a null
            // result.
            Log.d("SyvaviaDownloader", "error  " + e)
            return null
        }
    }


    /**
     * The three download wrappers differ only in target directory, and only the lyric one forwards
     * a listener.
     */
    suspend fun downloadMusic(url: String?): File? {
        return downloadFile(url, filePath = FileUtil.syvaviaMusic())
    }
    suspend fun downloadLyric(url: String?,listener: DownloadListener? = null ): File? {
        return downloadFile(url, filePath = FileUtil.syvaviaLyric(),listener)
    }
    suspend fun downloadScore(url: String?): File? {
        return downloadFile(url, filePath = FileUtil.syvaviaScore())
    }

    /**
     * Builds the expected path without checking whether the file exists. It returns null only when
     * the URL cannot be mapped.
     */
    fun musicFile(url: String):File?{
        val fileObj = UrlFileUtil.fileFromUrl(url)
        return if (fileObj==null) null else File(FileUtil.syvaviaMusic(), fileObj.path)
    }

    fun lyricFile(url: String):File?{
        val fileObj = UrlFileUtil.fileFromUrl(url)
        return if (fileObj==null) null else File(FileUtil.syvaviaLyric(), fileObj.path)
    }

    fun scoreFile(url: String):File?{
        val fileObj = UrlFileUtil.fileFromUrl(url)
        return if (fileObj==null) null else File(FileUtil.syvaviaScore(), fileObj.path)
    }

    companion object {
        fun isMusicCached(url: String): Boolean {
            // An empty URL counts as not cached, so it is never passed to the URL mapping.
            if (url.isEmpty()) return false
            val file = UrlFileUtil.fileFromUrl(url) ?: return false
            return File(FileUtil.syvaviaMusic(), file.path).exists()
        }

        fun isGuideCached(url: String): Boolean {
            if (url.isEmpty()) return false
            val file = UrlFileUtil.fileFromUrl(url) ?: return false
            return File(FileUtil.syvaviaGuide(), file.path).exists()
        }

        fun isLyricCached(url: String): Boolean {
            if (url.isEmpty()) return false
            val file = UrlFileUtil.fileFromUrl(url) ?: return false
            return File(FileUtil.syvaviaLyric(), file.path).exists()
        }

        fun isScoreCached(url: String): Boolean {
            if (url.isEmpty()) return false
            val file = UrlFileUtil.fileFromUrl(url) ?: return false
            return File(FileUtil.syvaviaScore(), file.path).exists()
        }

        /**
         * Returns true only when the music, lyric and score files all exist. A null
         * lyric_path_encrypt becomes an empty string, so it always counts as not cached.
         */
        fun isSongCached(song: SyvaviaSong): Boolean {
            val musicCached = isMusicCached(song.music_url)
            // The guide track is checked but does not decide the result
            isGuideCached(song.song_url)
            val lyricCached = isLyricCached(song.lyric_path_encrypt?:"")
            val scoreCached = isScoreCached(song.score_file)
            return musicCached && lyricCached && scoreCached
        }
    }
}
