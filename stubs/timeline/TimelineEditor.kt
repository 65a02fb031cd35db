/*
 * Stands in for the MV timeline renderer that draws the clips, layers, effects and title of a
 * work on the edit screen's surface (timeline.TimelineEditor). It keeps the composition in its
 * tracks and a position that follows the audio clock while playing; it draws nothing.
 */
package timeline

import android.view.View
import media.Clip
import media.Effect
import media.Layer
import media.TitleLayer
import sync.AudioClock

class TimelineEditor(val view: View) {
    val tracks = LinkedHashMap<String, Track>()
    private var clock: AudioClock? = null
    private var looping = false
    private var playing = false
    private var seekMs = 0L
    private var clockAtSeek = 0L

    val currentPosition: Long
        get() = if (playing && clock != null) seekMs + clock!!.positionMs() - clockAtSeek else seekMs

    fun setClips(clips: List<Clip>) {
        clips.forEachIndexed { i, clip -> tracks["clip$i"] = clip }
    }

    fun addLayer(layer: Layer) {
        tracks["layer" + tracks.size] = layer
    }

    fun addEffect(effect: Effect) {
        tracks["effect" + tracks.size] = effect
    }

    fun addTitle(title: TitleLayer) {
        tracks["title"] = title
    }

    fun setAudioSource(clock: AudioClock) {
        this.clock = clock
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun seekTo(ms: Long) {
        seekMs = ms
        clockAtSeek = clock?.positionMs() ?: 0
    }

    fun play() {
        if (!playing) {
            clockAtSeek = clock?.positionMs() ?: 0
            playing = true
        }
    }

    fun pause() {
        if (playing) {
            seekMs = currentPosition
            playing = false
        }
    }

    fun release() {
        playing = false
        tracks.values.forEach { it.release() }
        tracks.clear()
    }
}
