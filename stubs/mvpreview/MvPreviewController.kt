/*
 * Stands in for the native MV preview that plays a work with the chosen template on the edit
 * screen's surface (mvpreview.MvPreviewController). It keeps the settings it is given and its
 * play/pause state; it draws and plays nothing and reports no progress.
 */
package mvpreview

import android.app.Activity
import android.view.View
import com.quavovo.hsing.model.LyricObject
import java.io.File

class MvPreviewController(
    val view: View,
    val width: Int,
    val height: Int,
    val lyrics: List<LyricObject>,
    val songName: String?,
    val startMs: Long,
    val activity: Activity
) {
    private var listener: MvPreviewPlayer.Listener? = null
    var voiceOffset = 0
        private set
    var musicVolume = 1f
        private set
    var humanVolume = 1f
        private set
    var soundEffect = 0
        private set
    private var started = false
    private var paused = false

    fun setListener(listener: MvPreviewPlayer.Listener?) {
        this.listener = listener
    }

    fun setVoiceOffset(offset: Int) {
        voiceOffset = offset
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

    fun start(voice: File?, music: File?, video: File?, originVoice: File?, originMusic: File, mix: File, videoMode: Int) {
        started = true
        paused = false
    }

    /** The template changed: the preview draws with the new one. */
    fun refreshTemplate() {
    }

    fun isPaused(): Boolean = paused

    fun pause() {
        if (started) paused = true
    }

    fun resume() {
        paused = false
    }

    fun stop() {
        started = false
        paused = false
        listener = null
    }
}
