/*
 * Three methods a page's JavaScript can call; XGGameBridge holds a static mirror of each.
 */
package webbridge;

import android.webkit.JavascriptInterface;

public interface XGGameCallback {
    @JavascriptInterface
    void XGGameClose();

    @JavascriptInterface
    void XGOrientation(int isHorizontalScreen);

    @JavascriptInterface
    void XGPay();
}
