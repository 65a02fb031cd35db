package com.quavovo.hsing.model

/** One text-link advert: its id, the text shown and the link it opens. */
data class AdvTextLinkSingleBean(
    val id: Int = 0,
    val text: String? = null,
    val url: String? = null,
)
