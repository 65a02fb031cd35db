package tracking

import app.util.Logger

/** The user space's own log lines. */
object UserSpaceLog {
    private const val TAG = "UserSpace"

    fun logMedalWallOpened() = Logger.log(TAG, "medal wall opened")
}
