/*
 * Every method here ignores its arguments and shares no state, so calls may come in any order,
 * from any thread, with null for any reference argument, callback included. Void methods return at
 * once. Value-returning ones answer with a constant fixed by the method: "" for gas and the tag
 * and device-id getters, "0" for isSupported, and 0 or 0L for the numeric getters. Returned
 * strings are never null, so a delegating implementation can pass them to the script without a
 * null check.
 */
package webbridge;

import android.webkit.JavascriptInterface;

/**
 * Each method mirrors the WebAppCallback method of the same name and takes the callback first, so
 * an implementation can delegate to it.
 */
public final class WebBridgeHandler {

    /**
     * The void methods here never touch callback, so delegating to any of them has no effect.
     */
    @JavascriptInterface
    public static void showDialog(WebAppCallback callback, String content) {
    }

    @JavascriptInterface
    public static void showMobiChecker(WebAppCallback callback, String obj) {
    }

    @JavascriptInterface
    public static void showPage(WebAppCallback callback, String json) {
    }

    @JavascriptInterface
    public static void showPushPage(WebAppCallback callback, String json) {
    }

    /**
     * Worked case: gas(cb, "100") and gas(null, null) both return "", the same value the page sees
     * for any bet.
     */
    @JavascriptInterface
    public static String gas(WebAppCallback callback, String betCoin) {
        return "";
    }

    @JavascriptInterface
    public static void uploadPhoto(WebAppCallback callback, String params) {
    }

    @JavascriptInterface
    public static void callApp(WebAppCallback callback, String phoneNum) {
    }

    @JavascriptInterface
    public static void newUrl(WebAppCallback callback, String url) {
    }

    @JavascriptInterface
    public static void goPropDetails(WebAppCallback callback, String propId) {
    }

    @JavascriptInterface
    public static void goPropCenter(WebAppCallback callback, String type) {
    }

    @JavascriptInterface
    public static void goMyProps(WebAppCallback callback, String type) {
    }

    @JavascriptInterface
    public static void toast(WebAppCallback callback, String msg) {
    }

    @JavascriptInterface
    public static void gotoGameRoom(WebAppCallback callback, String json) {
    }

