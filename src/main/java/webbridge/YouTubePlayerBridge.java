package webbridge;

import android.webkit.JavascriptInterface;

/**
 * Static mirrors of YouTubePlayerCallback that take the callback first as $this. None of the six
 * methods reads or calls it.
 */
public final class YouTubePlayerBridge {
    @JavascriptInterface
    public static void onError(YouTubePlayerCallback $this, int code) {
    }

    @JavascriptInterface
    public static void onPlayerReady(YouTubePlayerCallback $this) {
    }

    @JavascriptInterface
    public static void onPlayerStateChange(YouTubePlayerCallback $this, int code) {
    }

    @JavascriptInterface
    public static void onVideoDuration(YouTubePlayerCallback $this, float time) {
    }

    @JavascriptInterface
    public static void onVideoPosition(YouTubePlayerCallback $this, float time) {
    }

    @JavascriptInterface
    public static void onYouTubeIframeAPIReady(YouTubePlayerCallback $this) {
    }
}
