/*
 * Stands in for the app's real-time audio/video engine (the native media SDK behind room voice,
 * live links and RTMP playback). It keeps the state that the callers set (channel, mutes,
 * volumes, effect, pushed and pulled streams, views) and tells its listeners of joins and leaves;
 * it renders and plays nothing.
 */
package audio

import android.view.Surface
import android.view.View
import engine.EngineEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Supplier

class AudioEngine private constructor() {

    enum class Status { IDLE, JOINING, JOINED, LEFT }

    /** What the engine tells the views that show its streams; each callback does nothing unless overridden. */
    interface Listener {
        fun onUidReceived(uid: Long) {}
        fun onStatusChanged(event: EngineEvent) {}
        fun onUserJoined(uid: Int) {}
        fun onPairEvent(type: Int, reason: Int) {}
        fun onUserLeft(uid: Long) {}
        fun onTextReceived(s: String) {}
        fun onStateChanged(status: Status) {}
        fun onCodeReceived(code: Int) {}
        fun onReconnected() {}
        fun onStatusMessage(status: Status, message: String) {}
        fun onLiveLinkRefresh(i: Int, i2: Int) {}
        fun onRequestToken() {}
        fun onLiveConnectQuit(quitFrom: Int, subType: Int) {}
    }

    /** Which user's video is the big one. */
    class VideoManager {
        private var mainUid: Int = 0

        fun getMainUid(): Int = mainUid

        /** The uid whose video is the main (full) view. */
        fun setMainUid(uid: Int) {
            mainUid = uid
        }
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val videoManager = VideoManager()
    private val remoteViews = HashMap<Long, View?>()
    private val mutedAudio = HashSet<Long>()
    private val mutedVideo = HashSet<Long>()

    var status: Status = Status.IDLE
        private set
    var channelName: String? = null
        private set
    var localMuted = false
        private set
    var remoteMuted = false
        private set
    var pushVideo = false
        private set
    var videoClosed = false
        private set
    var previewing = false
        private set
    var rtmpUrl: String? = null
        private set
    var useRtmp = false
        private set
    var effect = 0
        private set
    var reverb = 0
        private set
    var track = 0
        private set
    var voiceLevel = 100
        private set
    var musicVolume = 50
        private set
    var resolution = 0
        private set
    var mediaSdk = 0
        private set
    /** 1 while this client is linked into the live as a guest, 0 otherwise. */
    var linkMode = 0
        private set

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun joinChannel(uid: Int, token: String?, channelName: String?, canvas: Any?, video: Boolean, option: Any?): Int {
        if (channelName.isNullOrEmpty()) return -1
        this.channelName = channelName
        setStatus(Status.JOINED)
        return 0
    }

    fun leaveChannel() {
        if (channelName == null) return
        channelName = null
        remoteViews.keys.toList().forEach { uid -> listeners.forEach { it.onUserLeft(uid) } }
        remoteViews.clear()
        setStatus(Status.LEFT)
    }

    private fun setStatus(status: Status) {
        this.status = status
        listeners.forEach { it.onStateChanged(status) }
    }

    fun getVideoManager(): VideoManager = videoManager

    fun setupRemoteVideo(canvas: Any) {}

    fun setMediaSdk(sdk: Int) { mediaSdk = sdk }

    fun setLinkMode(mode: Int) { linkMode = mode }

    fun setLocalMuted(muted: Boolean, mix: Int) { localMuted = muted }

    fun setRemoteMuted(muted: Boolean, mix: Int) { remoteMuted = muted }

    fun setRemoteView(view: View?, uid: Number) {
        if (view == null) remoteViews.remove(uid.toLong()) else remoteViews[uid.toLong()] = view
    }

    fun hasRemoteView(uid: Number): Boolean = remoteViews.containsKey(uid.toLong())

    fun setRemoteTextureView(uid: Number, audioOnly: Boolean) = setRemoteVideoMuted(uid, audioOnly)

    fun setRemoteAudio(uid: Number, muted: Boolean) = muteRemoteAudio(uid, muted)

    fun muteRemoteAudio(uid: Number, muted: Boolean) {
        if (muted) mutedAudio.add(uid.toLong()) else mutedAudio.remove(uid.toLong())
    }

    fun muteRemoteVideo(uid: Number, muted: Boolean) = setRemoteVideoMuted(uid, muted)

    fun setRemoteVideoMuted(uid: Number, muted: Boolean) {
        if (muted) mutedVideo.add(uid.toLong()) else mutedVideo.remove(uid.toLong())
    }

    fun setPullVideo(uid: Number, audioOnly: Boolean) = setRemoteVideoMuted(uid, audioOnly)

    fun isRemoteAudioMuted(uid: Number): Boolean = mutedAudio.contains(uid.toLong())

    fun isRemoteVideoMuted(uid: Number): Boolean = mutedVideo.contains(uid.toLong())

    fun setPushVideo(closed: Boolean) { pushVideo = !closed }

    fun setVideoClosed(closed: Boolean) { videoClosed = closed }

    fun startPreview(view: View?, mirror: Boolean, front: Boolean, peers: Int, px: Int) {
        previewing = true
        resolution = px
    }

    fun startVideoPreview(view: View?, link: Boolean, broadcasting: Boolean, peers: Int, px: Int) = startPreview(view, false, true, peers, px)

    fun stopVideo() { previewing = false }

    fun stopLocalStream() {
        previewing = false
        pushVideo = false
    }

    fun stopRemoteStreams() { remoteViews.clear() }

    fun stopPublish() { pushVideo = false }

    fun setVideoResolution(resolution: Int) { this.resolution = resolution }

    fun setRtmpSurface(surface: Surface) {}

    fun playRtmp(url: String?, audio: Boolean) {
        rtmpUrl = url
        useRtmp = true
    }

    fun stopRtmpStream() { rtmpUrl = null }

    fun switchToRtmp() { useRtmp = true }

    fun switchToRtc() { useRtmp = false }

    fun setEffect(effect: Int) { this.effect = effect }

    fun setReverb(reverb: Int) { this.reverb = reverb }

    fun setTrack(track: Int) { this.track = track }

    fun setVoiceLevel(level: Int) { voiceLevel = level }

    fun setMusicVolume(volume: Int) { musicVolume = volume }

    fun refreshPlayedTime() {}

    fun stop() {
        stopLocalStream()
        stopRtmpStream()
    }

    fun stopAll() {
        stop()
        leaveChannel()
    }

    fun reset() {
        stopAll()
        localMuted = false
        remoteMuted = false
        mutedAudio.clear()
        mutedVideo.clear()
        status = Status.IDLE
    }

    fun release() {
        reset()
        listeners.clear()
    }

    companion object {
        private val engine: AudioEngine by lazy { AudioEngine() }

        @get:JvmName("instance")
        val instance: AudioEngine
            get() = engine

        val holder: Supplier<AudioEngine> = Supplier { engine }

        @JvmStatic
        fun getInstance(): AudioEngine = engine
    }
}
