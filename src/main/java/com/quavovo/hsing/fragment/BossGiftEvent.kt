package com.quavovo.hsing.fragment

import base.UiEvent
import com.quavovo.hsing.model.FriendsSongMenuGiftItem

/** The gift that hits the world boss, offered as a quick button. */
class BossGiftEvent(val bean: FriendsSongMenuGiftItem) : UiEvent
