/*
 * Binds each non-null user from the view model's user info flow to the header, uid, nick, noble
 * type, balance and follow and fan count views. Null emissions leave all views unchanged.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.hou.ev.R
import format.CountFormatter
import databinding.FragmentPersonalAssetBinding
import app.util.ResourceProvider
import hh.ViewUtils

internal suspend fun QuaraLinFragment.collectUserInfo(binding: FragmentPersonalAssetBinding) {
    viewModel.userInfoFlow.collect { user ->
        user?.let {
            binding.headPortraitView.setUserInfo(it, 1)
            // Uses the fragment's current binding, not the captured one
            this.binding.uidView.bindUser(it.uid, it.aliasUid)
            binding.nickView.setNick(it.nick, it.isVip)
            binding.nickView.setTvColor(it)

            val civilianText =
                    ViewUtils.getNobleName(it.nb_type).ifEmpty {
                        ResourceProvider.getInstance().getString(R.string.civilian, requireContext())
                    }
            binding.tvNobleType.text = civilianText
            binding.tvBalance.text = it.balance.toString()
            // Counts are widened to Long for CountFormatter, while the balance is shown as its
            // plain toString.
            binding.tvFocusNum.text = CountFormatter.format(it.focusNum.toLong())
            binding.tvFansNum.text = CountFormatter.format(it.fansNum.toLong())
        }
    }
}
