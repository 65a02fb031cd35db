/*
 * Stands in for the native audio player's callback (audio.AuthorCallback): the player tells it the
 * position it reached and the end of the file.
 */
package audio;

public interface AuthorCallback {
    void onPosition(long positionMs);

    void onComplete();
}
