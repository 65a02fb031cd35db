package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The notice of a PK invite coming in.
 */
class LivePkInviteNoticeDialog : DialogFragment()
