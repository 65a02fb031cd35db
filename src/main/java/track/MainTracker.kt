package track

import app.util.Analytics

/** Reports the main screens being shown. */
object MainTracker {
    @JvmStatic
    fun onUserSpaceShow() = Analytics.logEvent("user_space_show")
}
