package com.quavovo.hsing.function.personal.ui.personal_asset

import android.content.Intent
import app.util.ActivityLauncher
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.MedalWallActivity
import hh.ViewUtils

/**
 * A tap on one of the recent medals: the medal wall of the current user opens, where the medal
 * stands with the others.
 */
internal object MedalItemClickAction : (Int) -> Unit {
    override fun invoke(index: Int) {
        val context = HSingApplication.getContext()
        ActivityLauncher.startActivity(context, Intent(context, MedalWallActivity::class.java).putExtra("extra_uid", ViewUtils.getCurrentUid()))
    }
}
