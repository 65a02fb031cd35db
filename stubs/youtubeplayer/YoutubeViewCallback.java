/*
 * Stands in for the YouTube player view's callback (youtubeplayer.YoutubeViewCallback; see
 * YoutubePlayer): the view's full-screen and close buttons, and the video's start.
 */
package youtubeplayer;

public interface YoutubeViewCallback {

    void onExitFullScreen();

    void onPlayStarted();

    void onEnterFullScreen();

    void onClose();
}
