package loadstate

/** Where a part of a screen is with its loading. */
sealed class LoadState {
    object Loading : LoadState()

    /** Loaded: whether it succeeded, and the server's code or words. */
    class Loaded(val success: Boolean, val message: String?) : LoadState()
}
