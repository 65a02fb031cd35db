package com.quavovo.hsing.room.live.bean

/**
 * Answer of a live-room HTTP request; the code reads none of its fields.
 */
class OfficialRoomOrder
