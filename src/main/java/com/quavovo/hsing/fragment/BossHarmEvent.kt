package com.quavovo.hsing.fragment

import base.UiEvent

/** A hit on the world boss: its harm, whether it was critical and the gift that hit. */
class BossHarmEvent(val info: Harm) : UiEvent {
    class Harm(val harmTotal: Int, val isCrit: Boolean, val giftImg: String)
}
