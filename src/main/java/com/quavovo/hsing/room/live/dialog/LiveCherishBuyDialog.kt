package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * Buying the cherish group's bag; its arguments are bag_id, price and done.
 */
class LiveCherishBuyDialog : DialogFragment()
