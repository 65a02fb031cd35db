package com.quavovo.hsing.room.kroom.bean

import java.io.Serializable

/** The notice that an upgrade gift was unlocked in the room. */
class UpgradeGiftUnlockBean : Serializable
