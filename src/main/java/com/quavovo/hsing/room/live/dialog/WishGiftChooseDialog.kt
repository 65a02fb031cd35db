package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The dialog where the anchor chooses the gifts of a wish bill.
 */
class WishGiftChooseDialog : DialogFragment()
