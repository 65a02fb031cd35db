package com.quavovo.hsing.room.shared.drawer

import androidx.fragment.app.DialogFragment
import xm.KtvRoomTaskConfig

/** The KTV room's side drawer. */
class KtvDrawerDialog : DialogFragment() {
    lateinit var taskConfig: KtvRoomTaskConfig
}
