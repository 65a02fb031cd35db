/*
 * Replays a finished recording over a music-video preview and lets the user change volumes, sound
 * effect, tone, key and AI pitch correction before the work is composed and then saved or
 * published. Playback runs through the VeEditor that PitchCorrectionViewModel holds as its pitch
 * processor: resetPlayback builds it, and an AudioClock over it drives the TimelineEditor that
 * draws the template, photos, lyrics and score. Observers set up in observeViewModels react to
 * both view models by rebuilding, seeking or re-tuning that player, and by rebuilding the preview
 * when the template or photos change. Saving and publishing share one chain: checkSongTemplate,
 * then startMixing with AudioMixer, then onProcess for progress and onComplete, which runs
 * saveMusic and opens the save or upload screen. The isSaving and flagF fields block a second
 * start of that chain, and resetSaveState clears them when an attempt fails.
 */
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
import audio.AudioMixer
import audio.AudioMixListener
import audio.SeekCallback
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.HSingTextXView
import com.quavovo.hsing.views.MVEditSoundEffectView
import com.quavovo.hsing.views.ScoreNumView
import com.quavovo.hsing.views.ToastHelper
import app.databinding.PlaybackBinding
import timeline.TimelineEditor
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import net.HttpClient
import org.json.JSONObject
import hh.ViewUtils
import hl.BindingHolder
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.PreferenceStore
import app.util.ProfileSource
import app.util.ResourceProvider
import template.TemplateViewModel
import template.TemplateFactoryProducer
import template.TemplateStoreProducer
import template.TemplateResourceManager
import androidx.lifecycle.ViewModelLazy
import JNI.pack.AudioJNI
import android.app.Activity
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import audio.VeEditor
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.PercentProgressDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sync.AudioClock
import app.util.Logger
import app.util.GiftTrackingHelper
import app.util.StringFormatter
import java.io.File
import android.util.Log
import mvbuilder.BitmapLoader
import mvbuilder.MvBuilder
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.model.LyricObject
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Template
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto
import com.quavovo.hsing.views.DialogHandle
import mvlayout.MvTemplateUtils
import media.Clip
import media.Effect
import media.Layer
import media.TitleLayer
import app.util.DimenUtils
import app.util.LyricReader
import app.util.TipPopupManager
import app.util.UserManager
import java.util.Random
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import hl.RecordAdapter
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.views.MenuDialogs
import databinding.ItemAiStateBinding
import helper.PagerUtils
import java.util.ArrayList
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.util.StatusBarUtils
import app.util.ViewBackgroundHelper
import songstore.LocalSongStore
import android.widget.AdapterView
import popup.FirstRecordTipDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.activity.UploadWorksActivity
import com.quavovo.hsing.utils.SignKeyUtil
import crypto.HashUtil
import util.HexUtils
import app.util.JsonUtils
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import com.quavovo.hsing.activity.SaveSongActivity
import com.quavovo.hsing.activity.SelectLyricActivity
import com.quavovo.hsing.ui.recorded.material.MaterialPickerActivity
import fq.NetworkUtils
import popup.ScoreDialog
import app.stats.FirstTwoDaysTracker
import common.LyricScore
import java.util.HashMap
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import codec.ByteUtils
import util.HeadsetVoiceHelper

/**
 * The AudioMixListener callbacks onProcess and onComplete report composition progress and its end.
 * The SeekBar callbacks drive dragging, onResult is the HttpClient.ApiCallback, the Animation
 * callbacks track the mask, and onEvent listens for the close event.
 */
