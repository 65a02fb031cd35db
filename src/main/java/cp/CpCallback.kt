package cp

/** The answer of a couple (CP) request: the info, or null when the request failed. */
fun interface CpCallback<T> {
    fun onResult(result: T?)
}
