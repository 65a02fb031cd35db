package app.util

/**
 * The works playback of the app: whoever plays registers how to stop it, so another page can stop
 * what plays.
 */
class PlayManager private constructor() {
    private var stopAction: (() -> Unit)? = null

    /** Registers how to stop what now plays, replacing the one before. */
    fun onPlay(stop: () -> Unit) {
        stopAction = stop
    }

    /** Stops what plays, if anything. */
    fun stop() {
        val action = stopAction
        stopAction = null
        action?.invoke()
    }

    companion object {
        private val INSTANCE = PlayManager()

        @JvmStatic
        fun getInstance(): PlayManager = INSTANCE
    }
}
