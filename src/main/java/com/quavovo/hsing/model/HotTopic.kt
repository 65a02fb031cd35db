package com.quavovo.hsing.model

/** A song topic (a hashtag of works) as the topic calls answer it. */
data class HotTopic(val topic: String = "")
