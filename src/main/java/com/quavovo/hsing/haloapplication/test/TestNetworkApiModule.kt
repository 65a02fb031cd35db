/*
 * Builds a KuMaiService that sends each request by hand through the Retrofit instance's call
 * factory to index.php on its base URL, naming the endpoint in the action query parameter. call
 * runs the request on the IO dispatcher, builds a Status from response_status and the data from
 * response_data through a per-endpoint lambda, and wraps both in a MidaVanBean. upload reads the
 * whole file first and reports progress once, on the main thread, after the request ends.
 */
package com.quavovo.hsing.haloapplication.test

import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.haloapplication.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nk.ApiResult
import ok.ApiError
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import service.KuMaiService
import upload.UploadRequest
import upload.UploadStatus

/** Builds the network test screen's service over the app's Retrofit client (its HTTP client and address). */
object TestNetworkApiModule {

    @JvmStatic
    fun create(retrofit: Retrofit): KuMaiService = Service(retrofit)

    private class Service(private val retrofit: Retrofit) : KuMaiService {

        // A base path of /api/ with name Test.getPage gives /api/index.php?action=Test.getPage;
        // callers add more parameters before build.
        private fun action(name: String) =
            retrofit.baseUrl().newBuilder().addPathSegment("index.php").addQueryParameter("action", name)

        /** Runs the call and reads the answer's response_status and response_data. */
        private suspend fun <T> call(request: Request, data: (JSONObject) -> T?): ApiResult<MidaVanBean<T>> =
            withContext(Dispatchers.IO) {
                try {
                    retrofit.callFactory().newCall(request).execute().use { response ->
                        val json = JSONObject(response.body?.string() ?: "{}")
                        val status = json.optJSONObject("response_status")?.let {
                            Status(it.optString("error"), it.optInt("code"), it.optInt("report_code"))
                        }
                        // The data lambda runs only when response_data is present, and data is
                        // null otherwise. The HTTP status code is not read, so any body that
                        // parses gives a success.
                        val bean = MidaVanBean(status, if (json.has("response_data")) data(json) else null)
                        ApiResult.ApiResultSuccess(Response.success(bean))
                    }
                } catch (e: Exception) {
                    // IO errors, a body that is not a JSON object, and exceptions thrown by the
                    // data lambda all end here.
                    ApiResult.ApiResultFailure(ApiError(e.message, e))
                }
            }

        override suspend fun fetchPage(page: Int): ApiResult<MidaVanBean<Factory>> {
            val url = action("Test.getPage").addQueryParameter("page", page.toString()).build()
            return call(Request.Builder().url(url).get().build()) { json ->
                val data = json.getJSONObject("response_data")
                val list = data.optJSONArray("list")
                // A missing list gives an empty range, so list!! is never reached; a list of 3
                // items maps indices 0 to 2.
                Factory((0 until (list?.length() ?: 0)).map { list!!.get(it) }, data.optInt("total"))
            }
        }

        override suspend fun getSelfCp(request: KuMaiService.CpRequest): ApiResult<MidaVanBean<String>> {
            val form = FormBody.Builder().add("param1", request.param1).add("param2", request.param2)
                .add("param3", request.param3).build()
            return call(Request.Builder().url(action("Test.getSelfCp").build()).post(form).build()) {
                it.optString("response_data")
            }
        }

        override suspend fun upload(request: UploadRequest): ApiResult<UploadResult> {
            val bytes = withContext(Dispatchers.IO) {
                HSingApplication.getInstance().contentResolver.openInputStream(request.uri)?.use { it.readBytes() }
            } ?: return ApiResult.ApiResultFailure(ApiError("cannot read ${request.uri}", IllegalArgumentException()))
            val body: RequestBody = bytes.toRequestBody("application/octet-stream".toMediaType())
            val result = call(Request.Builder().url(action("Test.upload").build()).post(body).build()) {
                it.optString("response_data")
            }
            // Reported whatever the call's result; a 2048-byte file gives UploadProgress(2048,
            // 2048).
            withContext(Dispatchers.Main) {
                request.progressLambda(UploadStatus.UploadProgress(bytes.size.toLong(), bytes.size.toLong()))
            }
            return result
        }
    }
}
