package com.quavovo.hsing.model

/** The page of hot song topics. */
data class HotTopicPage(val list: List<HotTopic>? = null)
