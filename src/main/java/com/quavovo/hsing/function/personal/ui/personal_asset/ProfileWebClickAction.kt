/*
 * Opens ApiConfig.PROFILE_WEB_URL in BaseWebViewActivity and then reports the click.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.content.Intent
import com.quavovo.hsing.activity.BaseWebViewActivity
import tracking.ActionLogger
import app.util.ApiConfig

internal class ProfileWebClickAction(
    private val fragment: QuaraLinFragment,
) : () -> Unit {
    override fun invoke() {
        openProfileWeb()
    }

    private fun openProfileWeb() {
        // Unlike the text-ad link, no actionbar_title extra is set. requireContext throws if the
        // fragment is not attached.
        fragment.requireContext().startActivity(
            Intent(fragment.requireContext(), BaseWebViewActivity::class.java).apply {
                putExtra("base_webview_url", ApiConfig.PROFILE_WEB_URL)
            },
        )
        ActionLogger.reportProfileWebClick()
    }
}
