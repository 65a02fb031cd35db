package com.quavovo.hsing.views;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quavovo.hsing.model.QuickSpeech;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.kroom.KRoomModeDialog;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import java.util.ArrayList;
import java.util.List;

import JNI.pack.KRoomJNI;
import app.audio.AudioRoomController;
import app.chat.DanmuCallback;
import app.chat.SyvaviaListener;

/**
 * The K room's bottom bar: it opens the room's chat input box, and keeps the state of the room
 * that its buttons show (mode, mic, speaker, heart, music, live time, the host's mic and speaking
 * time, quick speeches). Its clicks go to the room page's click proxy.
 */
public class KRoomChatInputLayout extends LinearLayout {

    /** Hears the chat input box being opened (with its height in px) and closed, and the text sent from it (onMention). */
    public interface Callback extends chat.GrapsingListener {
        void onInputShow(int height);

        void onInputHide();

        void onMention(UserInfo user, String name);

        /** The chat box's sent text (GrapsingListener.replyToUser), with the user it answers, under the name the K room's page hears it by. */
        @Override
        default void replyToUser(UserInfo user, String text) {
            onMention(user, text);
        }

        void onNobilityClose();
    }

    private ChatInputLayout chatInputBox;
    private View.OnClickListener onClickProxy;
    private Callback callback;
    private KRoomModeDialog.ModeCallback modeCallback;
    private SyvaviaListener chatListener;
    private DanmuCallback danmuCallback;
    private AudioRoomController.AudioParams audioParams;
    private final List<QuickSpeech> quickSpeeches = new ArrayList<>();

    private int mode;
    private boolean micOn;
    private boolean speakerOn;
    private boolean onMic;
    private boolean screenshotEnabled;
    private boolean heartVisible;
    private int musicVolume;
    private boolean musicClosed;
    private boolean liveTimeShown;
    private boolean liveTimeSend;
    private int hostMid = -1;
    private int hostSpeakTime;

    public KRoomChatInputLayout(Context context) {
        this(context, null);
    }

    public KRoomChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onClickProxy != null) {
                onClickProxy.onClick(v);
            }
        });
    }

    /** The room's chat input box, which this bar opens and closes. */
    public void bindChatInput(ChatInputLayout box) {
        chatInputBox = box;
    }

    public void setOnClickProxy(View.OnClickListener proxy) {
        onClickProxy = proxy;
    }

    public void setKRoomModeCallback(KRoomModeDialog.ModeCallback callback) {
        this.modeCallback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void bindCallbacks(SyvaviaListener listener, DanmuCallback danmuCallback) {
        chatListener = listener;
        this.danmuCallback = danmuCallback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMicOn(boolean on) {
        micOn = on;
    }

    public void setSpeakerOn(boolean on) {
        speakerOn = on;
    }

    public void setOnMic(boolean isWheat) {
        onMic = isWheat;
    }

    public void setScreenshotEnabled(boolean enabled) {
        screenshotEnabled = enabled;
    }

    /** Shows or hides the heart (like) button, and tells the chat listener. */
    public void setHeartVisible(boolean visible) {
        heartVisible = visible;
        if (chatListener != null) {
            chatListener.onHeartVisibilityChanged(visible);
        }
    }

    public void setMusicVolume(int volume) {
        musicVolume = volume;
    }

    public void setMusicClosed(boolean closed) {
        musicClosed = closed;
    }

    public void showLiveTime(boolean isSend) {
        liveTimeShown = true;
        liveTimeSend = isSend;
    }

    public void hideLiveTime() {
        liveTimeShown = false;
    }

    /** The host's mic id, -1 when the host seat is empty. */
    public void setHost(int mid) {
        hostMid = mid;
    }

    /** How long the host may speak (the host seat's drop time). */
    public void setHostSpeakTime(int time) {
        hostSpeakTime = time;
    }

    public void setAudioParams(AudioRoomController.AudioParams params) {
        audioParams = params;
    }

    public void setQuickSpeeches(List<QuickSpeech> speeches) {
        quickSpeeches.clear();
        if (speeches != null) {
            quickSpeeches.addAll(speeches);
        }
    }

    /** Opens the chat input box and tells the callback its height. */
    public void showInputBar() {
        if (chatInputBox == null) {
            return;
        }
        chatInputBox.showInput(true, false);
        if (callback != null) {
            callback.onInputShow(chatInputBox.getHeight());
        }
    }

    /** Closes the chat input box and tells the callback. */
    public void hideInputBar() {
        if (chatInputBox == null) {
            return;
        }
        chatInputBox.hideInput();
        if (callback != null) {
            callback.onInputHide();
        }
    }

    /** Shows again what the bar keeps. */
    public void refresh() {
        invalidate();
    }

    public void refreshMicState() {
        invalidate();
    }

    public void refreshGiftBag() {
        invalidate();
    }

    /** The mic button goes back to off, as after a failed or ended mic. */
    public void resetMicButton() {
        micOn = false;
    }

    /** Applies for a seat of the multi-radio room. */
    public void applySeat() {
        KRoomJNI.applySeat();
    }

    /** The room's messages change nothing the bar keeps: the page passes each change on through the setters. */
    public void handleRoomMessage(Message message) {
    }

    /** Where the bar's gift button starts, in px from the bar's left. */
    public int getGiftTabLeft() {
        return getLeft();
    }

    /** Lets go of the page's callbacks. */
    public void release() {
        callback = null;
        chatListener = null;
        danmuCallback = null;
        onClickProxy = null;
    }
}
