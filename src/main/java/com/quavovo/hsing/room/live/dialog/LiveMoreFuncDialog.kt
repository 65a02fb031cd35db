package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/** The live room's "more functions" panel. */
class LiveMoreFuncDialog : DialogFragment()
