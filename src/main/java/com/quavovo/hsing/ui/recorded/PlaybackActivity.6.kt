package com.quavovo.hsing.ui.recorded

import app.session.SessionStore
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.dialog.RecordPromptDialog
import app.dialog.SongInfoDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.activity.UploadWorksActivity
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto
import com.quavovo.hsing.utils.SignKeyUtil
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.ToastHelper
import fp.TimelineEditor
import net.HttpClient
import hh.ResourceHelper
import app.event.EventBus
import kotlinx.coroutines.launch
import ml.DigestUtils
import org.json.JSONObject
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.Logger
import app.util.HashUtils
import app.util.JsonUtils
import app.util.PreferenceStore
import u6.AudioPlayerListener
import u6.RecordingStateListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener,
        AudioPlayerListener, SeekBar.OnSeekBarChangeListener,
        RecordingStateListener, HttpClient.ApiCallback, Animation.AnimationListener, EventBus.EventListener {
    private lateinit var mPitchCorrectModel: PitchCorrectionViewModel
    private var player: TimelineEditor? = null
    private var hasShownFirstRecGuide: Boolean = false
    private var isSaving: Boolean = false
    private var isPaused: Boolean = false
    private var songInfoDialog: SongInfoDialog? = null
    private var dialog: Dialog? = null
    private var confirmDialog: ConfirmDialog? = null
    private var cancelDialog: ConfirmDialog? = null

    /**
     * Handles the edit page's exit menu: re-record, exit, or save and exit.
     */
    @SensorsDataInstrumented
    private fun onEditMenuItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Built after the chosen action has already run, so the values come from the state after
        // that action.
        fun editPageParams(): Map<String, Any> {
            val map = HashMap<String, Any>()
            // song_rates is left out when the rate is -1.
            if (quickSingViewModel.getSongRate() != -1) {
                map["song_rates"] = quickSingViewModel.getRateName(quickSingViewModel.getSongRate())
            }
            map["accompanyName"] = quickSingViewModel.getSong()!!.getSongName()
            map["accompanyID"] = quickSingViewModel.getSong()!!.getMusicId()
            // Converts milliseconds to seconds, for example 215000 to 215.
            map["accompanyLength"] = quickSingViewModel.getSong()!!.SongTime / 1000
            map["songLength"] = quickSingViewModel.getSongDuration() / 1000
            // Mode 2 and mode 1 have their own labels. Any other mode falls back to the last
            // label.
            if (quickSingViewModel.getSongMode() == 2) {
                map["songType"] = "MP3\u5408\u5531\u5e95\u677f"
            } else if (quickSingViewModel.getSongMode() == 1) {
                map["songType"] = "MP3\u5408\u5531"
            } else {
                map["songType"] = "MP3\u72ec\u5531"
            }
            return map
        }

        when (position) {
            0 -> {
                rerecord()
                Analytics.track("click_songEditPage_rerecord", editPageParams())
            }
            1 -> {
                showFirstRecordGuide()
                Analytics.track("click_songEditPage_exit", editPageParams())
            }
            2 -> {
                saveDraft(null)
                Analytics.track("click_songEditPage_saveAndExit", editPageParams())
            }
        }
        // Dismissed for every position, including ones that match no branch.
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    private fun showFirstRecordGuide() {
        // The guide appears only when key_first_rec is stored as 0, because an unset key defaults
        // to 1. It appears at most once per activity instance.
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0 && !hasShownFirstRecGuide) {
            hasShownFirstRecGuide = true
            RecordPromptDialog(this) { id ->
                when (id) {
                    0 -> finish()
                    1 -> mBinding.btnPublish.performClick()
                    else -> triggerPlaybackStop()
                }
            }.show(
                quickSingViewModel.getSong()!!,
                songInfoDialog?.getPrimaryText(),
                songInfoDialog?.getSecondaryText()
            )
        } else {
            showExitDialog()
        }
    }

    private fun rerecord() {
        showRerecordDialog()
    }

    private fun saveDraft(view: View?) {
        // Set before the checks below, so it stays true even when validation returns early.
        isPaused = true
        Analytics.track("click_songEditPage_save", null)
        // The checks run in this order: template, then materials, then VIP-only sound effects from
        // index 7 upward. Each check shows its own toast and stops the save.
        if (templateViewModel.getTemplateId() == 0) {
            ToastHelper.show(this, ResourceHelper.getString(com.hou.ev.R.string.please_select_template))
            return
        }
        val materials: Collection<SelectedPhoto>? = templateViewModel.getSelectedMaterials().value
        if (materials.isNullOrEmpty()) {
            ToastHelper.show(this, ResourceHelper.getString(com.hou.ev.R.string.please_select_material))
            return
        }
        if (quickSingViewModel.getSoundEffect() >= 7 && !quickSingViewModel.isVip()) {
            ToastHelper.show(this, HSingApplication.getResString(com.hou.ev.R.string.sound_effect_vip_only))
            return
        }
        // Prevents a second save from starting while isSaving is true.
        if (!isSaving) {
            isSaving = true
            mPitchCorrectModel.player?.release()
            player?.stop()
            finishSaving()
            Analytics.trackWithValue("audio_play_save_click", "")
            Analytics.trackEventId(100106)
            // The exit menu passes null, so its save skips click tracking.
            if (view == null) return
            Analytics.trackClick(view, "音频编辑页面-点击存草稿")
        }
    }

    override fun onUploadFinished(
        resultCode: Int,
        content: String,
        type: Int,
        obj: Any
    ) {
        val it = Intent(this, UploadWorksActivity::class.java)
        it.putExtra("extra_from", ApiConfig.EntranceType.RECORD_EDIT.ordinal)
        it.putExtra("song", quickSingViewModel.getMySong())
        // The upload screen always opens. is_sync_family is added only for a 200 response of type
        // 2 with an OK body. A parse failure or a non-numeric fid leaves it unset.
        if (resultCode == 200 && type == 2) {
            try {
                val jsonObject = JSONObject(content)
                if (JsonUtils.isOk(jsonObject)) {
                    val jsonData = jsonObject.getJSONObject("response_data")
                    val fid = Integer.valueOf(jsonData.getString("fid"))
                    // A fid of 0 maps to 0, and any other value maps to 1.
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
            if (songFile.exists()) {
                raf = RandomAccessFile(songFilePath, "r")
                // The header's hash comes from the last 100 bytes only. Changing this window
                // changes every header this method writes.
                raf.seek(raf.length() - 100)
                val buffer = ByteArray(100)
                raf.read(buffer)
                // Rewinds so that the copy loop below writes the whole recording after the header,
                // including the 100 bytes just read.
                raf.seek(0)

                val fp = File(saveDir)
                if (!fp.exists()) {
                    fp.mkdirs()
                }
                val hsf = File(fp, saveFileName)
                out = FileOutputStream(hsf.path)
                SignKeyUtil.writeSignedHeader(
                    out, HSingApplication.getInstance().getUserId(),
                    quickSingViewModel.getSong()!!.getSongId(),
                    timeSpan, HashUtils.hash(DigestUtils.digest(buffer)))

                // Copies in 10 KB chunks, writing only the r bytes each read returns. For example,
                // a 25 KB file takes writes of 10, 10 and 5 KB.
                val bytes = ByteArray(10 * 1024)
                while (true) {
                    val r = raf.read(bytes)
                    if (r == -1) break
                    out.write(bytes, 0, r)
                }

                // Replaces any earlier MySong, so the saved record holds only the fields set
                // below.
                quickSingViewModel.setMySong(MySong())
                quickSingViewModel.getMySong()!!.isUpLoad = 0
                quickSingViewModel.getMySong()!!.Singer = quickSingViewModel.getSong()!!.getSinger()
                quickSingViewModel.getMySong()!!.setSongID(quickSingViewModel.getSong()!!.getMusicId())
                quickSingViewModel.getMySong()!!.SongName = quickSingViewModel.getSong()!!.getSongName()
                quickSingViewModel.getMySong()!!.dataType = quickSingViewModel.getSong()!!.getDataType()
                quickSingViewModel.getMySong()!!.songTime = quickSingViewModel.getSongDuration()
                quickSingViewModel.getMySong()!!.timeSpan = timeSpan
                quickSingViewModel.getMySong()!!.type = quickSingViewModel.getSongType()
                quickSingViewModel.getMySong()!!.tid = templateViewModel.getTemplateId()
                quickSingViewModel.getMySong()!!.LyricUrl = quickSingViewModel.getSong()!!.getLyricUrl()
                quickSingViewModel.getMySong()!!.headset = quickSingViewModel.getSong()!!.headset
                quickSingViewModel.getMySong()!!.volume = quickSingViewModel.getSong()!!.volume
                quickSingViewModel.getMySong()!!.mode = quickSingViewModel.getSongMode()
                quickSingViewModel.getMySong()!!.chorusId = quickSingViewModel.getSong()!!.mChorusId
                quickSingViewModel.getMySong()!!.desc = quickSingViewModel.getSong()!!.desc
                quickSingViewModel.getMySong()!!.mChorusUid = quickSingViewModel.getSong()!!.mChorusUid
                quickSingViewModel.getMySong()!!.mMusicCover = quickSingViewModel.getSong()!!.music_cover
                // Sum of the rate and the pitch score, stored as text. For example, a rate of 80
                // and a pitch score of 5 give "85".
                quickSingViewModel.getMySong()!!.mScore =
                    (quickSingViewModel.getSongRate() + mPitchCorrectModel.pitchScore).toString()
                quickSingViewModel.getMySong()!!.mMusicOrig = quickSingViewModel.getSong()!!.music_orig
                quickSingViewModel.getMySong()!!.mMusicId = quickSingViewModel.getSong()!!.getMusicId()
                quickSingViewModel.getMySong()!!.mSoundEffect = quickSingViewModel.getSoundEffect()
                quickSingViewModel.getMySong()!!.mVoiceOffset = quickSingViewModel.getVoiceOffset()
                quickSingViewModel.getMySong()!!.mHumanVolumn = quickSingViewModel.getHumanVolume()
                quickSingViewModel.getMySong()!!.mMusicVolumn = quickSingViewModel.getMusicVolume()
                quickSingViewModel.getMySong()!!.accompanyDuration =
                    quickSingViewModel.getSong()!!.SongTime
                quickSingViewModel.getMySong()!!.isAISoundRepair = mPitchCorrectModel.aiRepairLiveData.value ?: false
                quickSingViewModel.getMySong()!!.isWholeSongRefinement = mPitchCorrectModel.isWholeSongRefinement()
                // isPaused is passed through as-is. saveDraft sets it to true before calling this.
                SessionStore.getInstance(this).save(quickSingViewModel.getMySong(), isPaused)
                isOK = true
            }
        } catch (e: Exception) {
            Logger.e("PlaybackActivity", e.toString())
        } finally {
            // Close failures are ignored so that isOK still reflects the copy result.
            try {
                out?.flush()
                out?.close()
                raf?.close()
            } catch (e2: IOException) {
            }
        }
        Logger.e("PlaybackActivity", "isok  " + isOK + " , mViewModel.mMySong " + quickSingViewModel + ".mMySong")
        return isOK
    }

    override fun onProcess(percent: Int) {
        // Only even percentages reach the UI, which halves the number of coroutines launched.
        if (percent % 2 != 0) {
            return
        }

        // lifecycleScope runs this on the main thread and cancels it once the activity is
        // destroyed.
        lifecycleScope.launch {
            if (progressView != null) {
                if (progressView!!.isShowing) {
                    // Values above 100 are clamped to 100.
                    if (percent < 100) {
                        progressView!!.setProgress(percent)
                    } else {
                        progressView!!.setProgress(100)
                    }
                }
            }
        }
    }

    fun dismissDialogs() {
        // References are cleared after dismissing, so repeated calls do nothing.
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

    override fun finish() {
        super.finish()
        // Runs on every finish, including the one after upload, so the edit reports fire once per
        // close.
        reportSongEdit(quickSingViewModel.getSong())
        reportDisplayEditPage()
    }

}
