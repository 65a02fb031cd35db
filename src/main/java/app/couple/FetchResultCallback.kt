package app.couple

/** Hears a page of a list fetched for the caller's key: the page, and whether it starts the list again. */
fun interface FetchResultCallback<T> {
    fun onResult(key: String, data: T, isRefresh: Boolean)
}
