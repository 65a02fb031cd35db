package com.quavovo.hsing.model

/** One reward of a new-user task: its icon and name. */
data class AwardBean(
    val icon: String? = null,
    val name: String? = null,
)
