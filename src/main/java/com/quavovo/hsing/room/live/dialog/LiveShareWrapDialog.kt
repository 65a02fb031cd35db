package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.utils.LiveRoomShareHandler

/**
 * Shares the live room through the given share handler.
 */
class LiveShareWrapDialog(val shareHandler: LiveRoomShareHandler) : DialogFragment()
