package com.quavovo.hsing.model

import java.io.Serializable

/** A drop during the world boss battle (room message 6192). */
class DuringBossBattleDropMsgBean : Serializable
