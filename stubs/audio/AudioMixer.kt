/*
 * Stands in for the native mixer that mixes a recording's voice and accompaniment with the
 * chosen offset, effect and volumes into the work's audio (audio.AudioMixer). It mixes the voice
 * and the accompaniment as the recorder leaves them (ApiConfig.RECORD_PCM_FILE and
 * ACCOMPANY_PCM_FILE, 16-bit stereo PCM at the sample rate) into music.hsing, in ApiConfig.RECORD_DIR
 * (where the quick-sing edit screens read it) and in ApiConfig.cacheDir (where the playback screen does):
 * a plain sum of the samples, each scaled by its volume, with the voice moved later by the offset
 * (ms; earlier when negative) and the sum clipped to 16 bits; the effect is kept, not applied.
 * It reports progress 0..100 in steps of 10 from a worker thread, then the end. release() stops
 * a mix that is running (no end is reported).
 */
package audio

import app.util.ApiConfig
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioMixer {
    @Volatile
    private var running = false
    var sampleRate = 0
        private set
    var voiceOffset = 0
        private set
    var effect = 0
        private set
    var humanVolume = 1f
        private set
    var musicVolume = 1f
        private set

    fun start(
        accompanyId: Int, sampleRate: Int, voiceOffset: Int, effect: Int, humanVolume: Float,
        musicVolume: Float, listener: AudioMixListener, mode: Int, normalize: Boolean, extra: Any?
    ) {
        this.sampleRate = sampleRate
        this.voiceOffset = voiceOffset
        this.effect = effect
        this.humanVolume = humanVolume
        this.musicVolume = musicVolume
        running = true
        Thread {
            val voice = samples(ApiConfig.RECORD_PCM_FILE)
            val music = samples(ApiConfig.ACCOMPANY_PCM_FILE)
            val shift = (voiceOffset.toLong() * sampleRate / 1000 * 2).toInt()
            val out = ByteBuffer.allocate(2 * maxOf(music.size, voice.size + shift, 0)).order(ByteOrder.LITTLE_ENDIAN)
            for (i in 0 until out.capacity() / 2) {
                val v = voice.getOrElse(i - shift) { 0 } * humanVolume
                val m = music.getOrElse(i) { 0 } * musicVolume
                out.putShort((v + m).toInt().coerceIn(-32768, 32767).toShort())
            }
            // The edit screens read the mix in RECORD_DIR, the playback screen in cacheDir.
            for (dir in listOf(ApiConfig.RECORD_DIR, ApiConfig.cacheDir)) File(dir, "music.hsing").writeBytes(out.array())
            for (p in 0..100 step 10) {
                if (!running) return@Thread
                listener.onProcess(p)
            }
            if (running) listener.onComplete()
            running = false
        }.start()
    }

    private fun samples(path: String): ShortArray {
        val file = File(path)
        if (!file.isFile) return ShortArray(0)
        val buffer = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return ShortArray(buffer.remaining()).also { buffer.get(it) }
    }

    fun release() {
        running = false
    }
}
