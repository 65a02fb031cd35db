package com.quavovo.hsing.ui.community.model

/** A page of the followed feed. */
class NewsResponse(val list: List<Any>? = null)
