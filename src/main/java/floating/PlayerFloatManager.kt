package floating

/**
 * The floating mini player of the app's media service. A live room hides it, since the room's own
 * audio takes over.
 */
object PlayerFloatManager {
    var isShowing = false
        private set

    @JvmStatic
    fun hide() {
        isShowing = false
    }
}
