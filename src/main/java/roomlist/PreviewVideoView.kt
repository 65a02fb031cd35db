/*
 * Plays a stream URL on this surface with a new IjkMediaPlayer for each play call, releasing any
 * earlier player first. The mute flag and the two listeners are kept in fields, so they can be set
 * before or after play and carry over to the next player. Playback starts muted.
 */
package roomlist

import android.content.Context
import android.view.SurfaceView
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** The view a room list previews a room's RTMP video in, played with ijkplayer. */
class PreviewVideoView(context: Context) : SurfaceView(context) {

    private var player: IjkMediaPlayer? = null
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var errorListener: IMediaPlayer.OnErrorListener? = null
    private var muted = true

    var playing = false
        private set

    fun play(url: String) {
        releasePlayer(false)
        val p = IjkMediaPlayer()
        // This is assigned before setMute is called below, so that call reaches the new player.
        player = p
        p.setOnPreparedListener { mp ->
            mp.start()
            preparedListener?.onPrepared(mp)
        }
        // When no error listener is set, the player is told the error was not handled (false).
        p.setOnErrorListener { mp, what, extra -> errorListener?.onError(mp, what, extra) ?: false }
        p.setDataSource(url)
        setMute(muted)
        p.prepareAsync()
        // This is set as soon as preparation starts, before the stream is ready or has failed.
        playing = true
    }

    fun setMute(mute: Boolean) {
        muted = mute
        val volume = if (mute) 0f else 1f
        player?.setVolume(volume, volume)
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    /** Stops the stream; clear also hides the last frame. */
    fun stopPlay(clear: Boolean) {
        player?.stop()
        playing = false
        if (clear) clearRender()
    }

    fun resetRender() {
        player?.reset()
    }

    fun clearRender() {
        visibility = GONE
    }

    fun releasePlayer(clear: Boolean) {
        player?.release()
        player = null
        playing = false
        if (clear) clearRender()
    }
}
