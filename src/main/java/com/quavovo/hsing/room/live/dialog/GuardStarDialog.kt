package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The guard star of the live.
 */
class GuardStarDialog : DialogFragment()
