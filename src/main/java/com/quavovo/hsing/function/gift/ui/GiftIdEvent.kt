package com.quavovo.hsing.function.gift.ui

import uievent.GiftUiEvent

/** A room was found for a task: the screen enters the room with this id. */
data class GiftIdEvent(val id: Int) : GiftUiEvent
