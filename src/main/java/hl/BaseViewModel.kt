package hl

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import net.HttpClient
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

    /** Called when the view model is cleared; subclasses let go of what they hold. */
    open fun onClear() {}

    override fun onCleared() {
        onClear()
        super.onCleared()
    }

    /** One answer of the API: its data, or the status when the call was refused. */
    class Result<T>(val response_data: T? = null, val response_status: Status? = null)

    class Status(val code: Int = 0, val message: String? = null)

    private class Cached(val json: String, val time: Long)

    companion object {
        private val gson = Gson()
        private val cache = ConcurrentHashMap<String, Cached>()

        /** The parsed answer, or null when the server could not be reached or answered no JSON. */
        @JvmStatic
        suspend fun <T> request(url: String, method: HttpClient.HttpMethod, params: Map<String, String>, clazz: Class<T>): Result<T>? {
            val body = call(url, method, params) ?: return null
            return parse(body, clazz)
        }

        @JvmStatic
        suspend fun <T> requestCached(
            url: String,
            method: HttpClient.HttpMethod,
            params: Map<String, String>,
            clazz: Class<T>,
            cacheFirst: Boolean = false,
            maxAgeSeconds: Int = 0,
        ): Result<T> {
            val key = url + "?" + params.toSortedMap()
            val cached = cache[key]
            if (cacheFirst && cached != null && System.currentTimeMillis() - cached.time < maxAgeSeconds * 1000L) {
                return parse(cached.json, clazz) ?: Result()
            }
            val body = call(url, method, params)
            val fresh = body?.let { parse(it, clazz) }
            if (body != null && fresh?.response_data != null) {
                cache[key] = Cached(body, System.currentTimeMillis())
                return fresh
            }
            return cached?.let { parse(it.json, clazz) } ?: fresh ?: Result()
        }

        private suspend fun call(url: String, method: HttpClient.HttpMethod, params: Map<String, String>): String? =
            suspendCancellableCoroutine { cont ->
                HttpClient.request(url, params["action"], method, HashMap<String, Any>(params), { status, result, _, _ ->
                    if (cont.isActive) cont.resume(if (status in 200..299) result else null)
                }, 0, null)
            }

        private fun <T> parse(json: String, clazz: Class<T>): Result<T>? = try {
            gson.fromJson<Result<T>>(json, TypeToken.getParameterized(Result::class.java, clazz).type)
        } catch (e: RuntimeException) {
            null
        }
    }
}
