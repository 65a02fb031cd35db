package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

/** What the room tells its web page of the world boss: the action, the boss's numbers, a callback, a code and the room. */
data class WebBossPenetrateBean(
    @SerializedName("action") val action: String,
    @SerializedName("business_data") val businessData: BusinessData,
    @SerializedName("callback") val callback: String,
    @SerializedName("code") val code: Int,
    @SerializedName("room_id") val roomId: Int,
)
