package com.quavovo.hsing.room.shared.newuser

import androidx.fragment.app.DialogFragment

/** The room's list of new users to welcome or invite. */
open class NewUserDialog : DialogFragment()
