package com.quavovo.hsing.room.live.views

import androidx.fragment.app.DialogFragment

/**
 * The anchor's list of link-call applications.
 */
class LiveLinkApplyListDialog : DialogFragment()
