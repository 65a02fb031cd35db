/*
 * Holds either an HTTP request's arguments or a chat message with JSON; sealed, so a when covering
 * both needs no else.
 */
package com.quavovo.hsing.model

import net.HttpClient
import org.json.JSONObject

sealed class ValidateData {
    /**
     * All fields but taskId, timeout and the two flags are nullable.
     */
    data class ValidateHTTP(
        val urlStr: String?,
        val action: String?,
        val requestMethod: HttpClient.HttpMethod?,
        val params: HashMap<String, Any?>?,
        val listener: HttpClient.ApiCallback?,
        val taskId: Int,
        val info: Any?,
        val headerMap: java.util.HashMap<String?, String?>?,
        val timeout: Int,
        val needSign: Boolean,
        val isSync: Boolean,
    ) : ValidateData()

    data class ValidateChat(val imm: IMMessage?, val json: JSONObject?) : ValidateData()
}
