/*
 * Stands in for the native MV composer that renders a work's video (photos, lyrics, title) with
 * its mixed audio into an .mv file (mvcompose.MvComposer). It keeps its settings, reports
 * progress 0..1 in tenths from a worker thread, writes an empty output file and reports state 0;
 * it renders nothing. Its cover is a blank frame of the work's size.
 */
package mvcompose

import android.app.Activity
import android.graphics.Bitmap
import com.quavovo.hsing.model.LyricObject
import java.io.File

class MvComposer(
    private val activity: Activity,
    val voiceOffset: Int,
    private val listener: MvComposeTask.Listener,
    val composeId: Int,
    val preview: Boolean,
    private val width: Int,
    private val height: Int,
    val lyrics: List<LyricObject>,
    val songName: String?,
    val startMs: Long
) {
    var videoMode = 0
        private set
    var musicVolume = 1f
        private set
    var humanVolume = 1f
        private set
    var soundEffect = 0
        private set
    @Volatile
    private var running = false
    private var cover: Bitmap? = null

    fun setVideoMode(mode: Int) {
        videoMode = mode
    }

    fun setMusicVolume(volume: Float) {
        musicVolume = volume
    }

    fun setHumanVolume(volume: Float) {
        humanVolume = volume
    }

    fun setSoundEffect(effect: Int) {
        soundEffect = effect
    }

    fun start(output: String, voice: File?, music: File?, video: File?, mix: File, originVoice: File?, originMusic: File?) {
        running = true
        Thread {
            for (i in 0..10) {
                if (!running) return@Thread
                listener.onMVComposeProgress(i / 10f, 1)
            }
            val state = try {
                File(output).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(0))
                0
            } catch (e: Exception) {
                -1
            }
            if (running) listener.onMVComposeFinish(state)
            running = false
        }.start()
    }

    fun getCoverBitmap(): Bitmap? {
        if (cover == null) cover = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        return cover
    }

    fun release() {
        running = false
    }
}
