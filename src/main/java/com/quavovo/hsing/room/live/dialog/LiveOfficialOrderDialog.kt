package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The audience's view of an official room's orders.
 */
class LiveOfficialOrderDialog : DialogFragment()
