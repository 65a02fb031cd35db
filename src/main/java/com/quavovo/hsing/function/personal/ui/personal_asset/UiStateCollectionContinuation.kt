package com.quavovo.hsing.function.personal.ui.personal_asset

import com.hou.ev.R
import formatter.CountFormatter
import databinding.FragmentPersonalAssetBinding
import app.util.ResourceProvider
import app.util.StringFormatter

internal suspend fun QuaraLinFragment.collectUserInfo(binding: FragmentPersonalAssetBinding) {
    // Null emissions are skipped, leaving the previous values on screen.
    userInfoViewModel.userInfoFlow().collect { user ->
        user?.let {
            binding.headPortraitView.setUser(it, 1)
            // Uses the fragment's current binding, not the captured one
            this.binding.uidView.bindUser(it.uid, it.aliasUid)
            binding.nickView.setNickAndVip(it.nick, it.isVip)
            binding.nickView.setTvColor(it)

            // An empty formatted nb_type falls back to the localized civilian label.
            val civilianText =
                    StringFormatter.format(requireContext(), it.nb_type).ifEmpty {
                        ResourceProvider.getInstance().getString(R.string.civilian, requireContext())
                    }
            binding.tvNobleType.text = civilianText
            // Balance is shown raw, while the follow and fan counts go through CountFormatter.
            binding.tvBalance.text = it.balance.toString()
            binding.tvFocusNum.text = CountFormatter.format(it.focusNum)
            binding.tvFansNum.text = CountFormatter.format(it.fansNum)
        }
    }
}
