package com.quavovo.hsing.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.RecordViewModel
import audio.LevelListener
import com.hou.ev.R
import com.quavovo.hsing.activity.QuickSingActivity
import com.quavovo.hsing.activity.QuickSingMusicEditActivity
import com.quavovo.hsing.model.Song

/**
 * The audio quick-sing record page inside QuickSingActivity. It keeps the lyric font size the
 * user picks (in its arguments, "extra_font_size") and the headset state the service reports;
 * back closes the screen.
 * The recording (RecordViewModel) starts with the page at the song's offset and its time shows;
 * "Done" ends it and opens the edit screen with the page's arguments (the song, its range, ...).
 */
open class QuickSingMusicFragment : BasicFragment() {
    var headsetPlugged = false
        private set

    /** The edit screen that takes the recording, and its type (QuickSingActivity.EXTRA_TYPE). */
    protected open val editScreen: Class<*> = QuickSingMusicEditActivity::class.java
    protected open val type = 0

    private lateinit var recordViewModel: RecordViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(requireContext())
        page.orientation = LinearLayout.VERTICAL
        val time = TextView(requireContext())
        val done = Button(requireContext())
        done.setText(R.string.done)
        done.setOnClickListener { finishRecording() }
        page.addView(time)
        page.addView(done)
        recordViewModel = ViewModelProvider(this)[RecordViewModel::class.java]
        val song = requireArguments().getSerializable(QuickSingActivity.EXTRA_SONG) as Song
        recordViewModel.startRecording(object : LevelListener {
            override fun onLevel(level: Float) {
                time.post { time.text = DateUtils.formatElapsedTime(recordViewModel.recordDuration / 1000) }
            }

            override fun onActive(active: Boolean) {
            }
        }, song, requireArguments().getLong(QuickSingActivity.EXTRA_SONG_OFFSET))
        return page
    }

    override fun onDestroy() {
        // Leaving the page without "Done" (back) ends the recording too.
        if (::recordViewModel.isInitialized) {
            recordViewModel.finishRecording(0, false)
        }
        super.onDestroy()
    }

    private fun finishRecording() {
        recordViewModel.stopRecording()
        recordViewModel.finishRecording(0, true)
        val intent = Intent(requireContext(), editScreen)
        intent.putExtras(requireArguments())
        intent.putExtra(QuickSingActivity.EXTRA_TYPE, type)
        startActivity(intent)
        activity?.finish()
    }

    /** Called when the menu opens over the page. */
    fun showMoreMenu() {
    }

    fun applyFontSize(size: Int) {
        arguments?.putInt("extra_font_size", size)
    }

    fun onBoolPair(plugged: Boolean, second: Boolean) {
        headsetPlugged = plugged
    }

    fun handleBackPressed() {
        activity?.finish()
    }
}
