package com.quavovo.hsing.room.live.ui

import androidx.fragment.app.DialogFragment

/**
 * The live room's contribution (CA) list.
 */
class LiveRoomCADialog : DialogFragment()
