package com.quavovo.hsing.room.shared.youtube;

import android.content.Context;
import android.widget.FrameLayout;

import youtubeplayer.YoutubePlayer;
import youtubeplayer.YoutubeViewCallback;

/**
 * The K room's YouTube MV view: its player plays the song's video from a position, and the callback
 * hears when it starts. It keeps whether the song's tuning mark is to be shown; hidden, it stays in
 * its container.
 */
public class KtvYoutubeVideoView extends FrameLayout {

    private final YoutubePlayer player = new YoutubePlayer();
    private YoutubeViewCallback callback;
    private boolean showTuning;

    public KtvYoutubeVideoView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public YoutubePlayer getPlayer() {
        return player;
    }

    public void setCallback(YoutubeViewCallback callback) {
        this.callback = callback;
    }

    public void setShowTuning(boolean showTuning) {
        this.showTuning = showTuning;
    }

    /** Plays the video from position (ms) and tells the callback that it started. */
    public void playVideo(String videoId, int position) {
        player.loadVideo(videoId);
        player.seekTo(position);
        if (callback != null) {
            callback.onPlayStarted();
        }
    }

    public void showVideo() {
        setVisibility(VISIBLE);
    }

    public void hideVideo() {
        setVisibility(GONE);
    }
}
