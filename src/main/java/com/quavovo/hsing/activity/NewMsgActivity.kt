package com.quavovo.hsing.activity

import android.os.Bundle
import app.util.ActivityLauncher
import app.util.ToolbarHelper
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.NewMsgListFragment

/**
 * The message list over a room (extra "extra_session_type" names the kind of sessions, passed to
 * the list). Entering a room or a live room closes it, so the room shows.
 */
class NewMsgActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        ToolbarHelper.setupToolbar(toolbar, this, HSingApplication.getResString(R.string.message), backClickListener)
        // BasicActivity keeps no saved state, so a recreated page has no fragment and adds it again.
        if (supportFragmentManager.findFragmentById(R.id.frame_layout) == null) {
            val fragment = NewMsgListFragment()
            fragment.arguments = Bundle(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction().add(R.id.frame_layout, fragment, "NewMsgListFragment").commit()
        }
    }

    companion object {
        private fun closeOpenPage() {
            ActivityLauncher.findActivity(NewMsgActivity::class.java.name)?.finish()
        }

        /** A K room or a syvavia room was entered. */
        @JvmStatic
        fun onRoomEntered() = closeOpenPage()

        /** A live room was joined. */
        @JvmStatic
        fun onLiveRoomJoined() = closeOpenPage()
    }
}
