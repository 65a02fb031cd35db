package com.quavovo.hsing.room.shared.roomtask

import androidx.fragment.app.DialogFragment

/** The room tasks' panel; the live and KTV rooms each have their own kind. */
open class RoomTaskDialog : DialogFragment()
