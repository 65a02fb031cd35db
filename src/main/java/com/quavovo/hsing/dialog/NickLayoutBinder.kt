/*
 * Fills a NickLayout from a UserInfo, setting a white default color, levels, medals, 18dip nick
 * text and 20dp side padding, then refreshing the views.
 */
package com.quavovo.hsing.dialog

import android.util.TypedValue
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.views.NickLayout
import app.util.DimenUtils

private class NickLayoutBinder(private val info: UserInfo) : (NickLayout) -> Unit {
    override fun invoke(layout: NickLayout) {
        layout.defaultColor = HSingApplication.getAppColor(R.color.pure_white)
        layout.userInfo = info
        layout.singerLevel = info.singerLv
        layout.singerTitle = info.singerTitleLv
        layout.richLv = info.richLv
        // A null or empty medal list leaves the layout's current medals untouched.
        info.recentMedals?.let { if (it.isNotEmpty()) layout.recentMadelList = info.recentMedals }
        layout.nickTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        layout.nickLayout.setPaddingRelative(DimenUtils.dp(20), 0, DimenUtils.dp(20), 0)
        // The refreshes run last so they see every property set above.
        layout.updateNickView()
        layout.updateLevelViews()
    }
}