class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener, AudioMixListener,
        SeekBar.OnSeekBarChangeListener, SeekCallback, HttpClient.ApiCallback, Animation.AnimationListener,
        EventBus.EventListener {
    /**
     * Inflated in onCreate before any other setup, since nearly every method below reads views
     * through it.
     */
    private lateinit var mBinding: PlaybackBinding

    /**
     * Holds the recording's song, mode, score, volumes, key, effect and seek position; most
     * reports and intents below are filled from it.
     */
    private val mViewModel: QuickSingViewModel by viewModels()
    /**
     * Built through ViewModelLazy with the template store and factory producers rather than
     * viewModels(); it owns the selected template, the selected photos and templateId.
     */
    private val musicViewModel: TemplateViewModel by ViewModelLazy(
        TemplateViewModel::class,
        TemplateStoreProducer,
        TemplateFactoryProducer
    )
    /**
     * Obtained in onCreate and attached to mViewModel before readIntentExtras, because
     * readIntentExtras passes pitch params into it. It owns the pitch processor that every
     * playback call goes through.
     */
    private lateinit var mPitchCorrectModel: PitchCorrectionViewModel
    private var isPrepared = false
    private var isCompleted = false
    /**
     * Set by saveDraft and passed to LocalSongStore.saveSong in writeSongFile; initViews also
     * reads it to enable the re-record button.
     */
    private var isPaused = false
    /**
     * Becomes the result of musicViewModel.saveWork in saveMusic. While true, back presses finish
     * the page at once instead of asking, and onComplete opens the next screen.
     */
    private var canFinishDirectly = false
    /**
     * Carries the repeating progress tick from scheduleProgressUpdate; cancelPendingUpdates clears
     * every callback on it, which stops that loop.
     */
    private val handler4 = Handler(Looper.getMainLooper())
    private var isScoreShown = false

    private var hasResumed = false
    private var isAnimating = false
    private var isLyricsLoaded = false
    private var isMixing = false
    private var isFirstShow = true

    // 动画对象
    private lateinit var animIn: Animation
    /**
     * The mask's show animation; onAnimationStart compares against it and against animIn by
     * reference to set initialized.
     */
    private lateinit var showAnim: Animation
    /**
     * Read from the intent, passed back unchanged on re-record, and used to start AI repair in
     * onCreate and to warn about grade "e" in animateScoreIn.
     */
    private var autoUseAi = false
    /**
     * Created in initViews for the score dialog, then added to scoreContainer and moved by
     * animateScoreIn; that method returns early while it is null.
     */
    private var scoreView: ScoreNumView? = null
    /**
     * Built on first use and reused; showProgressDialog resets its percent to 0 for a later
     * composition.
     */
    private var progressDialog: PercentProgressDialog? = null
    /**
     * Tip shown before the save screen for short published works; built once, and onDestroyCleanup
     * dismisses and drops it.
     */
    private var saveDialog: ConfirmDialog? = null
    /**
     * Exit confirmation, created lazily by createExitDialog; dismissDialogs sets it back to null,
     * so the next request builds a fresh one.
     */
    private var confirmDialog: ConfirmDialog? = null
    private var cancelDialog: ConfirmDialog? = null
    /**
     * Created in initViews over surfaceView, which runs before resetPlayback, so the first
     * playback binds its clock to it. Calls use ?. because it is null until then.
     */
    private var timelineEditor: TimelineEditor? = null
    private var lyricsView: HSingTextXView? = null
    /**
     * Set by startMixing; onStop reports leaving the screen while it is set, and onComplete
     * releases the mixer.
     */
    private var audioSource: AudioMixer? = null
    /**
     * Holds the coroutine that rebuilds the preview; inflateVeEditor cancels the previous one
     * first, so a quick second template or photo change replaces an unfinished build.
     */
    private var saveJob: Job? = null
    /**
     * Default cover decoded once on the IO thread in initVEEditor and reused by later rebuilds.
     */
    private var coverBitmap: Bitmap? = null
    /**
     * The exit menu from showExitDialog2, built once and cleared by dismissDialogs.
     */
    private var dialog: Dialog? = null
    private var isEdited: Boolean = false
    private var aiPopup: ConfirmDialog? = null
    // While the user drags the seek bar, the timer does not move it
    private var isTrackingTouch: Boolean = false
    /**
     * Built on first use by showRerecordDialog and reused afterwards.
     */
    private var rerecordDialog: ConfirmDialog? = null
    private var uploadAi: Boolean = false
    private var isReplace: Boolean = false
    private var tipsDialog: ConfirmDialog? = null
    private var isPlaying = false
    private var isSaved = false
    private var isExiting = false
    private var exitConfirmDialog: ConfirmDialog? = null
    /**
     * Lets showFirstRecordGuide show its dialog at most once per instance of this page; after that
     * the plain exit dialog is used.
     */
    private var hasShownFirstRecGuide: Boolean = false
    /**
     * Set by saveDraft before it starts a save. notifySaveFinished or resetSaveState clears it,
     * and while it is set further save clicks are ignored.
     */
    private var isSaving: Boolean = false
    /**
     * Shown by initViews with the first score. The score labels reopen it with score -1 once flagV
     * is set.
     */
    private var scoreDialog: ScoreDialog? = null
    /**
     * Set to true by ScoreAnimatorListener when the score has moved into place; the tvScore and
     * tvLevel clicks do nothing before that.
     */
    private var flagV = false
    /**
     * Guards the publish button: set when a publish starts and cleared by resetSaveState when the
     * attempt fails.
     */
    private var flagF = false // 点击下一步的
    private var flagW = false
    // 显示动画开始后为 true，隐藏动画开始后为 false
    private var initialized = false
    private var canAutoRepair = false
    /**
     * Holds whether the score wave file was copied by the IO job in onCreate.
     */
    private var waveFileCopied = false
    /**
     * Taken when the activity object is created. Reports send (now - startTime) / 1000 as whole
     * seconds, e.g. 95,400 ms gives 95.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Only an HTTP 200 is parsed; any other code ends the save attempt so it can be tried again.
     */
    private fun handleVipCheckResponse(code: Int, message: String) {
        // Reaches this point only after the template check request; its reply decides whether
        // composition starts.
        if (code == 200) {
            try {
                // Any parse failure, including a missing response_status object, falls into the
                // catch, which ends the save attempt.
                val result = JSONObject(message).optJSONObject("response_status")
                // optString gives an empty string when "error" is absent, so a reply without that
                // key counts as success and goes straight to startMixing.
                val error = result.optString("error")
                if (TextUtils.isEmpty(error)) {
                    startMixing()
                    return
                }
                // Code 304 with an error opens the membership offer; other errors are shown as a
                // toast.
                if (result.optInt("code") == 304) {
                    showVipDialog()
                } else {
                    ToastHelper.showToast(this, error)
                }
            } catch (e: Exception) {
                resetSaveState()
            }
        } else {
            resetSaveState()
        }
    }

    /**
     * Passed as the last argument of LyricReader.parseLyrics in initVEEditor.
     */
    private val requestCode = 5

    /**
     * Restarts recording with the same settings so the new take starts with this take's effect,
     * key, mode, lyric marks, font size, score display and AI choice.
     */
    private fun startKMusicRerecord() {
        // extra_rerecord marks the launch as a re-record, and extra_from is copied from the intent
        // that opened this page, or -1 when it had none.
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
        ActivityLauncher.start(intent)
        // This page ends once the recording screen is launched; the take being edited here is not
        // saved.
        finish()

        Analytics.logEventValue("audio_play_restart_confirm", "")
        Analytics.logEventCode(100107)
    }

    // ====================== 总分更新 ======================
    private fun updateScoreText() {
        // The pitch bonus counts only while pitch correction is switched on, so switching it off
        // lowers the shown total at once.
        val phonyScore = if (mPitchCorrectModel.pitchCorrectionEnabled().value == true)
            mPitchCorrectModel.pitchScoreBonus()
        else 0
        // For example, a score of 80 with a bonus of 5 shows 85 followed by the score unit text,
        // and the level label is recomputed for 85.
        val total = mViewModel.score() + phonyScore
        val level = mViewModel.scoreLevel(total)
        mBinding.scoreLevelText.text = level
        mBinding.scoreText.text = total.toString() + ViewUtils.getString(R.string.score)
    }

    /**
     * Called from both onPause and onDestroy, but does nothing unless the activity is finishing,
     * so leaving the page for a while keeps the player and dialogs.
     */
    private fun onDestroyCleanup() {
        if (isFinishing) {
            EventBus.getDefault().unregister(this)
            dismissProgressDialog()
            exitPlayback()
            // The reference is cleared after release so that later null checks on the pitch
            // processor see no player.
            if (mPitchCorrectModel.pitchProcessor() != null) {
                mPitchCorrectModel.pitchProcessor()!!.release()
                mPitchCorrectModel.setPitchProcessor(null)
            }
            timelineEditor?.pause()
            cancelPendingUpdates()
            saveDialog?.apply {
                dismiss()
                saveDialog = null
            }
            // Drops the photos picked for this work (RecordCleanup.clear(), as the quick-sing edit screens do).
            TemplateResourceManager.release()
            // Writing 1 ends the first-recording handling guarded by "key_first_rec" == 0 (score
            // raise, first-edit request and first-record guide) once the page is closed.
            PreferenceStore.getInstance().putInt("key_first_rec", 1)
        }
    }

    /**
     * Needs mViewModel.mSong to be set; desc is the raise or lower label chosen by the caller.
     */
    private fun reportVolumeAdjust(name: String, desc: String) {
        val event2 = HashMap<String, Any>()
        event2["accompanyName"] = mViewModel.mSong!!.songName
        event2["accompanyID"] = mViewModel.mSong!!.musicId
        event2["volume_adjust_type"] = desc
        Analytics.logEvent(name, event2)
    }

    /**
     * song_rates is sent only when a score exists; both lengths go from milliseconds to whole
     * seconds, e.g. 215,000 becomes 215.
     */
    private fun reportEditPageBack() {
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
        // Mode 2 and mode 1 get their own songType labels and any other mode gets the third one;
        // the same mapping repeats in the other reports below.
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

    /**
     * The song type follows the same mode mapping under different labels; the event is logged only
     * when a song is given.
     */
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
        if (song != null) {
            Analytics.logEvent("EditDisplay", eventParams)
        }
    }

    /**
     * Sent from onCreate during the first-recording phase; it passes uid, token and the song id as
     * mid.
     */
    private fun sendFirstEditRecord() {
        val params = HashMap<String, Any?>()
        params["action"] = "song.firstEditRecord"
        params["uid"] = HSingApplication.getInstance().getUid()
        params["token"] = HSingApplication.getInstance().getToken()
        params["mid"] = mViewModel.mSong!!.songId
        // The response goes to onFirstEditRecordResponse, which ignores it.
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

    private fun onFirstEditRecordResponse(action: Int, response: String, someInt: Int, json: Any?) {}

    /**
     * Same fields as reportEditPageBack, logged under the next-step event when the publish button
     * is tapped.
     */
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

    /**
     * Unlike the other reports, this one accepts a null song and sends 0 for name, id and length.
     */
    private fun reportDisplayEditPage() {
        val event = HashMap<String, Any>()
        if (mViewModel.score() != -1) {
            event["song_rates"] =
                    mViewModel.scoreLevel(mViewModel.score())
        }
        event["accompanyName"] =
                mViewModel.mSong?.songName ?: 0
        event["accompanyID"] =
                if (mViewModel.mSong == null) 0 else mViewModel.mSong!!.musicId
        event["accompanyLength"] =
                if (mViewModel.mSong == null) 0L else mViewModel.mSong!!.SongTime / 1000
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
        // clickSingSource is added only when a ProfileSource is current.
        val source = ProfileSource.current
        if (source != null) event["clickSingSource"] = source.code
        Analytics.logEvent("display_songEditPage", event)
    }

    /**
     * Looks the effect's name up by the sound effect number, so that number has to be a valid
     * index of effectStrs.
     */
    private fun reportReverbEffect() {
        val event = HashMap<String, Any>()
        event["soundEffectName"] =
                MVEditSoundEffectView.effectStrs[mViewModel.soundEffect()]
        Analytics.logEvent("publicWork_reverrberation", event)
    }

    /**
     * Cancels the tick, releases the player and clears it, pauses the preview, then builds a fresh
     * player through resetPlayback. Callers seek afterwards, because the new player starts at 0.
     */
    private fun releaseResources() {
        cancelPendingUpdates()
        if (mPitchCorrectModel.pitchProcessor() != null) {
            mPitchCorrectModel.pitchProcessor()!!.release()
            mPitchCorrectModel.setPitchProcessor(null)
        }
        timelineEditor?.pause()
        resetPlayback()
    }

    /**
     * Writes the signed song file and the work record on the IO dispatcher, then reports the
     * outcome on the caller's thread.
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

            // isSaving is cleared whether or not the file was written, so the user can start
            // another save.
            notifySaveFinished()
            // On failure canFinishDirectly keeps its previous value, which is false unless an
            // earlier save succeeded.
            if (!saved) return@withContext

            canFinishDirectly = musicViewModel.saveWork(
                    mViewModel.recordTimestamp(),
                    mViewModel.hasScoreFile
            )
        }
        // Success enables the publish button and reports the save with the song id and the
        // recorded and accompaniment lengths.
        if (canFinishDirectly) {
            ToastHelper.showIconToast(
                    this,
                    resources.getDrawable(R.drawable.ic_),
                    null,
                    ViewUtils.getString(R.string.save_success)
            )
            mBinding.publishButton.isEnabled = true
            Analytics.reportSongSaved(
                    mViewModel.mSong!!.SongId,
                    mViewModel.mySong()!!.songTime,
                    mViewModel.mSong!!.SongTime,
                    true
            )
            return
        }
        // The failure toast goes through the application context.
        ToastHelper.showToast(
                HSingApplication.getInstance(),
                ResourceProvider.getInstance().getString(R.string.save_failed)
        )
    }

    /**
     * Called last in onCreate, after the first playback exists, so observers that touch the pitch
     * processor find it.
     */
    private fun observeViewModels() {
        // Requests the template list, and template 0 when none is selected yet, so the
        // selectedTemplate observer below fires and builds the first preview.
        musicViewModel.loadTemplates()
        // The second parameter keeps its default value
        if (musicViewModel.selectedTemplate.value == null) musicViewModel.loadTemplate(0)

        // A change in the photo choice rebuilds the preview through inflateVeEditor.
        musicViewModel.selectedPhotos.observe(this) { refreshPreview() }

        // The surface is shown once a template with an MV layout arrives, and the template id is
        // logged, or 0 when there is none.
        musicViewModel.selectedTemplate.observe(this) { tpl ->
            if (tpl?.mvTemplate != null) ViewUtils.show(mBinding.surfaceView)
            refreshPreview()
            Analytics.logEvent("click_songEditPage_selectTemplate", hashMapOf<String, Any>("templateID" to (tpl?.id ?: 0)))
        }

        // Each adjust event carries an id and a payload. Ids 1 and 2 only report once through
        // flags kept on mViewModel, ids 3 and 4 apply volumes and ids 5 applies the sound effect.
        mViewModel.adjustEvent.observe(this) { (id, payload) ->
            when (id) {
                1 -> {
                    if (!mViewModel.voiceDecReported) {
                        mViewModel.voiceDecReported = true
                        Analytics.trackEvent("audio_play_voice_dec", "")
                    }
                }
                2 -> {
                    if (!mViewModel.voiceAccReported) {
                        mViewModel.voiceAccReported = true
                        Analytics.trackEvent("audio_play_voice_acc", "")
                    }
                }
                3 -> {
                    // Both volumes are applied together, so either change keeps the other level;
                    // with no timelineEditor only the tracking runs.
                    if (mPitchCorrectModel.pitchProcessor() != null) {
                        mPitchCorrectModel.pitchProcessor()!!.setVolume(mViewModel.humanVolume, mViewModel.musicVolume)
                    }
                    if (!mViewModel.originVoiceReported) {
                        mViewModel.originVoiceReported = true
                        Analytics.trackEvent("audio_play_orgin_voice", "")
                    }
                    // A payload of 1 reports a raise; any other value reports a lower.
                    val action = if (payload as Int == 1) "提高" else "降低"
                    reportVolumeAdjust("click_songEditPage_adjustHumanVolume", action)
                    Analytics.trackClick(hashMapOf("click_content" to "音频编辑页面-调整人声"))
                }
                4 -> {
                    if (mPitchCorrectModel.pitchProcessor() != null) {
                        mPitchCorrectModel.pitchProcessor()!!.setVolume(mViewModel.humanVolume, mViewModel.musicVolume)
                    }
                    if (!mViewModel.accVoiceReported) {
                        mViewModel.accVoiceReported = true
                        Analytics.trackEvent("audio_play_acc_voice", "")
                    }
                    val action = if (payload as Int == 1) "提高" else "降低"
                    reportVolumeAdjust("click_songEditPage_adjustAccompVolume", action)
                    Analytics.trackClick(hashMapOf("click_content" to "音频编辑页面-调整伴奏"))
                }
                5 -> {
                    Analytics.countEvent(100103)
                    Analytics.trackEvent("audio_play_effect_type", mViewModel.soundEffect().toString())
                    if (mPitchCorrectModel.pitchProcessor() != null) {
                        // With no timelineEditor, the selection is still reported below but not applied.
                        mPitchCorrectModel.pitchProcessor()!!.setEffect(AudioJNI.a(mViewModel.soundEffect()))
                    }
                    Analytics.trackClick(hashMapOf(
                        "click_content" to "音频编辑页面-选择音效",
                        "beat_name" to HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[mViewModel.soundEffect()]),
                    ))
                    Analytics.logEvent(
                        "click_songEditPage_selectSoundEffect",
                        hashMapOf<String, Any>("soundEffectName" to HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[mViewModel.soundEffect()])),
                    )
                }
            }
        }

        // Applies the new tone to the running player; with no player the tone waits in mViewModel
        // until the next prepare.
        mViewModel.toneChanged.observe(this) {
            mPitchCorrectModel.pitchProcessor()?.setTone(mViewModel.tone)
        }

        // Replacing the timelineEditor loses its position, so the position is read before releaseResources() and
        // sought back to afterwards; with no timelineEditor it restarts at 0.
        mPitchCorrectModel.playerChanged.observe(this) {
            // The position is read before releaseResources, which replaces the player.
            val position = mPitchCorrectModel.pitchProcessor()?.position() ?: 0L
            releaseResources()
            mViewModel.seekTo(position.toInt())
            syncSeekProgress()
            refreshProgress()
        }

        // PLAY_OR_STOP clicks the play button, so it takes the same pause or resume path as a tap.
        mPitchCorrectModel.playbackEvent.observe(this) { (event, progress) ->
            when (event) {
                PitchCorrectionViewModel.PlaybackEvent.PLAY_OR_STOP -> mBinding.playButton.performClick()
                PitchCorrectionViewModel.PlaybackEvent.SEEK -> {
                    releaseResources()
                    // The progress is a fraction of the recording; for example 0.25 of a 200,000
                    // ms take seeks to 50,000 ms.
                    mViewModel.seekTo((progress * mViewModel.recordDuration().toInt()).toInt())
                    syncSeekProgress()
                }
                else -> {}
            }
        }

        // Tracks the first pitch correction as a chain of states: a created task is queried, a
        // good result is downloaded, and a download swaps in the corrected audio.
        mPitchCorrectModel.correctState.observe(this) { (state, message, code) ->
            when (state) {
                PitchCorrectionViewModel.TaskEvent.START -> {
                }
                PitchCorrectionViewModel.TaskEvent.TASK_OK -> {
                    // task must have been set by the view model before TASK_OK is posted, or the
                    // !! throws.
                    mPitchCorrectModel.queryResult(mPitchCorrectModel.task!!, mPitchCorrectModel.taskParams, false)
                }
                PitchCorrectionViewModel.TaskEvent.RESULT_OK -> {
                    // Code 0 means a usable result; other codes end the chain.
                    if (code == 0) {
                        val result = mPitchCorrectModel.result
                        mPitchCorrectModel.downloadResult(result!!.resultFile, false)
                    } else {
                        if (code == 1) ToastHelper.show(this, message)
                        setUploadProgressVisible(false)
                        // Code 1 shows its message, and the state is posted again with code 2 so
                        // the repeated delivery hides progress without a second toast.
                        mPitchCorrectModel.correctState.postValue(Triple(state, message, 2))
                    }
                }
                PitchCorrectionViewModel.TaskEvent.DOWNLOAD_OK -> {
                    if (code == 0) {
                        (mBinding.aiStateList.adapter as RecordAdapter<String>).setData(
                            arrayListOf(ViewUtils.getString(R.string.click_to_see_correct))
                        )
                        refreshProgress()
                    }
                }
                PitchCorrectionViewModel.TaskEvent.RELOAD -> {
                    // Re-posting playerChanged with its current value makes that observer rebuild
                    // the player at its current position with the corrected audio.
                    mPitchCorrectModel.playerChanged.postValue(mPitchCorrectModel.playerChanged.value)
                }
                PitchCorrectionViewModel.TaskEvent.RETRY -> {
                    // Code 1 shows the message once; it is then re-posted with code 0, which this
                    // branch ignores.
                    if (code == 1) {
                        ToastHelper.show(this, message)
                        mPitchCorrectModel.correctState.postValue(Triple(state, message, 0))
                    }
                }
                PitchCorrectionViewModel.TaskEvent.ERROR -> {
                    ToastHelper.show(this, message)
                    (mBinding.aiStateList.adapter as RecordAdapter<String>).setData(
                        arrayListOf(ViewUtils.getString(R.string.ai_error))
                    )
                }
                else -> {}
            }
        }

        // Tracks a repeated correction; the steps match correctState, but queries and downloads
        // pass true.
        mPitchCorrectModel.recorrectState.observe(this) { (state, message, code) ->
            when (state) {
                PitchCorrectionViewModel.TaskEvent.TASK_OK -> {
                    mPitchCorrectModel.queryResult(mPitchCorrectModel.task!!, mPitchCorrectModel.taskParams, true)
                }
                PitchCorrectionViewModel.TaskEvent.RESULT_OK -> {
                    if (code == 0) {
                        val result = mPitchCorrectModel.result
                        mPitchCorrectModel.downloadResult(result!!.resultFile, true)
                    } else {
                        if (code == 1) ToastHelper.show(this, message)
                        setUploadProgressVisible(false)
                        // A failed result resets the chain to NONE instead of repeating the state.
                        mPitchCorrectModel.recorrectState.postValue(
                            Triple(PitchCorrectionViewModel.TaskEvent.NONE, null, 0)
                        )
                    }
                }
                PitchCorrectionViewModel.TaskEvent.DOWNLOAD_OK -> {
                    // Posting RELOAD to correctState re-posts playerChanged, so the downloaded
                    // recorrection is loaded into a rebuilt timelineEditor.
                    mPitchCorrectModel.correctState.postValue(
                        Triple(PitchCorrectionViewModel.TaskEvent.RELOAD, null, 0)
                    )
                    (mBinding.aiStateList.adapter as RecordAdapter<String>).setData(
                        arrayListOf(ViewUtils.getString(R.string.click_to_see_correct))
                    )
                    refreshProgress()
                }
                PitchCorrectionViewModel.TaskEvent.RETRY,
                PitchCorrectionViewModel.TaskEvent.ERROR -> {
                    ToastHelper.show(this, message)
                    (mBinding.aiStateList.adapter as RecordAdapter<String>).setData(
                        arrayListOf(ViewUtils.getString(R.string.ai_error))
                    )
                }
                else -> {}
            }
        }

        // Shows the AI progress strip and its three state lines while correction runs and hides
        // the strip when it stops.
        mPitchCorrectModel.correcting.observe(this) { correcting -> setUploadProgressVisible(correcting) }
    }

    // Returns the play position as a fraction of the total duration
    private fun syncSeekProgress(): Float {
        // playOffset is set from seekPosition, so the offset matches the new position.
        mViewModel.playOffset = mViewModel.seekPosition
        val position = mViewModel.seekPosition.toFloat()
        // Requires a player. For example, a seek to 30,000 ms in a 120,000 ms take gives 0.25.
        val progress = position / mPitchCorrectModel.pitchProcessor()!!.duration
        timelineEditor?.seekTo(mViewModel.seekPosition)
        // The player seeks in ten-thousandths of its length, so 0.25 becomes 2500.
        mPitchCorrectModel.pitchProcessor()!!.seekToProgress((10000 * progress).toInt())
        return progress
    }

    /**
     * Posts the paused state to isPausedLiveData so observers of that LiveData match the button
     * icon.
     */
    private fun setPlayButtonState(paused: Boolean) {
        mBinding.playButton.setImageResource(if (paused) R.drawable.ic_music_play else R.drawable.ic_music_pause)
        mPitchCorrectModel.isPausedLiveData.postValue(paused)
    }

    private fun showExitDialog() {
        // A finishing page does not open the dialog; an open one is not shown again, which keeps
        // the exit events from being counted twice.
        if (isFinishing) return
        if (confirmDialog == null) {
            confirmDialog = createExitDialog(this)
        }
        if (!confirmDialog!!.isShowing) {
            confirmDialog!!.show()
            Analytics.trackEvent("audio_play_exit_pop", "")
            Analytics.trackEventId(100109)
        }
    }

    /**
     * The show animation sets initialized as it starts. After 3 s the mask hides again if it is
     * still shown, so a hide that already ran is not repeated.
     */
    private fun showMaskAnim() {
        mBinding.maskView.startAnimation(showAnim)
        lifecycleScope.launch {
            delay(3000L)
            if (initialized) {
                startHideAnimation()
            }
        }
    }

    /**
     * Stores the new dialog in confirmDialog and returns it. Confirming closes the page without
     * saving.
     */
    private fun createExitDialog(activity: Activity): ConfirmDialog {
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

    /**
     * The tap is counted on each call, and the dialog is built once; confirming goes to
     * startKMusicRerecord.
     */
    private fun showRerecordDialog() {
        Analytics.trackEvent("audio_play_restart_click", "")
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

    /**
     * Builds the player from scratch. The old player is released first and replaced, so the
     * timeline clock and the seek bar must be bound again below.
     */
    private fun resetPlayback() {
        cancelPendingUpdates()
        mPitchCorrectModel.pitchProcessor()?.release()
        mPitchCorrectModel.setPitchProcessor(VeEditor())
        // The decoded PCM file is used only when hasDecodedFile is true, so the player plays the
        // corrected voice when a download has finished and the raw take otherwise.
        mPitchCorrectModel.pitchProcessor()?.prepare(this, mViewModel.sampleRate(),
            mViewModel.mSong!!.erlo, mViewModel.mode(), false,
            if (mPitchCorrectModel.hasDecodedFile.value == true) mPitchCorrectModel.outputDir + "/dec.pcm" else null)
        mPitchCorrectModel.pitchProcessor()?.setVolume(
            mViewModel.humanVolume, mViewModel.musicVolume)
        mPitchCorrectModel.pitchProcessor()?.setKey(mViewModel.upDownKey())
        // The channel setting comes from AudioJNI.a applied to the recording's file path.
        mPitchCorrectModel.pitchProcessor()?.setChannels(AudioJNI.a(mViewModel.filePath))
        // The record duration is taken from the player, so initVEEditor, which returns false on a
        // duration of 0, can build a preview only after this point.
        mViewModel.setRecordDuration(mPitchCorrectModel.pitchProcessor()!!.duration.toLong())
        // A tick is posted before the seek bar's maximum is set; the first one runs 980 ms later,
        // after the steps below.
        scheduleProgressUpdate()
        // 设置播放进度条的最大值
        mBinding.seekBar.max = mViewModel.recordDuration().toInt()
        mBinding.totalTimeText.text = StringFormatter.formatTime(mViewModel.recordDuration())
        mPitchCorrectModel.pitchProcessor()?.start()
        refreshProgress()
        // The timelineEditor reports progress to the new correction data, not to the released one.
        timelineEditor?.setAudioSource(AudioClock(mPitchCorrectModel.pitchProcessor()!!))
        timelineEditor?.setLooping(false)
        // Playback restarts at 0; callers that need another position call syncSeekProgress
        // afterwards.
        timelineEditor?.seekTo(0L)
        timelineEditor?.play()
        setPlayButtonState(false)
        // The total length is also copied to mPitchCorrectModel as an Int.
        mPitchCorrectModel.totalDuration = mViewModel.recordDuration().toInt()
    }

    /**
     * Composes the final audio from the same inputs that resetPlayback gives the player, so the
     * saved work matches what was heard.
     */
    private fun startMixing() {
        val song = mViewModel.mSong
        // toString on a null song id sends the text "null".
        GiftTrackingHelper.trackSong(
            (song?.songId).toString(),
            musicViewModel.templateId.toString()
        )
        Logger.event("合成失败率", "开始合成")
        showProgressDialog()
        audioSource = AudioMixer()
        // Passing this as the listener routes progress to onProcess and the end to onComplete.
        audioSource!!.start(mViewModel.mSong!!.erlo, mViewModel.sampleRate(),
            mViewModel.upDownKey(), AudioJNI.a(mViewModel.filePath),
            mViewModel.humanVolume, mViewModel.musicVolume, this,
            mViewModel.mode(), false,
            if (mPitchCorrectModel.hasDecodedFile.value == true) mPitchCorrectModel.outputDir + "/dec.pcm" else null)
    }

    /**
     * The source name joins "lyric_mark_" and the song id, and the target name is songIdString in
     * the lyric mark directory.
     */
    private fun copyLyricMarkFile() {
        val sourceFile = File(FileUtil.lyricMarkPath(), "lyric_mark_" + mViewModel.mSong!!.songId)
        val targetFile = File(ApiConfig.LYRIC_MARK_DIR, mViewModel.songIdString.toString())
        FileUtil.copyFile(sourceFile.path, targetFile.path)
    }

    // Refreshes the time text and seek bar while the corrected audio plays
    private fun scheduleProgressUpdate() {
        // Reposts itself every 980 ms while the page is not finishing and a player exists; with no
        // player the loop ends, and resetPlayback starts it again.
        handler4.postDelayed({
            if (!isFinishing) {
                if (mPitchCorrectModel.pitchProcessor() != null) {
                    // A paused player leaves the time text and seek bar unchanged, but the loop
                    // keeps running.
                    if (mPitchCorrectModel.pitchProcessor()!!.isPlaying()) {
                        val millisecond = mPitchCorrectModel.pitchProcessor()!!.position()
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
        // Passing null removes every pending callback and message on handler4, and the progress
        // tick is the only thing posted to it here.
        handler4.removeCallbacksAndMessages(null)
    }

    /**
     * A new dialog is built on each call; confirming opens the payment page.
     */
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
            openPayPage(dialog)
        }
        vipDialog.show()
    }

    private fun showProgressDialog() {
        // A reused dialog starts again from 0 percent.
        if (progressDialog == null) {
            progressDialog = PercentProgressDialog(
                this, R.style.myProgressDialog, ResourceProvider.getInstance().getString(R.string.compressing)
            )
        } else {
            progressDialog!!.setPercent(0)
        }
        progressDialog!!.show()
        // The dialog is not cancelable by touch or back key, so it stays up until the composition
        // ends.
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
    }

    private fun dismissProgressDialog() {
        // Only dismisses; the instance stays for reuse.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    private fun setUploadProgressVisible(visible: Boolean) {
        if (visible) {
            // The second state line sits between two copies of the first; the list scrolls through
            // them on its own.
            ViewUtils.show(mBinding.uploadLayout)
            (mBinding.aiStateList.adapter as RecordAdapter<String>).setData(
                arrayListOf(
                    ViewUtils.getString(R.string.progress_ai_state1), ViewUtils.getString(R.string.progress_ai_state2),
                    ViewUtils.getString(R.string.progress_ai_state1)
                )
            )
        } else {
            // Hiding leaves the list's data as it was.
            ViewUtils.hide(mBinding.uploadLayout)
        }
    }

  /**
   * First step of both save and publish: the server checks the selected template, and the reply
   * goes to handleVipCheckResponse.
   */
  private fun checkSongTemplate() {
    val params = HashMap<String, Any?>()
    params["action"] = "SongTemplate.checkSongTemplate"
    params["uid"] = HSingApplication.getInstance().getUid()
    params["token"] = HSingApplication.getInstance().getToken()
    params["tid"] = musicViewModel.templateId
    HttpClient.request(
      ApiConfig.baseUrl,
      "SongTemplate.checkSongTemplate",
      HttpClient.HttpMethod.GET,
      params,
      { code, msg, _, _ ->
        handleVipCheckResponse(code, msg)
      },
      0,
      null
    )
  }

  /**
   * "&toPay=1" is appended to payUrl as it stands, so payUrl needs to already carry a query part.
   */
  private fun openPayPage(dialog: DialogHandle) {
    startActivity(
      Intent(this, BaseWebViewActivity::class.java)
        .putExtra("base_webview_url", ApiConfig.payUrl + "&toPay=1")
        .putExtra("extra_full_web_toolbar", true)
    )
    // The dialog is dismissed after the payment page is started.
    dialog.dismiss()
  }

  /**
   * Anchors the tip to the save button at half the bottom bar's width minus 16 dp, and removes it
   * 3 s later on the main thread.
   */
  private fun showSaveRecordGuide() {
    val manager = TipPopupManager.getInstance()
    val popup = manager.showTip(
      this,
      mBinding.saveLayout,
      1,
      Gravity.START or Gravity.BOTTOM,
      mBinding.bottomLayout.width / 2 - DimenUtils.dp2px(16.0f),
      mBinding.saveLayout.height,
      6,
      HSingApplication.getResString(R.string.click_save_record),
      null
    )
    lifecycleScope.launch(Dispatchers.Main) {
      delay(3000L)
      popup?.dismiss()
    }
  }

  /**
   * animIn is the mask's hiding animation; when it starts, onAnimationStart sets initialized to
   * false.
   */
  private fun startHideAnimation() {
    mBinding.maskView.startAnimation(animIn)
  }

  /**
   * initVEEditor sizes the lyrics from the container width, so while the container is unmeasured
   * (width 0) the build is posted until after layout.
   */
  private fun inflateVeEditor() {
    if (mBinding.veContainer.width == 0) { // 容器没准备好
      mBinding.veContainer.post {
        saveJob?.cancel()
        // launchWhenResumed suspends the build while the page is not resumed, and cancelling the
        // previous job keeps an older build from finishing last.
        saveJob = lifecycleScope.launchWhenResumed {
          if (initVEEditor()) {
            // With no player, a full playback rebuild starts. Otherwise the existing player is set
            // inactive, pitch correction is switched off and the score text is updated before the
            // preview resumes.
            if (mPitchCorrectModel.pitchProcessor() == null) {
              resetPlayback()
            } else {
              mPitchCorrectModel.pitchProcessor()!!.setActive(false)
              setPitchCorrectionEnabled(false)
              timelineEditor?.play()
            }
          }
        }
      }
    } else {
      saveJob?.cancel()
      saveJob = lifecycleScope.launchWhenResumed {
        if (initVEEditor()) {
          if (mPitchCorrectModel.pitchProcessor() == null) {
            resetPlayback()
          } else {
            mPitchCorrectModel.pitchProcessor()!!.setActive(false)
            setPitchCorrectionEnabled(false)
            timelineEditor?.play()
          }
        }
      }
    }
  }

  /**
   * Copies the launch extras into the view models; must run before initViews and resetPlayback,
   * which read these values.
   */
  private fun readIntentExtras() {
    isReplace = intent.getBooleanExtra("extra_replace", false)
    mViewModel.setMySong(intent.getSerializableExtra("mySong") as MySong?)
    // mSong is read from the "song" extra; many later calls use mSong!! and expect it to be
    // present.
    mViewModel.mSong = intent.getSerializableExtra("song") as Song?
    mViewModel.setSampleRate(intent.getIntExtra("sampleRate", 44100))
    mViewModel.setMode(intent.getIntExtra("extra_mode", 0))
    mViewModel.setRecordType(intent.getIntExtra("extra_type", 0))
    // The cast is to a non-null list, so a launch without "extra_lyric_mark" throws here.
    mViewModel.setLyricMark(intent.getSerializableExtra("extra_lyric_mark") as ArrayList<LyricObject>)
    mViewModel.setUpDownKey(intent.getIntExtra("updown_key", 0))
    mViewModel.setSoundEffect(intent.getIntExtra("sound_effect", 0))
    // -1 stands for no score; hiding the score below also forces -1.
    mViewModel.setScore(intent.getIntExtra("extra_score", -1))
    mViewModel.setFontSize(intent.getIntExtra("extra_font_size", 0))
    mViewModel.setShowScore(intent.getBooleanExtra("extra_show_score", true))
    if (!mViewModel.showScore()) {
      mViewModel.setScore(-1)
    }
    Log.e("scorelog", "mViewModel.mScore =" + mViewModel + ".mScore")
    // During the first-recording phase a score raises as follows: 2000 or less becomes 3000, up to
    // 4000 becomes 5000, higher stays, and then 0 to 299 is added. For example 1500 gives 3000 to
    // 3299.
    if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0) {
      if (mViewModel.score() != -1) {
        if (mViewModel.score() <= 2000) {
          mViewModel.setScore(3000)
        } else if (mViewModel.score() <= 4000) {
          mViewModel.setScore(5000)
        }
        mViewModel.setScore(mViewModel.score() + Random().nextInt(300))
      }
    }
    // The timestamp names the saved file, is stored as timeSpan and names the headset voice file
    // in onCreate.
    mViewModel.setRecordTimestamp(System.currentTimeMillis())
    // Pitch params are handed to the correction model after the extras above are read.
    mPitchCorrectModel.setPitchParams(mViewModel.getPitchParams())

    autoUseAi = intent.getBooleanExtra("extra_auto_use_ai", false)
    uploadAi = intent.getBooleanExtra("extra_upload_ai", false)
  }

  /**
   * Rebuilds the preview timeline from the selected template, photos, lyrics and score, and
   * returns true only when new clips were put on the timeline.
   */
  private suspend fun initVEEditor(): Boolean {
    val photoList =
      musicViewModel.selectedPhotos.value as ArrayList<SelectedPhoto>?
    val oTemplate = musicViewModel.selectedTemplate.value as Template?
    val scoreFilePath = if (mViewModel.isScoreEnabled()) ApiConfig.scoreFilePath else null
    val singType = oTemplate?.mvTemplate
    // Without a template that has an MV layout, without photos, or before playback has set a
    // duration, nothing is built.
    if (singType == null || photoList == null || photoList.isEmpty() || mViewModel.recordDuration() == 0L) {
      return false
    }

    // The preview is paused while its tracks are replaced.
    timelineEditor?.pause()
    val userInfo = UserManager.getInstance().getUserInfo()
    var timelineStringData: List<Clip>? = null
    var pitchData: Layer? = null
    var yinfuData: Layer? = null
    var scoreData: Effect? = null
    val params: TitleLayer
    val builder = MvBuilder
    val result = withContext(Dispatchers.IO) {
      // 确保默认封面已生成
      if (coverBitmap == null) {
        coverBitmap = BitmapLoader.decode(R.drawable.default_template_red)
      }
      val mLyricList = mViewModel.getLyricList()
      // Lyrics are parsed again when none exist yet or when they were laid out for another
      // template.
      if (mLyricList == null || mLyricList.isEmpty() ||
        mViewModel.getLyricTemplateId() != (musicViewModel.selectedTemplate.value as Template).id
      ) {
        // 需要生成新的歌词
        val duration = mBinding.veContainer.width
        // The lyric width is a share of the container width, 0.75 when the template gives none;
        // e.g. a 1080 px container gives 810 px.
        val maxWidth = (duration * (singType.lyric!!.maxWidth ?: 0.75f)).toInt()
        val startPosition = MvTemplateUtils.getLyricTextSize(singType, duration)
        val song = mViewModel.mSong
        mViewModel.setLyricList(
          LyricReader.parseLyrics(
            startPosition,
            song!!.SongId,
            false, mViewModel.mode() == 1, MvTemplateUtils.getLyricStyle(singType),
            maxWidth, requestCode
          )
        )
        mViewModel.setLyricTemplateId(
          (musicViewModel.selectedTemplate.value as Template).id
        )
      }
      val replacements: ArrayList<Pair<CharSequence, Long>> =
        ArrayList<Pair<CharSequence, Long>>()
      // Photos whose path is null or empty are skipped; when none are left, the build stops with
      // false.
      for (photo in photoList) {
        val path = photo.resolveFilePath()
        if (path != null && path.isNotEmpty()) {
          replacements.add(path to photo.duration)
        }
      }
      if (replacements.isEmpty()) {
        return@withContext false
      }
      val defaultCover = coverBitmap!!
      val duration1 = mViewModel.recordDuration()
      timelineStringData = builder.buildClips(
        singType,
        replacements,
        defaultCover,
        duration1
      )
      pitchData = builder.buildLyricLayer(singType, duration1)
      yinfuData = builder.buildFrameLayer(singType, duration1)

      // Generate score timeline data
      val scoreConfig = singType.score
      // The score effect is added only when the template defines a score section; its file path is
      // null while scoring is off.
      if (scoreConfig != null) {
        scoreConfig.scoreFileLocalPath = scoreFilePath
        scoreData = builder.buildScoreEffect(singType, duration1)
      } else {
        scoreData = null
      }
      true
    }
    // The title layer is built on the calling thread from the lyric list, the song name and the
    // user's nick.
    params = builder.buildTitle(
      singType,
      mViewModel.recordDuration(),
      mViewModel.getLyricList()!!,
      mViewModel.mSong!!.songName,
      userInfo.nick,
      0L
    )
    if (!timelineStringData.isNullOrEmpty()) {
      // 释放VE 的drawable
      if (timelineEditor != null) {
        // The old tracks are released before the map is cleared, so their drawables are freed
        // before the new clips are set.
        val lastDrawables = timelineEditor!!.tracks
        for (track in lastDrawables.values) {
          track.release()
        }
      }
      if (timelineEditor != null) {
        timelineEditor!!.tracks.clear()
      }
      timelineEditor?.setClips(timelineStringData!!)
      timelineEditor?.addLayer(pitchData!!)
      timelineEditor?.addLayer(yinfuData!!)
      if (scoreData != null) {
        timelineEditor?.addEffect(scoreData!!)
      }
      timelineEditor?.addTitle(params)
      // Seeking to the current position redraws the new layers at the point already playing.
      timelineEditor?.let {
        it.seekTo(it.currentPosition)
      }
      return result
    }

    // Also reached when the IO step found no usable photo, since no clips were built then.
    return false
  }

    /**
     * Lays out the page, the two tabs, the score display and the AI state list. It also creates
     * timelineEditor, which resetPlayback then binds to the player.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        (mBinding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += StatusBarUtils.getHeight(
            this
        )
        (mBinding.statusBarView.layoutParams as ViewGroup.MarginLayoutParams).height += StatusBarUtils

        .getHeight(this)
        (mBinding.toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += StatusBarUtils

        .getHeight(this)
        val bg = ViewBackgroundHelper.builder
        bg.attach(mBinding.topMask)
            .gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.black_50),
                    ViewUtils.getColor(R.color.black_0)
                ),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0,
                0f,
                0,
                0
            )
        bg.attach(mBinding.tvSelectMaterial).solid(Color.parseColor("#6641445A"), ViewUtils.dpF(4))
        bg.attach(mBinding.tvReplaceRecord).solid(Color.parseColor("#6641445A"), ViewUtils.dpF(4))
        bg.attach(mBinding.publishButton).gradient(
            intArrayOf(
                ViewUtils.getColor(R.color.zhuti_jianbian_start),
                ViewUtils.getColor(R.color.zhuti_jianbian_end)
            ),
            GradientDrawable.Orientation.LEFT_RIGHT,
            0,
            ViewUtils.dpF(19),
            0,
            0
        )
        mBinding.tvTitle.text =
            if (mViewModel.mSong != null) mViewModel.mSong!!
                .getSongName() else ViewUtils.getString(
                R.string.edit
            )
        mBinding.btnReRecord.isEnabled = !isPaused
        mBinding.tvStartTimeLabel.text = ViewUtils.getString(R.string.re_start_time)
        mBinding.tvStartTime.text = ViewUtils.getString(R.string.re_start_time)
        mBinding.seekBar.setOnSeekBarChangeListener(this)
        // The adjust tab receives the song's mid only when the song allows AI repair; the template
        // tab opens on the current template id.
        val elements = arrayOf<BasicFragment>(
            SongAdjustFragment.factory.create(0, 1).also {
                if (mViewModel.mSong!!.ai_repair_flag == 1) it
                    .arguments?.putInt(
                        "mid",
                        mViewModel.mSong!!.getMusicId()
                    )
            }, TemplateFragment.newInstance(mViewModel.templateId(), false)
        )
        val fragments = arrayListOf(
            *elements
        )
        val tabTitles = arrayListOf(
            ViewUtils.getString(R.string.tab_playback_adjust),
            ViewUtils.getString(R.string.tab_template)
        )
        val mNavigator = CommonNavigator(this)
        mNavigator.setAdjustMode(true)
        // The limit equals the page count, so both tabs stay alive while hidden.
        mBinding.viewpager.offscreenPageLimit = fragments.size
        mNavigator.adapter = TabTitleAdapter(tabTitles, this)
        mBinding.indicator.navigator = mNavigator
        mBinding.viewpager.adapter = object : FragmentStateAdapter(this@PlaybackActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments.get(position)
            }
        }
        PagerUtils.bind(mBinding.indicator, mBinding.viewpager)
        // Swiping is off, so tabs change only through the indicator, and the page opens on the
        // template tab.
        mBinding.viewpager.isUserInputEnabled = false
        mBinding.viewpager.setCurrentItem(1)
        // With a score, the level and points are shown at once, and the score dialog appears
        // unless aiMode is 1 or 2.
        if (mViewModel.score() != -1) {
            val grade = mViewModel.scoreLevel(mViewModel.score())
            mBinding.scoreLevelText.text = grade
            mBinding.scoreText.text = mViewModel.score()
                .toString() + ViewUtils.getString(R.string.score)
            if (mViewModel.aiMode() != 2 && mViewModel.aiMode() != 1) {
                // A grade "e" dims the publish button to 0.5 alpha; onClick refuses to publish
                // while the button's alpha is below 1.
                if ("e".equals(grade, ignoreCase = true)) mBinding.publishButton.alpha = 0.5f
                else mBinding.publishButton.alpha = 1f
                scoreView = ScoreNumView(this, null)
                scoreDialog = ScoreDialog(
                    this,
                    scoreView,
                    mViewModel.mSong!!.getMusicId(),
                    {
                        // When the score dialog closes, animateScoreIn moves the score into the
                        // top bar.
                        animateScoreIn(this, it)
                    })
                scoreDialog!!.show(
                    mViewModel.score(),
                    false,
                    null,
                    mViewModel.mSong!!.ai_repair_flag == 1 && mViewModel
                        .score() > 0,
                    false
                )
            }
        }
        mBinding.clickHandler = this
        timelineEditor = TimelineEditor(mBinding.surfaceView)
        // The replace-record button is hidden in mode 1 and for song id 52794.
        if ((mViewModel.mode() == 1)) {
            findViewById<View>(R.id.tvReplaceRecord).visibility = View.GONE
        } else if (mViewModel.mSong != null && mViewModel.mSong!!.SongId == 52794) {
            findViewById<View>(R.id.tvReplaceRecord).visibility = View.GONE
        }
        bg.attach(mBinding.plRecordedTimeLayout)
            .gradient(
                intArrayOf(ViewUtils.getColor(R.color.black_0), ViewUtils.getColor(R.color.black_40)),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0,
                0f,
                0,
                0
            )
        mBinding.aiStateList.setAdapter(object : RecordAdapter<String>(R.layout.item_ai_state) {

            override fun onConvert(item: String, holder: BindingHolder, position: Int) {
                val binding = holder.binding as ItemAiStateBinding
                binding.tvState.text = item
                binding.tvState.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                // Tapping any state line opens the AI repair dialog for this song.
                binding.root.setOnClickListener { v: View? ->
                    mViewModel.showAiRepairDialog(
                        supportFragmentManager,
                        mViewModel.mSong!!.getMusicId()
                    )
                }
                binding.executePendingBindings()
            }
        })
        mBinding.aiStateList.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // On reaching the last entry the list jumps back to 0, so the auto-scroll repeats
                // the entries.
                if (position == mBinding.aiStateList.adapter!!
                        .itemCount - 1
                ) {
                    mBinding.aiStateList.scrollToPosition(0)
                }
            }
        })
        mBinding.aiStateList.setAutoScroll(5000)
        mBinding.aiStateList.setHasFixedSize(true)
        mBinding.btnBack.setOnClickListener(this)

    }

    /**
     * Reports the back tap each time and builds the four-item menu once; the positions match
     * onEditMenuItemClick.
     */
    private fun showExitDialog2() {
        reportEditPageBack()
        if (dialog == null) {
            val items: MutableList<MenuDialogs.Item> = ArrayList()
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.re_recorded2), false,
                    0, 0
                )
            )
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.exit_without_saving),
                    false,
                    1,
                    1
                )
            )
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.exit_with_saving),
                    false,
                    0,
                    2
                )
            )
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.cancel), false,
                    -1, 3
                )
            )
            dialog = MenuDialogs.create(
                this, items
            ) { parent, view, position, id ->
                onEditMenuItemClick(parent, view, position, id)
            }
        }
        dialog?.show()
    }

    /**
     * Handles the edit page's exit menu: re-record, exit, or save and exit.
     */
    @SensorsDataInstrumented
    private fun onEditMenuItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Builds the same properties as reportEditPageBack for the three menu events.
        fun editPageParams(): Map<String, Any> {
            val map = HashMap<String, Any>()
            if (mViewModel.score() != -1) {
                map["song_rates"] = mViewModel.scoreLevel(mViewModel.score())
            }
            map["accompanyName"] = mViewModel.mSong!!.getSongName()
            map["accompanyID"] = mViewModel.mSong!!.getMusicId()
            map["accompanyLength"] = mViewModel.mSong!!.SongTime / 1000
            map["songLength"] = mViewModel.recordDuration() / 1000
            if (mViewModel.mode() == 2) {
                map["songType"] = "MP3\u5408\u5531\u5e95\u677f"
            } else if (mViewModel.mode() == 1) {
                map["songType"] = "MP3\u5408\u5531"
            } else {
                map["songType"] = "MP3\u72ec\u5531"
            }
            return map
        }

        // Position 3 is the cancel entry and only dismisses the menu.
        when (position) {
            0 -> {
                rerecord()
                Analytics.track("click_songEditPage_rerecord", editPageParams())
            }
            1 -> {
                // The exit entry asks through the first-record guide or the exit dialog; it does
                // not save.
                showFirstRecordGuide()
                Analytics.track("click_songEditPage_exit", editPageParams())
            }
            2 -> {
                // Saving from the menu passes no view, so saveDraft skips its click tracking.
                saveDraft(null)
                Analytics.track("click_songEditPage_saveAndExit", editPageParams())
            }
        }
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    /**
     * During the first-recording phase a one-time guide offers leaving (0), publishing (1) or
     * staying, which pauses and points at the save button.
     */
    private fun showFirstRecordGuide() {
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0 && !hasShownFirstRecGuide) {
            hasShownFirstRecGuide = true
            FirstRecordTipDialog(this) { id ->
                when (id) {
                    0 -> finish()
                    1 -> mBinding.publishButton.performClick()
                    else -> triggerPlaybackStop()
                }
            }.show(
                mViewModel.mSong!!,
                null, null
            )
        } else {
            showExitDialog()
        }
    }

    private fun rerecord() {
        showRerecordDialog()
    }

    /**
     * isPaused is set before the checks, so even a refused save marks the work as paused for later
     * saves.
     */
    private fun saveDraft(view: View?) {
        isPaused = true
        Analytics.track("click_songEditPage_save", null)
        // A save needs a template id other than 0, at least one photo, and, for effect numbers 7
        // and above, a VIP user.
        if (musicViewModel.templateId == 0) {
            ToastHelper.show(this, ViewUtils.getString(com.hou.ev.R.string.please_select_template))
            return
        }
        val materials: Collection<SelectedPhoto>? = musicViewModel.selectedPhotos.value
        if (materials.isNullOrEmpty()) {
            ToastHelper.show(this, ViewUtils.getString(com.hou.ev.R.string.please_select_material))
            return
        }
        if (mViewModel.soundEffect() >= 7 && !mViewModel.isVip()) {
            ToastHelper.show(this, HSingApplication.getResString(com.hou.ev.R.string.sound_effect_vip_only))
            return
        }
        if (!isSaving) {
            isSaving = true
            // The player is released and cleared before the template check, and composition then
            // uses its own AudioMixer. Without a player, a later tap on the play button rebuilds
            // playback.
            mPitchCorrectModel.pitchProcessor()?.release()
            mPitchCorrectModel.setPitchProcessor(null)
            timelineEditor?.pause()
            checkSongTemplate()
            Analytics.trackWithValue("audio_play_save_click", "")
            Analytics.trackEventId(100106)
            if (view == null) return
            Analytics.trackClick(view, "音频编辑页面-点击存草稿")
        }
    }

    /**
     * Opens the upload screen and closes this one whatever the reply is; the reply only sets
     * is_sync_family.
     */
    override fun onResult(
        resultCode: Int,
        content: String,
        type: Int,
        obj: Any
    ) {
        val it = Intent(this, UploadWorksActivity::class.java)
        it.putExtra("extra_from", ApiConfig.EntranceType.RECORD_EDIT.ordinal)
        it.putExtra("song", mViewModel.mySong())
        // is_sync_family is set only for code 200, type 2 and a reply JsonUtils accepts: 0 when
        // fid is 0 and 1 otherwise. A fid that is not a number throws and leaves the extra unset.
        if (resultCode == 200 && type == 2) {
            try {
                val jsonObject = JSONObject(content)
                if (JsonUtils.isOk(jsonObject)) {
                    val jsonData = jsonObject.getJSONObject("response_data")
                    val fid = Integer.valueOf(jsonData.getString("fid"))
                    if (fid != null && fid == 0) {
                        it.putExtra("is_sync_family", 0)
                    } else {
                        it.putExtra("is_sync_family", 1)
                    }
                }
            } catch (e: Exception) {
            }
        }
        ActivityLauncher.start(this, it)
        finish()
    }

    /**
     * Copies the recording into [saveDir] behind a signed header built from its last 100 bytes,
     * then stores the resulting song record.
     */
    fun writeSongFile(songFilePath: String, saveDir: String, timeSpan: Long, saveFileName: String): Boolean {
        val songFile = File(songFilePath)
        var isOK = false
        var out: FileOutputStream? = null
        var raf: RandomAccessFile? = null
        try {
            // A missing source file returns false without writing anything.
            if (songFile.exists()) {
                raf = RandomAccessFile(songFilePath, "r")
                // The header hashes the last 100 bytes; a file shorter than that makes the seek
                // offset negative, which RandomAccessFile rejects with an exception, so the method
                // returns false.
                raf.seek(raf.length() - 100)
                val buffer = ByteArray(100)
                raf.read(buffer)
                // After the tail is read, the copy starts again from the beginning so the whole
                // recording follows the header.
                raf.seek(0)

                val fp = File(saveDir)
                if (!fp.exists()) {
                    fp.mkdirs()
                }
                val hsf = File(fp, saveFileName)
                out = FileOutputStream(hsf.path)
                SignKeyUtil.writeSignHeader(
                    out, HSingApplication.getInstance().getUid(),
                    mViewModel.mSong!!.getSongId(),
                    timeSpan, HexUtils.encode(HashUtil.digest(buffer)))

                // Copies in 10 KB chunks until read returns -1.
                val bytes = ByteArray(10 * 1024)
                while (true) {
                    val r = raf.read(bytes)
                    if (r == -1) break
                    out.write(bytes, 0, r)
                }

                // A new MySong replaces the one read from the intent, so the next screens receive
                // this record.
                mViewModel.setMySong(MySong())
                mViewModel.mySong()!!.isUpLoad = 0
                mViewModel.mySong()!!.Singer = mViewModel.mSong!!.singer
                mViewModel.mySong()!!.setSongID(mViewModel.mSong!!.getMusicId())
                mViewModel.mySong()!!.SongName = mViewModel.mSong!!.getSongName()
                mViewModel.mySong()!!.dataType = mViewModel.mSong!!.dataType
                mViewModel.mySong()!!.songTime = mViewModel.recordDuration()
                mViewModel.mySong()!!.timeSpan = timeSpan.toString()
                mViewModel.mySong()!!.type = mViewModel.recordType()
                mViewModel.mySong()!!.tid = musicViewModel.templateId
                mViewModel.mySong()!!.LyricUrl = mViewModel.mSong!!.lyricUrl
                mViewModel.mySong()!!.headset = mViewModel.mSong!!.headset
                mViewModel.mySong()!!.volume = mViewModel.mSong!!.volume
                mViewModel.mySong()!!.mode = mViewModel.mode()
                mViewModel.mySong()!!.chorusId = mViewModel.mSong!!.mChorusId
                mViewModel.mySong()!!.desc = mViewModel.mSong!!.desc
                mViewModel.mySong()!!.mChorusUid = mViewModel.mSong!!.mChorusUid
                mViewModel.mySong()!!.mMusicCover = mViewModel.mSong!!.music_cover
                // Sum of the rate and, while pitch correction is on and a score exists, the pitch
                // score, stored as text. For example, a rate of 80 and a pitch score of 5 give "85".
                mViewModel.mySong()!!.mScore =
                    (mViewModel.score() + if (mViewModel.score() != -1 && mPitchCorrectModel.pitchCorrectionEnabled().value == true) mPitchCorrectModel.pitchScoreBonus() else 0).toString()
                mViewModel.mySong()!!.mMusicOrig = mViewModel.mSong!!.music_orig
                mViewModel.mySong()!!.mMusicId = mViewModel.mSong!!.getMusicId()
                mViewModel.mySong()!!.mSoundEffect = mViewModel.soundEffect()
                mViewModel.mySong()!!.mVoiceOffset = mViewModel.getVoiceOffset()
                mViewModel.mySong()!!.mHumanVolumn = mViewModel.getHumanVolume()
                mViewModel.mySong()!!.mMusicVolumn = mViewModel.getMusicVolume()
                mViewModel.mySong()!!.accompanyDuration =
                    mViewModel.mSong!!.SongTime
                mViewModel.mySong()!!.isAISoundRepair = mPitchCorrectModel.aiRepairEnabled.value ?: false
                mViewModel.mySong()!!.isWholeSongRefinement = mPitchCorrectModel.isWholeSongRefinement()
                // isOK is set only after the record is stored, so an exception anywhere above
                // returns false.
                LocalSongStore.getInstance(this).saveSong(mViewModel.mySong(), isPaused)
                isOK = true
            }
        } catch (e: Exception) {
            Logger.e("PlaybackActivity", e.toString())
        } finally {
            // Close errors are ignored and do not change the result.
            try {
                out?.flush()
                out?.close()
                raf?.close()
            } catch (e2: IOException) {
            }
        }
        Logger.e("PlaybackActivity", "isok  " + isOK + " , mViewModel.mMySong " + mViewModel + ".mMySong")
        return isOK
    }

    /**
     * Odd percentages are dropped, which halves the dialog updates: 47 is skipped, 48 is shown,
     * and 100 or above is shown as 100.
     */
    override fun onProcess(percent: Int) {
        if (percent % 2 != 0) {
            return
        }

        // The update runs through lifecycleScope, so the dialog is touched on the main thread, and
        // only while it is showing.
        lifecycleScope.launch {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    if (percent < 100) {
                        progressDialog!!.setPercent(percent)
                    } else {
                        progressDialog!!.setPercent(100)
                    }
                }
            }
        }
    }

    /**
     * The dialogs are set to null so the next request builds them again.
     */
    fun dismissDialogs() {
        if (confirmDialog != null) {
            confirmDialog!!.dismiss()
            confirmDialog = null
        }
        if (cancelDialog != null) {
            cancelDialog!!.dismiss()
            cancelDialog = null
        }
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The two reports run after super.finish, on each call.
     */
    override fun finish() {
        super.finish()
        reportSongEdit(mViewModel.mSong)
        reportDisplayEditPage()
    }

    /**
     * When recording starts, open dialogs are closed on the UI thread. Returning false reports the
     * event as not consumed.
     */
    override fun onRecordingStateChanged(start: Boolean): Boolean {
        if (start && !isFinishing) {
            runOnUiThread {
                dismissDialogs()
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 35 with RESULT_OK is handled. Playback is rebuilt only when no audio
        // timelineEditor exists, so a live timelineEditor is not reset.
        if (resultCode == RESULT_OK && requestCode == 35) {
            if (mPitchCorrectModel.pitchProcessor() == null){
                resetPlayback()
            }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * initialized follows the start of each animation rather than its end, so a tap during a
     * running animation already toggles the other way.
     */
    override fun onAnimationStart(animation: Animation?) {
        if (animation == showAnim) {
            initialized = true
        } else if (animation == animIn) {
            initialized = false
        }
    }

    /**
     * A saved work lets back leave at once; otherwise the exit dialog asks first.
     */
    override fun onBackPressed() {
        if (canFinishDirectly) {
            finish()
        } else {
            showExitDialog()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id){
            // Tapping the play area toggles the control mask.
            R.id.playLayout -> {
                if (initialized){
                    startHideAnimation()
                }else {
                    showMaskAnim()
                }
            }
            // Pauses or resumes the player and the preview together. With no player, for example
            // after a save released it, a tap rebuilds playback from the start.
            R.id.ivPause -> {
                if(mPitchCorrectModel.pitchProcessor() != null){
                    if (mPitchCorrectModel.pitchProcessor()!!.isPlaying()){
                        mPitchCorrectModel.pitchProcessor()!!.setPaused(true)
                        setPlayButtonState(true)
                        timelineEditor?.pause()
                    }else{
                        mPitchCorrectModel.pitchProcessor()!!.setPaused(false)
                        setPlayButtonState(false)
                        timelineEditor?.play()
                    }
                }else{
                    resetPlayback()
                }
            }
            R.id.tvReplaceRecord -> {
                // Partial re-recording is refused while AI repair is on or while no player exists.
                if (mPitchCorrectModel.aiRepairEnabled.value == true) {
                    ToastHelper.show(this@PlaybackActivity, ViewUtils.getText(R.string.close_ai_to_rerecord))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (mPitchCorrectModel.pitchProcessor() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val playbackPropertiesMap = HashMap<String, Any>()
                if (mViewModel.mode() == 2) {
                    playbackPropertiesMap["songType"] = "MP3合唱底板"
                } else if (mViewModel.mode() == 1) {
                    playbackPropertiesMap["songType"] = "MP3合唱"
                } else {
                    playbackPropertiesMap["songType"] = "MP3独唱"
                }
                Analytics.track("click_songEditPage_partRecord", playbackPropertiesMap)
                // The lyric picker gets the range 0 to 1 and this take's settings; playback is
                // paused when it opens.
                val intent = Intent(this, SelectLyricActivity::class.java)
                intent.putExtra("extra_from", 1)
                intent.putExtra("extra_begin_pos", 0)
                intent.putExtra("extra_end_pos", 1)
                intent.putExtra("song", mViewModel.mSong)
                intent.putExtra("sampleRate", mViewModel.sampleRate())
                intent.putExtra("updown_key", mViewModel.upDownKey())
                intent.putExtra("sound_effect", mViewModel.soundEffect())
                intent.putExtra("extra_score", mViewModel.score())
                intent.putExtra("extra_lyric", LyricScore.ScoreCache.lyrics)
                intent.putExtra("extra_lyric_mark", mViewModel.lyricMark())
                intent.putExtra("extra_duration", mViewModel.recordDuration())
                intent.putExtra("extra_mode", mViewModel.mode())
                intent.putExtra("extra_type", mViewModel.recordType())
                intent.putExtra("extra_replace", 0)
                intent.putExtra("extra_font_size", mViewModel.fontSize())
                intent.putExtra("extra_show_score", mViewModel.showScore())
                startActivity(intent)
                mPitchCorrectModel.pitchProcessor()?.setPaused(true)
                setPlayButtonState(true)
                timelineEditor?.pause()
            }
            R.id.tvSave -> saveDraft(v)
            R.id.tvRerecord -> showExitDialog2()
            // Reopens the score dialog with -1, and only after the score animation has ended.
            R.id.tvScore, R.id.tvLevel -> {
                if (flagV && scoreDialog != null) {
                    val song = mViewModel.mSong
                    val isAiOn = if (song!!.ai_repair_flag == 1) {
                        mViewModel.score() > 0
                    } else {
                        false
                    }
                    scoreDialog!!.show(-1, false, null, isAiOn, false)
                }
            }
            R.id.tvPublish -> {
                // A dimmed button (grade "e") blocks publishing.
                if (v.alpha < 1) {
                    ToastHelper.show(this@PlaybackActivity, HSingApplication.getResString(R.string.too_low_to_publish))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                val soundEffect: Int = mViewModel.soundEffect()
                if (soundEffect >= 7 && !mViewModel.isVip()) { // 7及以上音效仅VIP可用
                    ToastHelper.show(this@PlaybackActivity, HSingApplication.getResString(R.string.sound_effect_vip_only))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                reportNextClick()
                if (musicViewModel.templateId == 0) {
                    ToastHelper.show(this@PlaybackActivity, ViewUtils.getString(R.string.please_select_template))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (musicViewModel.selectedPhotos.value.isNullOrEmpty()) {
                    ToastHelper.show(this@PlaybackActivity, ViewUtils.getString(R.string.please_select_material))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // flagF blocks a second publish. isPublish makes onComplete take the publish
                // branch once composition ends.
                if (!flagF) {
                    flagF = true
                    mPitchCorrectModel.pitchProcessor()?.stop()
                    timelineEditor?.pause()
                    checkSongTemplate()
                    mViewModel.isPublish = true
                    Analytics.logEvent("audio_play_publish_click", "")
                    Analytics.logAction(100108)
                    Analytics.logViewClick(v, "音频编辑页面-点击下一步")

                    val properties = HashMap<String, Any>()
                    properties["is_part_rerecord"] = flagW
                    Analytics.track("publicWork", properties)
                }
            }
            // isfinishedRepair is true only when both vocal and accompaniment repair reached
            // DOWNLOAD_OK.
            R.id.upload_layout -> {
                mViewModel.showAiRepairDialog(supportFragmentManager, mViewModel.mSong!!.musicId)

                val properties = HashMap<String, Any>()
                properties["isfinishedRepair"] = (mPitchCorrectModel.vocalRepairState.value?.first == PitchCorrectionViewModel.RepairState.DOWNLOAD_OK && mPitchCorrectModel.accompanyRepairState.value?.first == PitchCorrectionViewModel.RepairState.DOWNLOAD_OK)
                Analytics.track("AISoundRepair_RepairProgressBar_Click", properties)
            }
            R.id.tvSelectMaterial -> {
                MaterialPickerActivity.start(this)
                Analytics.track("click_songEditPage_selectPhoto", null)
            }
        }
        // Paths that return early track the click themselves before returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The composition is done. The rest runs through lifecycleScope: playback stops, the mixer is
     * released and the result is saved before choosing where to go.
     */
    override fun onComplete() {
        lifecycleScope.launch {
            onPlaybackDone()
            dismissProgressDialog()
            audioSource?.release()
            Logger.report("合成失败率", "合成成功")
            GiftTrackingHelper.reportComposeSuccess(mViewModel.mSong?.songId.toString(), musicViewModel.templateId.toString())

            // The save runs before canFinishDirectly is read, because the branch below depends on
            // its result.
            saveMusic()
            if (mViewModel.isPublish && canFinishDirectly) {
                val data = mViewModel.mySong()!!
                // A published work shorter than 60,000 ms is not uploaded; a tip is shown and the
                // save screen opens instead.
                if (data.songTime < 60 * 1000) {
                    if (saveDialog == null) {
                        saveDialog = ConfirmDialog(this@PlaybackActivity)
                        saveDialog!!.setGravity(Gravity.CENTER)
                        saveDialog!!.setMessage(ResourceProvider.getInstance().getString(R.string.share_works_tip))
                        saveDialog!!.hideCancel()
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
                            i.putExtra("mySong", mViewModel.mySong())
                            i.putExtra("song", mViewModel.mSong)
                            this@PlaybackActivity.startActivity(i)
                            this@PlaybackActivity.finish()
                            FirstTwoDaysTracker.eventLogger.logEvent("Save_draft")
                        }
                    }
                    saveDialog!!.show()
                } else {
                    // Without a network connection a toast is shown and the page stays open.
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
                        i.putExtra("song", mViewModel.mySong())
                        i.putExtra("is_sync_family", 0)
                        ActivityLauncher.start(this@PlaybackActivity, i)
                        this@PlaybackActivity.finish()
                    }
                }
            } else if (canFinishDirectly) {
                val i = Intent(
                    this@PlaybackActivity,
                    SaveSongActivity::class.java
                )
                i.putExtra("mySong", mViewModel.mySong())
                i.putExtra("song", mViewModel.mSong)
                this@PlaybackActivity.startActivity(i)
                this@PlaybackActivity.finish()
                FirstTwoDaysTracker.eventLogger.logEvent("Save_draft")
            } else {
                // A failed save clears the guards so save or publish can be tried again.
                resetSaveState()
            }
        }
    }

    /**
     * The order matters: extras before views, views (which create the timeline) before the first
     * playback, and playback before the observers that touch the player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucent(window, false)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_playback)
        // Listens for event 1005, which closes this page
        EventBus.getInstance().register(this, 1005)
        mPitchCorrectModel = ViewModelProvider(this).get(PitchCorrectionViewModel::class.java)
        mPitchCorrectModel.attach(this, mViewModel)
        readIntentExtras()
        initViews()
        resetPlayback()
        observeViewModels()

        // The first-edit request goes out only while "key_first_rec" is 0.
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0) {
            sendFirstEditRecord()
        }
        animIn = AnimationUtils.loadAnimation(applicationContext, R.anim.center2top_out)
        // fillAfter keeps the mask where each animation ends.
        animIn.fillAfter = true
        animIn.setAnimationListener(this)

        showAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.top2center_enter)
        showAnim.fillAfter = true
        showAnim.setAnimationListener(this)

        // Must follow the loading of both animations, because it starts showAnim and may start
        // animIn 3 s later.
        showMaskAnim()
        // Solo takes recorded with a headset get the headset voice step, on the file named by the
        // record timestamp with ".v".
        if (mViewModel.mode() == 0) {
            val song = mViewModel.mSong!!
            if (song.headset == 1) {
                HeadsetVoiceHelper.process(
                    this@PlaybackActivity,
                    mViewModel.recordTimestamp().toString() + ".v"
                )
            }
        }
        // The wave file is written and copied on the IO dispatcher; waveFileCopied holds the
        // copy's result.
        if (mViewModel.hasScoreFile) {
            lifecycleScope.launch(Dispatchers.IO) {
                val wavePath = ApiConfig.WAV_PATH
                val tempFile = File(wavePath)
                if (tempFile.exists()) {
                    // Overwrites the 4 bytes at offset 16 of the file with the score
                    val randomAccessFile = RandomAccessFile(tempFile, "rw")
                    randomAccessFile.seek(16)
                    val intBytes = ByteArray(4)
                    ByteUtils.intToBytes(mViewModel.score(), intBytes)
                    randomAccessFile.write(intBytes)
                    randomAccessFile.close()
                }
                waveFileCopied = FileUtil.copyFile(wavePath, ApiConfig.WAV_COPY_PATH)
            }
        }
        // When the score is -1 the check short-circuits, so scoreLevel is never called with -1.
        val isNotTypeE = mViewModel.score() == -1 ||
            !"e".equals(mViewModel.scoreLevel(mViewModel.score()), ignoreCase = true)

        // Automatic AI repair needs the AI option, a grade other than "e", a song that allows
        // repair, canAutoRepair and no earlier repair time.
        if (autoUseAi && isNotTypeE) {
            val song = mViewModel.mSong!!
            if (song.ai_repair_flag == 1
                && canAutoRepair
                && mViewModel.repairTime() == 0L
            ) {
                mPitchCorrectModel.startAiRepair(
                    mViewModel.mSong!!.getMusicId(),
                    File(ApiConfig.AI_REPAIR_PATH)
                )
            }
        }
    }

    /**
     * Cleanup runs after super.onDestroy and repeats the guarded steps from onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDestroyCleanup()
    }

    override fun onEvent(message: EventBus.EventMessage?) {
        // Event 1005 closes this page through finish, which also sends its reports.
        if (message?.what == 1005) {
            finish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 handles the first press only, not held-key repeats; super.onKeyDown still
        // runs afterwards.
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
     * Cleanup runs here too when finishing, so the player and dialogs are released before the page
     * is destroyed.
     */
    override fun onPause() {
        super.onPause()
        onDestroyCleanup()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags count: the view model's seek position and the time text follow the
        // finger, and the player is moved when the drag ends.
        if (seekBar == mBinding.seekBar && fromUser) {
            mViewModel.seekTo(progress)
            mBinding.currentTimeText.text = StringFormatter.formatTime(progress.toLong())
        }
    }

    /**
     * Other seek bars are ignored.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (seekBar == mBinding.seekBar) {
            isTrackingTouch = true
        }
    }

    /**
     * A set mixer means the user left the screen during composition, which is reported.
     */
    override fun onStop() {
        super.onStop()
        if (audioSource != null) {
            val params = HashMap<String, String>()
            params["$" + "screen_name"] = "音频编辑页面-显示合成时跳出"
            Analytics.trackViewScreen(params)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar == mBinding.seekBar) {
            // Resources are released before isTrackingTouch is cleared, and the progress is synced
            // last.
            releaseResources()
            isTrackingTouch = false
            val progress = syncSeekProgress()
            Logger.d(
                PlaybackActivity::class.java.name,
                "onStopTrackingTouch: progress=$progress"
            )
        }
    }

    /**
     * Closing this page's playback UI only dismisses its dialogs.
     */
    fun exitPlayback() {
        dismissDialogs()
    }

    // The save progress ends: another save may start.
    private fun notifySaveFinished() {
        isSaving = false
    }

    // A save or publish attempt did not go through: both may be tried again.
    private fun resetSaveState() {
        isSaving = false
        flagF = false
        mViewModel.isPublish = false
    }

    // The template or the photos changed: the MV preview is built again from them.
    private fun refreshPreview() {
        inflateVeEditor()
    }

    // Shows the play position of the corrected audio on the time text and the seek bar; not while
    // a drag ends (the reset before its seek), which keeps the dragged time.
    private fun refreshProgress() {
        // Without a player the method returns before touching the views.
        val millisecond = mPitchCorrectModel.pitchProcessor()?.position() ?: return
        if (!isTrackingTouch) {
            mBinding.currentTimeText.text = StringFormatter.formatTime(millisecond)
            mBinding.seekBar.progress = millisecond.toInt()
        }
    }

    // Switches the AI pitch correction on or off; the total score counts its bonus only while on.
    private fun setPitchCorrectionEnabled(enabled: Boolean) {
        // Writes the LiveData value directly, so it must be called on the main thread.
        mPitchCorrectModel.pitchCorrectionEnabled().value = enabled
        updateScoreText()
    }

    // Stops playback and points the user at the save button.
    private fun triggerPlaybackStop() {
        // Stops at the current point without releasing the player, so the play button resumes from
        // there.
        mPitchCorrectModel.pitchProcessor()?.setPaused(true)
        timelineEditor?.pause()
        setPlayButtonState(true)
        showSaveRecordGuide()
    }

    // The work is composed: playback of the edit ends.
    private fun onPlaybackDone() {
        // Stops the player rather than pausing it, and pauses the preview.
        mPitchCorrectModel.pitchProcessor()?.stop()
        timelineEditor?.pause()
    }

    // Once the score has moved into place, a tap on the score labels opens the score dialog again.
    private class ScoreAnimatorListener(private val activity: PlaybackActivity) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            activity.flagV = true
        }
    }

    companion object {

        /**
         * Adds the score view centered in scoreContainer, then slides it from beside the dialog to
         * the top bar over 400 ms while the level and points fade in for 200 ms after a 300 ms
         * delay.
         */
        private fun animateScoreIn(activity: PlaybackActivity, di: DialogInterface) {
            if (activity.isFinishing || activity.scoreView == null) {
                return
            }
            val host: FrameLayout = activity.mBinding.scoreContainer
            val lp = FrameLayout.LayoutParams(
                activity.scoreView!!.getWH()[0],
                activity.scoreView!!.getWH()[1]
            )
            lp.gravity = Gravity.CENTER
            host.addView(activity.scoreView, lp)

            // For example, with a 2000 px screen, 221 dp as 600 px and a 100 px tall view, startY
            // is 700 + 100 = 800.
            val startY =
                (DimenUtils.getScreenHeight() - DimenUtils.dpToPx(221f)) / 2 + activity.scoreView!!.getWH()[1]
            val endY = DimenUtils.dpToPx(62f)
            // With ApiConfig.isDomestic() the view moves to 14 dp from the left; otherwise it
            // moves to the screen width minus 1.5 times the view's width.
            val startX =
                if (ApiConfig.isDomestic())
                    (DimenUtils.getScreenWidth() - DimenUtils.dpToPx(221f)) / 2 + ViewUtils.dp(14)
                else
                    (DimenUtils.getScreenWidth() + DimenUtils.dpToPx(221f)) / 2 - activity.scoreView!!.getWH()[0]
            val endX =
                if (ApiConfig.isDomestic())
                    ViewUtils.dp(14)
                else
                    (DimenUtils.getScreenWidth() - activity.scoreView!!.getWH()[0] * 1.5).toInt()
            val anim = ValueAnimator.ofInt(startY, endY) //为ValueAnimator指定range
            anim.setDuration(400) //设置动画时间
            anim.setInterpolator(LinearInterpolator()) //设置插值器
            anim.addUpdateListener { ani ->
                updateScoreAnimation(startY, endY, activity, startX, endX, ani)
            }
            anim.addListener(ScoreAnimatorListener(activity))
            anim.start()
            activity.mBinding.scoreLevelText.setVisibility(View.VISIBLE)
            activity.mBinding.scoreText.setVisibility(View.VISIBLE)
            val animation: Animation = AlphaAnimation(0f, 1f)
            animation.setDuration(200)
            animation.setStartOffset(300)
            activity.mBinding.scoreLevelText.startAnimation(animation)
            activity.mBinding.scoreText.startAnimation(animation)
            // With the AI option on and a grade "e", a toast explains why AI is not used.
            if (activity.autoUseAi && activity.mViewModel.score() != -1) {
                val grade = activity.mViewModel.scoreLevel(
                    activity.mViewModel.score()
                )
                if ("e".equals(grade, ignoreCase = true)) {
                    ToastHelper.showToast(activity, ViewUtils.getText(R.string.no_ai_for_e))
                }
            }
        }

        /**
         * Maps the animated y to progress: scale runs from 0 at startY to 1 at endY, and x and
         * alpha follow it.
         */
        private fun updateScoreAnimation(
            startY: Int,
            endY: Int,
            activity: PlaybackActivity,
            startX: Int,
            endX: Int,
            animation: ValueAnimator
        ) {
            val curTime = animation.animatedValue as Int
            // For example, startY 800, endY 200 and a current y of 500 give 0.5, so the view is
            // halfway in x and at half alpha.
            val scale = (startY - curTime) * 1f / (startY - endY)
            activity.scoreView!!.setX(startX + (endX - startX) * scale)
            activity.scoreView!!.setY(curTime.toFloat())
            activity.scoreView!!.setAlpha(1 - scale)
        }
    }
}
