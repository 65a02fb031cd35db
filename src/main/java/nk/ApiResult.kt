package nk

import ok.ApiError
import retrofit2.Response

/** The outcome of one API call: the successful response with its body, or the error. */
sealed class ApiResult<out T> {

    class ApiResultSuccess<T>(val response: Response<T>) : ApiResult<T>() {
        /** The response's body. */
        @Suppress("UNCHECKED_CAST")
        val value: T
            get() = response.body() as T
    }

    class ApiResultFailure(val error: ApiError) : ApiResult<Nothing>()
}