    /**
     * Parameterless interface methods such as backWeb get a mirror whose only parameter is the
     * callback.
     */
    @JavascriptInterface
    public static void backWeb(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void closeWeb(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void exitGameRoom(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void showRiskDialog(WebAppCallback callback, String message) {
    }

    @JavascriptInterface
    public static void onGotoSafari(WebAppCallback callback, String url) {
    }

    @JavascriptInterface
    public static void webviewReload(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void setFullScreen(WebAppCallback callback, boolean fullScreen) {
    }

    @JavascriptInterface
    public static void setWebViewMessage(WebAppCallback callback, String json) {
    }

    /**
     * Void like its interface method, so delegating gives the script undefined.
     */
    @JavascriptInterface
    public static void isGame(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void notifyEmoticon(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void share(WebAppCallback callback, String json) {
    }

    @JavascriptInterface
    public static void viewCircleDetail(WebAppCallback callback, String circleId) {
    }

    @JavascriptInterface
    public static void viewFeedDetail(WebAppCallback callback, String feedId) {
    }

    @JavascriptInterface
    public static void nativeAppFunc(WebAppCallback callback, String json) {
    }

    @JavascriptInterface
    public static void sensorsTrack(WebAppCallback callback, String event) {
    }

    @JavascriptInterface
    public static void sendPropPacket(WebAppCallback callback, String bagInfo) {
    }

    @JavascriptInterface
    public static void shareOutside(WebAppCallback callback, String json) {
    }

    @JavascriptInterface
    public static void shareFamily(WebAppCallback callback, String extraInfo) {
    }

    /**
     * Both user-tag methods return the same value whatever state callback is in.
     */
    @JavascriptInterface
    public static String getUserTag(WebAppCallback callback) {
        return "";
    }

    @JavascriptInterface
    public static String getWebViewUserTag(WebAppCallback callback) {
        return "";
    }

    /**
     * Void despite its name, matching the interface; there is no list to return.
     */
    @JavascriptInterface
    public static void getMicUids(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void pageInited(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void setAppData(WebAppCallback callback, String json) {
    }

    /**
     * Neither callback nor the device is consulted for this value.
     */
    @JavascriptInterface
    public static String getDeviceId(WebAppCallback callback) {
        return "";
    }

    /**
     * Answers "0" for every cmd, so isSupported(cb, "abc") and isSupported(cb, null) look the same
     * to the page.
     */
    @JavascriptInterface
    public static String isSupported(WebAppCallback callback, String cmd) {
        return "0";
    }

    /**
     * Like the other boolean mirrors, type is a primitive, so this can never receive null from the
     * bridge.
     */
    @JavascriptInterface
    public static void onOpenComplete(WebAppCallback callback, boolean type) {
    }

    @JavascriptInterface
    public static void onTransComplete(WebAppCallback callback, boolean coins) {
    }

    @JavascriptInterface
    public static void onCopyComplete(WebAppCallback callback, String id) {
    }

    @JavascriptInterface
    public static void onGetProductList(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void onRenewComplete(WebAppCallback callback, boolean market) {
    }

    @JavascriptInterface
    public static void onPayProduct(WebAppCallback callback, String market) {
    }

    @JavascriptInterface
    public static void onHideLoading(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void resumeMusic(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void closeMusic(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void restoreMusic(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void coinsChanged(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void sendSocketData(WebAppCallback callback, String gameType) {
    }

    @JavascriptInterface
    public static void onPostComplete(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void adjustReport(WebAppCallback callback, String data) {
    }

    @JavascriptInterface
    public static void rocketFire(WebAppCallback callback, String data) {
    }

    /**
     * A page adding the result to any value gets that value unchanged, since 0L is returned in
     * every case.
     */
    @JavascriptInterface
    public static long getLeftTime(WebAppCallback callback) {
        return 0L;
    }

    /**
     * Returns 0, so a page that pads its top by this value applies no padding.
     */
    @JavascriptInterface
    public static int getStatusBarHeight(WebAppCallback callback) {
        return 0;
    }

    /**
     * Also 0; a page summing both bar heights gets 0 + 0 = 0.
     */
    @JavascriptInterface
    public static int getNavigationBarHeight(WebAppCallback callback) {
        return 0;
    }

    @JavascriptInterface
    public static void onCarChange(WebAppCallback callback, int carId) {
    }

    @JavascriptInterface
    public static void onReportComplete(WebAppCallback callback, boolean netNeedUpdate) {
    }

    @JavascriptInterface
    public static void sendLuckyBox(WebAppCallback callback, String giftPanelInfo) {
    }

    @JavascriptInterface
    public static void showGiftPanel(WebAppCallback callback, int selectType) {
    }

    /**
     * webViewY may be any float, including NaN or a negative value, and every value leads to the
     * same empty return.
     */
    @JavascriptInterface
    public static void onWindowSizeChanged(WebAppCallback callback, float webViewY) {
    }

    @JavascriptInterface
    public static void shareRareGift(WebAppCallback callback, String parseString) {
    }

    @JavascriptInterface
    public static void onCreatektvComplete(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void resetWebHistory(WebAppCallback callback) {
    }

    /**
     * nobilityLevel has no range check, so 0, negative values and Integer.MAX_VALUE are all
     * accepted alike.
     */
    @JavascriptInterface
    public static void onNobilityChange(WebAppCallback callback, int nobilityLevel) {
    }

    @JavascriptInterface
    public static void toCreateFamily(WebAppCallback callback) {
    }

    @JavascriptInterface
    public static void goToKSongLib(WebAppCallback callback) {
    }

    /**
     * Placed before onOpenAppComplete, the reverse of the interface order; delegation resolves by
     * name and parameters, so the order has no effect.
     */
    @JavascriptInterface
    public static void onPayProductNew(WebAppCallback callback, String json) {
    }

    @JavascriptInterface
    public static void onOpenAppComplete(WebAppCallback callback, String fuc) {
    }

    /**
     * json is neither parsed nor checked, so empty or malformed text raises no error here.
     */
    @JavascriptInterface
    public static void onWebMethodCallback(WebAppCallback callback, String json) {
    }
}
