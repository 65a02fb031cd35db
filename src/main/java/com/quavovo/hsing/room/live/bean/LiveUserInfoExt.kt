package com.quavovo.hsing.room.live.bean

/**
 * The live-room part of a user card (the "ext" of Live.getUserCard); the code reads none of its
 * fields.
 */
class LiveUserInfoExt
