package com.quavovo.hsing.room.live.views

import androidx.fragment.app.DialogFragment

/**
 * Sharing the live room.
 */
class LiveRoomShareDialog : DialogFragment()
