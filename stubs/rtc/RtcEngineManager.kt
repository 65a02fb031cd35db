/*
 * Stands in for the live room's RTC engine (the video/voice SDK behind rtc.RtcEngineManager), a
 * device and network engine that can't be had here. It keeps the channel state of the one engine:
 * joining a channel answers the caller's callback at once (joined, no remote stream), leaving and
 * releasing drop it; the microphone and ear-monitoring switches are only remembered.
 */
package rtc

class RtcEngineManager private constructor() {

    enum class JoinStatus { Succ, Fail }

    /** The engine's events of a joined channel. */
    interface Callback {
        fun onUserJoined(uid: Long) {}
        fun onUserOffline(uid: Long) {}
        fun onConnectionStateChanged(state: RtcStates) {}
        fun onFirstRemoteVideoFrame(uid: Int) {}
        fun onVideoStateChanged(type: Int, status: Int) {}
        fun onRejoinChannel(status: JoinStatus) {}
        fun onJoinChannel(status: JoinStatus, code: String?) {}
        fun onRequestToken() {}
        fun onRtmpPrepared(videoWidth: Int, videoHeight: Int) {}
    }

    private var callback: Callback? = null
    var channel: String? = null
        private set
    var token: String? = null
        private set
    var micEnabled = true
        private set
    var earMonitoring = false
        private set

    fun joinChannel(role: Int, token: String, channel: String, callback: Callback, isAnchor: Boolean, isVideo: Boolean) {
        this.callback = callback
        if (token.isEmpty() || channel.isEmpty()) {
            callback.onJoinChannel(JoinStatus.Fail, "17")
            return
        }
        this.token = token
        this.channel = channel
        callback.onConnectionStateChanged(RtcStates(1))
        callback.onJoinChannel(JoinStatus.Succ, null)
    }

    fun renewToken(token: String) {
        this.token = token
    }

    fun leaveChannel() {
        channel = null
        token = null
        callback?.onConnectionStateChanged(RtcStates(0))
    }

    fun release() {
        leaveChannel()
        callback = null
    }

    fun setMicEnabled(enabled: Boolean) {
        micEnabled = enabled
    }

    fun setEarMonitoring(enabled: Boolean) {
        earMonitoring = enabled
    }

    companion object {
        private val instance = RtcEngineManager()

        @JvmStatic
        fun getInstance(): RtcEngineManager = instance
    }
}
