/*
 * Gives the process one facade over two voice engines: an AgoraEngine it creates and owns, and the
 * QttEngine singleton. The engineType value at the time of each call decides which engine most
 * calls reach. Several audio, video and statistics calls always go to Agora. setListener builds a
 * RadioCallback and, when a stored talk-time total exists, starts a Timer that adds on-mic time
 * while setRole has role 1 active. destroy tears down the callback, the engine and that timer.
 * roleStartTime is written here and read on the timer thread.
 */
package app.radio;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.model.KMicItem;

import room.RoomManager;

import io.agora.rtc2.ClientRoleOptions;

import java.util.Timer;
import java.util.TimerTask;

import settings.SettingsManager;

import kotlin.Unit;

import app.util.PreferenceStore;
import app.util.Analytics;
import app.util.Logger;

import app.voice.QttEngine;
import app.voice.RadioCallback;
import app.voice.RadioEvents.RadioListener;

/**
 * 语音引擎统一管理
 * Wraps the Agora and QTT voice engines and forwards calls to the selected one.
 */
public class RadioManager {

    private static final String TAG = "radioImpl";

    /**
     * Numeric codes stored in engineType. Because 0 is also that field's default, Agora is
     * selected until setEngineType picks QTT.
     */
    private static final int ENGINE_AGORA_I = 0;

    private static final int ENGINE_QTT_I = 1;

    /**
     * Names accepted by setEngineType and returned by getEngineName.
     */
    private static final String ENGINE_AGORA = "agora";

    private static final String ENGINE_QTT = "qtt";

    /**
     * Created lazily in getInstance. The public constructor still allows separate instances, each
     * with its own AgoraEngine.
     */
    private static RadioManager instance;

    /**
     * Talk-time timer created in setListener and cancelled there or in destroy; it is null when
     * none has been started.
     */
    private Timer timer;

    private int engineType = 0;

    /**
     * Assigned only in the constructor, so methods that call it directly need no null check, even
     * after destroy.
     */
    private AgoraEngine agoraEngine;

    /**
     * Rebuilt on every setListener call and cleared by destroy. It is null before the first
     * setListener, and closeChannel and notifyStatus then skip it.
     */
    private RadioCallback callback;

    /**
     * Only setMicMuted and destroy write this field. applyMicMuted changes the Agora mic without
     * touching it.
     */
    private boolean micMuted;

    /**
     * Wall-clock milliseconds at which role 1 began, or -1 when not in role 1. Written by setRole
     * and read by the timer task.
     */
    private long roleStartTime = -1;

    private boolean liveMode = false;

    /**
     * Starts true. switchCamera flips it before calling the engine, and mirror mode follows it.
     */
    private boolean frontCamera = true;

    public RadioManager() {
        agoraEngine = new AgoraEngine();
    }

    /**
     * Checked twice so that callers arriving after creation skip the lock, while racing first
     * callers create the instance only once inside it.
     */
    public static RadioManager getInstance() {
        if (instance == null) {
            synchronized (RadioManager.class) {
                if (instance == null) {
                    instance = new RadioManager();
                }
            }
        }

        return instance;
    }

    /**
     * Acts on the Agora engine only, whatever engineType says, and ends with destroy after leaving
     * the channel.
     */
    public void stopAll() {
        agoraEngine.leaveChannel();
        agoraEngine.stopPlayback();
        agoraEngine.resumePlayback();
        agoraEngine.destroy();
    }

    /**
     * Selects the engine: "qtt" selects QTT, anything else Agora.
     *
     * @param type engine type 引擎类型
     */
    public void setEngineType(String type) {
        // The constant is the receiver of equals, so a null type selects Agora instead of
        // throwing. equals is case sensitive, so "QTT" also selects Agora.
        engineType = ENGINE_QTT.equals(type) ? ENGINE_QTT_I : ENGINE_AGORA_I;
        Log.e(TAG, "setType--" + engineType);
    }

