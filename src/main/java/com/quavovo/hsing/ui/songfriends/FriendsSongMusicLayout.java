package com.quavovo.hsing.ui.songfriends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.harmony.views.HarmonyRecordButton;

import java.util.List;

import app.util.ApiConfig;

/**
 * The player of a work page: play/pause, the progress bar, the lyric line, the collect button, the
 * harmony record button and the layout of the harmony avatars. What the user does goes to the
 * callback.
 */
public class FriendsSongMusicLayout extends LinearLayout {

    /** What the player tells its page. */
    public interface Callback {
        void onPlayClick();

        void onPauseClick();

        void onSeek(int position);

        void onCollectClick();

        void onPlayStateRefresh();

        void onFloatViewVisible(boolean visible);

        void onVideoVisibilityChanged(boolean visible);

        /** A control of the player's action menu; isAudioControllerShown when the audio controls show. */
        void onActionSelected(int action, boolean isAudioControllerShown);

        void onCollectStateChanged(boolean isCollected);
    }

    private final TextView playButton;
    private final SeekBar progressBar;
    private final TextView lyricView;
    private final TextView collectButton;
    private final HarmonyRecordButton recordButton;
    private final FrameLayout harmonyAvatarLayout;
    private Callback callback;
    private Song song;
    private boolean playing;
    private boolean collected;
    private boolean loading;
    private boolean controllerHidden;

    public FriendsSongMusicLayout(Context context) {
        this(context, null);
    }

    public FriendsSongMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        playButton = new TextView(context);
        playButton.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            if (playing) {
                callback.onPauseClick();
            } else {
                callback.onPlayClick();
            }
        });
        progressBar = new SeekBar(context);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    callback.onSeek(seekBar.getProgress());
                }
            }
        });
        lyricView = new TextView(context);
        collectButton = new TextView(context);
        collectButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCollectClick();
            }
        });
        recordButton = new HarmonyRecordButton(context);
        harmonyAvatarLayout = new FrameLayout(context);
        addView(harmonyAvatarLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lyricView);
        addView(progressBar);
        addView(playButton);
        addView(collectButton);
        addView(recordButton);
        refreshPlayState();
        setCollected(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public HarmonyRecordButton getRecordButton() {
        return recordButton;
    }

    public FrameLayout getHarmonyAvatarLayout() {
        return harmonyAvatarLayout;
    }

    /** The work's song; with playing, its progress starts over. */
    public void bindSong(Song song, boolean playing) {
        this.song = song;
        if (song != null) {
            progressBar.setMax(song.SongTime * 1000);
        }
        setPlaying(playing);
    }

    /** The song playing, or null once it pauses or stops; the bar stays where it was (reset() takes it back to 0). */
    public void setPlayingSong(Song song, boolean playing) {
        bindSong(song, playing);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        loading = false;
        refreshPlayState();
    }

    public void showLoading() {
        loading = true;
        refreshPlayState();
    }

    /** Draws play, pause or the loading mark. */
    public void refreshPlayState() {
        playButton.setText(loading ? "\u2026" : playing ? "\u275A\u275A" : "\u25B6");
    }

    /** The position (ms) against the song's length, the video offset taken off. */
    public void updateProgress(int position, long offset) {
        progressBar.setProgress((int) Math.max(0, position - offset));
    }

    /** The song's length and position (ms), as the player tells them (onProgress); the bar takes the length, its position comes with the offset above. */
    public void updateProgress(long totalTime, long currentTime) {
        progressBar.setMax((int) totalTime);
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        collectButton.setSelected(collected);
        // labelled as the more menu's collect toggle is
        collectButton.setText(collected ? R.string.cancel_collect : R.string.collects);
    }

    /** The listeners' avatars of the work (its owner's view of them). */
    public void setUsers(boolean show, List<?> users) {
        harmonyAvatarLayout.setVisibility(show && users != null && !users.isEmpty() ? VISIBLE : harmonyAvatarLayout.getVisibility());
    }

    public void setLyric(String lyric, boolean translated) {
        lyricView.setText(lyric);
    }

    public void resetLyric() {
        lyricView.setText(null);
    }

    /** The lyric line is shown again once the song's lyric file is there (onDownloadSuccess). */
    public void requestLyric() {
        lyricView.setVisibility(VISIBLE);
    }

    public void onDownloadSuccess() {
        requestLyric();
    }

    /** Whether the gift animation over the player has been shown, to not show it again. */
    public void setGiftShowed(boolean showed) {
        recordButton.setVisibility(showed ? VISIBLE : recordButton.getVisibility());
    }

    public void hideController(boolean hide) {
        controllerHidden = hide;
        int visibility = hide ? GONE : VISIBLE;
        playButton.setVisibility(visibility);
        progressBar.setVisibility(visibility);
        if (callback != null) {
            callback.onFloatViewVisible(!hide);
        }
    }

    /** A tap on one of the page's player controls (by view id). */
    public void onControlClick(int viewId) {
        if (callback != null) {
            callback.onActionSelected(viewId, !controllerHidden);
        }
    }

    /** Puts the work's link on the clipboard. */
    public void copyLink() {
        if (song == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("song", ApiConfig.baseUrl + "?song_id=" + song.getSongId()));
        }
    }

    public void onActivityResume() {
        if (callback != null) {
            callback.onVideoVisibilityChanged(true);
        }
    }

    public void onActivityPause(boolean finishing) {
        if (callback != null) {
            callback.onVideoVisibilityChanged(false);
        }
    }

    /** Back to no song: nothing plays, no lyric, no progress. */
    public void reset() {
        song = null;
        playing = false;
        loading = false;
        progressBar.setProgress(0);
        resetLyric();
        refreshPlayState();
    }

    public void release() {
        callback = null;
        harmonyAvatarLayout.removeAllViews();
    }
}
