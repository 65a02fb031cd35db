/*
 * Styles a head-portrait view for a challenger card: lets it draw past its own bounds, turns on
 * VIP display, shows the card's base info and adds a 2f white border.
 */
package com.quavovo.hsing.dialog

import android.view.ViewGroup
import com.hou.ev.R
import com.quavovo.hsing.model.ChallengerUserCard
import com.quavovo.hsing.views.HeadPortraitView
import hh.getColorCompat

private class AvatarStyler(private val card: ChallengerUserCard) : (HeadPortraitView) -> Unit {
    override fun invoke(view: HeadPortraitView) {
        (view.parent as? ViewGroup)?.clipChildren = false
        view.setSupportVip(true)
        view.showUserInfo(card.base_info, 1)
        val res = view.context.resources
        view.setBorder(2f, res.getColorCompat(R.color.pure_white))
    }
}
