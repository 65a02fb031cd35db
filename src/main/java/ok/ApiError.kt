package ok

/** A failed call: the message the error parser made of it, and what was thrown. */
class ApiError(val message: String?, val throwable: Throwable) {

    fun toThrowable(): Throwable = throwable
}
