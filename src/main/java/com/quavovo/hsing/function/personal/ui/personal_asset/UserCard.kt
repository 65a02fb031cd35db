package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.UserInfo

/** The user card of the personal asset page: the user it shows. */
data class UserCard(
    val userInfo: UserInfo? = null,
)
