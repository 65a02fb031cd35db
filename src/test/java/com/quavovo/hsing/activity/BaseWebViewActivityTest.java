/*
 * Opens the web screen on a help URL and exercises it through Robolectric's WebView shadow. The
 * shadow supplies the loaded URL, the chrome and view clients, and the JavaScript object
 * registered as "android". Each test calls that bridge or a client callback as a page would, then
 * reads the toolbar, the started intents or the finishing state. open() runs before each test and
 * fills both fields.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quavovo.hsing.HSingApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webbridge.WebAppCallback;

/** The web screen: its page, the page's title in the toolbar, and the bridge the page's scripts call. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {
    private BaseWebViewActivity activity;
    private WebView webView;

    @Before
    public void open() throws Exception {
        HSingApplication.launchState = 1;
        Intent intent = new Intent().putExtra("base_webview_url", "http://127.0.0.1/h5/help");
        activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        // The web fragment's view is created after setup, so the test waits for it before casting
        // it to a WebView.
        assertTrue(Waits.until(() -> activity.webFragment.getView() != null));
        webView = (WebView) activity.webFragment.getView();
    }

    private WebAppCallback bridge() {
        // The page's scripts reach the app through the object registered under the name "android";
        // the cast to WebAppCallback lets the tests call its methods directly.
        return (WebAppCallback) shadowOf(webView).getJavascriptInterface("android");
    }

    @Test
    public void loadsThePageAndShowsItsTitle() throws Exception {
        assertEquals("http://127.0.0.1/h5/help", shadowOf(webView).getLastLoadedUrl());
        // Calls the chrome client's title callback as a page load would, so the test can check the
        // title that reaches the toolbar.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Help");
        assertTrue(Waits.until(() -> "Help".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));
    }

    @Test
    public void aPageAskingToShareOpensTheShareSheet() throws Exception {
        // The bridge takes the share request as a JSON string; only its "url" is checked to come
        // out as the shared text.
        bridge().share("{\"title\":\"Song\",\"url\":\"http://127.0.0.1/s/1\"}");
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda keep the intent it pulled. getNextStartedActivity
        // removes each intent it returns, so the intent has to be saved the moment it is seen.
        assertTrue(Waits.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries the
        // page's URL.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1/s/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anAddressOfAnotherHostOpensOutsideTheApp() throws Exception {
        // Returning true means the WebView does not load the other host itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/a"));
        bridge().newUrl("http://other.example/b");
        Intent[] started = new Intent[1];
        // Started intents are pulled until one carries the other host's address as its data; any
        // intent that does not match is dropped.
        assertTrue(Waits.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && "http://other.example/b".equals(started[0].getDataString())));
        // The WebView still shows the help page, so the outside address never replaced it.
        assertEquals("http://127.0.0.1/h5/help", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPageClosingItselfClosesTheScreen() throws Exception {
        bridge().closeWeb();
        assertTrue(Waits.until(activity::isFinishing));
    }
}
