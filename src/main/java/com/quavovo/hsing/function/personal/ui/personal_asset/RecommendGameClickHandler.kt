/*
 * Opens a recommended game's jumpUrl through the fragment and logs the click.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.RecommendGamesBean
import app.util.EventTracker

internal class RecommendGameClickHandler(
    private val fragment: QuaraLinFragment,
) : (RecommendGamesBean, Int) -> Unit {
    override fun invoke(bean: RecommendGamesBean, position: Int) {
        onRecommendGameClick(bean, position)
    }

    private fun onRecommendGameClick(
        bean: RecommendGamesBean,
        position: Int,
    ) {
        // A jumpType of 1 opens an app URL and 2 opens a web URL. Other values open nothing but
        // are still logged.
        when (bean.jumpType) {
            1 -> fragment.openAppUrl(bean.jumpUrl)
            2 -> fragment.openWebUrl(bean.jumpUrl)
        }
        // Position is zero-based but is logged one-based, so the first item logs 1.
        EventTracker.logPlayTogetherDiversionClick(bean.gameId, position + 1)
    }
}
