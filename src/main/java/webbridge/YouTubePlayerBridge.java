package webbridge;

import android.webkit.JavascriptInterface;

/**
 * Static mirrors of YouTubePlayerCallback that take the callback first. None of the six
 * methods reads or calls it.
 */
public final class YouTubePlayerBridge {
    @JavascriptInterface
    public static void onError(YouTubePlayerCallback callback, int code) {
    }

    @JavascriptInterface
    public static void onPlayerReady(YouTubePlayerCallback callback) {
    }

    @JavascriptInterface
    public static void onPlayerStateChange(YouTubePlayerCallback callback, int code) {
    }

    @JavascriptInterface
    public static void onVideoDuration(YouTubePlayerCallback callback, float time) {
    }

    @JavascriptInterface
    public static void onVideoPosition(YouTubePlayerCallback callback, float time) {
    }

    @JavascriptInterface
    public static void onYouTubeIframeAPIReady(YouTubePlayerCallback callback) {
    }
}
