package com.quavovo.hsing

import app.util.Analytics

/** Reports the clicks on rooms of followed anchors. */
object LiveFocusReporter {
    @JvmStatic
    fun onFollowedRoomClick() {
        Analytics.trackEvent("followed_room_click")
    }
}
