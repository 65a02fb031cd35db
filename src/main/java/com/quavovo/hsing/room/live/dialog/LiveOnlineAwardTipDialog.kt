package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The tip of the online award.
 */
class LiveOnlineAwardTipDialog : DialogFragment()
