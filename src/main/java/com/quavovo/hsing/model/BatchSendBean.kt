package com.quavovo.hsing.model

import org.json.JSONObject

/** One batch-send config of the gift panel (batch_send_conf): a count, its effect level and resource. */
class BatchSendBean(val num: Int, val level: Int, val resourceUrl: String) {
    companion object {
        fun parseBean(json: JSONObject): BatchSendBean =
            BatchSendBean(json.optInt("num"), json.optInt("level"), json.optString("resource_url"))
    }
}
