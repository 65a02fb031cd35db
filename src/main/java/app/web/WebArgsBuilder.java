package app.web;

import android.os.Bundle;

/** Builds the arguments a web page is opened with (HSingWebView.load reads them). */
public class WebArgsBuilder {
    private final Bundle args = new Bundle();

    /** The address of the page. */
    public WebArgsBuilder url(String url) {
        args.putString("base_webview_url", url);
        return this;
    }

    public Bundle build() {
        return args;
    }
}
