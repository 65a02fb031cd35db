package com.quavovo.hsing.room.live.bean

/**
 * The game part of a fast PK answer (LivePKFastBean.game_info).
 */
class GameInfo
