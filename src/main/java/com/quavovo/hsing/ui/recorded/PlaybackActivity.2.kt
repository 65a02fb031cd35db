package com.quavovo.hsing.ui.recorded

import JNI.pack.AudioJNI
import analytics.Analytics
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import audio.AudioSource
import audio.PlaybackCallback
import audio.SeekListener
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.MVEditSoundEffectView
import com.quavovo.hsing.views.ToastHelper
import dialog.CommonDialog
import app.event.EventBus
import extensions.play
import extensions.resString
import extensions.show
import mvvm.FastAdapter
import net.HttpClient

class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener, AudioSource,
    SeekBar.OnSeekBarChangeListener, SeekListener, HttpClient.ApiCallback,
    Animation.AnimationListener, EventBus.EventListener {

    companion object

    private var isPrepared: Boolean = false
    private var isEdited: Boolean = false
    private var isPaused: Boolean = false
    private var aiPopup: ConfirmDialog? = null
    private var audioSource: PlaybackCallback? = null
    private var confirmDialog: CommonDialog? = null
    private val requestCode: Int = 0
    private val playbackViewModel: Lazy<QuickSingViewModel>? = null
    private lateinit var pitchCorrectModel: PitchCorrectionViewModel

    private fun observeViewModels() {
        templateViewModel.loadTemplates()
        // The second parameter keeps its default value
        if (templateViewModel.selectedTemplate.value == null) templateViewModel.selectTemplate(0)

        templateViewModel.selectedPhotos.observe(this) { refreshPreview() }

        templateViewModel.selectedTemplate.observe(this) { tpl ->
            if (tpl?.mvTemplate != null) binding.surfaceView.show()
            refreshPreview()
            // A null template is reported as ID 0.
            Analytics.logEvent("click_songEditPage_selectTemplate", hashMapOf<String, Any>("templateID" to (tpl?.id ?: 0)))
        }

        quickSingViewModel.editAction.observe(this) { (id, payload) ->
            when (id) {
                1 -> {
                    // Each report flag lets the event be tracked only once per view model.
                    if (!quickSingViewModel.voiceDecReported) {
                        quickSingViewModel.voiceDecReported = true
                        Analytics.trackEvent("audio_play_voice_dec", "")
                    }
                }
                2 -> {
                    if (!quickSingViewModel.voiceAccReported) {
                        quickSingViewModel.voiceAccReported = true
                        Analytics.trackEvent("audio_play_voice_acc", "")
                    }
                }
                3 -> {
                    // Both volumes are applied together, so either change keeps the other level;
                    // with no player only the tracking runs.
                    if (pitchCorrectModel.player != null) {
                        pitchCorrectModel.player!!.setVolume(quickSingViewModel.voiceVolume, quickSingViewModel.accompVolume)
                    }
                    if (!quickSingViewModel.originVoiceReported) {
                        quickSingViewModel.originVoiceReported = true
                        Analytics.trackEvent("audio_play_orgin_voice", "")
                    }
                    // payload 1 means raise, any other value means lower.
                    val action = if (payload as Int == 1) "提高" else "降低"
                    relayStatus("click_songEditPage_adjustHumanVolume", action)
                    Analytics.trackClick(hashMapOf("click_content" to "音频编辑页面-调整人声"))
                }
                4 -> {
                    if (pitchCorrectModel.player != null) {
                        pitchCorrectModel.player!!.setVolume(quickSingViewModel.voiceVolume, quickSingViewModel.accompVolume)
                    }
                    if (!quickSingViewModel.accVoiceReported) {
                        quickSingViewModel.accVoiceReported = true
                        Analytics.trackEvent("audio_play_acc_voice", "")
                    }
                    val action = if (payload as Int == 1) "提高" else "降低"
                    relayStatus("click_songEditPage_adjustAccompVolume", action)
                    Analytics.trackClick(hashMapOf("click_content" to "音频编辑页面-调整伴奏"))
                }
                5 -> {
                    Analytics.countEvent(100103)
                    Analytics.trackEvent("audio_play_effect_type", quickSingViewModel.mSoundEffectPos.toString())
                    if (pitchCorrectModel.player != null) {
                        // With no player, the selection is still reported below but not applied.
                        pitchCorrectModel.player!!.setSoundEffect(AudioJNI.a(quickSingViewModel.mSoundEffectPos))
                    }
                    Analytics.trackClick(hashMapOf(
                        "click_content" to "音频编辑页面-选择音效",
                        "beat_name" to HSingApplication.getStringById(MVEditSoundEffectView.effectNames[quickSingViewModel.mSoundEffectPos]),
                    ))
                    Analytics.logEvent(
                        "click_songEditPage_selectSoundEffect",
                        hashMapOf<String, Any>("soundEffectName" to HSingApplication.getStringById(MVEditSoundEffectView.effectNames[quickSingViewModel.mSoundEffectPos])),
                    )
                }
            }
        }

        quickSingViewModel.toneChanged.observe(this) {
            pitchCorrectModel.player?.setTone(quickSingViewModel.tone)
        }

        // Replacing the player loses its position, so the position is read before cleanupAll() and
        // sought back to afterwards; with no player it restarts at 0.
        pitchCorrectModel.playerChanged.observe(this) {
            val position = pitchCorrectModel.player?.millisecond ?: 0L
            cleanupAll()
            quickSingViewModel.seekTo(position.toInt())
            getPitchValue()
            triggerProgressRefresh()
        }

        pitchCorrectModel.playbackEvent.observe(this) { (event, progress) ->
            when (event) {
                // Routing through the play button keeps one handler for play and stop.
                PitchCorrectionViewModel.PlaybackEvent.PLAY_OR_STOP -> binding.playButton.performClick()
                PitchCorrectionViewModel.PlaybackEvent.SEEK -> {
                    cleanupAll()
                    // progress is a fraction of the duration, e.g. 0.25 with a duration of 200000
                    // seeks to 50000.
                    quickSingViewModel.seekTo((progress * quickSingViewModel.duration.toInt()).toInt())
                    getPitchValue()
                }
                else -> {}
            }
        }

        pitchCorrectModel.correctState.observe(this) { (state, message, code) ->
            when (state) {
                PitchCorrectionViewModel.TaskEvent.START -> {
                    lyricsView?.play()
                }
                PitchCorrectionViewModel.TaskEvent.TASK_OK -> {
                    // Relies on task being set before TASK_OK arrives; false marks the first
                    // correction, and recorrectState passes true.
                    pitchCorrectModel.queryResult(pitchCorrectModel.task!!, pitchCorrectModel.taskParams, false)
                }
                PitchCorrectionViewModel.TaskEvent.RESULT_OK -> {
                    if (code == 0) {
                        val result = pitchCorrectModel.result
                        // Relies on result being set before RESULT_OK with code 0.
                        pitchCorrectModel.downloadResult(result!!.resultFile, false)
                    } else {
                        if (code == 1) ToastHelper.show(this, message)
                        setCorrecting(false)
                        // Re-posting with code 2 leaves the state as it is but stops a repeat
                        // toast, since only code 1 shows one.
                        pitchCorrectModel.correctState.postValue(Triple(state, message, 2))
                    }
                }
                PitchCorrectionViewModel.TaskEvent.DOWNLOAD_OK -> {
                    // A non-zero code leaves the list unchanged.
                    if (code == 0) {
                        (binding.correctionList.adapter as FastAdapter<String>).setItems(
                            arrayListOf(resString(R.string.click_to_see_correct))
                        )
                        triggerProgressRefresh()
                    }
                }
                PitchCorrectionViewModel.TaskEvent.RELOAD -> {
                    // Re-posting the current value wakes the playerChanged observer again, which
                    // rebuilds playback at the current position.
                    pitchCorrectModel.playerChanged.postValue(pitchCorrectModel.playerChanged.value)
                }
                PitchCorrectionViewModel.TaskEvent.RETRY -> {
                    if (code == 1) {
                        ToastHelper.show(this, message)
                        // Re-posting with code 0 keeps RETRY but stops the toast from showing
                        // again when the value is delivered again.
                        pitchCorrectModel.correctState.postValue(Triple(state, message, 0))
                    }
                }
                PitchCorrectionViewModel.TaskEvent.ERROR -> {
                    ToastHelper.show(this, message)
                    (binding.correctionList.adapter as FastAdapter<String>).setItems(
                        arrayListOf(resString(R.string.ai_error))
                    )
                }
                else -> {}
            }
        }

        pitchCorrectModel.recorrectState.observe(this) { (state, message, code) ->
            when (state) {
                PitchCorrectionViewModel.TaskEvent.TASK_OK -> {
                    pitchCorrectModel.queryResult(pitchCorrectModel.task!!, pitchCorrectModel.taskParams, true)
                }
                PitchCorrectionViewModel.TaskEvent.RESULT_OK -> {
                    if (code == 0) {
                        val result = pitchCorrectModel.result
                        pitchCorrectModel.downloadResult(result!!.resultFile, true)
                    } else {
                        if (code == 1) ToastHelper.show(this, message)
                        setCorrecting(false)
                        // Resetting to NONE means a later delivery of this value does nothing.
                        pitchCorrectModel.recorrectState.postValue(
                            Triple(PitchCorrectionViewModel.TaskEvent.NONE, null, 0)
                        )
                    }
                }
                PitchCorrectionViewModel.TaskEvent.DOWNLOAD_OK -> {
                    // Posting RELOAD to correctState re-posts playerChanged, so the downloaded
                    // recorrection is loaded into a rebuilt player.
                    pitchCorrectModel.correctState.postValue(
                        Triple(PitchCorrectionViewModel.TaskEvent.RELOAD, null, 0)
                    )
                    (binding.correctionList.adapter as FastAdapter<String>).setItems(
                        arrayListOf(resString(R.string.click_to_see_correct))
                    )
                    triggerProgressRefresh()
                }
                PitchCorrectionViewModel.TaskEvent.RETRY,
                PitchCorrectionViewModel.TaskEvent.ERROR -> {
                    ToastHelper.show(this, message)
                    (binding.correctionList.adapter as FastAdapter<String>).setItems(
                        arrayListOf(resString(R.string.ai_error))
                    )
                }
                else -> {}
            }
        }

        pitchCorrectModel.correcting.observe(this) { correcting -> setCorrecting(correcting) }
    }

}
