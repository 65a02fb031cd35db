/*
 * Handles a game tap inside the recommended games dialog by opening its jumpUrl through the
 * fragment, as the in-page handler does but without logging.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.model.RecommendGamesBean

internal class RecommendGameDialogClickHandler(
    private val fragment: QuaraLinFragment,
) : (DialogFragment, RecommendGamesBean) -> Unit {
    override fun invoke(dialogFragment: DialogFragment, beanInside: RecommendGamesBean) {
        onRecommendGameDialogClick(dialogFragment, beanInside)
    }

    private fun onRecommendGameDialogClick(
        dialogFragment: DialogFragment,
        beanInside: RecommendGamesBean,
    ) {
        // Only jumpType 1 and 2 act, and the dialog itself is left open.
        when (beanInside.jumpType) {
            1 -> fragment.openAppUrl(beanInside.jumpUrl)
            2 -> fragment.openWebUrl(beanInside.jumpUrl)
        }
    }
}
