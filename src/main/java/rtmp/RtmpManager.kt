package rtmp

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Plays a room's RTMP stream with ijkplayer, for the previews of the room lists. state is 0 while
 * nothing plays, 1 once a stream is started.
 */
class RtmpManager(private val callback: Callback) {

    interface Callback {
        fun onPlayProgress(arg1: Int, arg2: Int, progress: Int, total: Int, percent: Int) {}
        fun onError(extra: Int)
        fun onRtmpConnected(mediaType: Int, position: Int)
        fun onRtmpClosed(mediaType: Int) {}
        fun onStateChanged(changed: Boolean) {}
    }

    var state = 0
        private set

    private var player: IjkMediaPlayer? = null
    private var muted = false

    fun play(url: String) {
        release()
        val p = IjkMediaPlayer()
        player = p
        p.setOnPreparedListener {
            it.start()
            callback.onRtmpConnected(0, 0)
        }
        p.setOnErrorListener { _, _, extra ->
            callback.onError(extra)
            true
        }
        p.setOnBufferingUpdateListener { _, percent -> callback.onPlayProgress(0, 0, percent, 100, percent) }
        p.setDataSource(url)
        applyVolume()
        p.prepareAsync()
        state = 1
        callback.onStateChanged(true)
    }

    fun mute(mute: Boolean) {
        muted = mute
        applyVolume()
    }

    private fun applyVolume() {
        val volume = if (muted) 0f else 1f
        player?.setVolume(volume, volume)
    }

    /** Stops the stream; notify tells the callback that it closed. */
    fun stopPlayback(notify: Boolean) {
        player?.stop()
        if (state != 0) {
            state = 0
            if (notify) callback.onRtmpClosed(0)
            callback.onStateChanged(true)
        }
    }

    fun release() {
        player?.release()
        player = null
        state = 0
    }
}
