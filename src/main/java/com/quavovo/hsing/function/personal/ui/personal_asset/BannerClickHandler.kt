/*
 * Handles a banner tap by opening its web link or, failing that, its in-app route, and always
 * reports the tapped position.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.content.Intent
import com.quavovo.hsing.activity.ActivityWebActivity
import com.quavovo.hsing.model.Banner
import router.AppRouter
import tracking.ActionLogger

internal class BannerClickHandler(
    private val fragment: QuaraLinFragment,
) : (Int, Banner) -> Unit {
    override fun invoke(position: Int, banner: Banner) {
        onBannerClick(position, banner)
    }

    private fun onBannerClick(
        position: Int,
        banner: Banner,
    ) {
        // mLink wins over mAppUrl, so a banner with both opens only the web page. A banner with
        // neither opens nothing but is still reported.
        if (banner.mLink.isNotEmpty()) {
            fragment.requireContext().startActivity(
                Intent(fragment.activity, ActivityWebActivity::class.java).apply {
                    putExtra("extra_object", banner)
                    putExtra("base_webview_url", banner.mLink)
                },
            )
        } else if (banner.mAppUrl.isNotEmpty()) {
            AppRouter.route(banner.mAppUrl)
        }
        ActionLogger.reportBannerClick(position)
    }
}
