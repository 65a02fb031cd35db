package com.quavovo.hsing.fragment

import base.UiEvent

/** A world boss notice for the room to show. */
class BossNoticeEvent(val notice: String) : UiEvent
