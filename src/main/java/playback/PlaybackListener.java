package playback;

/**
 * Hears an accompaniment player: its position in milliseconds, and an interruption (the reason
 * code of the player).
 */
public interface PlaybackListener {
    void onPlaybackPosition(int pos);

    void onInterrupted(int reason);
}
