/*
 * Opens the medal wall for the view model's current user and reports the click.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.content.Intent
import com.quavovo.hsing.activity.MedalWallActivity
import tracking.ActionLogger

internal class MedalWallClickAction(
    private val fragment: QuaraLinFragment,
) : () -> Unit {
    override fun invoke() {
        openMedalWall()
    }

    private fun openMedalWall() {
        val uid = fragment.viewModel.userInfo?.uid
        // With no user info or no uid nothing opens, but the click is still reported below.
        if (uid != null) {
            fragment.requireContext().startActivity(
                Intent(fragment.requireContext(), MedalWallActivity::class.java).apply {
                    putExtra("extra_uid", uid)
                },
            )
        }
        ActionLogger.reportMedalWallClick()
    }
}
