/*
 * Stands in for the native audio editor that plays a recording's voice over its accompaniment
 * while it is edited (audio.VeEditor). It keeps the settings (volumes, offset, effect), and a
 * play clock that runs from start() while not paused; its duration is the sung part of the song
 * (the record file's length at the sample rate, 16-bit mono), 0 when there is none, and the
 * clock stops at its end; a resume from there plays the take again from its start. It plays no
 * sound. The playback screen's form also keeps the key, channels, tone and whether the AI
 * correction is active, and seeks on a 0..10000 scale.
 */
package audio

import android.app.Activity
import app.util.ApiConfig
import java.io.File

class VeEditor {
    var duration = 0
        private set
    var humanVolume = 1f
        private set
    var musicVolume = 1f
        private set
    var voiceOffset = 0
        private set
    var effect = 0
        private set
    var key = 0
        private set
    var channels = 1
        private set
    var tone = 0
        private set
    var active = true
        private set
    private var listener: PlayerListener? = null
    private var startedAt = 0L
    private var playedMs = 0L
    private var playing = false

    /**
     * [extra] is the editor's listener, or on the playback screen the path of the decoded
     * (corrected) take to play instead of the recorded voice.
     */
    fun prepare(activity: Activity, sampleRate: Int, accompanyId: Int, mode: Int, loop: Boolean, extra: Any?) {
        this.listener = extra as? PlayerListener
        val voice = File(extra as? String ?: ApiConfig.VOICE_PATH)
        duration = if (voice.exists() && sampleRate > 0) (voice.length() * 1000 / (sampleRate * 2L)).toInt() else 0
    }

    fun setKey(key: Int) {
        this.key = key
    }

    fun setChannels(channels: Int) {
        this.channels = channels
    }

    fun setTone(tone: Int) {
        this.tone = tone
    }

    /** Whether the correction is applied to what plays. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    /** Moves the play clock to [progress] of the duration, on a 0..10000 scale. */
    fun seekToProgress(progress: Int) {
        playedMs = duration.toLong() * progress / 10000
        startedAt = System.currentTimeMillis()
    }

    fun stop() {
        playing = false
        playedMs = 0
    }

    fun setVolume(human: Float, music: Float) {
        humanVolume = human
        musicVolume = music
    }

    fun setVoiceOffset(offset: Int) {
        voiceOffset = offset
    }

    fun setEffect(effect: Int) {
        this.effect = effect
    }

    fun start() {
        playedMs = 0
        startedAt = System.currentTimeMillis()
        playing = true
    }

    /** A play that reaches the end of the take stops there (the editor is prepared without looping). */
    fun isPlaying(): Boolean {
        if (playing && position() >= duration) {
            playedMs = duration.toLong()
            playing = false
        }
        return playing
    }

    fun setPaused(paused: Boolean) {
        if (paused && playing) {
            playedMs += System.currentTimeMillis() - startedAt
            playing = false
        } else if (!paused && !playing) {
            if (playedMs >= duration) playedMs = 0
            startedAt = System.currentTimeMillis()
            playing = true
        }
    }

    /** The play position in ms. */
    fun position(): Long = minOf(playedMs + if (playing) System.currentTimeMillis() - startedAt else 0, duration.toLong())

    fun release() {
        playing = false
        listener = null
    }
}
