/*
 * Opens the medal wall screen for personalUid and then logs it as opened; the click is tracked
 * only when isOwnPage is false.
 */
package com.quavovo.hsing.fragment

import android.content.Intent
import com.quavovo.hsing.activity.MedalWallActivity
import tracking.UserSpaceLog
import tracking.UserSpaceTracker

internal class MedalWallAction(private val fragment: UserSpaceFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isOwnPage()) UserSpaceTracker.trackMedalWallClick()
        fragment.requireContext().startActivity(Intent(fragment.requireContext(), MedalWallActivity::class.java).also {
            it.putExtra("extra_uid", fragment.personalUid)
        })
        UserSpaceLog.logMedalWallOpened()
    }
}
