/*
 * Opens a moment's detail screen. startMoment puts the moment's id and its optional text, image,
 * type, guest page uid, save flag and pay amount into an intent built on the application context,
 * then hands the intent to ActivityLauncher to start.
 */
package com.quavovo.hsing.ui.community.moment

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityLauncher
import com.quavovo.hsing.HSingApplication

/** The detail page of a moment (a post), with its text, image and owner passed as extras. */
class MomentActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun startMoment(momentId: Long, momentText: String? = "", momentImg: Int = 0, momentType: Int = -1,
                        guestPageUid: Int = -1, savaFlag: Boolean = false, payAmount: Float = 0f) {
            val intent = Intent(HSingApplication.getContext(), MomentActivity::class.java)
            intent.putExtra("momentId", momentId)
            intent.putExtra("momentText", momentText)
            intent.putExtra("momentImg", momentImg)
            intent.putExtra("momentType", momentType)
            intent.putExtra("guestPageUid", guestPageUid)
            intent.putExtra("savaFlag", savaFlag)
            intent.putExtra("payAmount", payAmount)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }
    }
}
