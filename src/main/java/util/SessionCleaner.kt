package util

/** Drops what a screen kept for the session when it goes away; this build keeps nothing there. */
object SessionCleaner {
    fun clear() {
    }
}
