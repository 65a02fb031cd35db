package com.quavovo.hsing.model

/** The room's quick messages (RoomText.getQuickMessages). */
data class QuickSpeechResp(
    val list: List<QuickSpeech>? = null
)
