package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The anchor's dialog that invites fans to the live.
 */
class LiveInviteDialog : DialogFragment()
