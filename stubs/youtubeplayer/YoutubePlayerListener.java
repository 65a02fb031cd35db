/*
 * Stands in for the YouTube player's listener (youtubeplayer.YoutubePlayerListener; see YoutubePlayer):
 * the video's position to keep in step with, its errors and its buffering.
 */
package youtubeplayer;

public interface YoutubePlayerListener {

    void syncPosition(int videoPosition);

    void onError(int errorCode);

    void onBufferStart(int position);

    void onBufferEnd(int position);
}
