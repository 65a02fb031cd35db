package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's hit cards now (room message 6191). */
data class HitCardUpdateMsgBean(
    @SerializedName("hit_card_total") val hitCardTotal: Int = 0,
) : Serializable
