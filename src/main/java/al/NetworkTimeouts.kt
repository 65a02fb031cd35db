package al

/** The timeout, in seconds, of the app's API calls (connect, read and write each). */
object NetworkTimeouts {
    fun timeout(): Long = 15L
}
