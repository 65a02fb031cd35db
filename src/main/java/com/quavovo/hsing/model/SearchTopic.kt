package com.quavovo.hsing.model

/** A page of topics found for a search. */
data class SearchTopic(val list: List<HotTopic>? = null)
