package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The PK invites an anchor received.
 */
class LivePkInviteReceiveDialog : DialogFragment()