    /**
     * Used to switch between front and back camera for agora engine.
     * 声网引擎切换摄像头
     */
    public void switchCamera() {
        Logger.log("AgoraImpl", "switchCamera");
        // The flag is toggled first so the engine and mirror mode receive the new side. Starting
        // from front (true), one call gives the back camera with mirroring off.
        frontCamera = !frontCamera;
        agoraEngine.switchCamera(frontCamera);
        if (frontCamera){
            setMirrorMode(true);
        }else {
            setMirrorMode(false);
        }
    }

    /**
     * 初始化语音引擎
     */
    public void startEngine() {
        // Initialises only the selected engine. If engineType changes afterwards, calls go to an
        // engine this method never started.
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.init();
        } else {
            QttEngine.getInstance().init();
        }
    }

    /**
     * Sends message through the selected engine. It always returns null.
     */
    private Unit forwardMessage(String message) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.sendMessage(message);
        } else {
            QttEngine.getInstance().sendMessage(message);
        }
        return null;
    }

    /**
     * Set listener for the selected audio engine.
     * 给语音设置监听器
     */
    public void setListener(RadioListener radioListener) {
        // The new callback's message sink is forwardMessage, so each message goes to the engine
        // selected when it is sent, not when setListener ran.
        callback = new RadioCallback(this::forwardMessage);

        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setListener(radioListener);
        } else {
            QttEngine.getInstance().setListener(radioListener);
        }

        //恢复5分钟语音是否在麦上的timer
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // -1 means no stored total, so no timer starts. The key is removed once five minutes are
        // reached, which stops later calls from starting a timer for it.
        if (PreferenceStore.getInstance().getLong("key_in_talk5min", -1) != -1) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                // Time of the last counted tick for this task, so that each interval is added only
                // once.
                private long lastTick = -1;

                @Override
                public void run() {
                    long time = PreferenceStore.getInstance().getLong("key_in_talk5min", -1);
                    // Read once so the check and the arithmetic use the same value even if setRole
                    // changes the field meanwhile.
                    long startTime = roleStartTime;
                    if (startTime != -1) {
                        long now = System.currentTimeMillis();
                        // Counts from the later of role start and last tick. With a start of 1000
                        // and a first tick at 11000, it adds 10000; the next tick at 21000 adds
                        // 21000 - 11000 = 10000. Ticks outside role 1 add nothing and leave
                        // lastTick unchanged.
                        time += (now - Math.max(startTime, lastTick));
                        lastTick = now;
                        // 1000 * 60 * 5 = 300000 ms. Reaching it logs the event, drops the key and
                        // cancels this TimerTask. The Timer itself stays in the field until
                        // setListener or destroy cancels it.
                        if (time >= 1000 * 60 * 5) {
                            Analytics.logEvent(R.string.se_talk5, R.string.sec_talk5, R.string.fir_talk5);
                            PreferenceStore.getInstance().remove("key_in_talk5min");
                            cancel();
                        } else {
                            // Below the limit the running total is saved, so the next run, or a
                            // later timer after a restart, continues from it.
                            PreferenceStore.getInstance().putLong("key_in_talk5min", time);
                        }
                    }
                }
            }, 0, 1000 * 10);//10秒存一次
        }
    }

    /**
     * Set parameters for specific audio engine
     * 设置语音相关的参数
     */
    public void setAudioParams(int sampleRate, float mixRec, int numOfRecChannel, int bytesPerChannel) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setAudioParams(sampleRate, mixRec, numOfRecChannel, bytesPerChannel);
        } else {
            QttEngine.getInstance().setAudioParams(sampleRate, mixRec, numOfRecChannel, bytesPerChannel);
        }
    }

    /**
     * Set user role for audio engine
     * 设置用户角色
     *
     * @param role role id; role 1 starts tracking talk time, role 2 may use low latency options
     */
    public boolean setRole(int role) {
        Log.e(TAG, "setRole role--" + role);
        // A repeated setRole(1) keeps the first start time, so time already on the mic is not
        // lost. Any other role resets it to -1, and the timer stops counting.
        if (role == 1){
            if (roleStartTime == -1){
                roleStartTime = System.currentTimeMillis();
            }
        }else {
            roleStartTime = -1;
        }

        ClientRoleOptions clientRoleOptions = null;
        // Options are built only for role 2 when RoomManager reports a low-latency audience;
        // otherwise null is passed. The QTT path takes no options.
        if (role == 2) {
            if (RoomManager.getInstance().isLowLatencyAudience()) {
                clientRoleOptions = new ClientRoleOptions();
                clientRoleOptions.audienceLatencyLevel = 1;
            }
        }
        if (engineType == ENGINE_AGORA_I) {
            return agoraEngine.setRole(role, clientRoleOptions);
        } else {
            return QttEngine.getInstance().setRole(role);
        }
    }

    /**
     * Join channel with specific {id} and {token}
     *
     * @param id    id
     * @param token token
     */
    public void joinChannel(String id, String token) {
        Log.e(TAG, "joinChannel--" + engineType);
        if (engineType == ENGINE_AGORA_I) {
            // No mic item is passed here; joinChannelWithItem is the variant that supplies one.
            agoraEngine.joinChannel(id, token, null);
        } else {
            QttEngine.getInstance().joinChannel(id, token);
        }
    }

    /**
     * Join the Agora channel with specific {id} and {token}, together with a mic item.
     */
    public void joinChannelWithItem(String id, String token, RadioListener listener, KMicItem seatNum, int sampleRate, float mixRec, int numOfRecChannel, int bytesPerChannel) {
        // Always uses Agora, whatever engineType says. The listener and audio parameters are set
        // before joining so they are in place for the join.
        agoraEngine.setListener(listener);
        agoraEngine.setAudioParams(sampleRate, mixRec, numOfRecChannel, bytesPerChannel);
        agoraEngine.joinChannel(id, token, seatNum);
    }

    public void leaveChannel() {
        Log.e(TAG, "leaveChannel--" + engineType);
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.leaveChannel();
        } else {
            QttEngine.getInstance().leaveChannel();
        }
    }

    public void closeChannel() {
        // Stops the callback before releasing the engine. Unlike destroy, it keeps the callback
        // object, the talk timer and micMuted.
        if (callback != null) {
            callback.stop();
        }
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.release();
        } else {
            QttEngine.getInstance().release();
        }
    }

    /**
     * Release audio engine
     * 释放引擎
     */
    public void releaseEngine() {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.release();
        } else {
            QttEngine.getInstance().release();
        }
    }

    /**
     * Releases the callback and the engine and stops the talk timer.
     */
    public void destroy() {
        RadioCallback callback = this.callback;
        if (callback != null) {
            callback.release();
            this.callback = null;
        }
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.destroy();
        } else {
            QttEngine.getInstance().destroy();
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        micMuted = false;
    }

    public void resetSession() {
        agoraEngine.resetSession();
    }

    /**
     * Used to play audio file with audio engine
     * 播放音频文件
     */
    public void playAudio(int soundId, String file, boolean layIn) {
        // Like many of the media and video helpers below, this goes to the Agora engine even when
        // QTT is selected.
        agoraEngine.playAudio(soundId, file, layIn);
    }

    public void playMusic(String file) {
        agoraEngine.playMusic(file);
    }

    public boolean applyMicMuted(boolean isMute) {
        // Skips the micMuted field, so isMuted may not match the engine after this call.
        return agoraEngine.setMicMuted(isMute);
    }

    public void setUserMuted(int uid, boolean muted) {
        agoraEngine.setUserMuted(uid, muted);
    }

    public void setPlayVolume(int volume) {
        agoraEngine.setPlaybackVolume(volume);
    }

    public void setCaptureVolume(int volume) {
        agoraEngine.setRecordingVolume(volume);
    }

    public void setAudioScenario(int volumeScenario) {
        agoraEngine.setAudioScenario(volumeScenario);
    }

    public void pause() {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.pause();
        } else {
            QttEngine.getInstance().pause();
        }
    }

    public void playEffectFile(String file) {
        agoraEngine.playSoundEffect(file);
    }

    /**
     * Set mic muted on the selected engine.
     *
     * @param muted Whether mic is muted. true is muted, and false is not muted
     */
    public boolean setMicMuted(boolean muted) {
        // Recorded before the engine call, so isMuted reflects the request even if the engine
        // returns false.
        this.micMuted = muted;
        if (engineType == ENGINE_AGORA_I) {
            return agoraEngine.setMicMuted(muted);
        } else {
            return QttEngine.getInstance().setMicMuted(muted);
        }
    }

    public void setSpeakerMuted(boolean muted) {
        agoraEngine.setSpeakerMuted(muted);
    }

    public void setAudioLive(boolean canPublish) {
        // Always subscribes to all: setAudioLive(false) is the same as setLiveMode(false, true).
        setLiveMode(canPublish, true);
    }

    public void setLiveMode(boolean canPublish, boolean subscribeAll) {
        // Only subscribeAll is stored here; canPublish goes straight to the engine.
        liveMode = subscribeAll;
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setPublishEnabled(canPublish);
        } else {
            QttEngine.getInstance().setPublishEnabled(canPublish);
        }
    }

    public void setPublishEnabled(boolean enable) {
        agoraEngine.setPublishEnabled(enable);
    }

    public void setRemoteAudioMuted(boolean muted) {
        agoraEngine.setRemoteAudioMuted(muted);
    }

    public void playSoundEffect(String file) {
        // With QTT selected this does nothing.
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.playSoundEffect(file);
        }
    }

    public void stopAllEffects() {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.stopAllEffects();
        } else {
            QttEngine.getInstance().stopAllEffects();
        }
    }

    public void setEarbackEnabled(boolean enabled) {
        agoraEngine.setEarbackEnabled(enabled);
    }

    public void setEffectLevel(int volume) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setEffectLevel(volume);
        } else {
            QttEngine.getInstance().setEffectLevel(volume);
        }
    }

    public void setEarbackOn(boolean earOn) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setEarbackEnabled(earOn);
        } else {
            QttEngine.getInstance().setEarbackEnabled(earOn);
        }
    }

    public int getAudioVolume() {
        if (engineType == ENGINE_AGORA_I) {
            return agoraEngine.getAudioVolume();
        } else {
            return QttEngine.getInstance().getAudioVolume();
        }
    }
    
    public void pushAudioFrame(byte[] data) {
        agoraEngine.pushAudioFrame(data);
    }

    public int getMusicVolume(int soundId) {
        if (engineType == ENGINE_AGORA_I) {
            return agoraEngine.getMusicVolume(soundId);
        } else {
            return QttEngine.getInstance().getMusicVolume(soundId);
        }
    }

    public void setBackgroundMusic(String music) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setBackgroundMusic(music);
            // The effect volume is scaled to an int percent: 0.75 becomes 75, and the cast
            // truncates 0.755 to 75.
            agoraEngine.setEffectLevel((int) (SettingsManager.getInstance().getEffectVolume() * 100));
        } else {
            QttEngine.getInstance().setBackgroundMusic(music);
            QttEngine.getInstance().setEffectLevel((int) (SettingsManager.getInstance().getEffectVolume() * 100));
        }
    }

    public void playMusicFile(String file) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.playMusic(file);
        } else {
            QttEngine.getInstance().playMusic(file);
        }
    }

    public void setVoiceEffect(int effectId) {
        agoraEngine.setVoiceEffect(effectId);
    }

    public void setAudioMix(int sourceId, int outputId) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setAudioMix(sourceId, outputId);
        } else {
            QttEngine.getInstance().setAudioMix(sourceId, outputId);
        }
    }

    public void setAudioEffect(int effectId) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setAudioEffect(effectId);
        } else {
            QttEngine.getInstance().setAudioEffect(effectId);
        }
    }

    public void setMirrorMode(boolean mirrored) {
        Logger.log("AgoraImpl", "enableMirrorMode,enable=" + mirrored);
        agoraEngine.setMirrorMode(mirrored);
    }

    public void setRemoteTexture(TextureView surface) {
        agoraEngine.setRemoteTexture(surface);
    }

    public void setLocalTexture(TextureView surface) {
        agoraEngine.setLocalTexture(surface);
    }

    public void setupRemoteView(View surface, int streamID) {
        Log.e("AgoraImpl","setupRemoteView--" + streamID + " " + surface);
        agoraEngine.setupRemoteView(surface, streamID);
    }

    public void setLocalRender(int streamID, boolean isCamera) {
        agoraEngine.setLocalRender(streamID, isCamera);
    }

    public SurfaceView createVideoView(Context context) {
        return agoraEngine.createVideoView(context);
    }

    public void setCaptureMode(int audioScenario) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setAudioScenario(audioScenario);
        } else {
            QttEngine.getInstance().setAudioScenario(audioScenario);
        }
    }

    /**
     * Whether the mic was last set muted through {@link #setMicMuted(boolean)}.
     */
    public boolean isMuted() {
        return micMuted;
    }

    /**
     * 是否已经连接到语音通道
     */
    public boolean isConnected() {
        if (engineType == ENGINE_AGORA_I) {
            return agoraEngine.isConnected();
        } else {
            return QttEngine.getInstance().isConnected();
        }
    }

    /**
     * Forwards a status report to the callback, if one is set.
     * 上报状态
     */
    public void notifyStatus(String event, boolean success, long id, long time) {
        // Reports made before setListener or after destroy are dropped.
        if (callback != null) {
            callback.report(event, success, id, time);
        }
    }

    public long getLatency() {
        return agoraEngine.getLatency();
    }

    public long getSentBytes() {
        return agoraEngine.getSentBytes();
    }

    public long getReceivedBytes() {
        return agoraEngine.getReceivedBytes();
    }

    public int getUserCount() {
        if (engineType == ENGINE_AGORA_I) {
            return agoraEngine.getUserCount();
        } else {
            return QttEngine.getInstance().getUserCount();
        }
    }

    public int getStreamCount(){
        if (engineType == ENGINE_AGORA_I){
            // Same engine call as getUserCount, so both methods return the same number.
            return agoraEngine.getUserCount();
        }else {
            return QttEngine.getInstance().getUserCount();
        }
    }

    public int getAudioLevel(){
        if (engineType == ENGINE_AGORA_I){
            // Same engine call as getAudioVolume.
            return agoraEngine.getAudioVolume();
        }else {
            return QttEngine.getInstance().getAudioVolume();
        }
    }

    public void setPlaybackVolume(int value) {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.setPlaybackVolume(value);
        } else {
            QttEngine.getInstance().setPlaybackVolume(value);
        }
    }

    public void stopPlayback() {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.stopPlayback();
        } else {
            QttEngine.getInstance().stopPlayback();
        }
    }

    public void resumePlayback() {
        if (engineType == ENGINE_AGORA_I) {
            agoraEngine.resumePlayback();
        } else {
            QttEngine.getInstance().resumePlayback();
        }
    }

    public void resetEffectVolume() {
        agoraEngine.setEffectsVolume(-1);
    }

    /**
     * Return current registered engine name
     * 返回引擎名字
     *
     * @return engine name
     */
    public String getEngineName() {
        // Only QTT maps to "qtt". Every other value, including the default 0, reports "agora".
        return engineType == ENGINE_QTT_I ? ENGINE_QTT : ENGINE_AGORA;
    }

    public boolean applyRole(int role) {
        // Unlike setRole, this does not update roleStartTime, does not consult RoomManager, and
        // always targets Agora.
        return agoraEngine.setRole(role, null);
    }
}
