package app.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.mvvm.net.ApiResponse
import net.HttpClient
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Calls the API and waits for its answer, on the caller's thread (a worker): GET sends the
 * parameters as the query, POST as a form. The answer's response_data is read as the given type;
 * an unreachable server gives a net-error response, an unreadable answer a data-error one.
 */
object ApiService {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()

    @JvmStatic
    fun <T> request(url: String, method: HttpClient.HttpMethod, params: Map<String, Any?>, type: Type): ApiResponse<T> {
        val base = url.toHttpUrlOrNull() ?: return ApiResponse.netErrorResponse()
        val request = if (method == HttpClient.HttpMethod.GET) {
            val query = base.newBuilder()
            params.forEach { (key, value) -> query.addQueryParameter(key, value?.toString() ?: "") }
            Request.Builder().url(query.build()).get().build()
        } else {
            val form = FormBody.Builder()
            params.forEach { (key, value) -> form.add(key, value?.toString() ?: "") }
            Request.Builder().url(base).post(form.build()).build()
        }
        val body = try {
            client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: java.io.IOException) {
            null
        } ?: return ApiResponse.netErrorResponse()
        return try {
            gson.fromJson<ApiResponse<T>>(body, TypeToken.getParameterized(ApiResponse::class.java, type).type)
                ?: ApiResponse.dataErrorResponse()
        } catch (e: RuntimeException) {
            ApiResponse.dataErrorResponse()
        }
    }
}
