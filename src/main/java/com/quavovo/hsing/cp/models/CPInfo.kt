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

    /** The couple's card: both avatars, the house's text and pictures. */
    @SerializedName("base_info")
    var baseInfo: BaseInfo = BaseInfo()

    val isSelfHasCP: Boolean
        get() = cp_id > 0

    val isNeedShowIntimacyUI: Boolean
        get() = exp > 0

    class BaseInfo : Serializable {
        var cp_id: Int = 0
        var left_avatar: String? = null
        var right_avatar: String? = null

        @SerializedName("house_info")
        var houseBaseInfoString: String? = null
        var house: House = House()
    }

    /** The couple's house: its animation and background picture. */
    class House : Serializable {
        var info_svga: String? = null
        var info_bg: String? = null
    }
}
