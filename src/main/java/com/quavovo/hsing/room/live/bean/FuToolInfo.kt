package com.quavovo.hsing.room.live.bean

/**
 * A PK tool used in a live room: its kind (2 drawn over the gift playing, 3 shown on its own),
 * its animation and who used it.
 */
class FuToolInfo(val kind: Int = 0, val svga: String? = null, val uid: Int = 0)
