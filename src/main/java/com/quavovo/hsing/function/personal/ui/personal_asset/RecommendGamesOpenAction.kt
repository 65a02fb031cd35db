/*
 * Logs the tap and opens the recommended games dialog in the fragment's child fragment manager.
 * Game taps inside the dialog go to RecommendGameDialogClickHandler.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesDialogFragment
import app.util.EventTracker

internal class RecommendGamesOpenAction(
    private val fragment: QuaraLinFragment,
) : () -> Unit {
    override fun invoke(): Unit = openRecommendGames()

    private fun openRecommendGames() {
        // If a dialog with this tag is already attached, the tap returns early without logging or
        // showing a second dialog.
        if (fragment.childFragmentManager.findFragmentByTag("RecommendGamesDialogFragment") != null) {
            return
        }
        EventTracker.logPlayTogetherMoreClick()
        RecommendGamesDialogFragment.newInstance(RecommendGameDialogClickHandler(fragment))
            .show(
                fragment.childFragmentManager,
                "RecommendGamesDialogFragment"
            )
    }
}
