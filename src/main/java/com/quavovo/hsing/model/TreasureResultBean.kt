package com.quavovo.hsing.model

import java.io.Serializable

/**
 * A treasure box result of a live room's system message (subType 28): the gifts won and the page a
 * tap on their announcements opens.
 */
class TreasureResultBean : Serializable {
    var jump_id: String? = null
    var gift_ids: List<TreasureResult>? = null
}
