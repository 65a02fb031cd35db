package com.quavovo.hsing.ui.community.model

/** Which feed to load: the API action and its parameters (e.g. a topic's moments, a user's moments). */
data class NewsInfo(val action: String, val params: Map<String, String>)
