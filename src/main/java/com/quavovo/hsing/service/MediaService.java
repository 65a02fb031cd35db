package com.quavovo.hsing.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.NavUIHelper;

/**
 * The app's background music player: it holds the song being played and whether it plays or was
 * paused by the user, and tells its listeners when that changes.
 */
public class MediaService {

    /**
     * The player's broadcasts, registered by the application for ACTION_OPEN_PLAYER: it opens the play
     * page (the work page) on the song playing, which goes on. MUSIC_SERVICE (sent on entering a live
     * room) is not heard: the live room pauses the player itself.
     */
    public static final class MusicReceiver extends BroadcastReceiver {
        public static final String ACTION_OPEN_PLAYER = "com.quavovo.hsing.action.OPEN_PLAYER";
        public static final String MUSIC_SERVICE = "com.quavovo.hsing.action.MUSIC_SERVICE";

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaService service = HSingApplication.getInstance().getMediaService();
            NavUIHelper.openFriendsSong(new ArrayList<>(service.getPlayList()), service.getPlayPosition(), 0);
        }
    }

    /** The main screen's song icon follows these. */
    public interface Listener {
        void onResetSvga();

        void onSvgaStep();

        /** play is true when playback stops, false when it starts. */
        void onSvgaPlayToggle(boolean play);
    }

    /** What a page that plays songs through the player hears; each callback does nothing unless overridden. */
    public interface PlayListener extends MediaServiceListener {
        default void onPlayLoading(boolean loading) {
        }

        /** The position of the song played, in milliseconds, while it plays. */
        default void onPlayProgress(int posInMs) {
        }

        default void onPlayPaused(boolean paused) {
        }

        default void onPlayStopped() {
        }
    }

    /** A work page hears the state of playback: playing or not, its position, and errors. */
    public interface OnPlayStateListener extends MediaServiceListener {
        void onPlayStateChanged(long clientId, boolean playing);

        void onPlayingChanged(boolean playing);

        /** The song's length and position in ms, and the local file played. */
        void onProgress(long clientId, long totalTime, long currentTime, String filePath);

        void onPlayProgress(int progressInMill);

        void onPlayError();
    }

    /** A work page hears which work the player is on. */
    public interface OnSongChangeListener extends MediaServiceListener {
        void onSongChanged(SongFriendsCircleItem item);

        void onSongReset();
    }

    /** How often the play listeners hear the position. */
    private static final int PROGRESS_INTERVAL_MS = 500;

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MediaServiceListener> playListeners = new CopyOnWriteArrayList<>();

    private final CopyOnWriteArrayList<OnPlayStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnPlayStateListener> progressListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnSongChangeListener> songListeners = new CopyOnWriteArrayList<>();
    private final java.util.HashMap<Integer, SongFriendsCircleItem> items = new java.util.HashMap<>();
    private final java.util.HashMap<Integer, Integer> playCounts = new java.util.HashMap<>();

    private final ArrayList<Integer> playList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int pos = getCurrentPosition();
            long total = currentSong == null || currentSong.mSong == null ? 0 : currentSong.mSong.SongTime * 1000L;
            if (total > 0 && pos >= total) {
                stopPlay();
                if (autoNext || loop) {
                    playNext(loop);
                }
                return;
            }
            for (OnPlayStateListener listener : progressListeners) {
                listener.onPlayProgress(pos);
                listener.onProgress(clientId, currentSong == null || currentSong.mSong == null ? 0
                        : currentSong.mSong.SongTime * 1000L, pos, songUrl);
            }
            for (MediaServiceListener listener : playListeners) {
                if (listener instanceof PlayListener) {
                    ((PlayListener) listener).onPlayProgress(pos);
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };
    private int playIndex;
    private boolean loop;
    private boolean shuffle;
    private boolean autoNext;
    private SongFriendsCircleItem currentSong;
    private String songUrl;
    private boolean playing;
    private boolean pausedByUser;
    private boolean pausedForLive;
    private long startedAt;
    private int position;
    private long clientId;
    private int playMode;
    private boolean autoPlay = true;
    private boolean muted;
    private boolean originalMode;
    private boolean active;
    private String coverUrl;

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addPlayListener(MediaServiceListener listener) {
        if (listener != null && !playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    public void removePlayListener(MediaServiceListener listener) {
        playListeners.remove(listener);
    }

    public boolean hasSong() {
        return songUrl != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    /** The playback position in milliseconds. */
    public int getCurrentPosition() {
        if (playing) {
            return position + (int) (System.currentTimeMillis() - startedAt);
        }
        return position;
    }

    /** A live room takes the audio: the song pauses while pause is true and resumes after. */
    public void pauseForLive(boolean pause) {
        if (pause) {
            if (playing) {
                pausedForLive = true;
                stop();
            }
        } else if (pausedForLive) {
            pausedForLive = false;
            start();
        }
    }

    /** The ids of the songs to play; shuffle puts them in a random order. */
    public void setPlayList(ArrayList<Integer> songIds, boolean shuffle) {
        playList.clear();
        if (songIds != null) {
            playList.addAll(songIds);
        }
        setShuffle(shuffle);
        playIndex = 0;
    }

    public ArrayList<Integer> getPlayList() {
        return playList;
    }

    public void setPlayIndex(int index) {
        playIndex = index;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
        if (shuffle) {
            Collections.shuffle(playList);
        }
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    /** The song at the play index, once play has started it. */
    public SongFriendsCircleItem getCurrentSong() {
        return currentSong;
    }

    /** Plays the song at the play index of the play list from its start; one the user paused goes on where it was. */
    public void play() {
        if (playIndex < 0 || playIndex >= playList.size()) {
            return;
        }
        if (pausedByUser && currentSong != null && currentSong == items.get(playList.get(playIndex))) {
            setPaused(false);
            return;
        }
        stop();
        int songId = playList.get(playIndex);
        SongFriendsCircleItem song = items.get(songId);
        if (song == null) {
            // The work's details (singer, song, counts) are loaded first; a work that the server
            // refuses (deleted) is not played, and the work page is told.
            int index = playIndex;
            app.util.ReplyEventListener.getInstance().requestSong(songId, new app.util.ReplyEventListener.Callback() {
                @Override
                public void onSongDetailResult(boolean success, int code, int id, SongFriendsCircleItem item, Object extra) {
                    if (index == playIndex && index < playList.size() && playList.get(index) == id) {
                        if (success) {
                            items.put(id, item);
                            play();
                            return;
                        }
                        for (OnSongChangeListener listener : songListeners) {
                            if (listener instanceof app.util.ReplyEventListener.Callback) {
                                ((app.util.ReplyEventListener.Callback) listener).onSongDetailResult(false, code, id, null, extra);
                            }
                        }
                    }
                }
            }, null);
            return;
        }
        currentSong = song;
        clientId++;
        songUrl = String.valueOf(song.id);
        position = 0;
        pausedByUser = false;
        forEachPlayListener(l -> l.onPlayLoading(true));
        start();
        forEachPlayListener(l -> l.onPlayLoading(false));
        SongFriendsCircleItem started = song;
        for (OnSongChangeListener listener : songListeners) {
            listener.onSongChanged(started);
        }
    }

    /** Pauses the song (true) or goes on with it (false). */
    public void setPaused(boolean paused) {
        if (currentSong == null || paused == !playing) {
            return;
        }
        pausedByUser = paused;
        if (paused) {
            stop();
        } else {
            start();
        }
        forEachPlayListener(l -> l.onPlayPaused(paused));
    }

    private void forEachPlayListener(java.util.function.Consumer<PlayListener> action) {
        for (MediaServiceListener listener : playListeners) {
            if (listener instanceof PlayListener) {
                action.accept((PlayListener) listener);
            }
        }
    }

    /** Stops the song and keeps it, to play again from its start. */
    public void stopPlay() {
        stopPlayback(false);
    }

    /** Stops the song; clear drops it as well. */
    public void stopPlayback(boolean clear) {
        stop();
        position = 0;
        if (clear) {
            songUrl = null;
            pausedByUser = false;
        }
        for (Listener listener : listeners) {
            listener.onResetSvga();
        }
        forEachPlayListener(PlayListener::onPlayStopped);
    }

    private void start() {
        if (playing) {
            return;
        }
        playing = true;
        pausedForLive = false;
        startedAt = System.currentTimeMillis();
        handler.post(progressTick);
        for (Listener listener : listeners) {
            listener.onSvgaPlayToggle(false);
        }
        notifyPlaying(true);
    }

    private void notifyPlaying(boolean isPlaying) {
        for (OnPlayStateListener listener : stateListeners) {
            listener.onPlayStateChanged(clientId, isPlaying);
            listener.onPlayingChanged(isPlaying);
        }
    }

    private void stop() {
        if (!playing) {
            return;
        }
        position += (int) (System.currentTimeMillis() - startedAt);
        playing = false;
        handler.removeCallbacks(progressTick);
        for (Listener listener : listeners) {
            listener.onSvgaPlayToggle(true);
        }
        notifyPlaying(false);
    }

    public void registerStateListener(OnPlayStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(OnPlayStateListener listener) {
        stateListeners.remove(listener);
    }

    public void registerProgressListener(OnPlayStateListener listener) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    /** Errors reach the progress listeners; this stops them. */
    public void removeErrorListener(OnPlayStateListener listener) {
        progressListeners.remove(listener);
    }

    public void registerPlayerListener(OnSongChangeListener listener) {
        if (!songListeners.contains(listener)) {
            songListeners.add(listener);
        }
    }

    public void removeItemListener(OnSongChangeListener listener) {
        songListeners.remove(listener);
    }

    /** A page that plays through the service is on screen (true) or has gone (false). */
    public void setActive(boolean active) {
        this.active = active;
    }


    /** The work being played (the song at the play index once play has started). */
    public SongFriendsCircleItem getCurrentItem() {
        return currentSong;
    }

    public void setPlayList(ArrayList<Integer> songIds) {
        setPlayList(songIds, false);
    }

    /** Adds ids after the play list's own, each once. */
    public void addPlayList(ArrayList<Integer> songIds) {
        if (songIds == null) {
            return;
        }
        for (Integer id : songIds) {
            if (!playList.contains(id)) {
                playList.add(id);
            }
        }
    }

    public int getPlayPosition() {
        return playIndex;
    }

    public boolean isPlayListEnd() {
        return playIndex >= playList.size() - 1;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }


    /** With auto play off, a song that ends is not followed by the next one. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        setAutoNext(autoPlay);
    }

    public void setLooping(boolean looping) {
        setLoop(looping);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }


    /** Plays the original vocal (true) or the user's recording (false). */
    public void setOriginalMode(boolean originalMode) {
        this.originalMode = originalMode;
    }


    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    /** Starts the song at the play index. */
    public void startPlay() {
        play();
    }

    /** Goes on with a song paused on another page, or starts it when none is on. */
    public void restorePlay() {
        if (currentSong == null) {
            play();
        } else if (!playing && !pausedByUser) {
            start();
        }
    }

    public boolean isPaused() {
        return currentSong != null && !playing;
    }

    /** The player loads nothing itself: a song is ready once play has started it. */
    public boolean isLoading() {
        return false;
    }

    public boolean isPrepared() {
        return currentSong != null;
    }

    public void pause() {
        setPaused(true);
    }

    /** Pauses (true) or goes on (false). */
    public void pause(boolean pause) {
        setPaused(pause);
    }

    /** pause(false, false) holds the song where it is without counting it as the user's pause. */
    public void pause(boolean byUser, boolean notify) {
        if (!playing) {
            return;
        }
        stop();
        pausedByUser = byUser;
        if (notify) {
            forEachPlayListener(l -> l.onPlayPaused(true));
        }
    }

    public void seekTo(int positionMs) {
        position = Math.max(0, positionMs);
        startedAt = System.currentTimeMillis();
    }

    /** Moves to the next song of the list; with loop, after the last comes the first. */
    public void playNext(boolean loop) {
        if (playList.isEmpty()) {
            return;
        }
        if (playIndex + 1 < playList.size()) {
            playIndex++;
        } else if (loop) {
            playIndex = 0;
        } else {
            return;
        }
        play();
    }

    /** Counts a play of the song (by its id) at the source given. */
    public void reportPlay(int songId, int source) {
        Integer count = playCounts.get(songId);
        playCounts.put(songId, count == null ? 1 : count + 1);
    }


    /** The page is hidden: the song goes on, and its progress is no longer told. */
    public void onPageHidden() {
        active = false;
    }

    public void onPageShown() {
        active = true;
    }

    /** Stops the song and lets go of it and of every page's listener. */
    public void release() {
        stopPlayback(true);
        currentSong = null;
        stateListeners.clear();
        progressListeners.clear();
        songListeners.clear();
    }
}
