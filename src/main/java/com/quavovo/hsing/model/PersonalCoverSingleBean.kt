package com.quavovo.hsing.model

/** One cover picture of a user's personal page: its id and picture address. */
data class PersonalCoverSingleBean(
    val id: Int = 0,
    val cover: String? = null,
)
