package com.quavovo.hsing.room.live.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quavovo.hsing.activity.BasicActivity
import live.viewmodel.LiveSettingViewModel

/**
 * The live's video resolution: one line for each choice, the one in "type" marked. A choice is
 * saved (Live.setLiveResolution) and handed back as "type" (its Resolution ordinal, the code the
 * settings screen and the server read) with its label as "px".
 */
class LivePxSettingActivity : BasicActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(LiveSettingViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = intent.getIntExtra("type", 0)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        RESOLUTIONS.forEachIndexed { type, px ->
            val label = "${px}P"
            list.addView(TextView(this).apply {
                text = label
                isSelected = type == current
                setOnClickListener {
                    viewModel.setLivePx(type)
                    setResult(Activity.RESULT_OK, Intent().putExtra("type", type).putExtra("px", label))
                    finish()
                }
            })
        }
        setContentView(list)
    }

    companion object {
        /** The heights of the resolutions, by their type (LiveRoomConfig.Resolution's ordinals). */
        private val RESOLUTIONS = intArrayOf(360, 480, 720)
    }
}
