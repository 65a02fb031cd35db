package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * The rules of wish bills.
 */
class WishBillRulesDialog : DialogFragment()
