/*
 * Copies the tapped uid to the clipboard and shows a success toast; the click is tracked only when
 * isOwnPage is false.
 */
package com.quavovo.hsing.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.hou.ev.R
import com.quavovo.hsing.views.ToastHelper
import tracking.UserSpaceTracker

internal class CopyUidAction(private val fragment: UserSpaceFragment) : (Int) -> Unit {
    override fun invoke(uid: Int) {
        if (!fragment.isOwnPage()) UserSpaceTracker.trackCopyUidClick()
        val cm = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The uid is stored as decimal text, e.g. 1024 becomes "1024".
        val mClipData = ClipData.newPlainText("uid", uid.toString())
        cm.setPrimaryClip(mClipData)
        ToastHelper.showToast(fragment.requireContext(), fragment.getString(R.string.copy_success))
    }
}
