package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The anchor's orders of an official room.
 */
class LiveAnchorOrderDialog : DialogFragment()
