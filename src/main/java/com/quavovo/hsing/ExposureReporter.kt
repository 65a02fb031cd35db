package com.quavovo.hsing

import app.util.Analytics

/** Reports that a list showed a followed room to the user. */
object ExposureReporter {
    @JvmStatic
    fun reportExposure() {
        Analytics.trackEvent("followed_room_exposure")
    }
}
