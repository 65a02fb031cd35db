package com.quavovo.hsing.model

import java.io.Serializable

/** The world boss's reward for the hero who killed it (room message 6189). */
class WorldBossHeroRewardMsgBean : Serializable
