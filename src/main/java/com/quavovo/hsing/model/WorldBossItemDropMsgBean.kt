package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An item the world boss dropped to the user (room message 6190): hit cards or another item, and how many. */
data class WorldBossItemDropMsgBean(
    @SerializedName("is_hit_card") val isHitCard: Boolean = false,
    @SerializedName("item_num") val itemNum: Int = 0,
) : Serializable
