/*
 * Handles a tap on a text-ad link: logs it, opens the link, marks it read in the view model, asks
 * the view model to refresh, then reports the click.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.content.Intent
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.model.AdvTextLinkSingleBean
import router.AppRouter
import tracking.ActionLogger
import app.util.EventTracker

internal class AdvTextLinkClickHandler(
    private val fragment: QuaraLinFragment,
) : (AdvTextLinkSingleBean) -> Unit {
    override fun invoke(bean: AdvTextLinkSingleBean) {
        onAdvTextLinkClick(bean)
    }

    private fun onAdvTextLinkClick(bean: AdvTextLinkSingleBean) {
        EventTracker.logAdClick(bean.id)
        EventTracker.logAdsClick(20)
        // A jumpType of 1 routes jumpUrl inside the app. Any other value, unknown ones included,
        // opens it in BaseWebViewActivity with the bean's title.
        if (bean.jumpType == 1) {
            AppRouter.route(bean.jumpUrl)
        } else {
            fragment.requireContext().startActivity(
                Intent(fragment.requireContext(), BaseWebViewActivity::class.java).apply {
                    putExtra("actionbar_title", bean.title)
                    putExtra("base_webview_url", bean.jumpUrl)
                },
            )
        }
        // The link is marked read before the refresh request is made.
        fragment.viewModel.addReadAdvTextLink(bean)
        fragment.viewModel.refreshAdvTextLinkIfNeeded()
        ActionLogger.reportAdvTextLinkClick()
    }
}
