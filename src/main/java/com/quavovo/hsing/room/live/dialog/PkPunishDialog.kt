package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The punishment of the PK's loser.
 */
class PkPunishDialog : DialogFragment()
