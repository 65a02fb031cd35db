package app.syvavia

import android.util.Log

import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import com.quavovo.hsing.utils.FileUtil

import di.b_2
import di.h_2

import fileurl.UrlFileUtil

import java.io.File

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SyvaviaDownloader {

    /**
     * Downloads url into filePath under the name derived from the url. Returns the file, or null
     * when the url yields no name, the download errors or is removed, or any exception is thrown.
     */
    private suspend fun downloadFile(url: String?, filePath: String, listener: di.a_2? = null): File? {
        Log.d("SyvaviaDownloader", "downloadFile  " + url)
        try {
            val fileObj = UrlFileUtil.fileFromUrl(url) ?: return null
            val localFile = File(filePath, fileObj.path)
            val fileExist = localFile.exists()
            // An existing file is returned with no network request, and the listener is told it
            // finished with null progress.
            if (fileExist) {
                listener?.b(localFile, null)
                return localFile
            }
            // Start time, used only to log how long the download took.
            val st = System.currentTimeMillis()
            val request = fi.a_2<File>(url)
            // Task lookup, registration and cancellation handling all run on the main thread.
            return withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<File?> {
                    // Cleared once the download has settled, so the continuation is resumed only once
                    var continuation: CancellableContinuation<File?>? = it
                    val keyCallback = object : di.a_2(url) {
                        override fun b(file: File?, progress: h_2?) {
                            Log.d("SyvaviaDownloader", "onFinish  " + progress + " " + (System.currentTimeMillis()-st))
                            Log.d("SyvaviaDownloader", "onFinish  " + (System.currentTimeMillis()-st) + " " + url)
                            b_2.b().h(url)
                            listener?.b(file, progress)
                            continuation?.resume(file){}
                            continuation = null
                        }

                        override fun c(progress: h_2) {
                            listener?.c(progress)
                            Log.d("SyvaviaDownloader", "onProgress = " + progress.i + "   total progress = " + progress.h + " " + progress)
                        }

                        override fun a(progress: h_2?) {
                            Log.d("SyvaviaDownloader", "onError  " + progress)
                            b_2.b().h(url)
                            listener?.a(progress)
                            continuation?.resume(null){}
                            continuation = null
                        }

                        override fun d(progress: h_2?) {
                            Log.d("SyvaviaDownloader", "onRemove  " + progress)
                            b_2.b().h(url)
                            listener?.d(progress)
                            continuation?.resume(null){}
                            continuation = null
                        }
                    }
                    val task = b_2.b().d(url)
                    // A task that is already running gets this listener under its own key
                    val key: String?
                    val task1 = if (task == null) {
                        key = url
                        b_2.i(url, request, filePath, fileObj.path, url).t().s(0).n(keyCallback).also { it.v() }
                    } else {
                        // A time-based key keeps this listener apart from the one registered under
                        // the url.
                        key = System.currentTimeMillis().toString()
                        task.also { it.o(keyCallback, key) }
                    }
                    // Only the caller that created the task (key equals url) acts on it by url. A
                    // caller that joined acts only on its own key, and only while its download has
                    // not settled.
                    it.invokeOnCancellation {
                        if (key == url) {
                            task1.e()
                            b_2.b().h(url)
                        } else if (continuation != null) {
                            task1.w(key)
                        }
                        continuation = null
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("SyvaviaDownloader", "error  " + e)
            return null
        }
    }


    suspend fun downloadMusic(url: String?): File? {
        return downloadFile(url, filePath = FileUtil.syvaviaMusic())
    }
    suspend fun downloadLyric(url: String?,listener: di.a_2? = null ): File? {
        return downloadFile(url, filePath = FileUtil.syvaviaLyric(),listener)
    }
    suspend fun downloadScore(url: String?): File? {
        return downloadFile(url, filePath = FileUtil.syvaviaScore())
    }

    /**
     * Gives the expected path whether or not the file exists yet, or null when the url yields no
     * file name.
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
        /**
         * An empty url always counts as not cached.
         */
        fun isMusicCached(url: String): Boolean {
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

        fun isSongCached(song: SyvaviaSong): Boolean {
            val musicCached = isMusicCached(song.music_url)
            // The guide track is checked but does not decide the result
            isGuideCached(song.song_url)
            // A song without an encrypted lyric path counts as not cached.
            val lyricCached = isLyricCached(song.lyric_path_encrypt?:"")
            val scoreCached = isScoreCached(song.score_file)
            return musicCached && lyricCached && scoreCached
        }
    }
}
