package com.quavovo.hsing.ui.recorded

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hou.ev.R
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.utils.FileUtil
import codec.ByteConverter
import core.CallbackRegistry
import app.databinding.ActivityPlaybackBinding
import com.quavovo.hsing.views.ConfirmDialog
import app.event.EventBus
import playback.AudioSource
import playback.PlaybackCallback
import playback.PlaybackListener
import app.util.Analytics
import app.util.ApiConfig
import util.HeadsetHelper
import app.util.Logger
import app.util.PreferenceStore
import app.util.StatusBarUtils
import app.util.StringFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.RandomAccessFile
import java.util.HashMap

class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener, PlaybackCallback,
    SeekBar.OnSeekBarChangeListener, PlaybackListener, CallbackRegistry.Callback,
    Animation.AnimationListener, EventBus.EventListener {
    private var audioSource: AudioSource? = null

    private var isDragging = false

    private var canFinishDirectly = false

    private lateinit var mBinding: ActivityPlaybackBinding
    private var confirmDialog: ConfirmDialog? = null
    private lateinit var mAnimHide: Animation
    private lateinit var mAnimShow: Animation
    private lateinit var mPitchCorrectModel: PitchCorrectionViewModel
    private var autoUseAi = false
    private var canAutoRepair = false

    private val REQUEST_CODE = 100


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucent(window, false)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_playback)
        // Listens for event 1005, which closes this page
        EventBus.getInstance().register(this, 1005)
        mPitchCorrectModel = ViewModelProvider(this).get(PitchCorrectionViewModel::class.java)
        mPitchCorrectModel.attach(this, quickSingViewModel())
        initState()
        initViews()
        resetPlayback()
        observeViewModels()

        // The default of 1 means a missing key never sends the first-edit record. Only a stored 0
        // does.
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0) {
            sendFirstEditRecord()
        }
        mAnimHide = AnimationUtils.loadAnimation(applicationContext, R.anim.center2top_out)
        // fillAfter keeps the last animation frame, so the view stays in its end position.
        mAnimHide.fillAfter = true
        mAnimHide.setAnimationListener(this)

        mAnimShow = AnimationUtils.loadAnimation(applicationContext, R.anim.top2center_enter)
        mAnimShow.fillAfter = true
        mAnimShow.setAnimationListener(this)

        showMaskAnim()
        if (quickSingViewModel().recordMode() == 0) {
            // In record mode 0 a song is required; a null song throws here.
            val song = quickSingViewModel().song()!!
            if (song.headset == 1) {
                HeadsetHelper.checkHeadset(
                    this@PlaybackActivity,
                    quickSingViewModel().recordPath() + ".v"
                )
            }
        }
        if (quickSingViewModel().needPatchWaveHeader()) {
            // The patch runs on the IO dispatcher, off the main thread. The copy comes after it,
            // so the copy carries the patched bytes. The copy is attempted even when the source
            // file does not exist.
            lifecycleScope.launch(Dispatchers.IO) {
                val wavePath = ApiConfig.WAV_PATH
                val tempFile = File(wavePath)
                if (tempFile.exists()) {
                    // Overwrites the 4 bytes at offset 16 of the file with the selected index
                    val randomAccessFile = RandomAccessFile(tempFile, "rw")
                    randomAccessFile.seek(16)
                    val intBytes = ByteArray(4)
                    ByteConverter.writeInt(quickSingViewModel().selectedIndex(), intBytes)
                    randomAccessFile.write(intBytes)
                    randomAccessFile.close()
                }
                waveFileCopied = FileUtil.copyFile(wavePath, ApiConfig.WAV_COPY_PATH)
            }
        }
        // When selectedIndex is -1 the check short-circuits, so typeAt is never called with -1.
        val isNotTypeE = quickSingViewModel().selectedIndex() == -1 ||
            !"e".equals(quickSingViewModel().typeAt(quickSingViewModel().selectedIndex()), ignoreCase = true)

        // AI repair starts only when every gate holds: autoUseAi, the song flag equals 1,
        // canAutoRepair, and a repairTime of 0.
        if (autoUseAi && isNotTypeE) {
            val song = quickSingViewModel().song()!!
            if (song.ai_repair_flag == 1
                && canAutoRepair
                && quickSingViewModel().repairTime() == 0L
            ) {
                mPitchCorrectModel.startAiRepair(
                    quickSingViewModel().song()!!.getMusicId(),
                    File(ApiConfig.AI_REPAIR_PATH)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCleanup()
    }

    override fun onEvent(message: EventBus.EventMessage?) {
        if (message?.what == 1005) {
            finish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Checking repeatCount 0 means a held key acts once, not on every repeat. The event is
        // still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (canFinishDirectly) {
                finish()
            } else {
                showExitDialog()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cleanup also runs in onDestroy, so onDestroyCleanup must tolerate being called twice.
     */
    override fun onPause() {
        super.onPause()
        onDestroyCleanup()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek. Progress set from code is ignored here, so it does not seek again.
        if (seekBar == mBinding.sbProgress && fromUser) {
            quickSingViewModel().seekTo(progress)
            mBinding.tvProgressTime.text = StringFormatter.formatTime(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (seekBar == mBinding.sbProgress) {
            isDragging = true
        }
    }

    override fun onStop() {
        super.onStop()
        // A screen view is reported only when an audio source is still held as the page stops.
        if (audioSource != null) {
            val params = HashMap<String, String>()
            params["$" + "screen_name"] = "音频编辑页面-显示合成时跳出"
            Analytics.trackViewScreen(params)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar == mBinding.sbProgress) {
            // Resources are released before isDragging is cleared, and the progress is synced
            // last.
            releaseResources()
            isDragging = false
            val progress = syncPlaybackProgress()
            Logger.d(
                PlaybackActivity::class.java.name,
                "onStopTrackingTouch: progress=$progress"
            )
        }
    }

    fun exitPlayback() {
        dismissDialogs()
    }

    companion object
}
