package com.quavovo.hsing.model

import androidx.fragment.app.Fragment
import com.quavovo.hsing.ui.community.UploadMomentActivity

/** Shares a page to the community: opens the moment editor from the page's screen. */
object CommunityShare {
    @JvmStatic
    fun share(fragment: Fragment) {
        val activity = fragment.activity ?: return
        UploadMomentActivity.start(activity, null)
    }
}
