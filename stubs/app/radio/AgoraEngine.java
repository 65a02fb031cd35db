/*
 * Stands in for the app's wrapper of the Agora voice engine (app.radio.AgoraEngine over the
 * native RTC SDK, which isn't had here). The voice channel is the one device engine's
 * (audio.AudioEngine): joining and leaving go there, and the engine reports whether it is in the
 * channel that this wrapper joined. The role, the mutes, the volumes, the effects and the music
 * playing are kept as the callers set them; nothing is heard, captured or sent, so the counters
 * of the network stay 0 and the voice volume is 0.
 */
package app.radio;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.quavovo.hsing.model.KMicItem;

import audio.AudioEngine;
import io.agora.rtc2.ClientRoleOptions;
import app.voice.RadioEvents;

import java.util.HashSet;
import java.util.Set;

public class AgoraEngine {

    private RadioEvents.RadioListener listener;
    private String channel;
    private boolean initialized;
    private int role;
    private ClientRoleOptions roleOptions;
    private boolean micMuted;
    private boolean speakerMuted;
    private boolean remoteAudioMuted;
    private boolean publishEnabled;
    private boolean earbackEnabled;
    private boolean mirrored;
    private boolean frontCamera = true;
    private boolean paused;
    private boolean playbackStopped;
    private int playbackVolume = 100;
    private int recordingVolume = 100;
    private int audioScenario;
    private int effectLevel = 100;
    private int effectsVolume = 100;
    private int voiceEffect;
    private int audioEffect;
    private int mixSource;
    private int mixOutput;
    private int sampleRate;
    private String music;
    private String backgroundMusic;
    private String soundEffect;
    private final Set<Integer> mutedUsers = new HashSet<>();
    private String lastMessage;

    public void init() {
        initialized = true;
    }

    public void setListener(RadioEvents.RadioListener listener) {
        this.listener = listener;
    }

    public void setAudioParams(int sampleRate, float mixRec, int numOfRecChannel, int bytesPerChannel) {
        this.sampleRate = sampleRate;
    }

    /** Sends a text over the channel; false outside a channel. */
    public boolean sendMessage(String message) {
        if (!isConnected()) {
            return false;
        }
        lastMessage = message;
        return true;
    }

    public boolean setRole(int role, ClientRoleOptions options) {
        this.role = role;
        this.roleOptions = options;
        return true;
    }

    public int getRole() {
        return role;
    }

    /** Joins the channel on the device engine; the listener hears whether it worked. */
    public void joinChannel(String id, String token, KMicItem seat) {
        if (!initialized) {
            init();
        }
        boolean joined = AudioEngine.getInstance().joinChannel(0, token, id, null, false, null) == 0;
        channel = joined ? id : null;
        if (listener != null) {
            listener.onJoinChannel(id, joined);
        }
    }

    public void leaveChannel() {
        if (isConnected()) {
            AudioEngine.getInstance().leaveChannel();
        }
        channel = null;
    }

    public boolean isConnected() {
        AudioEngine engine = AudioEngine.getInstance();
        return channel != null && engine.getStatus() == AudioEngine.Status.JOINED && channel.equals(engine.getChannelName());
    }

    public void release() {
        leaveChannel();
        initialized = false;
    }

    public void destroy() {
        release();
        listener = null;
        mutedUsers.clear();
    }

    public void resetSession() {
        mutedUsers.clear();
        micMuted = false;
        remoteAudioMuted = false;
    }

    public void playAudio(int soundId, String file, boolean layIn) {
        soundEffect = file;
    }

    public void playMusic(String file) {
        music = file;
        playbackStopped = false;
    }

    public boolean setMicMuted(boolean muted) {
        micMuted = muted;
        return true;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setUserMuted(int uid, boolean muted) {
        if (muted) {
            mutedUsers.add(uid);
        } else {
            mutedUsers.remove(uid);
        }
    }

    public void setPlaybackVolume(int volume) {
        playbackVolume = volume;
    }

    public int getPlaybackVolume() {
        return playbackVolume;
    }

    public void setRecordingVolume(int volume) {
        recordingVolume = volume;
    }

    public void setAudioScenario(int scenario) {
        audioScenario = scenario;
    }

    public int getAudioScenario() {
        return audioScenario;
    }

    public void pause() {
        paused = true;
    }

    public void playSoundEffect(String file) {
        soundEffect = file;
    }

    public void setSpeakerMuted(boolean muted) {
        speakerMuted = muted;
    }

    public void setPublishEnabled(boolean enabled) {
        publishEnabled = enabled;
    }

    public boolean isPublishEnabled() {
        return publishEnabled;
    }

    public void setRemoteAudioMuted(boolean muted) {
        remoteAudioMuted = muted;
    }

    public void stopAllEffects() {
        soundEffect = null;
    }

    public void setEarbackEnabled(boolean enabled) {
        earbackEnabled = enabled;
    }

    public void setEffectLevel(int volume) {
        effectLevel = volume;
    }

    public void setEffectsVolume(int volume) {
        effectsVolume = volume;
    }

    /** Nothing is captured, so the voice is silent. */
    public int getAudioVolume() {
        return 0;
    }

    /** The frame would go out over the channel; nothing is sent here. */
    public void pushAudioFrame(byte[] data) {
    }

    public int getMusicVolume(int soundId) {
        return effectLevel;
    }

    public void setBackgroundMusic(String music) {
        backgroundMusic = music;
    }

    public void setVoiceEffect(int effectId) {
        voiceEffect = effectId;
    }

    public void setAudioMix(int sourceId, int outputId) {
        mixSource = sourceId;
        mixOutput = outputId;
    }

    public void setAudioEffect(int effectId) {
        audioEffect = effectId;
    }

    public void setMirrorMode(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void switchCamera(boolean front) {
        frontCamera = front;
    }

    public void setRemoteTexture(TextureView surface) {
    }

    public void setLocalTexture(TextureView surface) {
    }

    public void setupRemoteView(View surface, int streamId) {
    }

    public void setLocalRender(int streamId, boolean isCamera) {
    }

    public SurfaceView createVideoView(Context context) {
        return new SurfaceView(context);
    }

    public long getLatency() {
        return 0L;
    }

    public long getSentBytes() {
        return 0L;
    }

    public long getReceivedBytes() {
        return 0L;
    }

    /** Only this client is in the channel. */
    public int getUserCount() {
        return isConnected() ? 1 : 0;
    }

    public void stopPlayback() {
        playbackStopped = true;
    }

    public void resumePlayback() {
        playbackStopped = false;
        paused = false;
    }
}
