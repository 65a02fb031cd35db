package com.quavovo.hsing.fragment

import base.UiEvent

/** A world boss event of a room screen. */
object BossCloseEvent : UiEvent
