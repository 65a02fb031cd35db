/*
 * Tracks the back tap, then finishes the activity when the finish_activity argument is true, or
 * otherwise calls closeWithUserInfo with userInfo.
 */
package com.quavovo.hsing.fragment

import tracking.UserSpaceTracker

internal class OnBackAction(private val fragment: UserSpaceFragment) : () -> Unit {
    override fun invoke() {
        UserSpaceTracker.trackBackClick()
        if (fragment.requireArguments().getBoolean("finish_activity", false)) {
            fragment.requireActivity().finish()
        } else {
            fragment.closeWithUserInfo(fragment.userInfo)
        }
    }
}
