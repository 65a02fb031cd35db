package com.quavovo.hsing.room.live.views

import androidx.fragment.app.DialogFragment

/**
 * A viewer's link-call state.
 */
class LiveLinkStateDialog : DialogFragment()
