package com.quavovo.hsing.room.shared.drawer

import androidx.fragment.app.DialogFragment
import xm.LiveRoomTaskConfig

/** The live room's side drawer; its arguments say whether the user is the anchor ("isAnchor"). */
class LiveDrawerDialog : DialogFragment() {
    lateinit var taskConfig: LiveRoomTaskConfig
}
