/*
 * Stores an unlocked upgrade gift's bean in the fragment arguments under "bean", so it is restored
 * with the fragment. The bean getter reads it back and yields null if it is absent or of another
 * type.
 */
package com.quavovo.hsing.fragment

import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.room.kroom.bean.UpgradeGiftUnlockBean

/** The preview of an upgrade gift that was just unlocked. */
class UpgradeGiftPreviewFragment : DialogFragment() {

    val bean: UpgradeGiftUnlockBean?
        get() = arguments?.getSerializable("bean") as? UpgradeGiftUnlockBean

    companion object {
        fun newInstance(bean: UpgradeGiftUnlockBean): UpgradeGiftPreviewFragment =
            UpgradeGiftPreviewFragment().apply { arguments = android.os.Bundle().apply { putSerializable("bean", bean) } }
    }
}
