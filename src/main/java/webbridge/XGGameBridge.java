package webbridge;

import android.webkit.JavascriptInterface;

/**
 * Static mirrors of XGGameCallback that take the callback first and never touch it.
 */
public final class XGGameBridge {
    @JavascriptInterface
    public static void XGGameClose(XGGameCallback callback) {
    }

    @JavascriptInterface
    public static void XGOrientation(XGGameCallback callback, int isHorizontalScreen) {
    }

    @JavascriptInterface
    public static void XGPay(XGGameCallback callback) {
    }
}
