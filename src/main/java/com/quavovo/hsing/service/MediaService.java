package com.quavovo.hsing.service;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's background music player: it holds the song being played and whether it plays or was
 * paused by the user, and tells its listeners when that changes.
 */
public class MediaService {

    /** The broadcasts that the player answers. */
    public static final class MusicReceiver {
        public static final String ACTION_OPEN_PLAYER = "com.quavovo.hsing.action.OPEN_PLAYER";
        public static final String MUSIC_SERVICE = "com.quavovo.hsing.action.MUSIC_SERVICE";

        private MusicReceiver() {
        }
    }

    /** The main screen's song icon follows these. */
    public interface Listener {
        void onResetSvga();

        void onSvgaStep();

        /** play is true when playback stops, false when it starts. */
        void onSvgaPlayToggle(boolean play);
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<MediaServiceListener> playListeners = new CopyOnWriteArrayList<>();

    private String songUrl;
    private boolean playing;
    private boolean pausedByUser;
    private boolean pausedForLive;
    private long startedAt;
    private int position;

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
    }

    private void start() {
        if (playing) {
            return;
        }
        playing = true;
        startedAt = System.currentTimeMillis();
        for (Listener listener : listeners) {
            listener.onSvgaPlayToggle(false);
        }
    }

    private void stop() {
        if (!playing) {
            return;
        }
        position += (int) (System.currentTimeMillis() - startedAt);
        playing = false;
        for (Listener listener : listeners) {
            listener.onSvgaPlayToggle(true);
        }
    }
}
