package com.quavovo.hsing.model

import java.io.Serializable

/** The damage of a hit on the world boss (room message 6195). */
class BossHitDamageMsgBean : Serializable
