package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * Choosing a song to sing in the live.
 */
class LiveChooseSongDialog : DialogFragment()
