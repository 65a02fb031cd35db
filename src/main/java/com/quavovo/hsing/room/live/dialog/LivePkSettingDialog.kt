package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The anchor's PK settings.
 */
class LivePkSettingDialog : DialogFragment()
