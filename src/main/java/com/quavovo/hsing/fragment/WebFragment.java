/*
 * Hosts one HSingWebView per fragment view, with scripts and DOM storage turned on, and exposes a
 * Bridge instance to its scripts. Navigation runs through isOwnPage: the client lets links that
 * pass it load in place and hands the others to NavUIHelper, and the bridge's newUrl applies the
 * same test before calling loadUrl. The six Bridge methods implemented here post their work onto
 * webView, and the rest pass the Bridge itself to WebBridgeHandler as its WebAppCallback. Both the
 * first load and isOwnPage read the "base_webview_url" argument, so the arguments must be set
 * before the view is created.
 */
package com.quavovo.hsing.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.quavovo.hsing.views.HSingWebView;
import com.quavovo.hsing.views.ToastHelper;

import app.event.EventBus;
import app.util.ApiConfig;
import app.util.NavUIHelper;
import webbridge.WebAppCallback;
import webbridge.WebBridgeHandler;

/**
 * Shows the page of the "base_webview_url" argument in the app's web view, with the app's bridge
 * for its scripts ("android"): the page can show a toast, go back, close, open or reload a page and
 * ask to share; the other calls keep WebBridgeHandler's answers. The page's title is posted to the
 * hosting screen (event 6401). The bridge stays with the app's own pages (the API server's host or
 * the host of the page the screen opened with): an address of another host, which a link or the page's
 * newUrl call leads to, opens outside the app.
 */
