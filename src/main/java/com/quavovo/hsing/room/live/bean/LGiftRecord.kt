package com.quavovo.hsing.room.live.bean

/**
 * A gift record of the live room; the code reads none of its fields.
 */
class LGiftRecord
