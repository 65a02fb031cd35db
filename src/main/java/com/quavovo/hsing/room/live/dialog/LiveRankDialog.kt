package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The PK rank.
 */
class LiveRankDialog : DialogFragment()
