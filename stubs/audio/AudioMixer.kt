/*
 * Stands in for the native mixer that mixes a recording's voice and accompaniment with the
 * chosen offset, effect and volumes into the work's audio (audio.AudioMixer). It keeps the
 * settings it is started with and reports progress 0..100 in steps of 10 from a worker thread,
 * then the end; it mixes no audio. release() stops a mix that is running (no end is reported).
 */
package audio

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
            for (p in 0..100 step 10) {
                if (!running) return@Thread
                listener.onProcess(p)
            }
            if (running) listener.onComplete()
            running = false
        }.start()
    }

    fun release() {
        running = false
    }
}
