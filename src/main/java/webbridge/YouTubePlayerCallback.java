/*
 * Receives YouTube player events from page JavaScript: API and player readiness, integer state and
 * error codes, and duration and position as floats.
 */
package webbridge;

import android.webkit.JavascriptInterface;

public interface YouTubePlayerCallback {
    @JavascriptInterface
    void onYouTubeIframeAPIReady();

    @JavascriptInterface
    void onPlayerReady();

    @JavascriptInterface
    void onPlayerStateChange(int code);

    @JavascriptInterface
    void onError(int code);

    @JavascriptInterface
    void onVideoDuration(float time);

    @JavascriptInterface
    void onVideoPosition(float time);
}
