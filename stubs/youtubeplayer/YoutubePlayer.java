/*
 * Stands in for the YouTube player (youtubeplayer.YoutubePlayer, the YouTube IFrame player in a web
 * view; YouTube can't be reached here). It keeps the video loaded, its position, whether it plays and
 * whether it is muted, and its listeners. Nothing is fetched or shown, so it reports no position,
 * buffering or error.
 */
package youtubeplayer;

import java.util.ArrayList;
import java.util.List;

public class YoutubePlayer {

    private final List<YoutubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private int position;
    private boolean playing;
    private boolean muted;

    public void addListener(YoutubePlayerListener listener) {
        listeners.add(listener);
    }

    /** Loads the video and plays it from its start. */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        position = 0;
        playing = videoId != null;
    }

    /** Moves the video to position (ms). */
    public void seekTo(int position) {
        this.position = position;
    }

    public void mute() {
        muted = true;
    }

    public void pause() {
        playing = false;
    }

    /** Stops the video and unloads it. */
    public void stop() {
        playing = false;
        videoId = null;
        position = 0;
    }
}
