package com.quavovo.hsing.ijk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a video stream through an ijkplayer: setting the address opens a player and prepares it,
 * start plays it, replay opens the same address again and plays it, stopPlayback and release end the
 * player. Mute and volume go to the player; the render type is kept.
 */
public class IjkVideoView extends FrameLayout {

    private IMediaPlayer player;
    private Uri uri;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private int render;
    private boolean playing;
    private boolean mute;
    private float volume = 1f;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRender(int render) {
        this.render = render;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    /** Opens a player on the address and prepares it. */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        release(false);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(onPreparedListener);
        player.setOnErrorListener(onErrorListener);
        player.setDataSource(uri.toString());
        applyVolume();
        player.prepareAsync();
    }

    public void start() {
        if (player != null) {
            player.start();
            playing = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays the last address again from its start. */
    public void replay() {
        if (uri != null) {
            setVideoURI(uri);
            start();
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        playing = false;
    }

    /** Releases the player; clearTargetState also forgets the address. */
    public void release(boolean clearTargetState) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        playing = false;
        if (clearTargetState) {
            uri = null;
        }
    }

    /** Nothing plays in the background: the player ends with the view. */
    public void stopBackgroundPlay() {
    }

    private void applyVolume() {
        if (player != null) {
            float level = mute ? 0f : volume;
            player.setVolume(level, level);
        }
    }
}
