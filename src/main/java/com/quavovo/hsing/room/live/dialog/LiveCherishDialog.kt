package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The cherish group of the live.
 */
class LiveCherishDialog : DialogFragment()
