package binding

/**
 * A view model's request outcome for its screen: success with its data, error (the server refused,
 * with its message) or failure (the server could not be reached); isRefresh and isLoadMore tell a
 * paged list whether the data replaces the list or is added to it.
 */
class RequestResult<T> private constructor(
    val data: T?,
    val isSuccess: Boolean,
    val isError: Boolean,
    val isFailure: Boolean,
    val errorCode: Int?,
    val errorMessage: String?,
) {
    var isRefresh = false
    var isLoadMore = false

    companion object {
        @JvmStatic
        fun <T> success(data: T?): RequestResult<T> = RequestResult(data, true, false, false, null, null)

        @JvmStatic
        fun <T> error(code: Int?, data: T?, message: String?): RequestResult<T> =
            RequestResult(data, false, true, false, code, message)

        @JvmStatic
        fun <T> failure(code: Int?, data: T?, message: String?): RequestResult<T> =
            RequestResult(data, false, false, true, code, message)
    }
}
