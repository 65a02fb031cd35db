package util

import android.os.SystemClock
import app.util.Analytics

/** Reports how entering a live room went: its start, and a failure with the server's message. */
object LiveEnterTracker {
    private var startTime = 0L

    @JvmStatic
    fun onEnterStart(roomId: String) {
        startTime = SystemClock.elapsedRealtime()
        Analytics.trackEvent("live_enter_start", roomId)
    }

    @JvmStatic
    fun onEnterFailed(roomId: String, message: String?) {
        Analytics.trackEvent("live_enter_failed", roomId, message, SystemClock.elapsedRealtime() - startTime)
    }
}
