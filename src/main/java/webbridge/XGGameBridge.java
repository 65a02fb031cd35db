package webbridge;

import android.webkit.JavascriptInterface;

/**
 * Static mirrors of XGGameCallback that take the callback first as $this and never touch it.
 */
public final class XGGameBridge {
    @JavascriptInterface
    public static void XGGameClose(XGGameCallback $this) {
    }

    @JavascriptInterface
    public static void XGOrientation(XGGameCallback $this, int isHorizontalScreen) {
    }

    @JavascriptInterface
    public static void XGPay(XGGameCallback $this) {
    }
}
