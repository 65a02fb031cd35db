package com.quavovo.hsing.ui.recorded

import JNI.pack.AudioJNI
import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import adapter.FastAdapter
import audio.AudioSource
import audio.PitchCorrectionData
import audio.PlaybackCallback
import audio.RecordingCallback
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.ProgressDialog
import app.databinding.PlaybackBinding
import app.event.EventBus
import hh.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.HttpClient
import source.TimelineSource
import timeline.TimelineEditor
import app.util.Analytics
import app.util.ApiConfig
import app.util.Logger
import app.util.GiftTrackingHelper
import app.util.ResourceProvider
import app.util.StringFormatter
import java.io.File

class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener,
    PlaybackCallback, SeekBar.OnSeekBarChangeListener, RecordingCallback,
    HttpClient.ApiCallback, Animation.AnimationListener, EventBus.EventListener {

    private lateinit var mBinding: PlaybackBinding
    private lateinit var mPitchCorrectModel: PitchCorrectionViewModel

    private var audioSource: AudioSource? = null
    private var coverBitmap: Bitmap? = null
    private lateinit var mAnimShow: Animation

    private val handler = Handler(Looper.getMainLooper())
    // While the user drags the seek bar, the timer does not move it
    private var isTrackingTouch: Boolean = false
    private var confirmDialog: ConfirmDialog? = null
    private var rerecordDialog: ConfirmDialog? = null
    private var playbackView: ProgressDialog? = null
    private var player: TimelineEditor? = null

    // Returns the play position as a fraction of the total duration
    private fun syncSeekProgress(): Float {
        // The play offset follows the seek position, so both hold the same value after a seek.
        getQuickSingViewModel().playOffset = getQuickSingViewModel().seekPosition
        val position = getQuickSingViewModel().seekPosition.toFloat()
        // Fraction of the full length, e.g. a seek position of 30000 against a duration of 120000
        // gives 0.25.
        val progress = position / mPitchCorrectModel.correctionData!!.duration
        player?.seekTo(getQuickSingViewModel().seekPosition)
        // The correction data takes progress on a 0 to 10000 scale, so 0.25 becomes 2500.
        mPitchCorrectModel.correctionData!!.seekToProgress((10000 * progress).toInt())
        return progress
    }

    private fun setPlayButtonState(paused: Boolean) {
        mBinding.playButton.setImageResource(if (paused) R.drawable.ic_music_play else R.drawable.ic_music_pause)
        // postValue delivers the value to observers on the main thread, so this works from any
        // thread.
        mPitchCorrectModel.isPausedLiveData.postValue(paused)
    }

    private fun showExitDialog() {
        // A dialog cannot be shown on a finishing activity.
        if (isFinishing) return
        if (confirmDialog == null) {
            confirmDialog = createExitDialog(this)
        }
        // Skips a second show, so the exit-popup events are sent once per display.
        if (!confirmDialog!!.isShowing) {
            confirmDialog!!.show()
            Analytics.trackEvent("audio_play_exit_pop", "")
            Analytics.trackEventId(100109)
        }
    }

    private fun showMaskAnim() {
        mBinding.maskView.startAnimation(mAnimShow)
        // Bound to the activity lifecycle, so the delayed step is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(3000L)
            // Runs the next step only if setup has finished by then.
            if (isInitialized()) {
                runSecondaryStep()
            }
        }
    }

    private fun createExitDialog(activity: Activity): ConfirmDialog {
        // Also stored in the field, so the dialog is built once and reused.
        confirmDialog = ConfirmDialog(activity)
        confirmDialog!!.setGravity(Gravity.CENTER)
        confirmDialog!!.setTitle(ResourceProvider.getInstance().getString(R.string.tip))
        confirmDialog!!.setMessage(ResourceProvider.getInstance().getString(R.string.play_back_exit_tip))
        confirmDialog!!.setNegativeButton(
            ResourceProvider.getInstance().getString(R.string.no)
        ) { dialog, _ -> dialog.cancel() }
        confirmDialog!!.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes)) { dialog, _ ->
            dialog.cancel()
            this@PlaybackActivity.finish()
            Analytics.trackEvent("audio_play_exit_confirm", "")
            Analytics.trackEventId(100110)
        }
        return confirmDialog!!
    }

    private fun showRerecordDialog() {
        Analytics.trackEvent("audio_play_restart_click", "")
        // Built once; the click event is still tracked on every call.
        if (rerecordDialog == null) {
            rerecordDialog = ConfirmDialog(this)
            rerecordDialog!!.setGravity(Gravity.CENTER)
            rerecordDialog!!.setMessage(ResourceProvider.getInstance().getString(R.string.sure_rerecord))
            rerecordDialog!!.setNegativeButton(
                ResourceProvider.getInstance().getString(R.string.cancel)
            ) { dialog, _ -> dialog.cancel() }
            rerecordDialog!!.setPositiveButton(ResourceProvider.getInstance().getString(R.string.confirm)) { dialog, _ ->
                dialog.cancel()
                startKMusicRerecord()
            }
        }
        rerecordDialog!!.show()
    }

    private fun resetPlayback() {
        // Clears every pending callback on the handler, including the refresh loop, so the call
        // below starts the only loop and two chains never run at once.
        cancelPendingUpdates()
        // Releases the previous data before it is replaced.
        mPitchCorrectModel.correctionData?.release()
        mPitchCorrectModel.correctionData = PitchCorrectionData()
        mPitchCorrectModel.correctionData?.prepare(this, getQuickSingViewModel().startOffset,
            getQuickSingViewModel().song!!.erlo, getQuickSingViewModel().pitchValue, false,
            if (mPitchCorrectModel.hasDecodedFile.value == true) mPitchCorrectModel.outputDir + "/dec.pcm" else null)
        mPitchCorrectModel.correctionData?.setTuning(
            getQuickSingViewModel().startVolume, getQuickSingViewModel().endVolume)
        mPitchCorrectModel.correctionData?.setKey(getQuickSingViewModel().key)
        mPitchCorrectModel.correctionData?.setChannels(AudioJNI.a(getQuickSingViewModel().filePath))
        getQuickSingViewModel().setDuration(mPitchCorrectModel.correctionData!!.duration)
        scheduleProgressUpdate()
        // 设置播放进度条的最大值
        mBinding.seekBar.max = getQuickSingViewModel().totalDuration.toInt()
        mBinding.totalTimeText.text = StringFormatter.formatTime(getQuickSingViewModel().totalDuration)
        mPitchCorrectModel.correctionData?.start()
        refreshProgress()
        // The player reports progress to the new correction data, not to the released one.
        player?.setOnProgressListener(TimelineSource(mPitchCorrectModel.correctionData!!))
        player?.setLooping(false)
        // Rewinds to the start before playing, so each reset plays the take from the beginning.
        player?.seekTo(0L)
        player?.start()
        setPlayButtonState(false)
        mPitchCorrectModel.totalDuration = getQuickSingViewModel().totalDuration.toInt()
    }

    private fun startMixing() {
        val song = getQuickSingViewModel().song
        GiftTrackingHelper.trackSong(
            (song?.songId).toString(),
            getTemplateViewModel().songOffset.toString()
        )
        Logger.event("合成失败率", "开始合成")
        showProgressDialog()
        // A new source is created for every mix; this activity receives its callbacks.
        audioSource = AudioSource()
        audioSource!!.start(getQuickSingViewModel().song!!.erlo, getQuickSingViewModel().startOffset,
            getQuickSingViewModel().key, AudioJNI.a(getQuickSingViewModel().filePath),
            getQuickSingViewModel().startVolume, getQuickSingViewModel().endVolume, this,
            getQuickSingViewModel().pitchValue, false,
            if (mPitchCorrectModel.hasDecodedFile.value == true) mPitchCorrectModel.outputDir + "/dec.pcm" else null)
    }

    private fun copyLyricMarkFile() {
        // The source file is named by songId, the target by songIdString.
        val sourceFile = File(FileUtil.lyricMarkPath(), "lyric_mark_" + getQuickSingViewModel().song!!.songId)
        val targetFile = File(ApiConfig.LYRIC_MARK_DIR, getQuickSingViewModel().songIdString.toString())
        FileUtil.copyFile(sourceFile.path, targetFile.path)
    }

    // Refreshes the time text and seek bar while the corrected audio plays
    private fun scheduleProgressUpdate() {
        // Runs about once a second and posts itself again while the activity is not finishing and
        // correction data exists. While paused it keeps polling but leaves the display untouched.
        handler.postDelayed({
            if (!isFinishing) {
                if (mPitchCorrectModel.correctionData != null) {
                    if (mPitchCorrectModel.correctionData!!.isPlaying()) {
                        val millisecond = mPitchCorrectModel.correctionData!!.millisecond
                        mBinding.currentTimeText.text = StringFormatter.formatTime(millisecond)
                        if (!isTrackingTouch) {
                            mBinding.seekBar.progress = millisecond.toInt()
                        }
                    }
                    scheduleProgressUpdate()
                }
            }
        }, 980L)
    }

    private fun cancelPendingUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun showVipDialog() {
        val vipDialog = ConfirmDialog(this)
        vipDialog.setGravity(Gravity.CENTER)
        vipDialog.setMessage(HSingApplication.getStringRes(R.string.enjoy_more_rare_template_by_becoming_vip))
        vipDialog.setNegativeButton(HSingApplication.getStringRes(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        vipDialog.setPositiveButton(
            HSingApplication.getStringRes(R.string.open_member_immediately)
        ) { dialog, _ ->
            openVipPage(dialog)
        }
        vipDialog.show()
    }

    private fun showProgressDialog() {
        if (playbackView == null) {
            playbackView = ProgressDialog(
                this, R.style.myProgressDialog, ResourceProvider.getInstance().getString(R.string.compressing)
            )
        } else {
            // A reused dialog starts again from zero.
            playbackView!!.setProgress(0)
        }
        playbackView!!.show()
        // Not cancelable, so the user cannot dismiss it while mixing runs.
        playbackView!!.setCanceledOnTouchOutside(false)
        playbackView!!.setCancelable(false)
    }

    private fun dismissProgressDialog() {
        if (playbackView != null) {
            playbackView!!.dismiss()
        }
    }

    private fun setUploadProgressVisible(visible: Boolean) {
        if (visible) {
            ViewUtils.show(mBinding.uploadLayout)
            (mBinding.progressList.adapter as FastAdapter<String>).setData(
                arrayListOf(
                    ViewUtils.getString(R.string.progress_ai_state1), ViewUtils.getString(R.string.progress_ai_state2),
                    ViewUtils.getString(R.string.progress_ai_state1)
                )
            )
        } else {
            ViewUtils.hide(mBinding.uploadLayout)
        }
    }
}
