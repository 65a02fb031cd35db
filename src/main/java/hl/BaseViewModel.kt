package hl

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

/**
 * Base of the view models that call the API by action name. request asks the server; requestCached
 * also keeps the last good answer of each call and falls back to it (or, with cacheFirst, answers
 * from it while it is younger than maxAgeSeconds).
 */
open class BaseViewModel : ViewModel() {

    /** The parameters that every call of the signed-in user carries: its uid and session token. */
    fun commonParams(): MutableMap<String, Any?> {
        val app = com.quavovo.hsing.HSingApplication.getInstance()
        return mutableMapOf("uid" to app.uid, "token" to app.token)
    }

    /** The same parameters, for calls that add only non-null values. */
    fun createParams(): MutableMap<String, Any> {
        val app = com.quavovo.hsing.HSingApplication.getInstance()
        return mutableMapOf("uid" to app.uid, "token" to (app.token ?: ""))
    }

    /** Called when the view model is cleared; subclasses let go of what they hold. */
    open fun onClear() {}

    override fun onCleared() {
        onClear()
        super.onCleared()
    }

    private class Cached(val json: String, val time: Long)

    companion object {
        private val gson = Gson()
        private val cache = ConcurrentHashMap<String, Cached>()

        /** The parsed answer; its net-error form when the server could not be reached, its data-error form when it answered no JSON. */
        @JvmStatic
        suspend fun <T> request(baseUrl: String, method: HttpClient.HttpMethod, params: Map<String, Any?>, clazz: Class<out T>): ApiResponse<T> =
            // Kotlin's Boolean::class.java is the primitive class, which Gson can't take as a type argument.
            request<T>(baseUrl, method, params, type = clazz.kotlin.javaObjectType)

        /** The same, for a data type given as a Type (e.g. a TypeToken's, which keeps a list's element type). */
        @JvmStatic
        suspend fun <T> request(baseUrl: String, method: HttpClient.HttpMethod, params: Map<String, Any?>, type: Type): ApiResponse<T> {
            val body = call(baseUrl, method, params) ?: return ApiResponse.netErrorResponse()
            return parse(body, type) ?: ApiResponse.dataErrorResponse()
        }

        /**
         * The answer as a screen's RequestResult: success with its data, error with the server's
         * message when it refused or answered no JSON, failure when it could not be reached.
         */
        @JvmStatic
        suspend fun <T> requestApi(url: String, method: HttpClient.HttpMethod, params: Map<String, Any?>, type: Type): binding.RequestResult<T> {
            val response = request<T>(url, method, params, type)
            return when {
                response.isSuccess -> binding.RequestResult.success(response.response_data)
                response.isNetError -> binding.RequestResult.failure(null, null, response.message)
                else -> binding.RequestResult.error(response.response_status?.code?.toIntOrNull(), null, response.message)
            }
        }

        @JvmStatic
        suspend fun <T> requestCached(
            url: String,
            method: HttpClient.HttpMethod,
            params: Map<String, Any?>,
            clazz: Class<out T>,
            cacheFirst: Boolean = false,
            maxAgeSeconds: Int = 0,
        ): ApiResponse<T> {
            val key = url + "?" + params.toSortedMap()
            val cached = cache[key]
            if (cacheFirst && cached != null && System.currentTimeMillis() - cached.time < maxAgeSeconds * 1000L) {
                return parse<T>(cached.json, clazz) ?: ApiResponse.dataErrorResponse()
            }
            val body = call(url, method, params)
            val fresh = body?.let { parse<T>(it, clazz) }
            if (body != null && fresh?.response_data != null) {
                cache[key] = Cached(body, System.currentTimeMillis())
                return fresh
            }
            return cached?.let { parse<T>(it.json, clazz) } ?: fresh ?: if (body == null) ApiResponse.netErrorResponse() else ApiResponse.dataErrorResponse()
        }

        /** The server's answer unparsed: its HTTP status (0 when it could not be reached) and body. */
        class HttpResult(@JvmField val code: Int, @JvmField val body: String?) {
            fun isSuccess(): Boolean = code in 200..299 && body != null
        }

        /**
         * The answer unparsed. With useCache, an answer younger than maxAgeSeconds is given from
         * the cache, and the last good answer stands in when the server fails.
         */
        @JvmStatic
        suspend fun requestHttpResult(
            url: String,
            method: HttpClient.HttpMethod,
            params: Map<String, Any?>,
            useCache: Boolean = false,
            maxAgeSeconds: Int = 0,
        ): HttpResult {
            val key = url + "?" + params.toSortedMap()
            val cached = if (useCache) cache[key] else null
            if (cached != null && System.currentTimeMillis() - cached.time < maxAgeSeconds * 1000L) {
                return HttpResult(200, cached.json)
            }
            val result = callWithStatus(url, method, params)
            if (result.isSuccess()) {
                if (useCache) cache[key] = Cached(result.body!!, System.currentTimeMillis())
                return result
            }
            return cached?.let { HttpResult(200, it.json) } ?: result
        }

        /** The answer as a JSON object; null when the server could not be reached or answered no JSON. */
        @JvmStatic
        suspend fun requestJson(url: String, method: HttpClient.HttpMethod, params: Map<String, Any?>): JSONObject? {
            val body = call(url, method, params) ?: return null
            return try {
                JSONObject(body)
            } catch (e: JSONException) {
                null
            }
        }

        private suspend fun callWithStatus(url: String, method: HttpClient.HttpMethod, params: Map<String, Any?>): HttpResult =
            suspendCancellableCoroutine { cont ->
                HttpClient.request(url, params["action"]?.toString(), method, HashMap<String, Any?>(params), { status, result, _, _ ->
                    if (cont.isActive) cont.resume(HttpResult(status, result))
                }, 0, null)
            }

        /** The server's raw answer: its HTTP status (0 when it could not be reached) and its body. */
        class RawResponse(val code: Int, val body: String?)

        /** The raw answer, for callers that read the JSON themselves. */
        @JvmStatic
        suspend fun request(baseUrl: String, method: HttpClient.HttpMethod, params: Map<String, Any?>): RawResponse =
            suspendCancellableCoroutine { cont ->
                HttpClient.request(baseUrl, params["action"]?.toString(), method, HashMap<String, Any?>(params), { status, result, _, _ ->
                    if (cont.isActive) cont.resume(RawResponse(status, result))
                }, 0, null)
            }

        private suspend fun call(url: String, method: HttpClient.HttpMethod, params: Map<String, Any?>): String? =
            suspendCancellableCoroutine { cont ->
                HttpClient.request(url, params["action"]?.toString(), method, HashMap<String, Any?>(params), { status, result, _, _ ->
                    if (cont.isActive) cont.resume(if (status in 200..299) result else null)
                }, 0, null)
            }

        private fun <T> parse(json: String, type: Type): ApiResponse<T>? = try {
            gson.fromJson<ApiResponse<T>>(json, TypeToken.getParameterized(ApiResponse::class.java, type).type)?.also { it.rawJson = json }
        } catch (e: RuntimeException) {
            null
        }
    }
}
