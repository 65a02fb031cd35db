package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The world boss's state as the room announces it (room message 6186): 1 started, 2 fighting (the
 * blood changed), any other state ended; with the blood lost and total.
 */
data class WorldBossUpdateMsgBean(
    @SerializedName("state") val state: Int = 0,
    @SerializedName("blood_lost") val bloodLost: Long = 0L,
    @SerializedName("blood_total") val bloodTotal: Long = 0L,
) : Serializable
