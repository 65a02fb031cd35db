package com.quavovo.hsing.fragment

import android.content.Intent
import com.quavovo.hsing.activity.BaseWebViewActivity
import tracking.UserSpaceTracker
import app.util.ApiConfig

internal class WebViewAction(private val fragment: UserSpaceFragment) : () -> Unit {
    override fun invoke() {
        // Tracking happens only on another user's page. The URL is read from ApiConfig on every
        // click.
        if (!fragment.isOwnPage()) UserSpaceTracker.trackWebPageClick()
        fragment.requireContext().startActivity(Intent(fragment.requireContext(), BaseWebViewActivity::class.java).also {
            it.putExtra("base_webview_url", ApiConfig.webPageUrl)
        })
    }
}
