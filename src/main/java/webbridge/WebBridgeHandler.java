package webbridge;

import android.webkit.JavascriptInterface;

/**
 * Each method mirrors the WebAppCallback method of the same name and takes the callback first as
 * $this, so an implementation can delegate to it.
 */
public final class WebBridgeHandler {

    /**
     * The void methods here never touch $this, so delegating to any of them has no effect.
     */
    @JavascriptInterface
    public static void showDialog(WebAppCallback $this, String content) {
    }

    @JavascriptInterface
    public static void showMobiChecker(WebAppCallback $this, String obj) {
    }

    @JavascriptInterface
    public static void showPage(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void showPushPage(WebAppCallback $this, String json) {
    }

    /**
     * The returned String goes straight back to the calling script. betCoin is not read.
     */
    @JavascriptInterface
    public static String gas(WebAppCallback $this, String betCoin) {
        return "";
    }

    @JavascriptInterface
    public static void uploadPhoto(WebAppCallback $this, String params) {
    }

    @JavascriptInterface
    public static void callApp(WebAppCallback $this, String phoneNum) {
    }

    @JavascriptInterface
    public static void newUrl(WebAppCallback $this, String url) {
    }

    @JavascriptInterface
    public static void goPropDetails(WebAppCallback $this, String propId) {
    }

    @JavascriptInterface
    public static void goPropCenter(WebAppCallback $this, String type) {
    }

    @JavascriptInterface
    public static void goMyProps(WebAppCallback $this, String type) {
    }

    @JavascriptInterface
    public static void toast(WebAppCallback $this, String msg) {
    }

    @JavascriptInterface
    public static void gotoGameRoom(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void backWeb(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void closeWeb(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void exitGameRoom(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void showRiskDialog(WebAppCallback $this, String message) {
    }

    @JavascriptInterface
    public static void onGotoSafari(WebAppCallback $this, String url) {
    }

    @JavascriptInterface
    public static void webviewReload(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void setFullScreen(WebAppCallback $this, boolean fullScreen) {
    }

    @JavascriptInterface
    public static void setWebViewMessage(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void isGame(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void notifyEmoticon(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void share(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void viewCircleDetail(WebAppCallback $this, String circleId) {
    }

    @JavascriptInterface
    public static void viewFeedDetail(WebAppCallback $this, String feedId) {
    }

    @JavascriptInterface
    public static void nativeAppFunc(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void sensorsTrack(WebAppCallback $this, String event) {
    }

    @JavascriptInterface
    public static void sendPropPacket(WebAppCallback $this, String bagInfo) {
    }

    @JavascriptInterface
    public static void shareOutside(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void shareFamily(WebAppCallback $this, String extraInfo) {
    }

    /**
     * Both user-tag methods return the same value whatever state $this is in.
     */
    @JavascriptInterface
    public static String getUserTag(WebAppCallback $this) {
        return "";
    }

    @JavascriptInterface
    public static String getWebViewUserTag(WebAppCallback $this) {
        return "";
    }

    @JavascriptInterface
    public static void getMicUids(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void pageInited(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void setAppData(WebAppCallback $this, String json) {
    }

    /**
     * Neither $this nor the device is consulted for this value.
     */
    @JavascriptInterface
    public static String getDeviceId(WebAppCallback $this) {
        return "";
    }

    /**
     * Every cmd gets the same answer, because cmd is not read.
     */
    @JavascriptInterface
    public static String isSupported(WebAppCallback $this, String cmd) {
        return "0";
    }

    @JavascriptInterface
    public static void onOpenComplete(WebAppCallback $this, boolean type) {
    }

    @JavascriptInterface
    public static void onTransComplete(WebAppCallback $this, boolean coins) {
    }

    @JavascriptInterface
    public static void onCopyComplete(WebAppCallback $this, String id) {
    }

    @JavascriptInterface
    public static void onGetProductList(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void onRenewComplete(WebAppCallback $this, boolean market) {
    }

    @JavascriptInterface
    public static void onPayProduct(WebAppCallback $this, String market) {
    }

    @JavascriptInterface
    public static void onHideLoading(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void resumeMusic(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void closeMusic(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void restoreMusic(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void coinsChanged(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void sendSocketData(WebAppCallback $this, String gameType) {
    }

    @JavascriptInterface
    public static void onPostComplete(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void adjustReport(WebAppCallback $this, String data) {
    }

    @JavascriptInterface
    public static void rocketFire(WebAppCallback $this, String data) {
    }

    /**
     * A long reaches JavaScript as a double, which is exact only up to 2^53. For example,
     * 9007199254740993 would arrive as 9007199254740992.
     */
    @JavascriptInterface
    public static long getLeftTime(WebAppCallback $this) {
        return 0L;
    }

    /**
     * Both bar-height methods return 0 whatever the actual screen is.
     */
    @JavascriptInterface
    public static int getStatusBarHeight(WebAppCallback $this) {
        return 0;
    }

    @JavascriptInterface
    public static int getNavigationBarHeight(WebAppCallback $this) {
        return 0;
    }

    @JavascriptInterface
    public static void onCarChange(WebAppCallback $this, int carId) {
    }

    @JavascriptInterface
    public static void onReportComplete(WebAppCallback $this, boolean netNeedUpdate) {
    }

    @JavascriptInterface
    public static void sendLuckyBox(WebAppCallback $this, String giftPanelInfo) {
    }

    @JavascriptInterface
    public static void showGiftPanel(WebAppCallback $this, int selectType) {
    }

    @JavascriptInterface
    public static void onWindowSizeChanged(WebAppCallback $this, float webViewY) {
    }

    @JavascriptInterface
    public static void shareRareGift(WebAppCallback $this, String parseString) {
    }

    @JavascriptInterface
    public static void onCreatektvComplete(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void resetWebHistory(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void onNobilityChange(WebAppCallback $this, int nobilityLevel) {
    }

    @JavascriptInterface
    public static void toCreateFamily(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void goToKSongLib(WebAppCallback $this) {
    }

    @JavascriptInterface
    public static void onPayProductNew(WebAppCallback $this, String json) {
    }

    @JavascriptInterface
    public static void onOpenAppComplete(WebAppCallback $this, String fuc) {
    }

    @JavascriptInterface
    public static void onWebMethodCallback(WebAppCallback $this, String json) {
    }
}
