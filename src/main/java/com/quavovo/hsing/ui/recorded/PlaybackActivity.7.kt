package com.quavovo.hsing.ui.recorded

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import audio.PlaybackListener
import audio.RecordingStateListener
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.activity.SaveSongActivity
import com.quavovo.hsing.activity.SelectLyricActivity
import com.quavovo.hsing.activity.UploadWorksActivity
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.ui.recorded.material.MaterialPickerActivity
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.PlaybackView
import com.quavovo.hsing.views.ToastHelper
import app.event.EventBus
import hh.ViewUtils
import kotlinx.coroutines.launch
import media.TimelineEditor
import net.HttpClient
import fq.NetworkUtils
import score.ScoreDialog
import app.stats.FirstTwoDaysTracker
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.GiftTrackingHelper
import app.util.Logger
import util.LyricCache
import app.util.ResourceProvider
import java.util.HashMap

class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener, RecordingStateListener,
    SeekBar.OnSeekBarChangeListener, PlaybackListener, HttpClient.ApiCallback, Animation.AnimationListener,
    EventBus.EventListener {

    /**
     * When this is true, back finishes at once instead of showing the exit dialog.
     */
    private var canFinishDirectly = false

    private var scoreDialog: ScoreDialog? = null
    /**
     * The score dialog opens only while this is true and a dialog exists.
     */
    private var flagV = false
    private var isPaused = false
    private var flagF = false // 点击下一步的
    /**
     * This is sent as is_part_rerecord when publishing.
     */
    private var flagW = false

    private lateinit var pitchCorrectModel: PitchCorrectionViewModel

    private lateinit var showAnim: Animation
    private lateinit var animIn: Animation

    private val startTime: Long = 0
    private val requestCode = 0

    // 显示动画开始后为 true，隐藏动画开始后为 false
    private var initialized = false
    private lateinit var playbackView: PlaybackView

    private var player: TimelineEditor? = null

    companion object

    /**
     * Returns false in every case. Cleanup runs only when a recording starts and the screen is not
     * already finishing, and it is posted to the UI thread because this callback may arrive on
     * another thread.
     */
    override fun onRecordingStateChanged(start: Boolean): Boolean {
        if (start && !isFinishing) {
            runOnUiThread {
                onDismissCleanup(this)
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 35 with RESULT_OK is handled. Playback is rebuilt only when no audio
        // player exists, so a live player is not reset.
        if (resultCode == RESULT_OK && requestCode == 35) {
            if (pitchCorrectModel.audioPlayer == null){
                resetPlayback()
            }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * The flag flips when an animation starts, not when it ends, so a tap during the animation
     * already sees the new state.
     */
    override fun onAnimationStart(animation: Animation?) {
        if (animation == showAnim) {
            initialized = true
        } else if (animation == animIn) {
            initialized = false
        }
    }

    override fun onBackPressed() {
        // Back either leaves directly or asks through the exit dialog, depending on
        // canFinishDirectly.
        if (canFinishDirectly) {
            finish()
        } else {
            showExitDialog()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id){
            R.id.playLayout -> {
                if (initialized){
                    pausePlayback()
                }else {
                    showMaskAnim()
                }
            }
            R.id.ivPause -> {
                if(pitchCorrectModel.audioPlayer != null){
                    // Both players always toggle together so the audio and the timeline stay in
                    // step. setPlayButtonState(true) marks the paused state.
                    if (pitchCorrectModel.audioPlayer!!.isPlaying()){
                        pitchCorrectModel.audioPlayer!!.setPaused(true)
                        setPlayButtonState(true)
                        player?.pause()
                    }else{
                        pitchCorrectModel.audioPlayer!!.setPaused(false)
                        setPlayButtonState(false)
                        player?.resume()
                    }
                }else{
                    resetPlayback()
                }
            }
            R.id.tvReplaceRecord -> {
                // Every early return logs the click itself because it skips the shared
                // trackViewOnClick at the end of onClick.
                if (pitchCorrectModel.aiRepairEnabled.value == true) {
                    ToastHelper.show(this@PlaybackActivity, ViewUtils.getText(R.string.close_ai_to_rerecord))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (pitchCorrectModel.audioPlayer == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val playbackPropertiesMap = HashMap<String, Any>()
                // Mode 2 is reported as chorus base, mode 1 as chorus, and any other value as
                // solo.
                if (quickSingModel.mode == 2) {
                    playbackPropertiesMap["songType"] = "MP3合唱底板"
                } else if (quickSingModel.mode == 1) {
                    playbackPropertiesMap["songType"] = "MP3合唱"
                } else {
                    playbackPropertiesMap["songType"] = "MP3独唱"
                }
                Analytics.track("click_songEditPage_partRecord", playbackPropertiesMap)
                val intent = Intent(this, SelectLyricActivity::class.java)
                intent.putExtra("extra_from", 1)
                intent.putExtra("extra_begin_pos", 0)
                intent.putExtra("extra_end_pos", 1)
                intent.putExtra("song", quickSingModel.song)
                intent.putExtra("sampleRate", quickSingModel.sampleRate)
                intent.putExtra("updown_key", quickSingModel.updownKey)
                intent.putExtra("sound_effect", quickSingModel.soundEffect)
                intent.putExtra("extra_score", quickSingModel.score)
                intent.putExtra("extra_lyric", LyricCache.Holder.lyric)
                intent.putExtra("extra_lyric_mark", quickSingModel.lyricMark)
                intent.putExtra("extra_duration", quickSingModel.duration)
                intent.putExtra("extra_mode", quickSingModel.mode)
                intent.putExtra("extra_type", quickSingModel.type)
                intent.putExtra("extra_replace", 0)
                intent.putExtra("extra_font_size", quickSingModel.fontSize)
                intent.putExtra("extra_show_score", quickSingModel.showScore)
                startActivity(intent)
                // Both players pause once the partial re-record screen opens, so playback does not
                // keep running behind it.
                pitchCorrectModel.audioPlayer?.setPaused(true)
                setPlayButtonState(true)
                player?.pause()
            }
            R.id.tvSave -> saveDraft(v)
            R.id.tvRerecord -> showExitDialog2()
            R.id.tvScore, R.id.tvLevel -> {
                if (flagV && scoreDialog != null) {
                    val song = quickSingModel.song
                    // This throws if song is null. AI counts as on only when the song has
                    // ai_repair_flag 1 and the score is above 0.
                    val isAiOn = if (song!!.ai_repair_flag == 1) {
                        quickSingModel.score > 0
                    } else {
                        false
                    }
                    scoreDialog!!.showResult(-1, false, null, isAiOn, false)
                }
            }
            R.id.tvPublish -> {
                // An alpha below 1 is used as the disabled state for publishing.
                if (v.alpha < 1) {
                    ToastHelper.show(this@PlaybackActivity, HSingApplication.getResString(R.string.too_low_to_publish))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                val soundEffect: Int = quickSingModel.soundEffect
                if (soundEffect >= 7 && !quickSingModel.isVip) { // 7及以上音效仅VIP可用
                    ToastHelper.show(this@PlaybackActivity, HSingApplication.getResString(R.string.sound_effect_vip_only))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // This runs before the template and material checks, so the click is reported even
                // when one of them blocks publishing.
                reportNextClick()
                if (templateModel.templateId == 0) {
                    ToastHelper.show(this@PlaybackActivity, ViewUtils.getString(R.string.please_select_template))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (templateModel.selectedPhotos.value.isNullOrEmpty()) {
                    ToastHelper.show(this@PlaybackActivity, ViewUtils.getString(R.string.please_select_material))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // flagF is set on the first pass and nothing here clears it, so repeated taps
                // cannot start a second stop-and-compose while one is running.
                if (!flagF) {
                    flagF = true
                    pitchCorrectModel.audioPlayer?.stop()
                    player?.pause()
                    prepareForPublish()
                    quickSingModel.isPublish = true
                    Analytics.logEvent("audio_play_publish_click", "")
                    Analytics.logAction(100108)
                    Analytics.logViewClick(v, "音频编辑页面-点击下一步")

                    val properties = HashMap<String, Any>()
                    properties["is_part_rerecord"] = flagW
                    Analytics.track("publicWork", properties)
                }
            }
            R.id.upload_layout -> {
                quickSingModel.showRepairProgress(supportFragmentManager, quickSingModel.song!!.musicId)

                val properties = HashMap<String, Any>()
                // This is true only when both the vocal and the accompaniment repair have reached
                // DOWNLOAD_OK.
                properties["isfinishedRepair"] = (pitchCorrectModel.vocalRepairState.value?.first == PitchCorrectionViewModel.RepairState.DOWNLOAD_OK && pitchCorrectModel.accompanyRepairState.value?.first == PitchCorrectionViewModel.RepairState.DOWNLOAD_OK)
                Analytics.track("AISoundRepair_RepairProgressBar_Click", properties)
            }
            R.id.tvSelectMaterial -> {
                MaterialPickerActivity.start(this)
                Analytics.track("click_songEditPage_selectPhoto", null)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onComplete() {
        // lifecycleScope runs this on the main thread and cancels it when the activity is
        // destroyed.
        lifecycleScope.launch {
            onPlaybackDone()
            dismissWaiting()
            audioSource?.release()
            Logger.report("合成失败率", "合成成功")
            GiftTrackingHelper.reportComposeSuccess(quickSingModel.song?.songId.toString(), templateModel.templateId.toString())

            // The save runs before isSaveSucceeded is read, because the branch below depends on
            // its result.
            callSaveMusic()
            if (quickSingModel.isPublish && isSaveSucceeded) {
                val data = quickSingModel.mySong!!
                // The limit is 60 * 1000 = 60,000 ms. A shorter published work gets the share tip
                // and goes to the save page instead of the upload page.
                if (data.songTime < 60 * 1000) {
                    // The dialog is built once and reused. It cannot be cancelled or dismissed by
                    // an outside touch, so OK is the only way out.
                    if (saveDialog == null) {
                        saveDialog = ConfirmDialog(this@PlaybackActivity)
                        saveDialog!!.setGravity(Gravity.CENTER)
                        saveDialog!!.setMessage(ResourceProvider.getInstance().getString(R.string.share_works_tip))
                        saveDialog!!.hideCancelButton()
                        saveDialog!!.setCanceledOnTouchOutside(false)
                        saveDialog!!.setCancelable(false)
                        saveDialog!!.setPositiveButton(
                            ResourceProvider.getInstance().getString(R.string.ok)
                        ) { dialog, _ ->
                            dialog.cancel()
                            val i = Intent(
                                this@PlaybackActivity,
                                SaveSongActivity::class.java
                            )
                            i.putExtra("mySong", quickSingModel.mySong)
                            i.putExtra("song", quickSingModel.song)
                            this@PlaybackActivity.startActivity(i)
                            this@PlaybackActivity.finish()
                            FirstTwoDaysTracker.eventLogger.logEvent("Save_draft")
                        }
                    }
                    saveDialog!!.show()
                } else {
                    // With no network the user only gets a toast and the activity stays open.
                    if (!NetworkUtils.isAvailable()) {
                        ToastHelper.show(
                            this@PlaybackActivity,
                            ResourceProvider.getInstance()
                                .getString(R.string.net_is_invalid_tip)
                        )
                    } else {
                        val i = Intent(
                            this@PlaybackActivity,
                            UploadWorksActivity::class.java
                        )
                        i.putExtra(
                            "extra_from",
                            ApiConfig.EntranceType.RECORD_EDIT.ordinal
                        )
                        i.putExtra("song", quickSingModel.mySong)
                        i.putExtra("is_sync_family", 0)
                        ActivityLauncher.start(this@PlaybackActivity, i)
                        this@PlaybackActivity.finish()
                    }
                }
            } else {
                val i = Intent(
                    this@PlaybackActivity,
                    SaveSongActivity::class.java
                )
                i.putExtra("mySong", quickSingModel.mySong)
                i.putExtra("song", quickSingModel.song)
                this@PlaybackActivity.startActivity(i)
                this@PlaybackActivity.finish()
                FirstTwoDaysTracker.eventLogger.logEvent("Save_draft")
            }
        }
    }

}
