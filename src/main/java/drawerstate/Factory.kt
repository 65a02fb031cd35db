package drawerstate

/** The states a room drawer shows for its requests. */
object Factory {
    /** How a request of the drawer ended: whether it succeeded, and the server's code or words. */
    data class Result(val success: Boolean, val message: String?)
}
