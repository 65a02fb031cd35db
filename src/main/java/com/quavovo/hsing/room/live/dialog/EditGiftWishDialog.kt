package com.quavovo.hsing.room.live.dialog

import androidx.fragment.app.DialogFragment

/**
 * Editing the anchor's gift wish.
 */
class EditGiftWishDialog : DialogFragment()
