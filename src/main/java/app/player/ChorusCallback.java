package app.player;

import com.quavovo.hsing.model.ItemScoreInfo;

/**
 * Hears a recording or chorus run: its first frame, its position in milliseconds, and its end
 * (with the score when scoring was on; the return value is not used by the players).
 */
public interface ChorusCallback {

    void onPlayerPrepared();

    void onPlayProgress(long ms);

    boolean onPlayerEnd(boolean finished, ItemScoreInfo info);

    default void onPlayerReleased() {
    }

    default void onRecordEvent(int flag) {
    }

    default void onDelayChanged(int delay) {
    }
}
