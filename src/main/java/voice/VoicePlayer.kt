package voice

/**
 * The voice of a K room heard from a room list: the list page enters the room's relay itself, and
 * the answer reaches the [Listener] through event.RoomListenerManager. This holds the listener and
 * whether the voice is muted; once released it tells nothing more.
 */
class VoicePlayer {

    /** What the room's voice connection tells the page. */
    interface Listener {
        fun onVoiceConnected(uid: Int)
        fun onVoiceConnectFailed()
        fun onVoiceJoinError(rom_id: Int, error_code: Int, error_message: String)
        fun onVideoSizeChanged(rid: Int, code: Int, verticalMargin: Int, horizontalMargin: Int, suggestVideoSize: Int) {}
    }

    private var listener: Listener? = null

    var muted = false
        private set

    var released = false
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setMute(mute: Boolean) {
        muted = mute
    }

    fun release() {
        released = true
        listener = null
    }
}
