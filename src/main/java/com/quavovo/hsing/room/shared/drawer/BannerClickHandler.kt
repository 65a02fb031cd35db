package com.quavovo.hsing.room.shared.drawer

import app.util.EventTracker
import com.quavovo.hsing.model.Banner

/** Reports a banner by its id. */
object BannerClickHandler {
    fun onBannerClick(banner: Banner) {
        // Only the banner id is reported; other banner fields are not sent.
        EventTracker.logAdDisplayOnce(banner.mId)
    }
}
