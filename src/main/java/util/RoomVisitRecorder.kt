package util

import app.util.Analytics

/** Reports a visit of a room screen. */
object RoomVisitRecorder {
    @JvmStatic
    fun record() {
        Analytics.trackEvent("room_visit")
    }
}
