/*
 * Toggles following for personalUid: if it is already followed, it asks through the unfollow
 * dialog; otherwise it tracks the click and follows at once.
 */
package com.quavovo.hsing.fragment

import tracking.UserSpaceTracker
import app.util.RoomManager

internal class FollowAction(private val fragment: UserSpaceFragment) : () -> Unit {
    override fun invoke() {
        if (RoomManager.getInstance().isFollowing(fragment.personalUid)) {
            fragment.showUnfollowDialog()
        } else {
            UserSpaceTracker.trackFollowClick()
            RoomManager.getInstance().follow(
                fragment.personalUid, 3103, 7
            )
        }
    }
}
