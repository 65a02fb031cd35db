package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The anchor's dialog that creates a wish bill.
 */
class CreateWishBillDialog : DialogFragment()
