package com.quavovo.hsing.ui.recorded

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import builder.BitmapLoader
import builder.TrackBuilder
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.model.LyricObject
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.model.Template
import com.quavovo.hsing.mvvm.viewmodels.PitchCorrectionViewModel
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.DialogHandle
import app.databinding.PlaybackBinding
import editor.TimelineEditor
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvutils.lyricStyle
import mvutils.lyricTextSize
import net.HttpClient
import player.PlaybackListener
import player.RecordListener
import track.EffectTrack
import track.ImageTrack
import track.LyricTrack
import track.ScoreTrack
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.LyricReader
import util.PrefsManager
import app.util.TipPopupManager
import app.util.UserManager
import viewmodel.TemplateViewModel
import widget.LoadingDialog
import java.util.Random

public class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener,
  PlaybackListener, SeekBar.OnSeekBarChangeListener, RecordListener, HttpClient.ResponseListener,
  Animation.AnimationListener, EventBus.EventListener {
  private lateinit var mBinding: PlaybackBinding

  private lateinit var mAnimHide: Animation

  private var isPaused: Boolean = false

  private val requestCode: Int

  private val playbackViewModel by viewModels<QuickSingViewModel>()

  private val musicViewModel by viewModels<TemplateViewModel>()

  private lateinit var mPitchCorrectModel: PitchCorrectionViewModel

  private var timelineEditor: TimelineEditor? = null

  private var saveJob: Job? = null

  private var autoUseAi: Boolean = false // 是否直接使用AI纠音

  private var uploadAi: Boolean = false

  private var cancelDialog: ConfirmDialog? = null

  private var progressDialog: LoadingDialog? = null

  private var isReplace: Boolean = false

  private fun checkSongTemplate() {
    val params = HashMap<String, String?>()
    params["action"] = "SongTemplate.checkSongTemplate"
    params["uid"] = HSingApplication.getInstance().getUid()
    params["token"] = HSingApplication.getInstance().getToken()
    params["tid"] = musicViewModel.getTemplateId()
    HttpClient.sendRequest(
      ApiConfig.baseUrl,
      "SongTemplate.checkSongTemplate",
      HttpClient.HttpMethod.GET,
      params,
      { code, msg, _, _ ->
        handleResponse(code, msg)
      },
      0,
      null
    )
  }

  private fun openPayPage(dialog: DialogHandle) {
    startActivity(
      Intent(this, BaseWebViewActivity::class.java)
        .putExtra("base_webview_url", ApiConfig.payUrl + "&toPay=1")
        .putExtra("extra_full_web_toolbar", true)
    )
    dialog.dismiss()
  }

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
      // The save tip is dismissed after 3 seconds. The popup may be null if it was not shown.
      delay(3000L)
      popup?.dismiss()
    }
  }

  private fun startHideAnimation() {
    mBinding.animView.startAnimation(mAnimHide)
  }

  private fun inflateVeEditor() {
    // A width of 0 means the container has not been laid out yet. Posting defers the work until
    // after layout, because the lyric width below is computed from this width.
    if (mBinding.veContainer.width == 0) { // 容器没准备好
      mBinding.veContainer.post {
        // Any earlier init job is cancelled so that only one editor rebuild runs at a time.
        saveJob?.cancel()
        // The block suspends while the activity is not resumed and continues on the next resume.
        saveJob = lifecycleScope.launchWhenResumed {
          if (initVEEditor()) {
            // With no corrector, playback is reset. Otherwise the corrector is switched off and
            // the editor resumes where it was.
            if (mPitchCorrectModel.getCorrector() == null) {
              resetPlayback()
            } else {
              mPitchCorrectModel.getCorrector()!!.setActive(false)
              setPitchCorrectionEnabled(false)
              timelineEditor?.resume()
            }
          }
        }
      }
    } else {
      saveJob?.cancel()
      saveJob = lifecycleScope.launchWhenResumed {
        if (initVEEditor()) {
          if (mPitchCorrectModel.getCorrector() == null) {
            resetPlayback()
          } else {
            mPitchCorrectModel.getCorrector()!!.setActive(false)
            setPitchCorrectionEnabled(false)
            timelineEditor?.resume()
          }
        }
      }
    }
  }

  private fun readIntentExtras() {
    isReplace = intent.getBooleanExtra("extra_replace", false)
    playbackViewModel.setMySong(intent.getSerializableExtra("mySong") as MySong?)
    playbackViewModel.setSong(intent.getSerializableExtra("song") as Song?)
    playbackViewModel.setSampleRate(intent.getIntExtra("sampleRate", 44100))
    playbackViewModel.setMode(intent.getIntExtra("extra_mode", 0))
    playbackViewModel.setType(intent.getIntExtra("extra_type", 0))
    playbackViewModel.setLyricMarks(intent.getSerializableExtra("extra_lyric_mark") as ArrayList<LyricObject>)
    playbackViewModel.setUpDownKey(intent.getIntExtra("updown_key", 0))
    playbackViewModel.setSoundEffect(intent.getIntExtra("sound_effect", 0))
    playbackViewModel.setScore(intent.getIntExtra("extra_score", -1))
    playbackViewModel.setFontSize(intent.getIntExtra("extra_font_size", 0))
    playbackViewModel.setShowScore(intent.getBooleanExtra("extra_show_score", true))
    // A hidden score is forced to -1, so the adjustment below skips it.
    if (!playbackViewModel.isShowScore()) {
      playbackViewModel.setScore(-1)
    }
    Log.e("scorelog", "mViewModel.mScore =" + playbackViewModel + ".mScore")
    // This applies only when the stored flag is 0, and a score of -1 (no score) is left alone. A
    // score of 1500 becomes 3000 and 3500 becomes 5000, then 0..299 is added, so 1500 ends between
    // 3000 and 3299. A score of 4500 only gets the random 0..299 added.
    if (PrefsManager.getInstance().getInt("key_first_rec", 1) == 0) {
      if (playbackViewModel.getScore() != -1) {
        if (playbackViewModel.getScore() <= 2000) {
          playbackViewModel.setScore(3000)
        } else if (playbackViewModel.getScore() <= 4000) {
          playbackViewModel.setScore(5000)
        }
        playbackViewModel.setScore(playbackViewModel.getScore() + Random().nextInt(300))
      }
    }
    playbackViewModel.setCreateTime(System.currentTimeMillis())
    mPitchCorrectModel.setPitchParams(playbackViewModel.getPitchParams())

    autoUseAi = intent.getBooleanExtra("extra_auto_use_ai", false)
    uploadAi = intent.getBooleanExtra("extra_upload_ai", false)
  }

  private suspend fun initVEEditor(): Boolean {
    val photoList =
      musicViewModel.getSelectedPhotos().value as ArrayList<SelectedPhoto>?
    val oTemplate = musicViewModel.getTemplate().value as Template?
    val scoreFilePath = if (playbackViewModel.isScoreEnabled()) ApiConfig.scoreFilePath else null
    val singType = oTemplate?.mvTemplate
    // Without a template, at least one photo and a nonzero duration, this returns false before the
    // current editor is paused or changed.
    if (singType == null || photoList == null || photoList.isEmpty() || playbackViewModel.getDuration() == 0L) {
      return false
    }

    // The editor is paused before its tracks are swapped out.
    timelineEditor?.pause()
    val userInfo = UserManager.getInstance().getUserInfo()
    var timelineStringData: List<ImageTrack>? = null
    var pitchData: EffectTrack? = null
    var yinfuData: EffectTrack? = null
    var scoreData: ScoreTrack? = null
    val params: LyricTrack
    val builder = TrackBuilder
    val result = withContext(Dispatchers.IO) {
      // 确保默认封面已生成
      if (coverBitmap == null) {
        coverBitmap = BitmapLoader.loadBitmap(R.drawable.default_template_red)
      }
      val mLyricList = playbackViewModel.getLyricList()
      // Lyrics are rebuilt when none exist or when they were built for a different template. The
      // template id is stored afterwards so the next call can reuse them.
      if (mLyricList == null || mLyricList.isEmpty() ||
        playbackViewModel.getLyricTemplateId() != (musicViewModel.getTemplate().value as Template).id
      ) {
        // 需要生成新的歌词
        val duration = mBinding.veContainer.width
        // The line width is a fraction of the container width, defaulting to 0.75. For example,
        // 1080 px gives 810 px.
        val maxWidth = (duration * (singType.lyric!!.maxWidth ?: 0.75f)).toInt()
        val startPosition = lyricTextSize(singType, duration)
        val song = playbackViewModel.getSong()
        playbackViewModel.setLyricList(
          LyricReader.buildLyrics(
            startPosition,
            song!!.SongId,
            false, playbackViewModel.getRecordMode() == 1, lyricStyle(singType),
            maxWidth, requestCode
          )
        )
        playbackViewModel.setLyricTemplateId(
          (musicViewModel.getTemplate().value as Template).id
        )
      }
      val replacements: ArrayList<Pair<String, Long>> =
        ArrayList<Pair<String, Long>>()
      for (photo in photoList) {
        val path = photo.resolveFilePath()
        // Photos with a null or empty path are skipped. If none remain, the build reports false.
        if (path != null && path.isNotEmpty()) {
          replacements.add(path to photo.timestamp)
        }
      }
      if (replacements.isEmpty()) {
        return@withContext false
      }
      val defaultCover = coverBitmap!!
      val duration1 = playbackViewModel.getDuration()
      timelineStringData = builder.buildImageTracks(
        singType,
        replacements,
        defaultCover,
        duration1
      )
      pitchData = builder.buildPitchTrack(singType, duration1)
      yinfuData = builder.buildNoteTrack(singType, duration1)

      // Generate score timeline data
      val scoreConfig = singType.score
      if (scoreConfig != null) {
        // The score file path must be set on the config before the score track is built. It is
        // null when scoring is disabled.
        scoreConfig.scoreFileLocalPath = scoreFilePath
        scoreData = builder.buildScoreTrack(singType, duration1)
      } else {
        scoreData = null
      }
      true
    }
    // The lyric track is built after the IO work, on the calling dispatcher.
    params = builder.buildLyricTrack(
      singType,
      playbackViewModel.getDuration(),
      playbackViewModel.getLyricList()!!,
      playbackViewModel.getSong()!!.songName,
      userInfo.nick,
      0L
    )
    if (!timelineStringData.isNullOrEmpty()) {
      // 释放VE 的drawable
      if (timelineEditor != null) {
        // Drawables from the previous build are released first, then the map is cleared, before
        // the new tracks are set.
        val lastDrawables = timelineEditor!!.getDrawables()
        if (lastDrawables != null) {
          for (i in 0 until lastDrawables.size()) {
            val key: Int = lastDrawables.keyAt(i)
            lastDrawables.valueAt(i).release()
          }
        }
      }
      if (timelineEditor != null) {
        val lastDrawables =
          timelineEditor!!.getDrawables()
        if (lastDrawables != null) {
          lastDrawables.clear()
        }
      }
      timelineEditor?.setImageTracks(timelineStringData!!)
      timelineEditor?.addEffectTrack(pitchData!!)
      timelineEditor?.addEffectTrack(yinfuData!!)
      // The score track is optional and is set only when the template has a score config.
      if (scoreData != null) {
        timelineEditor?.setScoreTrack(scoreData!!)
      }
      timelineEditor?.setLyricTrack(params)
      timelineEditor?.let {
        // Seeking to the current position redraws the frame with the new tracks without moving
        // playback.
        it.seekTo(it.getPosition())
      }
      return result
    }

    // This is reached when no image tracks were built.
    return false
  }

  companion object
}
