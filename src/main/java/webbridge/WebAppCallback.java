/*
 * Lists the calls a page's JavaScript can make into the app, each marked @JavascriptInterface so
 * that WebView exposes it once an implementation is registered with addJavascriptInterface.
 * Arguments arrive as strings or as primitive booleans, ints and one float. Eight methods return a
 * value, which the script receives as the result of its call. WebView runs these calls on its own
 * bridge thread rather than the main thread, so an implementation has to post any view work to the
 * main thread. Java does not inherit method annotations, so each implementing method must repeat
 * @JavascriptInterface to stay visible to the script.
 */
package webbridge;

import android.webkit.JavascriptInterface;

public interface WebAppCallback {
    @JavascriptInterface
    void showDialog(String content);

    @JavascriptInterface
    void showMobiChecker(String obj);

    @JavascriptInterface
    void showPage(String json);

    @JavascriptInterface
    void showPushPage(String json);

    /**
     * First of the eight value-returning methods; its WebBridgeHandler mirror returns "" for any
     * betCoin.
     */
    @JavascriptInterface
    String gas(String betCoin);

    @JavascriptInterface
    void uploadPhoto(String params);

    @JavascriptInterface
    void callApp(String phoneNum);

    @JavascriptInterface
    void newUrl(String url);

    @JavascriptInterface
    void goPropDetails(String propId);

    @JavascriptInterface
    void goPropCenter(String type);

    @JavascriptInterface
    void goMyProps(String type);

    @JavascriptInterface
    void toast(String msg);

    @JavascriptInterface
    void gotoGameRoom(String json);

    @JavascriptInterface
    void backWeb();

    @JavascriptInterface
    void closeWeb();

    @JavascriptInterface
    void exitGameRoom();

    @JavascriptInterface
    void showRiskDialog(String message);

    @JavascriptInterface
    void onGotoSafari(String url);

    @JavascriptInterface
    void webviewReload();

    @JavascriptInterface
    void setFullScreen(boolean fullScreen);

    @JavascriptInterface
    void setWebViewMessage(String json);

    /**
     * Void, so a script calling it receives undefined rather than an answer.
     */
    @JavascriptInterface
    void isGame();

    @JavascriptInterface
    void notifyEmoticon();

    @JavascriptInterface
    void share(String json);

    @JavascriptInterface
    void viewCircleDetail(String circleId);

    @JavascriptInterface
    void viewFeedDetail(String feedId);

    @JavascriptInterface
    void nativeAppFunc(String json);

    @JavascriptInterface
    void sensorsTrack(String event);

    @JavascriptInterface
    void sendPropPacket(String bagInfo);

    @JavascriptInterface
    void shareOutside(String json);

    @JavascriptInterface
    void shareFamily(String extraInfo);

    @JavascriptInterface
    String getUserTag();

    @JavascriptInterface
    String getWebViewUserTag();

    /**
     * Also void, so the call itself hands no uids back to the script.
     */
    @JavascriptInterface
    void getMicUids();

    @JavascriptInterface
    void pageInited();

    @JavascriptInterface
    void setAppData(String json);

    @JavascriptInterface
    String getDeviceId();

    /**
     * Delegating to WebBridgeHandler answers "0" for every cmd.
     */
    @JavascriptInterface
    String isSupported(String cmd);

    @JavascriptInterface
    void onOpenComplete(boolean type);

    @JavascriptInterface
    void onTransComplete(boolean coins);

    @JavascriptInterface
    void onCopyComplete(String id);

    @JavascriptInterface
    void onGetProductList();

    @JavascriptInterface
    void onRenewComplete(boolean market);

    @JavascriptInterface
    void onPayProduct(String market);

    @JavascriptInterface
    void onHideLoading();

    @JavascriptInterface
    void resumeMusic();

    @JavascriptInterface
    void closeMusic();

    @JavascriptInterface
    void restoreMusic();

    @JavascriptInterface
    void coinsChanged();

    @JavascriptInterface
    void sendSocketData(String gameType);

    @JavascriptInterface
    void onPostComplete();

    @JavascriptInterface
    void adjustReport(String data);

    @JavascriptInterface
    void rocketFire(String data);

    /**
     * Returned as a long, but a JavaScript number holds integers exactly only up to 2^53, so
     * larger values lose precision on the page.
     */
    @JavascriptInterface
    long getLeftTime();

    /**
     * This and getNavigationBarHeight return ints, which the page receives as plain numbers; both
     * WebBridgeHandler mirrors return 0.
     */
    @JavascriptInterface
    int getStatusBarHeight();

    @JavascriptInterface
    int getNavigationBarHeight();

    @JavascriptInterface
    void onCarChange(int carId);

    @JavascriptInterface
    void onReportComplete(boolean netNeedUpdate);

    @JavascriptInterface
    void sendLuckyBox(String giftPanelInfo);

    @JavascriptInterface
    void showGiftPanel(int selectType);

    /**
     * The only float parameter; the script's number is narrowed to float, which keeps about seven
     * significant digits.
     */
    @JavascriptInterface
    void onWindowSizeChanged(float webViewY);

    @JavascriptInterface
    void shareRareGift(String parseString);

    @JavascriptInterface
    void onCreatektvComplete();

    @JavascriptInterface
    void resetWebHistory();

    @JavascriptInterface
    void onNobilityChange(int nobilityLevel);

    @JavascriptInterface
    void toCreateFamily();

    @JavascriptInterface
    void goToKSongLib();

    @JavascriptInterface
    void onOpenAppComplete(String fuc);

    @JavascriptInterface
    void onPayProductNew(String json);

    @JavascriptInterface
    void onWebMethodCallback(String json);
}
