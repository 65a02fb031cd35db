package com.quavovo.hsing.ui.recorded

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import audio.AudioSource
import audio.PlaybackCallback
import audio.SeekCallback
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.HSingTextXView
import com.quavovo.hsing.views.MVEditSoundEffectView
import com.quavovo.hsing.views.PlaybackView
import com.quavovo.hsing.views.ScoreNumView
import com.quavovo.hsing.views.ToastHelper
import app.databinding.PlaybackBinding
import dialog.CommonDialog
import editor.TimelineEditor
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import net.HttpClient
import org.json.JSONObject
import hh.ViewUtils
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.PreferenceStore
import app.util.ProfileSource
import app.util.ResourceProvider
import viewmodel.FactoryProducer
import viewmodel.RecordCleanup
import viewmodel.StoreProducer
import viewmodel.TemplateViewModel

// Declared elsewhere in this class and used here:
//   fun startMixing()
//   fun showVipDialog()
//   fun resetPlayback()
//   fun cancelPendingUpdates()
//   fun exitPlayback()
//   fun dismissProgressDialog()
//   fun notifySaveFinished()
//   fun writeSongFile(s1: String, s2: String, timeSpan: Long, s3: String): Boolean
//   fun finish()
class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener, PlaybackCallback,
        SeekBar.OnSeekBarChangeListener, SeekCallback, HttpClient.ApiCallback, Animation.AnimationListener,
        EventBus.EventListener {
    private lateinit var mBinding: PlaybackBinding

    private val mViewModel: QuickSingViewModel by viewModels()
    private val musicViewModel: TemplateViewModel by ViewModelLazy(TemplateViewModel::class, StoreProducer, FactoryProducer)
    private lateinit var mPitchCorrectModel: PitchCorrectionViewModel
    private var isPrepared = false
    private var isCompleted = false
    private var isPaused = false
    private var canFinishDirectly = false
    private val handler4 = Handler(Looper.getMainLooper())
    private var isScoreShown = false

    private var hasResumed = false
    private var isAnimating = false
    private var isLyricsLoaded = false
    private var isMixing = false
    private var isFirstShow = true

    // 动画对象
    private var animIn: Animation? = null
    private var showAnim: Animation? = null
    private var autoUseAi = false
    private var scoreView: ScoreNumView? = null
    private var progressDialog: CommonDialog? = null
    private var saveDialog: ConfirmDialog? = null
    private var confirmDialog: ConfirmDialog? = null
    private var cancelDialog: ConfirmDialog? = null
    private var timelineEditor: TimelineEditor? = null
    private var playbackView: PlaybackView? = null
    private var lyricsView: HSingTextXView? = null
    private var audioSource: AudioSource? = null
    private var saveJob: Job? = null
    private var coverBitmap: Bitmap? = null
    private var dialog: Dialog? = null
    /**
     * Captured when the activity is constructed, so the $event_duration values count whole seconds
     * the edit page has existed.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Only an HTTP 200 is parsed; any other code is dropped with no feedback.
     */
    private fun handleVipCheckResponse(code: Int, message: String) {
        if (code == 200) {
            try {
                // Any parse failure, including a missing response_status object, falls into the
                // empty catch and nothing is shown.
                val result = JSONObject(message).optJSONObject("response_status")
                val error = result.optString("error")
                // An empty or absent error string means the check passed, so mixing starts
                // straight away.
                if (TextUtils.isEmpty(error)) {
                    startMixing()
                    return
                }
                // Code 304 leads to the VIP dialog; any other error text is shown to the user as a
                // toast.
                if (result.optInt("code") == 304) {
                    showVipDialog()
                } else {
                    ToastHelper.showToast(this, error)
                }
            } catch (e: Exception) {
            }
        }
    }

    private val requestCode = 5

    /**
     * Forwards the current recording settings so the new KMusicActivity session starts from the
     * same state, with extra_rerecord set to true; extra_from falls back to -1 when this activity
     * was opened without it.
     */
    private fun startKMusicRerecord() {
        val intent = Intent(this, KMusicActivity::class.java)
                .putExtra("song", mViewModel.mSong)
                .putExtra("sound_effect", mViewModel.soundEffect())
                .putExtra("updown_key", mViewModel.upDownKey())
                .putExtra("extra_mode", mViewModel.mode())
                .putExtra("extra_type", mViewModel.recordType())
                .putExtra("extra_lyric_mark", mViewModel.lyricMark())
                .putExtra("extra_rerecord", true)
                .putExtra("extra_from", this.intent.getIntExtra("extra_from", -1))
                .putExtra("extra_font_size", mViewModel.fontSize())
                .putExtra("extra_show_score", mViewModel.showScore())
                .putExtra("extra_auto_use_ai", autoUseAi)
        // Launch comes before finish() so this playback screen is closed rather than left on the
        // back stack.
        ActivityLauncher.launch(intent)
        finish()

        Analytics.logEventValue("audio_play_restart_confirm", "")
        Analytics.logEventCode(100107)
    }

    // ====================== 总分更新 ======================
    private fun updateScoreText() {
        // The bonus counts only while pitch correction is switched on, e.g. score 80 with bonus 5
        // shows 85.
        val phonyScore = if (mPitchCorrectModel.pitchCorrectionEnabled().value == true)
            mPitchCorrectModel.pitchScoreBonus()
        else 0
        val total = mViewModel.score() + phonyScore
        // The level is taken from the combined total, not from the raw score.
        val level = mViewModel.scoreLevel(total)
        mBinding.scoreLevelText.text = level
        mBinding.scoreText.text = total.toString() + ViewUtils.getString(R.string.score)
    }

    private fun onDestroyCleanup() {
        // Cleanup runs only when the activity is really finishing, not when it is being recreated.
        if (isFinishing) {
            EventBus.getDefault().unregister(this)
            dismissProgressDialog()
            exitPlayback()
            // The processor is set back to null after release so that releaseResources() skips it
            // and never releases it a second time.
            if (mPitchCorrectModel.pitchProcessor() != null) {
                mPitchCorrectModel.pitchProcessor()!!.release()
                mPitchCorrectModel.setPitchProcessor(null)
            }
            timelineEditor?.stop()
            cancelPendingUpdates()
            saveDialog?.apply {
                dismiss()
                saveDialog = null
            }
            RecordCleanup.clear()
            // Marks that the first recording flow has been completed.
            PreferenceStore.getInstance().putInt("key_first_rec", 1)
        }
    }

    private fun reportVolumeAdjust(name: String, desc: String) {
        val event2 = HashMap<String, Any>()
        event2["accompanyName"] = mViewModel.mSong!!.songName
        event2["accompanyID"] = mViewModel.mSong!!.musicId
        event2["volume_adjust_type"] = desc
        Analytics.logEvent(name, event2)
    }

    private fun reportEditPageBack() {
        val event = HashMap<String, Any>()
        // A score of -1 leaves song_rates out of the event.
        if (mViewModel.score() != -1) {
            event["song_rates"] =
                    mViewModel.scoreLevel(mViewModel.score())
        }
        event["accompanyName"] = mViewModel.mSong!!.songName
        event["accompanyID"] = mViewModel.mSong!!.musicId
        // SongTime and recordDuration() are divided by 1000, turning milliseconds into whole
        // seconds, e.g. 215400 becomes 215.
        event["accompanyLength"] =
                mViewModel.mSong!!.SongTime / 1000
        event["songLength"] =
                mViewModel.recordDuration() / 1000
        // Mode 2 is the chorus base, mode 1 is chorus, and every other value is reported as solo.
        when {
            mViewModel.mode() == 2 -> {
                event["songType"] = "MP3合唱底板"
            }

            mViewModel.mode() == 1 -> {
                event["songType"] = "MP3合唱"
            }

            else -> {
                event["songType"] = "MP3独唱"
            }
        }
        Analytics.logEvent("click_songEditPage_back", event)
    }

    private fun reportSongEdit(song: Song?) {
        val eventParams = HashMap<String, Any>()
        when {
            mViewModel.mode() == 2 -> {
                eventParams["song_type"] = "底版作品-普通歌曲"
            }

            mViewModel.mode() == 1 -> {
                eventParams["song_type"] = "合唱作品-普通歌曲"
            }

            else -> {
                eventParams["song_type"] = "独唱作品-普通歌曲"
            }
        }
        if (song != null) {
            eventParams["musicid"] = song.musicId
        }
        eventParams["\$event_duration"] =
                (System.currentTimeMillis() - startTime) / 1000
        // The event is logged only when a song is present; with null nothing is sent.
        if (song != null) {
            Analytics.logEvent("EditDisplay", eventParams)
        }
    }

    private fun sendFirstEditRecord() {
        val params = HashMap<String, Any?>()
        params["action"] = "song.firstEditRecord"
        params["uid"] = HSingApplication.getInstance().getUid()
        params["token"] = HSingApplication.getInstance().getToken()
        params["mid"] = mViewModel.mSong!!.songId
        HttpClient.request(
                ApiConfig.baseUrl,
                "song.firstEditRecord",
                HttpClient.HttpMethod.GET,
                params,
                ::onFirstEditRecordResponse,
                0,
                null
        )
    }

    /**
     * The firstEditRecord response is ignored.
     */
    private fun onFirstEditRecordResponse(action: Int, response: String, someInt: Int, json: Any?) {}

    private fun reportNextClick() {
        val event = HashMap<String, Any>()
        if (mViewModel.score() != -1) {
            event["song_rates"] =
                    mViewModel.scoreLevel(mViewModel.score())
        }
        event["accompanyName"] = mViewModel.mSong!!.songName
        event["accompanyID"] = mViewModel.mSong!!.musicId
        event["accompanyLength"] =
                mViewModel.mSong!!.SongTime / 1000
        event["songLength"] =
                mViewModel.recordDuration() / 1000
        when {
            mViewModel.mode() == 2 -> {
                event["songType"] = "MP3合唱底板"
            }

            mViewModel.mode() == 1 -> {
                event["songType"] = "MP3合唱"
            }

            else -> {
                event["songType"] = "MP3独唱"
            }
        }
        Analytics.logEvent("click_songEditPage_next", event)
    }

    private fun reportDisplayEditPage() {
        val event = HashMap<String, Any>()
        if (mViewModel.score() != -1) {
            event["song_rates"] =
                    mViewModel.scoreLevel(mViewModel.score())
        }
        // Each song field falls back to 0 when mSong is null, so this report also works without a
        // song.
        event["accompanyName"] =
                mViewModel.mSong?.songName ?: 0
        event["accompanyID"] =
                if (mViewModel.mSong == null) 0 else mViewModel.mSong!!.musicId
        event["accompanyLength"] =
                if (mViewModel.mSong == null) 0L else mViewModel.mSong!!.SongTime
        event["songLength"] = mViewModel.recordDuration() / 1000
        when {
            mViewModel.mode() == 2 -> {
                event["songType"] = "MP3合唱底板"
            }

            mViewModel.mode() == 1 -> {
                event["songType"] = "MP3合唱"
            }

            else -> {
                event["songType"] = "MP3独唱"
            }
        }
        event["\$event_duration"] =
                (System.currentTimeMillis() - startTime) / 1000
        val source = ProfileSource.current
        // clickSingSource is added only when a profile source is set.
        if (source != null) event["clickSingSource"] = source.code
        Analytics.logEvent("display_songEditPage", event)
    }

    private fun reportReverbEffect() {
        val event = HashMap<String, Any>()
        // soundEffect() is used directly as an index into SOUND_EFFECT_NAMES and has to be inside
        // its bounds.
        event["soundEffectName"] =
                MVEditSoundEffectView.SOUND_EFFECT_NAMES[mViewModel.soundEffect()]
        Analytics.logEvent("publicWork_reverrberation", event)
    }

    private fun releaseResources() {
        cancelPendingUpdates()
        if (mPitchCorrectModel.pitchProcessor() != null) {
            mPitchCorrectModel.pitchProcessor()!!.release()
            mPitchCorrectModel.setPitchProcessor(null)
        }
        timelineEditor?.reset()
        resetPlayback()
    }

    /**
     * File writing and saveRecord run on the IO dispatcher; the toasts and button changes after
     * withContext run back on the caller's dispatcher.
     */
    private suspend fun saveMusic() {
        withContext(Dispatchers.IO) {
            // 保存音频文件
            var saved =
                    writeSongFile(
                            "${ApiConfig.cacheDir}/music.hsing",
                            ApiConfig.musicDir,
                            mViewModel.recordTimestamp(),
                            "${mViewModel.recordTimestamp()}.hsing"
                    )

            // This is called whether the write worked or not, so the save progress always ends.
            notifySaveFinished()
            // When the file write fails, saveRecord is skipped and canFinishDirectly keeps its
            // previous value.
            if (!saved) return@withContext

            canFinishDirectly = musicViewModel.saveRecord(
                    mViewModel.recordTimestamp(),
                    mViewModel.saveOption()
            )
        }
        if (canFinishDirectly) {
            ToastHelper.showIconToast(
                    this,
                    resources.getDrawable(R.drawable.ic_),
                    null,
                    ViewUtils.getString(R.string.save_success)
            )
            // Publishing becomes available only after the record has been saved.
            mBinding.publishButton.isEnabled = true
            Analytics.reportSongSaved(
                    mViewModel.mSong!!.SongId,
                    mViewModel.mySong()!!.songTime,
                    mViewModel.mSong!!.SongTime,
                    true
            )
            return
        }
        // This uses the application context, so the toast does not depend on this activity still
        // being shown.
        ToastHelper.showToast(
                HSingApplication.getInstance(),
                ResourceProvider.getInstance().getString(R.string.save_failed)
        )
    }

    companion object
}
