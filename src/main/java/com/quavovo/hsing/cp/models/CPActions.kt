package com.quavovo.hsing.cp.models

import app.util.ApiConfig

/** The API's CP (couple) actions, all sent to the API's entry. */
object CPActions {
    @JvmField
    val BASE_URL: String = ApiConfig.BASE_URL

    /** The CP panel of a room: its couples' tasks. */
    const val ROOM_CP_INFO = "couple.room_cp_info"

    /** The user's CP status: whether a CP is opened, and its state. */
    const val COUPLE_INFO = "couple.couple_info"

    /** The CP centre page of one couple. */
    const val COUPLE_INFO_DETAIL = "couple.couple_info_detail"

    /** The love between the user and a friend. */
    const val FRIEND_LOVE_INFO = "couple.friend_love_info"

    /** The user's friends with their intimacy. */
    const val FRIENDS_INTIMACY_LIST = "couple.friends_intimacy_list"

    /** Marks the user's couple data as active. */
    const val UPDATE_COUPLE_DATA_ACTIVE = "couple.update_couple_data_active"

    /** The CP room of the user's couple. */
    const val COUPLE_ROOM_INFO = "couple.couple_room_info"
}
