package com.quavovo.hsing.function.worldboss.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.model.WorldBossHeroRewardMsgBean

/** Shows the hero's reward once the world boss is killed, in a room of the given type. */
class KillBossDialogFragment : DialogFragment() {

    val bean: WorldBossHeroRewardMsgBean?
        get() = arguments?.getSerializable("bean") as? WorldBossHeroRewardMsgBean

    val roomType: Int
        get() = arguments?.getInt("roomType") ?: 0

    companion object {
        fun newInstance(bean: WorldBossHeroRewardMsgBean, roomType: Int): KillBossDialogFragment =
            KillBossDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("bean", bean)
                    putInt("roomType", roomType)
                }
            }
    }
}