public class WebFragment extends Fragment {
    /**
     * Made anew in each onCreateView and used by both clients, goBack and the Bridge. The Bridge's
     * posted work reaches the UI thread through this view.
     */
    private HSingWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new HSingWebView(requireContext());
        // Scripts must be enabled for the page to call the Bridge at all. DOM storage gives pages
        // localStorage and sessionStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the web view load the link itself. Returning true after handing
            // the link to NavUIHelper keeps the current page in place. A url with no host part
            // fails isOwnPage and so goes outside.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isOwnPage(url)) {
                    return false;
                }
                NavUIHelper.openUrlExternal(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Runs each time a page in this view reports a title, including after later
            // navigation, so several titles can be posted for one fragment.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                EventBus.EventMessage message = new EventBus.EventMessage(6401);
                message.targetActivity = getActivity();
                message.targetFragment = WebFragment.this;
                message.title = title;
                EventBus.getInstance().post(message);
            }
        });
        // Every page loaded in this view sees these methods, not only the first page. Scripts can
        // reach only methods marked @JavascriptInterface, which is why each Bridge method carries
        // that annotation.
        webView.addJavascriptInterface(new Bridge(), "android");
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no url, the view stays blank, and isOwnPage has only
        // transServerHost to match.
        String url = getArguments() != null ? getArguments().getString("base_webview_url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Whether url is on the API server's host or on the host of the page the screen opened with. */
    private boolean isOwnPage(String url) {
        // Uri.parse gives a Uri for any non-null string, but getHost is null when the url has no
        // authority. A null host makes the whole result false.
        String host = url == null ? null : Uri.parse(url).getHost();
        String opened = getArguments() != null ? getArguments().getString("base_webview_url") : null;
        // Because && binds tighter than ||, this means: the host equals transServerHost, or else a
        // start page exists and the host equals its host. Host names are compared without case, so
        // an upper-case host in a link still matches. For example, with a start page on a second
        // host, links to either host load in place, while a link to a third host does not.
        return host != null && (host.equalsIgnoreCase(ApiConfig.transServerHost)
                || opened != null && host.equalsIgnoreCase(Uri.parse(opened).getHost()));
    }

    /** Goes back in the page's history, or closes the screen at its first page. */
    public void goBack() {
        // A null webView, before onCreateView, falls through to finishing the activity. At the
        // first history entry canGoBack is false, so the whole activity finishes, not just this
        // fragment.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view's resources once its view is gone. A later onCreateView makes a
        // new HSingWebView.
        webView.destroy();
    }

    /** The calls a page's scripts make to the app. */
    private final class Bridge implements WebAppCallback {
        /**
         * Like the other methods that only delegate, this runs on the thread the web view uses for
         * script calls, not the UI thread, and it passes the Bridge as the WebAppCallback.
         */
        @Override
        @JavascriptInterface
        public void showDialog(String content) {
            WebBridgeHandler.showDialog(this, content);
        }

        @Override
        @JavascriptInterface
        public void showMobiChecker(String obj) {
            WebBridgeHandler.showMobiChecker(this, obj);
        }

        @Override
        @JavascriptInterface
        public void showPage(String json) {
            WebBridgeHandler.showPage(this, json);
        }

        @Override
        @JavascriptInterface
        public void showPushPage(String json) {
            WebBridgeHandler.showPushPage(this, json);
        }

        @Override
        @JavascriptInterface
        public String gas(String betCoin) {
            return WebBridgeHandler.gas(this, betCoin);
        }

        @Override
        @JavascriptInterface
        public void uploadPhoto(String params) {
            WebBridgeHandler.uploadPhoto(this, params);
        }

        @Override
        @JavascriptInterface
        public void callApp(String phoneNum) {
            WebBridgeHandler.callApp(this, phoneNum);
        }

        /**
         * The work is posted because loadUrl must run on the UI thread. A null url fails isOwnPage
         * and is then stopped by the null check, so nothing loads and nothing opens.
         */
        @Override
        @JavascriptInterface
        public void newUrl(String url) {
            webView.post(() -> {
                if (isOwnPage(url)) {
                    webView.loadUrl(url);
                } else if (url != null) {
                    NavUIHelper.openUrlExternal(url);
                }
            });
        }

        @Override
        @JavascriptInterface
        public void goPropDetails(String propId) {
            WebBridgeHandler.goPropDetails(this, propId);
        }

        @Override
        @JavascriptInterface
        public void goPropCenter(String type) {
            WebBridgeHandler.goPropCenter(this, type);
        }

        @Override
        @JavascriptInterface
        public void goMyProps(String type) {
            WebBridgeHandler.goMyProps(this, type);
        }

        /**
         * Posted so that the toast is shown from the UI thread rather than from the script-call
         * thread.
         */
        @Override
        @JavascriptInterface
        public void toast(String msg) {
            webView.post(() -> {
                ToastHelper.show(requireContext(), msg);
            });
        }

        @Override
        @JavascriptInterface
        public void gotoGameRoom(String json) {
            WebBridgeHandler.gotoGameRoom(this, json);
        }

        /**
         * Posted because canGoBack and goBack must run on the UI thread. It has the same effect as
         * goBack: history first, then finishing the activity.
         */
        @Override
        @JavascriptInterface
        public void backWeb() {
            webView.post(() -> {
                goBack();
            });
        }

        /**
         * Unlike backWeb, this ignores the page history and finishes the activity at once. When
         * the fragment is detached, nothing happens.
         */
        @Override
        @JavascriptInterface
        public void closeWeb() {
            webView.post(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void exitGameRoom() {
            WebBridgeHandler.exitGameRoom(this);
        }

        @Override
        @JavascriptInterface
        public void showRiskDialog(String message) {
            WebBridgeHandler.showRiskDialog(this, message);
        }

        @Override
        @JavascriptInterface
        public void onGotoSafari(String url) {
            WebBridgeHandler.onGotoSafari(this, url);
        }

        /**
         * Reloads whatever page is currently showing, run on the UI thread.
         */
        @Override
        @JavascriptInterface
        public void webviewReload() {
            webView.post(() -> {
                webView.reload();
            });
        }

        @Override
        @JavascriptInterface
        public void setFullScreen(boolean fullScreen) {
            WebBridgeHandler.setFullScreen(this, fullScreen);
        }

        @Override
        @JavascriptInterface
        public void setWebViewMessage(String json) {
            WebBridgeHandler.setWebViewMessage(this, json);
        }

        @Override
        @JavascriptInterface
        public void isGame() {
            WebBridgeHandler.isGame(this);
        }

        @Override
        @JavascriptInterface
        public void notifyEmoticon() {
            WebBridgeHandler.notifyEmoticon(this);
        }

        @Override
        @JavascriptInterface
        public void share(String json) {
            // Unlike the title message, event 6513 sets no target activity or fragment. It carries
            // only the script's json as its data.
            webView.post(() -> {
                EventBus.EventMessage message = new EventBus.EventMessage(6513);
                message.data = json;
                EventBus.getInstance().post(message);
            });
        }

        @Override
        @JavascriptInterface
        public void viewCircleDetail(String circleId) {
            WebBridgeHandler.viewCircleDetail(this, circleId);
        }

        @Override
        @JavascriptInterface
        public void viewFeedDetail(String feedId) {
            WebBridgeHandler.viewFeedDetail(this, feedId);
        }

        @Override
        @JavascriptInterface
        public void nativeAppFunc(String json) {
            WebBridgeHandler.nativeAppFunc(this, json);
        }

        @Override
        @JavascriptInterface
        public void sensorsTrack(String event) {
            WebBridgeHandler.sensorsTrack(this, event);
        }

        @Override
        @JavascriptInterface
        public void sendPropPacket(String bagInfo) {
            WebBridgeHandler.sendPropPacket(this, bagInfo);
        }

        @Override
        @JavascriptInterface
        public void shareOutside(String json) {
            WebBridgeHandler.shareOutside(this, json);
        }

        @Override
        @JavascriptInterface
        public void shareFamily(String extraInfo) {
            WebBridgeHandler.shareFamily(this, extraInfo);
        }

        @Override
        @JavascriptInterface
        public String getUserTag() {
            return WebBridgeHandler.getUserTag(this);
        }

        @Override
        @JavascriptInterface
        public String getWebViewUserTag() {
            return WebBridgeHandler.getWebViewUserTag(this);
        }

        @Override
        @JavascriptInterface
        public void getMicUids() {
            WebBridgeHandler.getMicUids(this);
        }

        @Override
        @JavascriptInterface
        public void pageInited() {
            WebBridgeHandler.pageInited(this);
        }

        @Override
        @JavascriptInterface
        public void setAppData(String json) {
            WebBridgeHandler.setAppData(this, json);
        }

        @Override
        @JavascriptInterface
        public String getDeviceId() {
            return WebBridgeHandler.getDeviceId(this);
        }

        @Override
        @JavascriptInterface
        public String isSupported(String cmd) {
            return WebBridgeHandler.isSupported(this, cmd);
        }

        /**
         * The web view has already converted the script's value to a Java boolean before this is
         * called.
         */
        @Override
        @JavascriptInterface
        public void onOpenComplete(boolean type) {
            WebBridgeHandler.onOpenComplete(this, type);
        }

        @Override
        @JavascriptInterface
        public void onTransComplete(boolean coins) {
            WebBridgeHandler.onTransComplete(this, coins);
        }

        @Override
        @JavascriptInterface
        public void onCopyComplete(String id) {
            WebBridgeHandler.onCopyComplete(this, id);
        }

        @Override
        @JavascriptInterface
        public void onGetProductList() {
            WebBridgeHandler.onGetProductList(this);
        }

        @Override
        @JavascriptInterface
        public void onRenewComplete(boolean market) {
            WebBridgeHandler.onRenewComplete(this, market);
        }

        @Override
        @JavascriptInterface
        public void onPayProduct(String market) {
            WebBridgeHandler.onPayProduct(this, market);
        }

        @Override
        @JavascriptInterface
        public void onHideLoading() {
            WebBridgeHandler.onHideLoading(this);
        }

        @Override
        @JavascriptInterface
        public void resumeMusic() {
            WebBridgeHandler.resumeMusic(this);
        }

        @Override
        @JavascriptInterface
        public void closeMusic() {
            WebBridgeHandler.closeMusic(this);
        }

        @Override
        @JavascriptInterface
        public void restoreMusic() {
            WebBridgeHandler.restoreMusic(this);
        }

        @Override
        @JavascriptInterface
        public void coinsChanged() {
            WebBridgeHandler.coinsChanged(this);
        }

        @Override
        @JavascriptInterface
        public void sendSocketData(String gameType) {
            WebBridgeHandler.sendSocketData(this, gameType);
        }

        @Override
        @JavascriptInterface
        public void onPostComplete() {
            WebBridgeHandler.onPostComplete(this);
        }

        @Override
        @JavascriptInterface
        public void adjustReport(String data) {
            WebBridgeHandler.adjustReport(this, data);
        }

        @Override
        @JavascriptInterface
        public void rocketFire(String data) {
            WebBridgeHandler.rocketFire(this, data);
        }

        /**
         * A Java long reaches the script as a JavaScript number, which holds integers exactly only
         * up to 2^53.
         */
        @Override
        @JavascriptInterface
        public long getLeftTime() {
            return WebBridgeHandler.getLeftTime(this);
        }

        /**
         * The int goes back to the script as a plain number. The bridge does no unit conversion of
         * its own.
         */
        @Override
        @JavascriptInterface
        public int getStatusBarHeight() {
            return WebBridgeHandler.getStatusBarHeight(this);
        }

        @Override
        @JavascriptInterface
        public int getNavigationBarHeight() {
            return WebBridgeHandler.getNavigationBarHeight(this);
        }

        @Override
        @JavascriptInterface
        public void onCarChange(int carId) {
            WebBridgeHandler.onCarChange(this, carId);
        }

        @Override
        @JavascriptInterface
        public void onReportComplete(boolean netNeedUpdate) {
            WebBridgeHandler.onReportComplete(this, netNeedUpdate);
        }

        @Override
        @JavascriptInterface
        public void sendLuckyBox(String giftPanelInfo) {
            WebBridgeHandler.sendLuckyBox(this, giftPanelInfo);
        }

        @Override
        @JavascriptInterface
        public void showGiftPanel(int selectType) {
            WebBridgeHandler.showGiftPanel(this, selectType);
        }

        /**
         * The script's number arrives already converted to a float by the web view.
         */
        @Override
        @JavascriptInterface
        public void onWindowSizeChanged(float webViewY) {
            WebBridgeHandler.onWindowSizeChanged(this, webViewY);
        }

        @Override
        @JavascriptInterface
        public void shareRareGift(String parseString) {
            WebBridgeHandler.shareRareGift(this, parseString);
        }

        @Override
        @JavascriptInterface
        public void onCreatektvComplete() {
            WebBridgeHandler.onCreatektvComplete(this);
        }

        @Override
        @JavascriptInterface
        public void resetWebHistory() {
            WebBridgeHandler.resetWebHistory(this);
        }

        @Override
        @JavascriptInterface
        public void onNobilityChange(int nobilityLevel) {
            WebBridgeHandler.onNobilityChange(this, nobilityLevel);
        }

        @Override
        @JavascriptInterface
        public void toCreateFamily() {
            WebBridgeHandler.toCreateFamily(this);
        }

        @Override
        @JavascriptInterface
        public void goToKSongLib() {
            WebBridgeHandler.goToKSongLib(this);
        }

        @Override
        @JavascriptInterface
        public void onOpenAppComplete(String fuc) {
            WebBridgeHandler.onOpenAppComplete(this, fuc);
        }

        @Override
        @JavascriptInterface
        public void onPayProductNew(String json) {
            WebBridgeHandler.onPayProductNew(this, json);
        }

        @Override
        @JavascriptInterface
        public void onWebMethodCallback(String json) {
            WebBridgeHandler.onWebMethodCallback(this, json);
        }
    }
}
