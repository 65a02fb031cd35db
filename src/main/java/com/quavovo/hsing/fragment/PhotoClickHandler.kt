package com.quavovo.hsing.fragment

import tracking.UserSpaceTracker
import app.util.NavUIHelper

internal class PhotoClickHandler(private val fragment: UserSpaceFragment) : (Int) -> Unit {
    override fun invoke(identity: Int) {
        // Tracked only on another user's page. The page opens in both modes.
        if (!fragment.isOwnPage()) UserSpaceTracker.trackPhotoClick()
        NavUIHelper.openPage(identity)
    }
}
