package com.quavovo.hsing.cp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user's couple (CP) state with another user, as the couple calls answer: the couple's id (0:
 * none), the partner, the intimacy with the other user, and the kind of their friendship.
 */
class CPInfo : Serializable {
    var cp_id: Int = 0
    var partner_uid: Int = 0

    /** The intimacy value with the other user; 0 or below: none to show. */
    @SerializedName("intimacy")
    var exp: Int = 0

    /** The kind of friendship with the other user (2: a couple). */
    @SerializedName("friend_type")
    var friendType: Int = 0

    /** The other user of the page that asked. */
    var oppositeUid: Int = 0

    val isSelfHasCP: Boolean
        get() = cp_id > 0

    val isNeedShowIntimacyUI: Boolean
        get() = exp > 0
}
