/*
 * Gson maps each JSON key onto an Int field, and a missing key leaves zero.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

data class CheckUserProfile(
    @SerializedName("uid")val uid: Int = 0,
    @SerializedName("fid")val fid: Int = 0,
    @SerializedName("rid")val rid: Int = 0,
    @SerializedName("vipLv")val vipLv: Int = 0
){
    /**
     * Only positive ids count, so zero or negative values report none.
     */
    fun hasClan() = fid > 0
    fun hasKRoom() = rid > 0
    fun isNotVip() = vipLv == 0
}
