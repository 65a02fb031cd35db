/*
 * Runs the editing screen shown after a quick-sing recording. A VeEditor plays the recorded voice
 * and the accompaniment, and a TimelineEditor plays a video built from the chosen template and
 * photos, with its clock taken from that audio through AudioClock. The user can change template,
 * sound effect, volumes and voice offset. Saving or publishing releases the preview editor and
 * starts an AudioMixer export, whose onProcess and onComplete callbacks drive a progress dialog
 * and then write a signed .hsing copy, a MySong row and the template work before publishing or
 * opening SaveSongActivity. Score, challenge and song-PK state arrive as Intent extras in
 * QuickSingViewModel, and the key_first_rec preference turns on a first-recording path that
 * onDestroy switches off again.
 */
package com.quavovo.hsing.activity

import JNI.pack.AudioJNI
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.forEach
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import audio.AudioMixListener
import audio.PlayerListener
import audio.VeEditor
import audio.AudioMixer
import codec.ByteUtils
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.ChallengerResultDialog
import com.quavovo.hsing.dialog.MultableUploadDialog
import com.quavovo.hsing.dialog.NewListDialog
import com.quavovo.hsing.dialog.QuickSingMaterialDialog
import com.quavovo.hsing.dialog.QuickSingSoundEffectDialog
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.model.Template
import com.quavovo.hsing.ui.recorded.QuickSingViewModel
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.utils.SignKeyUtil
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.DialogHandle
import com.quavovo.hsing.views.PercentProgressDialog
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.LyricDrawer
import com.quavovo.hsing.views.MVEditSoundEffectView
import com.quavovo.hsing.views.MenuDialogs
import com.quavovo.hsing.views.ScoreNumView
import com.quavovo.hsing.views.ToastHelper
import compress.ImageCompressor
import crypto.HashUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityQuickSingMusicEditBinding
import songstore.LocalSongStore
import app.event.EventBus
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import template.TemplateResourceManager
import template.TemplateFactoryProducer
import template.TemplateStoreProducer
import template.TemplateViewModel
import media.Clip
import media.Effect
import media.Layer
import media.TitleLayer
import mvbuilder.BitmapLoader
import mvbuilder.MvBuilder
import mvlayout.MvTemplateUtils
import net.HttpClient
import fq.NetworkUtils
import org.json.JSONException
import org.json.JSONObject
import app.dialog.PopupAnchor
import popup.FirstRecordTipDialog
import popup.ScoreDialog
import app.dialog.TipConfig
import app.dialog.TooltipPopup
import hh.ViewUtils
import sync.AudioClock
import timeline.TimelineEditor
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import util.BitmapUtil
import app.util.DimenUtils
import util.HeadsetVoiceHelper
import util.HexUtils
import app.util.ImagePicker
import app.util.JsonUtils
import app.util.Logger
import app.util.LyricReader
import app.util.PreferenceHelper
import app.util.PreferenceStore
import common.SongPublisher
import app.util.UserManager
import app.util.StatusBarUtils
import app.util.StringFormatter
import app.util.ResourceProvider
import app.util.TipPopupManager
import app.util.ViewBackgroundHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Random

/**
 * 录音结束后音频的编辑界面
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
@AndroidEntryPoint
class QuickSingMusicEditActivity : Hilt_QuickSingMusicEditActivity(), AudioMixListener, View.OnClickListener,
    PlayerListener, EventBus.EventListener {

    //该页面歌词显示5行
    private val lineCount = 5
    /**
     * Assigned in onCreate before initView and initObservers. Every view reference below goes
     * through it, so nothing may touch it before setContentView has run.
     */
    private lateinit var binding: ActivityQuickSingMusicEditBinding
    /**
     * Video timeline for the preview. It is created in onCreate after initObservers, filled with
     * clips and layers by initVEEditor, and follows the VeEditor's position once initPlayer hands
     * it an AudioClock.
     */
    private var player: TimelineEditor? = null

    //挑战的结果dialog
    private var challengerResultDialog: ChallengerResultDialog? = null

    /**
     * Audio engine for the preview. initPlayer replaces it. Saving, exporting, restarting and
     * teardown release it and set it to null, and the re-record and play/pause click branches
     * treat null as "nothing to act on".
     */
    private var editor: VeEditor? = null

    /**
     * Holds everything about the take (song, score, times, volumes, effect, lyrics, challenge
     * data). onCreate fills it from the Intent, and writeSignedHsing copies it into the saved
     * MySong.
     */
    private val recordViewModel: QuickSingViewModel by viewModels()

    /**
     * Template and photo state. It is obtained through ViewModelLazy with TemplateStoreProducer
     * and TemplateFactoryProducer rather than the activity's own store, so its lifetime follows
     * those producers.
     */
    private val materialViewModel: TemplateViewModel by ViewModelLazy(
        TemplateViewModel::class,
        TemplateStoreProducer,
        TemplateFactoryProducer
    )

    /**
     * The pending video rebuild started by inflateVeEditor. Each new rebuild cancels this one
     * first, so only the latest template or photo change is applied to the player.
     */
    private var saveJob: Job? = null
    //封面
    private var coverBitmap: Bitmap? = null

    /**
     * Set from materialViewModel.saveWork at the end of saveMusic. When it is true, back finishes
     * at once instead of asking first.
     */
    private var saved = false

    private var rerecordDialog: CommonDialog? = null

    private var exitDialog: CommonDialog? = null

    private var soundEffectDialog: QuickSingSoundEffectDialog? = null
    private var materialDialog: QuickSingMaterialDialog? = null
    private var scoreDialog: ScoreDialog? = null
    private var scoreNumView: ScoreNumView? = null

    //模板加载中的旋转动画
    private val loadingAnimation = AnimationUtils.loadAnimation(
        HSingApplication.getContext(),
        R.anim.rotate_infinite
    )

    //评分动画结束后才允许再次查看评分
    private var firstDisplayFlag = false

    //是否点击过保存
    private var hasClickedSave = false
    /**
     * Stops a second AudioMixer export from starting. No method here sets it back to false, so
     * each instance of this screen runs at most one export.
     */
    private var isSaving = false

    /**
     * The running export. It reports back through onProcess and onComplete, and onComplete
     * releases it.
     */
    private var exporter: AudioMixer? = null

    /**
     * Created on first use by showProgressDialog and reused afterwards. onProcess updates it only
     * while it is showing.
     */
    private var progressDialog: PercentProgressDialog? = null
    private var publishErrorDialog: CommonDialog? = null
    private var saveHintDialog: CommonDialog? = null
    /**
     * Decides whether the saved MySong keeps songPkPeriodId. writeSignedHsing stores -1 when this
     * is false.
     */
    private var songPkEnabled = false
    private var fromMainList = false
    /**
     * Score a song-PK work must reach before it may be published. It is 3000 unless the launching
     * Intent sets EXTRA_MIN_SCORE.
     */
    private var minPublishScore = 3000
    /**
     * Result of copying the score file in onCreate. It stays false when the take has no score
     * file.
     */
    private var hasHsingFile = false

    //是否还没上报过页面展示
    private var isFirstDisplay = true

    /**
     * When true, finishing this screen releases QuickSingActivity.sharedRecordSession.
     * navigateToQuickSing and event 1005 set it to false so the session outlives this activity.
     */
    private var releaseOnDestroy = true

    /**
     * -1 means the work is not part of a song PK. Any other value turns on the minPublishScore
     * check, sends saving through showSaveHintDialog, and is passed on to the next recording.
     */
    private var songPkPeriodId = -1

    /**
     * Shown while SongPk.checkStatus is pending and dismissed when its response arrives.
     */
    private lateinit var loadingDialog: LoadingDialog

    //用于退出时选择，是否退出，是否保存
    private var exitOptionsDialog: Dialog? = null

    /**
     * Only one instance is kept. A new click dismisses the old fragment before creating another.
     */
    private var infoEditFragment: QuickSingInfoEditFragment? = null

    /**
     * AudioMixer reports that the export has finished. Runs on lifecycleScope so the UI work below
     * happens on the main thread and stops if the activity is destroyed.
     */
    override fun onComplete() {
        lifecycleScope.launch {
            trackReverbSelected()
            dismissProgressDialog()
            exporter?.release()
            // Suspends until the head image, the signed .hsing, the lyric mark and the template
            // work are written. The mMySong used below is the object that writeSignedHsing built
            // during this call.
            saveMusic()
            // startExport sets isPublish. startSave and confirmSaveMusic do not, so their exports
            // go on to SaveSongActivity.
            if (recordViewModel.isPublish) {
                // When offline, the work is already saved but not published. The screen stays open
                // and only a toast is shown.
                if (!NetworkUtils.isConnected()) {
                    ToastHelper.show(
                        this@QuickSingMusicEditActivity,
                        ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip)
                    )
                } else {
                    // Copies the selected circle into the work, or clears it with id 0 and a null
                    // name when none is selected, so an earlier choice does not leak into this
                    // publish.
                    val circle = recordViewModel.circleInfo.value
                    if (circle != null) {
                        recordViewModel.mMySong?.circleId = circle.circleId
                        recordViewModel.mMySong?.circleName = circle.name
                    } else {
                        recordViewModel.mMySong?.circleId = 0
                        recordViewModel.mMySong?.circleName = null
                    }
                    // The third argument tells the publisher whether the work carries a score.
                    // writeSignedHsing stores "-1" when the score file is not kept.
                    SongPublisher.publish(
                        this@QuickSingMusicEditActivity,
                        recordViewModel.mMySong!!,
                        recordViewModel.mMySong!!.mScore != "-1",
                        recordViewModel.publishSource ?: ""
                    )
                    // These topic keys are cleared only after a publish, so a
                    // saved-but-unpublished work leaves them in place.
                    PreferenceStore.getInstance().remove("key_topic_current")
                    PreferenceStore.getInstance().remove("key_topic_time")
                    PreferenceStore.getInstance().remove("key_from_topicaccompanies")
                    finish()
                }
            } else {
                // Save path: the saved MySong and the source Song are handed to SaveSongActivity,
                // and this screen closes.
                val intent =
                    Intent(this@QuickSingMusicEditActivity, SaveSongActivity::class.java)
                intent.putExtra("mySong", recordViewModel.mMySong)
                intent.putExtra("song", recordViewModel.mSong)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Only even percentages update the dialog. For example, 37 returns at once, 50 sets 50%, and
     * anything from 100 up is shown as 100.
     */
    override fun onProcess(process: Int) {
        if (process % 2 != 0) {
            return
        }
        // Posted through lifecycleScope so the dialog is touched on the main thread and not after
        // destruction. The isShowing check skips updates once onComplete has dismissed it.
        lifecycleScope.launch {
            if (progressDialog != null && progressDialog!!.isShowing) {
                if (process < 100) {
                    progressDialog!!.setPercent(process)
                } else {
                    progressDialog!!.setPercent(100)
                }
            }
        }
    }

    /**
     * Passes results on to ImagePicker so that picks started from this screen's dialogs are
     * delivered back to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePicker.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Reads the launch extras into the view model before building the UI. showScoreDialog needs
     * the challenge fields, and initPlayer needs the song, sample rate and record mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = window.attributes
        // Keeps the display on while the preview plays or an export runs.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        binding = ActivityQuickSingMusicEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setLightMode(window, false)
        val actionBar = toolbar
        // Fully transparent toolbar, which is then hidden, so the preview fills the screen.
        actionBar?.setBackgroundColor(0x00FFFFFF)
        setToolbarVisible(false)
        loadingDialog = LoadingDialog(this)
        // Listens for event 1005, which makes onEvent finish this screen without releasing the
        // shared record session.
        EventBus.getInstance().register(this, 1005)
        recordViewModel.type = intent.getIntExtra(QuickSingActivity.EXTRA_TYPE, 0)
        // EXTRA_SONG is required. The non-null cast fails if it is missing, and most methods below
        // also use mSong with !!.
        recordViewModel.mSong = intent.getSerializableExtra(QuickSingActivity.EXTRA_SONG) as Song
        recordViewModel.recordTime = System.currentTimeMillis()
        // The sample rate goes to VeEditor.prepare and to AudioMixer. It falls back to 44100 when
        // the extra is absent.
        recordViewModel.sampleRate = intent.getIntExtra("sampleRate", 44100)
        recordViewModel.startMs = intent.getLongExtra(QuickSingActivity.EXTRA_START_MS, 0L)
        recordViewModel.endMs = intent.getLongExtra(QuickSingActivity.EXTRA_END_MS, 0L)
        songPkPeriodId = intent.getIntExtra(QuickSingActivity.EXTRA_SONG_PK_PERIOD_ID, -1)
        fromMainList = intent.getBooleanExtra(QuickSingActivity.EXTRA_FROM_MAIN_LIST, false)
        minPublishScore = intent.getIntExtra(QuickSingActivity.EXTRA_MIN_SCORE, 3000)
        recordViewModel.fontSize = intent.getIntExtra("extra_font_size", 0)
        recordViewModel.recordMode = intent.getIntExtra(QuickSingActivity.EXTRA_RECORD_MODE, 0)
        val data = intent.getSerializableExtra("extra_hsing_challenger")
        // Anything other than an HSingChallenger in this extra is treated as no challenge.
        recordViewModel.challenger = if (data is HSingChallenger) data else null
        recordViewModel.challengerRank = intent.getBooleanExtra("extra_hsing_challenger_rank", false)
        recordViewModel.songChallengerId = intent.getStringExtra(QuickSingActivity.EXTRA_SONG_CHALLENGER_ID)
        recordViewModel.fromQuickSingMain = intent.getBooleanExtra("extra_from_quicksing_main", false)
        // Observers registered here get LiveData values only once the activity is started. By then
        // player has been assigned below, so the rebuild they trigger has a timeline to fill.
        initView()
        initObservers()
        // Runs before initPlayer so the score, the publish button alpha and the score or challenge
        // dialog are set before playback starts.
        showScoreDialog()
        player = TimelineEditor(binding.surfaceView)
        initPlayer()
        // key_first_rec equal to 0 marks the first-recording path. onDestroy writes 1 back, so
        // this request goes out once.
        if (PreferenceHelper.getInstance().getInt("key_first_rec", 1) == 0) {
            requestFirstEditRecord()
        }
        // Only songs recorded with a headset get HeadsetVoiceHelper processing of the
        // <recordTime>.v file.
        if (recordViewModel.mSong!!.headset == 1) {
            HeadsetVoiceHelper.process(this, recordViewModel.recordTime.toString() + ".v")
        }
        if (recordViewModel.hasScoreFile) {
            // 把最终分数写进分数文件后再复制一份
            lifecycleScope.launch(Dispatchers.IO) {
                val path = ApiConfig.SCORE_FILE_PATH
                val file = File(path)
                if (file.exists()) {
                    val f = RandomAccessFile(file, "rw")
                    f.seek(16L)
                    val score = ByteArray(4)
                    ByteUtils.intToBytes(recordViewModel.score, score)
                    f.write(score)
                    f.close()
                }
                // copyFile reports success, and the result is kept in hasHsingFile.
                hasHsingFile = FileUtil.copyFile(path, ApiConfig.SCORE_FILE_COPY_PATH)
            }
        }
    }

    /**
     * When the timeline reports a reset, the audio editor is rebuilt on the UI thread unless the
     * activity is finishing. It returns false in every case.
     */
    override fun onPlayerReset(reset: Boolean): Boolean {
        if (reset && !isFinishing) {
            runOnUiThread { restartEditorAfterResult() }
        }
        return false
    }

    private fun trackEvent(event: String, content: String) {
        val params = HashMap<String, Any>()
        Analytics.track(event, params)
    }

    /**
     * Once a save has succeeded, back leaves directly. Otherwise the yes/no exit dialog asks
     * first.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (saved) {
            finish()
        } else {
            showExitDialog()
        }
    }

    /**
     * Dispatches on the identity of the clicked view. The description and partial re-record
     * branches return early, and the rest form one if-else chain.
     */
    override fun onClick(v: View) {
        if (v == binding.worksDes) {
            // Sound effects at position 7 and above are for VIP users only. A non-VIP user with
            // such an effect cannot open the description editor.
            if (!(recordViewModel.mSoundEffectPos >= 7) || recordViewModel.isVip()) {
                trackEditRelease()

                infoEditFragment?.dismiss()
                // The second argument is true only when the publish button is fully opaque,
                // meaning the score allows publishing.
                infoEditFragment = QuickSingInfoEditFragment.newInstance(
                    0,
                    binding.publish.alpha == 1.0f
                )
                if (infoEditFragment!!.isAdded || infoEditFragment!!.isShowing) {
                    return
                } else {
                    infoEditFragment!!.show(supportFragmentManager, "QuickSingInfoEditFragment")
                }
            } else {
                ToastHelper.show(this, HSingApplication.getStringById(R.string.sound_effect_vip_only))
            }
            return
        }
        if (v == binding.quickReplaceRecordTv) {
            // A null editor means a save or export has already released the preview, so
            // re-recording part of the take is refused.
            if (editor == null) {
                return
            }
            Analytics.track("click_chorusReleasePage_partRecord", null)
            val i = Intent(this, SelectLyricActivity::class.java)
            i.putExtra("extra_from", 1)
            i.putExtra("extra_begin_pos", 0)
            i.putExtra("extra_end_pos", 1)
            i.putExtra("song", recordViewModel.mSong)
            i.putExtra("sampleRate", recordViewModel.sampleRate)
            i.putExtra(QuickSingActivity.EXTRA_RECORD_MODE, recordViewModel.recordMode)
            i.putExtra("sound_effect", recordViewModel.mSoundEffectPos)
            // Lyrics are re-read with the same five-line layout and clipped to the current
            // start/end window, so the selector shows only the recorded section.
            val lyrics = LyricReader.read(
                LyricDrawer.lyricConfig,
                recordViewModel.mSong!!.SongId, false, false, lineCount
            )
            LyricReader.clipLyrics(
                lyrics,
                recordViewModel.startMs,
                recordViewModel.endMs, lineCount
            )
            i.putExtra("extra_lyric", lyrics)
            i.putExtra("extra_duration", recordViewModel.duration)
            i.putExtra(QuickSingActivity.EXTRA_START_MS, recordViewModel.startMs)
            i.putExtra(QuickSingActivity.EXTRA_END_MS, recordViewModel.endMs)
            i.putExtra("extra_replace", 1)
            i.putExtra("extra_score", recordViewModel.score)
            i.putExtra("extra_font_size", recordViewModel.fontSize)
            if (recordViewModel.challenger != null) {
                i.putExtra("extra_hsing_challenger", recordViewModel.challenger)
            }
            i.putExtra("extra_hsing_challenger_rank", recordViewModel.challengerRank)
            i.putExtra("extra_from_quicksing_main", recordViewModel.fromQuickSingMain)
            if (recordViewModel.songChallengerId != null) {
                i.putExtra(QuickSingActivity.EXTRA_SONG_CHALLENGER_ID, recordViewModel.songChallengerId)
            }
            // The preview is paused after launching, because this screen stays underneath while
            // the part is re-recorded.
            startActivity(i)
            editor?.setPaused(true)
            binding.pauseIcon.visibility = View.VISIBLE
            player?.pause()
            return
        }

        // Tapping the video toggles both players together and keeps the pause icon in step.
        // Nothing happens after the editor has been released.
        if (v === binding.surfaceView) {
            if (editor != null) {
                if (editor!!.isPlaying()) {
                    editor!!.setPaused(true)
                    binding.pauseIcon.visibility = View.VISIBLE
                    player?.pause()
                } else {
                    editor!!.setPaused(false)
                    binding.pauseIcon.visibility = View.GONE
                    player?.play()
                }
            }
        } else if (v === binding.back) {
            // 挑战时退出菜单多一个发布选项
            if (recordViewModel.challenger != null || recordViewModel.challengerRank) {
                // Challenge runs get a four-entry menu: 0 publish, 1 re-record, 2 save and exit, 3
                // exit without saving.
                val dialog = NewListDialog.newInstance(
                    arrayOf(
                        ViewUtils.getString(R.string.present),
                        ViewUtils.getString(R.string.re_recorded2),
                        ViewUtils.getString(R.string.exit_with_saving),
                        ViewUtils.getString(R.string.exit_without_saving)
                    )
                )
                dialog.showWithCallback(supportFragmentManager) { position: Int ->
                    when (position) {
                        // Same gate as the publish button. Alpha below 1 means level "e", and a
                        // song-PK run that also falls below minPublishScore gets the error dialog
                        // that offers a re-record.
                        0 -> if (binding.publish.alpha < 1.0f) {
                            if (songPkPeriodId != -1 && recordViewModel.score < minPublishScore) {
                                showPublishErrorDialog()
                            } else {
                                ToastHelper.show(
                                    this,
                                    HSingApplication.getStringById(R.string.too_low_to_publish)
                                )
                            }
                        } else {
                            // When the challenge dialog says publishing will replace an existing
                            // rank entry, the user must confirm first.
                            if (challengerResultDialog?.willReplaceRank() == true) {
                                confirmPublishReplace()
                            } else {
                                onPublishClick()
                            }
                        }
                        1 -> showRerecordConfirm()
                        2 -> startSave()
                        3 -> handleExitRequest()
                        else -> {}
                    }
                }
            } else {
                showExitOptions()
            }
        } else if (v === binding.changeMaterial) {
            // Created once and reused. The second argument tells the dialog whether a score file
            // exists.
            if (materialDialog == null) {
                materialDialog = QuickSingMaterialDialog(
                    0,
                    recordViewModel.hasScoreFile
                )
            }
            materialDialog?.show(
                supportFragmentManager,
                "QuickSingMaterialDialog"
            )
        } else if (v === binding.soundEffect) {
            // Created once, so reopening it keeps its state. Its choices come back through
            // recordViewModel.adjustEvent.
            if (soundEffectDialog == null) {
                soundEffectDialog = QuickSingSoundEffectDialog()
            }
            soundEffectDialog?.show(
                supportFragmentManager,
                "QuickSingSoundEffectDialog"
            )

            Analytics.track("click_chorusReleasePage_tuning", null)
        } else if (v === binding.save) {
            startSave()
        } else if (v === binding.publish) {
            // showScoreDialog sets alpha 0.5 for level "e". Alpha doubles as the enabled flag for
            // publishing here and in the back menu and publishEvent.
            if (binding.publish.alpha < 1.0f) {
                if (songPkPeriodId != -1 && recordViewModel.score < minPublishScore) {
                    showPublishErrorDialog()
                } else {
                    ToastHelper.show(this, HSingApplication.getStringById(R.string.too_low_to_publish))
                }
                return
            }
            // willReplaceRank returns true only when a challenge dialog exists. Plain runs go
            // straight to onPublishClick.
            if (challengerResultDialog?.willReplaceRank() == true) {
                confirmPublishReplace()
            } else {
                onPublishClick()
            }
        } else if (v === binding.scoreLevel || v === binding.scoreText) {
            // Plain runs reopen the score dialog, but only after the fly-in animation has
            // finished. Challenge runs reopen the challenge result dialog.
            if (recordViewModel.challenger == null && !recordViewModel.challengerRank) {
                if (firstDisplayFlag) {
                    scoreDialog?.show(-1, false, null, false, songPkPeriodId == -1)
                }
            } else {
                challengerResultDialog?.show(
                    supportFragmentManager,
                    "ChallengerResultDialog"
                )
            }
        } else if (v === binding.loadingLayout) {
            // Retries only when nothing is loading and no template is selected, so taps during a
            // load are ignored.
            if (!materialViewModel.isLoading(materialViewModel.templateId)
                && materialViewModel.selectedTemplate.value == null
            ) {
                binding.loadingText.text = ViewUtils.getString(R.string.loading_wait)
                binding.loadingIcon.setBackgroundResource(R.drawable.ic_material_loading)
                binding.loadingIcon.startAnimation(loadingAnimation)
                materialViewModel.requestTemplate(0, true)
            }
        }
    }

    /**
     * Tracks opening the description editor. SongTime is in milliseconds and is sent in whole
     * seconds, so 215400 becomes 215. song_rates is sent only for scored takes.
     */
    private fun trackEditRelease() {
        val params = mutableMapOf<String, Any>()
        if (recordViewModel.score != -1) {
            params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
        }
        params["accompanyName"] = recordViewModel.mSong!!.songName
        params["accompanyID"] = recordViewModel.mSong!!.musicId
        params["accompanyLength"] = recordViewModel.mSong!!.SongTime / 1000
        params["songType"] = "MP3快唱"
        Analytics.track(
            "click_chorusReleasePage_edit_release",
            params
        )
    }

    /**
     * Sent only on the first-recording path, with the song id as mid.
     */
    private fun requestFirstEditRecord() {
        val params = HashMap<String, Any>()
        params["action"] = "song.firstEditRecord"
        params["uid"] = HSingApplication.getContext().uid
        params["token"] = HSingApplication.getContext().token
        params["mid"] = recordViewModel.mSong!!.songId
        HttpClient.request(
            ApiConfig.API_HOST, "song.firstEditRecord", HttpClient.HttpMethod.GET, params,
            HttpClient.ApiCallback { resultCode: Int, response: String?, id: Int, requestObject: Any? ->
                onFirstEditRecordResult(
                    resultCode,
                    response,
                    id,
                    requestObject
                )
            }, 0, null
        )
    }

    private fun onFirstEditRecordResult(resultCode: Int, response: String?, id: Int, requestObject: Any?) {}

    /**
     * Tracks a publish attempt. onPublishClick calls it after the VIP, length and in-progress
     * checks but before the score and template checks.
     */
    private fun trackReleaseClick() {
        val params = mutableMapOf<String, Any>()
        if (recordViewModel.score != -1) {
            params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
        }
        params["accompanyName"] = recordViewModel.mSong!!.songName
        params["accompanyID"] = recordViewModel.mSong!!.musicId
        params["accompanyLength"] = recordViewModel.mSong!!.SongTime.toLong() / 1000
        params["songLength"] = recordViewModel.duration / 1000
        params["songType"] = "MP3快唱"
        Analytics.track(
            "click_chorusReleasePage_release",
            params
        )
    }

    /**
     * Tracked from showRerecordConfirm, so it fires every time the re-record confirmation is
     * offered.
     */
    private fun trackBackClick() {
        val params = mutableMapOf<String, Any>()
        if (recordViewModel.score != -1) {
            params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
        }
        params["accompanyName"] = recordViewModel.mSong!!.songName
        params["accompanyID"] = recordViewModel.mSong!!.musicId
        params["accompanyLength"] = recordViewModel.mSong!!.SongTime.toLong() / 1000
        params["songLength"] = recordViewModel.duration / 1000
        params["songType"] = "MP3快唱"
        Analytics.track(
            "click_chorusReleasePage_back",
            params
        )
    }

    /**
     * Reports the page once per instance. initPlayer runs again after a timeline reset or editor
     * rebuild, and isFirstDisplay stops repeat reports.
     */
    private fun trackDisplay() {
        if (isFirstDisplay) {
            isFirstDisplay = false
            val params = mutableMapOf<String, Any>()
            if (recordViewModel.score != -1) {
                params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
            }
            params["accompanyName"] = recordViewModel.mSong!!.songName
            params["accompanyID"] = recordViewModel.mSong!!.musicId
            params["accompanyLength"] = recordViewModel.mSong!!.SongTime.toLong() / 1000
            params["songLength"] = recordViewModel.duration / 1000
            params["songType"] = "MP3快唱"
            // The game type is chosen in order: rank challenge, then a challenger with or without
            // a user, then entry from the quick-sing main page, otherwise other.
            if (recordViewModel.challengerRank) {
                params["singpkgame_type"] = "欢唱踢榜"
            } else if (recordViewModel.challenger != null) {
                if (recordViewModel.challenger!!.user == null) {
                    params["singpkgame_type"] = "欢唱演唱"
                } else {
                    params["singpkgame_type"] = "欢唱踢馆"
                }
            } else if (recordViewModel.fromQuickSingMain) {
                params["singpkgame_type"] = "唱片段页面"
            } else {
                params["singpkgame_type"] = "其他"
            }
            Analytics.track(
                "display_chorusReleasePage", params
            )
        }
    }

    /**
     * Sends the name of the effect at mSoundEffectPos, so that position must be a valid index into
     * MVEditSoundEffectView.effectStrs.
     */
    private fun trackReverbSelected() {
        val params = mutableMapOf<String, Any>()
        params["soundEffectName"] = HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[recordViewModel.mSoundEffectPos])
        Analytics.track("publicWork_reverrberation", params)
    }

    /**
     * Does all file work on the IO dispatcher and shows the failure toast back on the caller's
     * context. saved is true only when the .hsing write and saveWork both succeed.
     */
    private suspend fun saveMusic() {
        withContext(Dispatchers.IO) {
            // The user's avatar is stored as head_temp.jpg, then compressed into <recordTime>.jpg
            // in the same folder. With no bitmap, both steps are skipped.
            val bitmap = ImageLoader.getInstance().loadBitmap(
                UserManager.getInstance().userInfo.headImg
            )
            if (bitmap != null) {
                val headPath = BitmapUtil.saveBitmap(FileUtil.converPath() + "/head_temp.jpg", bitmap)
                ImageCompressor.Builder()
                    .maxPixels(1166400)
                    .fileName(recordViewModel.recordTime.toString() + ".jpg")
                    .outputDir(FileUtil.converPath())
                    .build()
                    .compress(HSingApplication.getContext(), File(headPath))
            }
            // Wraps the recorded music.hsing into WORKS_DIR as <recordTime>.hsing. It also stores
            // the lyrics and builds recordViewModel.mMySong.
            val written = writeSignedHsing(
                ApiConfig.RECORD_DIR + "/music.hsing",
                ApiConfig.WORKS_DIR,
                recordViewModel.recordTime,
                recordViewModel.recordTime.toString() + ".hsing"
            )
            // The lyric mark is copied even when the .hsing write failed.
            copyLyricMarkFile()
            // On failure, saveWork is skipped and saved keeps its earlier value, so the toast
            // below appears unless an earlier save succeeded.
            if (!written) {
                return@withContext
            }
            saved = materialViewModel.saveWork(
                recordViewModel.recordTime,
                recordViewModel.hasScoreFile
            )
        }
        if (!saved) {
            ToastHelper.show(
                HSingApplication.getContext(),
                ResourceProvider.getInstance().getString(R.string.save_failed)
            )
        }
    }

    /**
     * Built fresh on each call. Confirming goes through onPublishConfirm to onPublishClick, and
     * cancel only closes the dialog.
     */
    private fun confirmPublishReplace() {
        CommonDialog(this).run {
            setContentGravity(Gravity.CENTER)
            setMessage(ResourceProvider.getInstance().getString(R.string.will_replace_in_rank))
            setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { dialog, which ->
                dismissExitDialogAction(dialog, which)
            }
            setPositiveButton(ResourceProvider.getInstance().getString(R.string.confirm_public)) { dialog, which ->
                onPublishConfirm(dialog, which)
            }
            show()
        }
    }

    /**
     * A reused dialog is reset to 0% before showing. It cannot be cancelled by back or outside
     * touches while the export runs.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = PercentProgressDialog(
                this,
                R.style.myProgressDialog,
                ResourceProvider.getInstance().getString(R.string.compressing)
            )
        } else progressDialog!!.setPercent(0)
        progressDialog!!.show()
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Does nothing while finishing, and never stacks a second copy of the lazily built dialog.
     */
    private fun showExitDialog() {
        if (isFinishing) {
            return
        }
        if (exitDialog == null) {
            exitDialog = createExitDialog(this)
        }
        if (!exitDialog!!.isShowing) {
            exitDialog!!.show()
        }
    }

    /**
     * Built once. The required level in its message comes from minPublishScore, which is set in
     * onCreate only. Confirming starts a re-record, which may first open a new challenge game.
     */
    private fun showPublishErrorDialog() {
        if (publishErrorDialog == null) {
            publishErrorDialog = CommonDialog(this, ViewUtils.getString(R.string.tip)).apply {
                setMessage(
                    String.format(
                        ViewUtils.getString(R.string.ring_publish_error_hint_s),
                        recordViewModel.getScoreLevel(minPublishScore)
                    )
                )
                setContentGravity(Gravity.CENTER)
                setNegativeButton(ViewUtils.getString(R.string.cancel)) { dialog, which ->
                    dismissPublishErrorAction(dialog, which)
                }
                setPositiveButton(ViewUtils.getString(R.string.re_recorded2)) { dialog, which ->
                    reRecordFromError(dialog, which)
                }
            }
        }
        publishErrorDialog?.show()
    }

    /**
     * Used by startSave for song-PK works. Confirming goes to confirmSaveMusic, which repeats the
     * template and photo checks and then exports.
     */
    private fun showSaveHintDialog() {
        if (saveHintDialog == null) {
            saveHintDialog = CommonDialog(this, ViewUtils.getString(R.string.tip)).apply {
                setMessage(ViewUtils.getString(R.string.ring_save_hint))
                setContentGravity(Gravity.CENTER)
                setNegativeButton(ViewUtils.getString(R.string.cancel)) { dialog, which ->
                    dismissSaveHintAction(dialog, which)
                }
                setPositiveButton(ViewUtils.getString(R.string.confirm)) { dialog, which ->
                    confirmSaveMusic(dialog, which)
                }
            }
        }
        saveHintDialog?.show()
    }

    /**
     * Confirming closes the dialog and goes back to recording, starting a new challenge game first
     * when a songChallengerId exists.
     */
    private fun showRerecordDialog() {
        if (rerecordDialog == null) {
            rerecordDialog = CommonDialog(this).apply {
                setContentGravity(Gravity.CENTER)
                setMessage(ResourceProvider.getInstance().getString(R.string.sure_rerecord))
                setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { dialog, which ->
                    dismissRerecordAction(dialog, which)
                }
                setPositiveButton(ResourceProvider.getInstance().getString(R.string.confirm)) { dialog, which ->
                    dismissRerecordAction(dialog, which)
                    navigateToQuickSing(true)
                }
            }
        }
        rerecordDialog!!.show()
    }

    private fun dismissRerecordAction(dialog: DialogHandle, value: Int) {
        dialog.cancel()
    }

    /**
     * Starts template loading and wires the view-model streams to the preview. Template or photo
     * changes rebuild the video, and adjust events are pushed into the live VeEditor.
     */
    private fun initObservers() {
        materialViewModel.loadTemplates()
        // Loads template 0 only when no template is selected yet, so a selection held by the view
        // model survives.
        if (materialViewModel.selectedTemplate.value == null) {
            materialViewModel.loadTemplate(0)
        }
        // Any change to the chosen photos rebuilds the video. The value itself is read again
        // inside initVEEditor.
        materialViewModel.selectedPhotos
            .observe(this) { photos: ArrayList<SelectedPhoto>? ->
                inflateVeEditor()
            }
        // A failure shows the reload state only when no template is selected. The flag is then
        // reset to false so the same failure is not handled twice.
        materialViewModel.loadFailed
            .observe(this) { aBoolean: Boolean ->
                if (aBoolean) {
                    if (materialViewModel.selectedTemplate.value == null) {
                        binding.loadingLayout.visibility = View.VISIBLE
                        binding.loadingText.text = ViewUtils.getString(R.string.reload)
                        binding.loadingIcon.setBackgroundResource(R.drawable.ic_material_reload)
                        binding.loadingIcon.clearAnimation()
                        ToastHelper.show(
                            this,
                            ViewUtils.getString(R.string.work_load_fail)
                        )
                    }
                    materialViewModel.loadFailed.setValue(false)
                }
            }

        // A null template keeps the loading layout visible, and the tracked templateID is 0 in
        // that case. The rebuild runs either way and returns early without a template.
        materialViewModel.selectedTemplate
            .observe(this) { hSingMvItem: Template? ->
                if (hSingMvItem != null) {
                    binding.loadingLayout.visibility = View.GONE
                }
                inflateVeEditor()
                val params = mutableMapOf<String, Any>()
                params["templateID"] = hSingMvItem?.id ?: 0
                Analytics.track(
                    "click_chorusReleasePage_selectTemplate",
                    params
                )
            }

        // p.first picks the change. 3 is the human volume and 4 the accompaniment volume, where
        // p.second equal to 1 is tracked as a raise and anything else as a lower. 5 applies the
        // effect at mSoundEffectPos.
        recordViewModel.adjustEvent
            .observe(this) { p: Pair<Int, Any?> ->
                when (p.first) {
                    3 -> {
                        // Both volumes are pushed on every change, so the editor always holds the
                        // pair stored in the view model.
                        editor?.setVolume(
                            recordViewModel.humanVolume,
                            recordViewModel.musicVolume
                        )
                        if ((p.second as Int) == 1) {
                            trackEvent("click_chorusReleasePage_adjustHumanVolume", "提高")
                        } else {
                            trackEvent("click_chorusReleasePage_adjustHumanVolume", "降低")
                        }
                    }
                    4 -> {
                        editor?.setVolume(
                            recordViewModel.humanVolume,
                            recordViewModel.musicVolume
                        )
                        if ((p.second as Int) == 1) {
                            trackEvent("click_chorusReleasePage_adjustAccompVolume", "提高")
                        } else {
                            trackEvent("click_chorusReleasePage_adjustAccompVolume", "降低")
                        }
                    }
                    // The editor is null after an export has started. The safe call then skips the
                    // audio change, but the selection is still tracked.
                    5 -> {
                        editor?.setEffect(
                            AudioJNI.a(
                                recordViewModel.mSoundEffectPos
                            )
                        )
                        val params = mutableMapOf<String, Any>()
                        val effectName: String =
                            HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[recordViewModel.mSoundEffectPos])
                        params["soundEffectName"] = effectName
                        Analytics.track("click_chorusReleasePage_selectSoundEffect", params)
                    }
                }
            }

        // The new offset is read from recordViewModel.voiceOffset, not from the emitted value.
        recordViewModel.voiceOffsetEvent
            .observe(this) { integer: Int? ->
                editor?.setVoiceOffset(
                    recordViewModel.voiceOffset
                )
            }

        // Publishing requested from inside a dialog follows the same gate as the publish button.
        recordViewModel.publishEvent
            .observe(this) { integer: Int? ->
                if (binding.publish.alpha < 1.0f) {
                    if (songPkPeriodId != -1 && recordViewModel.score < minPublishScore) {
                        showPublishErrorDialog()
                    } else {
                        ToastHelper.show(this, HSingApplication.getStringById(R.string.too_low_to_publish))
                    }
                } else {
                    if (challengerResultDialog?.willReplaceRank() == true) {
                        confirmPublishReplace()
                    } else {
                        onPublishClick()
                    }
                }
            }
    }

    /**
     * Sizes the preview, styles the buttons, wires clicks and shows the template loading or reload
     * state that matches the view model.
     */
    private fun initView() {
        // Waits for the first layout with a non-zero measured width, then removes itself so the
        // size is adjusted once.
        binding.surfaceView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding.surfaceView.measuredWidth <= 0) {
                    return
                } else {
                    binding.surfaceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // Caps the preview at screen width minus 28dp, with a 9:16 aspect ratio. At 1080px
                // and 84px of margin, the width becomes 996 and the height 996*16/9 = 1770 after
                // integer division.
                if (binding.surfaceView.measuredWidth > DimenUtils.getScreenWidth() - DimenUtils.dip2px(28.0f)) {
                    val params = binding.surfaceView.layoutParams
                    params.width = DimenUtils.getScreenWidth() - DimenUtils.dip2px(28.0f)
                    params.height = params.width * 16 / 9
                    binding.surfaceView.requestLayout()
                }
            }
        })
        ViewBackgroundHelper.of(binding.publish)
            .gradient(
                intArrayOf(
                    ViewUtils.getColorCompat(R.color.zhuti_jianbian_start),
                    ViewUtils.getColorCompat(R.color.zhuti_jianbian_end)
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0,
                DimenUtils.dpToPxF(19.0f),
                0,
                0
            )
        ViewBackgroundHelper.of(binding.changeMaterial)
            .solid(
                ViewUtils.getColorCompat(R.color.black_20),
                ViewUtils.dpToPx(12),
                ViewUtils.dp(0.33),
                ViewUtils.getColorCompat(R.color.pure_white_40)
            )
        ViewBackgroundHelper.of(binding.worksDes)
            .solid(
                ViewUtils.getColorCompat(R.color.black_20),
                ViewUtils.dpToPx(12),
                ViewUtils.dp(0.33),
                ViewUtils.getColorCompat(R.color.pure_white_40)
            )
        ViewBackgroundHelper.of(binding.quickReplaceRecordTv)
            .solid(
                ViewUtils.getColorCompat(R.color.black_20),
                ViewUtils.dpToPx(12),
                ViewUtils.dp(0.33),
                ViewUtils.getColorCompat(R.color.pure_white_40)
            )
        // The activity is the single click listener, and onClick tells views apart by identity.
        binding.surfaceView.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.changeMaterial.setOnClickListener(this)
        binding.save.setOnClickListener(this)
        binding.publish.setOnClickListener(this)
        binding.soundEffect.setOnClickListener(this)
        binding.scoreLevel.setOnClickListener(this)
        binding.scoreText.setOnClickListener(this)
        binding.quickReplaceRecordTv.setOnClickListener(this)
        binding.worksDes.setOnClickListener(this)

        //半截音频
        if (recordViewModel.type == 1
            || recordViewModel.mSong?.SongId == 52794
        ) {
            // Hides partial re-recording for type 1 and for the song with this SongId.
            binding.quickReplaceRecordTv.visibility = View.GONE
        }
        // A template load already in flight shows the spinning loading icon.
        if (materialViewModel.isLoading(
                materialViewModel.templateId
            )
        ) {
            binding.loadingLayout.visibility = View.VISIBLE
            binding.loadingText.text = ViewUtils.getString(R.string.loading_wait)
            binding.loadingIcon.setBackgroundResource(R.drawable.ic_material_loading)
            binding.loadingIcon.startAnimation(loadingAnimation)
        } else if (materialViewModel.templateId != 0 && materialViewModel.selectedTemplate.value == null) {
            // A non-zero templateId with no selected template shows the same reload state as the
            // loadFailed observer.
            binding.loadingLayout.visibility = View.VISIBLE
            binding.loadingText.text = ViewUtils.getString(R.string.reload)
            binding.loadingIcon.setBackgroundResource(R.drawable.ic_material_reload)
            binding.loadingIcon.clearAnimation()
            ToastHelper.show(
                this,
                ViewUtils.getString(R.string.work_load_fail)
            )
        }
        // The loading layout becomes the retry button handled in onClick.
        binding.loadingLayout.setOnClickListener(this)
    }

    /**
     * Runs when the score dialog closes. It flies scoreNumView from the dialog's position to the
     * top corner and then fades in the score labels. Only plain runs create scoreNumView, so
     * challenge runs return here.
     */
    private fun showScoreAnimation(dlg: DialogInterface) {
        if (scoreNumView == null) {
            return
        }
        // Pinned to the parent's top and end, sized by the view's own width and height.
        val lp = ConstraintLayout.LayoutParams(
            scoreNumView!!.getWH()[0],
            scoreNumView!!.getWH()[1]
        )
        lp.endToEnd = 0
        lp.topToTop = 0
        binding.scoreLayout.addView(scoreNumView, lp)
        // The start height is derived from a 221dp-tall dialog centred on the screen. The target
        // is 62dp from the top, and the x values mirror for RTL layouts.
        val fromY =
            (DimenUtils.getScreenHeight() - DimenUtils.dip2px(221.0f)) / 2 + scoreNumView!!.getWH()[1]
        val y = DimenUtils.dip2px(62.0f)
        val fromX =
            if (ApiConfig.isRtl()) (DimenUtils.getScreenWidth() - DimenUtils.dip2px(221.0f)) / 2 + ViewUtils.dp(
                14
            ) else (DimenUtils.getScreenWidth() + DimenUtils.dip2px(221.0f)) / 2 - scoreNumView!!.getWH()[0]
        val x = if (ApiConfig.isRtl()) ViewUtils.dp(14) else (DimenUtils.getScreenWidth()
            .toDouble() - scoreNumView!!.getWH()[0].toDouble() * 1.5).toInt()
        // The animator runs y linearly over 400ms. x and alpha follow the same fraction.
        val animator = ValueAnimator.ofInt(fromY, y)
        animator.duration = 400
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Int
            // The fraction goes from 0 to 1 as y travels. With fromY 1000 and y 186, a value of
            // 593 gives (1000-593)/814 = 0.5, so the view is halfway across and half transparent.
            val fraction = (fromY - value) * 1.0f / (fromY - y)
            scoreNumView!!.x = fromX + (x - fromX) * fraction
            scoreNumView!!.y = value.toFloat()
            scoreNumView!!.alpha = 1 - fraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only after the fly-in may the score dialog be reopened from the labels.
                firstDisplayFlag = true
            }
        })
        animator.start()
        binding.scoreLevel.visibility = View.VISIBLE
        binding.scoreText.visibility = View.VISIBLE
        // The labels fade in over 200ms after a 300ms delay, so they appear as the number nears
        // them.
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 200
        animation.startOffset = 300
        binding.scoreLevel.startAnimation(animation)
        binding.scoreText.startAnimation(animation)
    }

    /**
     * Runs when the challenge result dialog closes. The listener is cleared first, so later
     * reopenings do not repeat the fade or the tooltip.
     */
    private fun showChallengerResultTip(level: String) {
        challengerResultDialog!!.setOnDismissListener(null)
        binding.scoreLevel.visibility = View.VISIBLE
        binding.scoreText.visibility = View.VISIBLE
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 200
        animation.startOffset = 300
        binding.scoreLevel.startAnimation(animation)
        binding.scoreText.startAnimation(animation)
        // The tooltip appears only when the challenged song is known and the level is not "e".
        if (recordViewModel.challenger?.song != null && !"e".equals(level, ignoreCase = true)) {
            val song = recordViewModel.challenger!!.song!!
            // Beating the challenged song's score, falling below it and drawing each pick a
            // different tip text.
            val tip = if (recordViewModel.score > song.mScore) {
                ViewUtils.getString(R.string.publish_can_uplevel)
            } else if (recordViewModel.score < song.mScore) {
                ViewUtils.getString(R.string.publish_can_in_rank)
            } else {
                ViewUtils.getString(R.string.draw_not_downlevel)
            }
            val config = TipConfig(
                PopupAnchor.BOTTOM, -1L, -2, R.drawable.bg_norma_ill_theme, true, 0, tip, 15.0f,
                ViewUtils.getColor(R.color.pure_white),
                Rect(
                    DimenUtils.dp2px(11),
                    DimenUtils.dp2px(8),
                    DimenUtils.dp2px(11),
                    DimenUtils.dp2px(8)
                ),
                true, true
            )
            // Anchored to the content layout and lifted by 111dp so it sits above the bottom bar.
            TooltipPopup(this, config)
                .showAsDropDown(binding.contentLayout, 0, -ViewUtils.dp(111), Gravity.CENTER)
        }
    }

    /**
     * Event 1005 closes this screen but leaves the shared record session alive for whoever sent
     * it.
     */
    override fun onEvent(event: EventBus.EventMessage?) {
        val what = event?.what
        if (what != null && what == 1005) {
            releaseOnDestroy = false
            finish()
        }
    }

    /**
     * Dismisses every dialog this screen may still hold and frees the audio editor and video
     * player. It also writes key_first_rec back to 1 so the first-recording path runs only once.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        exitOptionsDialog?.dismiss()
        saveHintDialog?.dismiss()
        publishErrorDialog?.dismiss()
        rerecordDialog?.dismiss()
        soundEffectDialog?.dismiss()
        materialDialog?.dismiss()
        scoreDialog?.dismiss()
        infoEditFragment?.dismiss()
        if (editor != null) {
            editor?.release()
            editor = null
        }
        // Skipped when the next recording screen or event 1005 has taken over the shared session.
        if (releaseOnDestroy) {
            QuickSingActivity.sharedRecordSession?.release()
            QuickSingActivity.sharedRecordSession = null
        }
        player?.release()
        TemplateResourceManager.release()
        PreferenceHelper.getInstance().putInt("key_first_rec", 1)
    }

    /**
     * Frees the editor and the shared session as soon as a finishing activity stops. onDestroy
     * then finds both null and does not release them a second time.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            if (editor != null) {
                editor?.release()
                editor = null
            }
            if (releaseOnDestroy) {
                QuickSingActivity.sharedRecordSession?.release()
                QuickSingActivity.sharedRecordSession = null
            }
        }
    }

    /**
     * Copies the recording at sourcePath into dirPath/fileName behind a signed header, saves the
     * clipped lyrics under key timeSpan and stores a MySong row built from the view model. Returns
     * true only when all of this finished without an exception.
     */
    fun writeSignedHsing(sourcePath: String, dirPath: String, timeSpan: Long, fileName: String): Boolean {
        // Stays false unless every step below finishes, and false is returned when the source file
        // does not exist.
        var result = false
        var os: FileOutputStream? = null
        var source: RandomAccessFile? = null
        try {
            if (File(sourcePath).exists()) {
                source = RandomAccessFile(sourcePath, "r")
                // Reads the last 100 bytes and hashes them for the header. A source shorter than
                // 100 bytes gives a negative offset, which RandomAccessFile.seek rejects with an
                // IOException, so the method logs it and returns false.
                source.seek(source.length() - 100)
                val tail = ByteArray(100)
                source.read(tail)
                // Rewinds so the whole source, tail included, is copied after the header.
                source.seek(0L)
                val dir = File(dirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                os = FileOutputStream(file.path)
                // The header is written before any audio bytes and ties the copy to the user id,
                // the song id, timeSpan and the hex digest of the tail.
                SignKeyUtil.writeSignHeader(
                    os,
                    HSingApplication.getContext().uid,
                    recordViewModel.mSong!!.songId,
                    timeSpan,
                    HexUtils.encode(HashUtil.digest(tail))
                )
                // Copies in 10240-byte chunks until read returns -1. Only the bytes actually read
                // are written each time.
                val buffer = ByteArray(10240)
                while (true) {
                    val read = source.read(buffer)
                    if (read == -1) {
                        break
                    }
                    os.write(buffer, 0, read)
                }
                // Lyrics are stored under timeSpan with the current start/end window, next to the
                // .hsing named by the same recordTime.
                LyricReader.save(
                    timeSpan, recordViewModel.lyrics,
                    recordViewModel.startMs,
                    recordViewModel.endMs
                )
                // A new MySong replaces any earlier one, so each save describes the current
                // volumes, effect, offset and template.
                recordViewModel.mMySong = MySong()
                recordViewModel.mMySong!!.isUpLoad = 0
                recordViewModel.mMySong!!.Singer = recordViewModel.mSong!!.singer
                recordViewModel.mMySong!!.setSongID(recordViewModel.mSong!!.musicId)
                recordViewModel.mMySong!!.SongName = recordViewModel.mSong!!.songName
                recordViewModel.mMySong!!.dataType = recordViewModel.mSong!!.dataType
                recordViewModel.mMySong!!.songTime = recordViewModel.duration
                recordViewModel.mMySong!!.timeSpan = timeSpan.toString()
                recordViewModel.mMySong!!.type = recordViewModel.type
                recordViewModel.mMySong!!.tid = materialViewModel.templateId
                recordViewModel.mMySong!!.LyricUrl = recordViewModel.mSong!!.lyricUrl
                recordViewModel.mMySong!!.headset = recordViewModel.mSong!!.headset
                recordViewModel.mMySong!!.volume = recordViewModel.mSong!!.volume
                recordViewModel.mMySong!!.mode = 3
                recordViewModel.mMySong!!.chorusId = recordViewModel.mSong!!.mChorusId
                // && binds before ||, so the score is kept when the score dialog exists and is not
                // closed, or when this is any kind of challenge.
                val isSaveScoreFile =
                    scoreDialog != null && !scoreDialog!!.isClosed || recordViewModel.challengerRank || recordViewModel.challenger != null
                if (isSaveScoreFile) {
                    if (recordViewModel.description.isNullOrEmpty()) {
                        // With no description, a localized default is built from the song name
                        // and, when scored, the score level.
                        recordViewModel.mMySong!!.desc = String.format(
                            ViewUtils.getLocaleString(R.string.quick_sing_desc2_s),
                            recordViewModel.mSong!!.songName,
                            recordViewModel.getScoreLevel(recordViewModel.score)
                        )
                    } else {
                        recordViewModel.mMySong!!.desc = recordViewModel.description
                    }
                    recordViewModel.mMySong!!.mScore = "" + recordViewModel.score
                } else {
                    if (recordViewModel.description.isNullOrEmpty()) {
                        recordViewModel.mMySong!!.desc = String.format(
                            ViewUtils.getLocaleString(R.string.quick_sing_desc_s),
                            recordViewModel.mSong!!.songName
                        )
                    } else {
                        recordViewModel.mMySong!!.desc = recordViewModel.description
                    }
                    // "-1" marks a work without a score. onComplete passes mScore != "-1" to
                    // SongPublisher.
                    recordViewModel.mMySong!!.mScore = "-1"
                }
                recordViewModel.mMySong!!.mChorusUid = recordViewModel.mSong!!.mChorusUid
                recordViewModel.mMySong!!.mMusicCover = recordViewModel.mSong!!.music_cover
                recordViewModel.mMySong!!.mMusicOrig = recordViewModel.mSong!!.music_orig
                recordViewModel.mMySong!!.mMusicId = recordViewModel.mSong!!.musicId
                recordViewModel.mMySong!!.mSoundEffect = recordViewModel.mSoundEffectPos
                recordViewModel.mMySong!!.mVoiceOffset = recordViewModel.voiceOffset
                recordViewModel.mMySong!!.mHumanVolumn = recordViewModel.humanVolume
                recordViewModel.mMySong!!.mMusicVolumn = recordViewModel.musicVolume
                recordViewModel.mMySong!!.startMs = recordViewModel.startMs
                recordViewModel.mMySong!!.endMs = recordViewModel.endMs
                recordViewModel.mMySong!!.accompanyDuration = recordViewModel.mSong!!.SongTime

                // The period id is kept only when the user joined the song PK or the run came in
                // with one. Otherwise -1 is stored.
                if (songPkEnabled) {
                    recordViewModel.mMySong!!.songPkPeriodId = songPkPeriodId
                } else {
                    recordViewModel.mMySong!!.songPkPeriodId = -1
                }

                recordViewModel.mMySong!!.challenger = recordViewModel.challenger
                recordViewModel.mMySong!!.challengerRank = recordViewModel.challengerRank
                recordViewModel.mMySong!!.songChallengerId = recordViewModel.songChallengerId
                recordViewModel.mMySong!!.fromQuickSingMain = recordViewModel.fromQuickSingMain
                // hasClickedSave tells the store whether the user pressed save, as opposed to the
                // save that comes with publishing.
                LocalSongStore.getInstance(this).saveSong(
                    recordViewModel.mMySong,
                    hasClickedSave
                )
                result = true
            }
        } catch (e: Exception) {
            Logger.log("QuickSingMusicEditActivity", e.toString())
        } finally {
            // Closes both files whether or not the copy succeeded. An IOException while closing
            // does not change the result.
            try {
                if (os != null) {
                    os.flush()
                    os.close()
                }
                source?.close()
            } catch (e: IOException) {
            }
        }
        Logger.log(
            "QuickSingMusicEditActivity",
            "isok  $result , mViewModel.mMySong $recordViewModel.mMySong"
        )
        return result
    }

    /**
     * Menu for plain runs, built once. The positions are re-record, exit without saving, save and
     * exit, and cancel.
     */
    private fun showExitOptions() {
        if (exitOptionsDialog == null) {
            val menuItems = ArrayList<MenuDialogs.MenuItem>()
            menuItems.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance().getString(R.string.re_recorded2),
                    false,
                    0, 0
                )
            )
            menuItems.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance().getString(R.string.exit_without_saving),
                    false,
                    1, 1
                )
            )
            menuItems.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance().getString(R.string.exit_with_saving),
                    false,
                    0, 2
                )
            )
            menuItems.add(
                MenuDialogs.MenuItem(
                    ResourceProvider.getInstance().getString(R.string.cancel),
                    false,
                    -1, 3
                )
            )
            exitOptionsDialog = MenuDialogs.create(this, menuItems)
            { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                when (position) {
                    0 -> {
                        showRerecordConfirm()

                        val event = "click_chorusReleasePage_rerecord"

                        val params = mutableMapOf<String, Any>()
                        if (recordViewModel.score != -1) {
                            params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
                        }
                        params["accompanyName"] = recordViewModel.mSong!!.songName
                        params["accompanyID"] = recordViewModel.mSong!!.musicId
                        params["accompanyLength"] = recordViewModel.mSong!!.SongTime.toLong() / 1000
                        params["songLength"] = recordViewModel.duration / 1000
                        params["songType"] = "MP3快唱"

                        Analytics.track(event, params)
                    }
                    1 -> {
                        //不保存退出
                        handleExitRequest()
                        val params = mutableMapOf<String, Any>()
                        if (recordViewModel.score != -1) {
                            params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
                        }
                        params["accompanyName"] = recordViewModel.mSong!!.songName
                        params["accompanyID"] = recordViewModel.mSong!!.musicId
                        params["accompanyLength"] = recordViewModel.mSong!!.SongTime.toLong() / 1000
                        params["songLength"] = recordViewModel.duration / 1000
                        params["songType"] = "MP3快唱"

                        Analytics.track(
                            "click_chorusReleasePage_exit",
                            params
                        )
                    }

                    2 -> {//保存退出
                        startSave()
                        val params = mutableMapOf<String, Any>()
                        if (recordViewModel.score != -1) {
                            params["song_rates"] = recordViewModel.getScoreLevel(recordViewModel.score)
                        }
                        params["accompanyName"] = recordViewModel.mSong!!.songName
                        params["accompanyID"] = recordViewModel.mSong!!.musicId
                        params["accompanyLength"] = recordViewModel.mSong!!.SongTime.toLong() / 1000
                        params["songLength"] = recordViewModel.duration / 1000
                        params["songType"] = "MP3快唱"

                        Analytics.track(
                            "click_chorusReleasePage_saveAndExit",
                            params
                        )
                    }
                }

                // Closes the menu after any choice, including cancel.
                exitOptionsDialog?.dismiss()
            }
        }
        exitOptionsDialog?.show()
    }

    /**
     * On a first recording outside a song PK, a tip dialog offers leaving (0), publishing (1) or a
     * hint pointing at the save button. Otherwise the plain yes/no exit dialog is shown.
     */
    private fun handleExitRequest() {
        if (PreferenceHelper.getInstance()
                .getInt("key_first_rec", 1) == 0 && songPkPeriodId == -1
        ) {
            val dialog = FirstRecordTipDialog(this)
            { position: Int ->
                when (position) {
                    0 -> finish()
                    1 -> {
                        // Goes through the publish button's click handler, so all of its gates
                        // apply.
                        binding.publish.performClick()
                    }
                    else -> showSaveTip()
                }
            }
            dialog.show(
                recordViewModel.mSong!!,
                null, null
            )
        } else {
            showExitDialog()
        }
    }

    /**
     * Points at the save button from the bottom end of the content layout. With a 1080px screen,
     * save.right at 1000 and 21dp at 63px, the x offset is 80+63 = 143.
     */
    private fun showSaveTip() {
        val popup = TipPopupManager.getInstance().show(
            this,
            binding.contentLayout,
            Gravity.END or Gravity.BOTTOM,
            DimenUtils.getScreenWidth() - binding.save.right + DimenUtils.dip2px(21.0f),
            binding.contentLayout.height,
            7,
            HSingApplication.getStringById(R.string.click_save_record),
            null
        )
        // The popup closes after three seconds. The coroutine belongs to lifecycleScope, so it is
        // dropped if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(3000)
            withContext(Dispatchers.Main) {
                popup?.dismiss()
            }
        }
    }

    /**
     * Tracks the back/re-record click and then asks for confirmation.
     */
    private fun showRerecordConfirm() {
        trackBackClick()
        showRerecordDialog()
    }

    /**
     * Called when the timeline resets. initPlayer builds a fresh VeEditor and restarts playback
     * from 0.
     */
    private fun restartEditorAfterResult() {
        if (editor != null) {
            editor?.release()
            editor = null
        }
        player?.pause()
        initPlayer()
    }

    /**
     * Asks the server for a new challenge game before re-recording. Requires a challenger with a
     * song, because both are dereferenced with !!.
     */
    private fun initChallengeGameRequest() {
        val params = HashMap<String, Any>()
        params["action"] = "SongChallenge.initGame"
        params["uid"] = HSingApplication.getContext().uid
        val token = HSingApplication.getContext().token
        params["token"] = token
        params["mid"] = recordViewModel.challenger!!.music.musicId
        params["song_challenge"] = 1
        params["challenge_sid"] = recordViewModel.challenger!!.song!!.id
        showLoadingDialog()
        HttpClient.request(
            ApiConfig.API_HOST,
            "SongChallenge.initGame",
            HttpClient.HttpMethod.GET, params,
            object : HttpClient.ApiCallback {
                override fun onResult(
                    resultCode: Int,
                    response: String?,
                    id: Int,
                    requestObject: Any?
                ) {
                    // The loading dialog closes on every response. Only a 200 reply with success
                    // and a non-empty id moves on, and parse failures leave the screen unchanged.
                    dismissLoadingDialog()
                    if (resultCode == 200 && response != null) {
                        try {
                            val json = JSONObject(response)
                            if (JsonUtils.isSuccess(json)) {
                                val gameId = JsonUtils.getData(json).getString("id")
                                if (!TextUtils.isEmpty(gameId)) {
                                    recordViewModel.songChallengerId = gameId
                                    // Passes false so the new id does not trigger another game
                                    // request.
                                    navigateToQuickSing(false)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }, 0, null
        )
    }

    /**
     * With checkChallenge set and a songChallengerId present, a new game is requested first and
     * this method is called again with false. All launch extras are sent back so the next
     * recording matches this one.
     */
    private fun navigateToQuickSing(checkChallenge: Boolean) {
        if (checkChallenge && recordViewModel.songChallengerId != null) {
            initChallengeGameRequest()
            return
        }
        val intent = Intent(this, QuickSingActivity::class.java)
        intent.putExtra(QuickSingActivity.EXTRA_SONG, recordViewModel.mSong)
        intent.putExtra(QuickSingActivity.EXTRA_TYPE, recordViewModel.type)
        intent.putExtra(QuickSingActivity.EXTRA_START_MS, recordViewModel.startMs)
        intent.putExtra(QuickSingActivity.EXTRA_END_MS, recordViewModel.endMs)
        intent.putExtra(QuickSingActivity.EXTRA_SONG_PK_PERIOD_ID, songPkPeriodId)
        intent.putExtra(QuickSingActivity.EXTRA_FROM_MAIN_LIST, fromMainList)
        intent.putExtra(QuickSingActivity.EXTRA_MIN_SCORE, minPublishScore)
        intent.putExtra("extra_font_size", recordViewModel.fontSize)
        intent.putExtra(QuickSingActivity.EXTRA_RECORD_MODE, recordViewModel.recordMode)
        if (recordViewModel.challenger != null) {
            intent.putExtra("extra_hsing_challenger", recordViewModel.challenger)
        }
        intent.putExtra("extra_hsing_challenger_rank", recordViewModel.challengerRank)
        intent.putExtra("extra_from_quicksing_main", recordViewModel.fromQuickSingMain)
        if (recordViewModel.songChallengerId != null) {
            intent.putExtra(QuickSingActivity.EXTRA_SONG_CHALLENGER_ID, recordViewModel.songChallengerId)
        }
        ActivityLauncher.start(this, intent)
        // Hands the shared record session to QuickSingActivity instead of releasing it on finish.
        releaseOnDestroy = false
        finish()
    }

    /**
     * Shows the progress dialog and starts mixing with the current song, sample rate, offset,
     * effect, volumes and record mode. This activity receives onProcess and onComplete.
     */
    private fun startVideoExport() {
        showProgressDialog()
        exporter = AudioMixer()
        exporter!!.start(
            recordViewModel.mSong!!.erlo,
            recordViewModel.sampleRate,
            recordViewModel.voiceOffset,
            AudioJNI.a(recordViewModel.mSoundEffectPos),
            recordViewModel.humanVolume,
            recordViewModel.musicVolume,
            this,
            recordViewModel.recordMode, false, null
        )
    }

    /**
     * Copies lyric_mark_<songId> into WORKS_DIR under the bare recordTime name, next to the .hsing
     * of the same take.
     */
    private fun copyLyricMarkFile() {
        val lyricMark =
            File(FileUtil.lyricMarkPath(), "lyric_mark_" + recordViewModel.mSong!!.songId)
        val targetFile = File(ApiConfig.WORKS_DIR, recordViewModel.recordTime.toString())
        FileUtil.copyFile(lyricMark.path, targetFile.path)
    }

    /**
     * Also stores the dialog in exitDialog. Yes closes the dialog and finishes without saving, and
     * no only closes it.
     */
    private fun createExitDialog(context: Activity): CommonDialog {
        exitDialog = CommonDialog(context)
        return exitDialog!!.apply {
            setContentGravity(Gravity.CENTER)
            setTitle(ResourceProvider.getInstance().getString(R.string.tip))
            setMessage(ResourceProvider.getInstance().getString(R.string.play_back_exit_tip))
            setNegativeButton(ResourceProvider.getInstance().getString(R.string.no)) { dialog, which ->
                dismissExitAction(dialog, which)
            }
            setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes)) { dialog, which ->
                dismissExitAction(dialog, which)
                finish()
            }
        }
    }

    private fun dismissExitAction(dialog: DialogHandle, value: Int) {
        dialog.cancel()
    }

    private fun dismissPublishErrorAction(dialog: DialogHandle, value: Int) {
        dialog.cancel()
    }

    /**
     * Re-records from the song-PK score error, starting a new challenge game first when a
     * songChallengerId exists.
     */
    private fun reRecordFromError(dialog: DialogHandle, value: Int) {
        dialog.cancel()
        navigateToQuickSing(true)
    }

    /**
     * Repeats startSave's template and photo checks after the song-PK hint. It does not recheck
     * the VIP effect rule.
     */
    private fun confirmSaveMusic(dialog: DialogHandle, value: Int) {
        dialog.cancel()
        if (materialViewModel.templateId == 0) {
            ToastHelper.show(this, ViewUtils.getLocaleString(R.string.please_select_template))
            return
        }
        if (materialViewModel.selectedPhotos.value.isNullOrEmpty()) {
            ToastHelper.show(this, ViewUtils.getLocaleString(R.string.please_select_material))
            return
        }
        if (!isSaving) {
            isSaving = true
            editor?.release()
            editor = null
            player?.pause()
            startVideoExport()
        }
    }

    private fun dismissSaveHintAction(dialog: DialogHandle, value: Int) {
        dialog.cancel()
    }

    /**
     * Publishing export. isPublish makes onComplete publish instead of opening SaveSongActivity.
     */
    private fun startExport() {
        if (!isSaving) {
            isSaving = true
            editor?.release()
            editor = null
            player?.pause()
            startVideoExport()
            recordViewModel.isPublish = true
        }
    }

    private fun dismissExitDialogAction(dialog: DialogHandle, value: Int) {
        dialog.cancel()
    }

    private fun onPublishConfirm(dialog: DialogHandle, value: Int) {
        dialog.cancel()
        onPublishClick()
    }

    /**
     * Asks whether this song may join a song PK. period_id is sent as 0, and
     * onSongPkStatusResponse decides what happens next.
     */
    private fun checkSongPkStatus() {
        loadingDialog.show()
        val params = HashMap<String, Any>()
        params["action"] = "SongPk.checkStatus"
        params["uid"] = HSingApplication.getContext().uid
        params["token"] = HSingApplication.getContext().token
        params["period_id"] = 0
        params["music_id"] = recordViewModel.mSong!!.musicId
        HttpClient.request(
            ApiConfig.API_HOST, "SongPk.checkStatus", HttpClient.HttpMethod.GET, params,
            HttpClient.ApiCallback { resultCode: Int, response: String?, id: Int, requestObject: Any? ->
                onSongPkStatusResponse(
                    resultCode,
                    response,
                    id,
                    requestObject
                )
            }, 0, null
        )
    }

    @Throws(JSONException::class)
    private fun onSongPkStatusResponse(
        resultCode: Int,
        response: String?,
        id: Int,
        requestObject: Any?
    ) {
        // Only a 200 response on a live activity leads to an export. Any other status just closes
        // the loading dialog.
        loadingDialog.dismiss()
        if (resultCode == 200 && !this.isFinishing) {
            var json = JSONObject(response)
            if (JsonUtils.isSuccess(json)) {
                json = JsonUtils.getData(json)
                // A qualifying score outside the main-list entry lets the user choose to join.
                // Either answer then exports, and a failed check exports without joining.
                if (recordViewModel.score >= json.getInt("min_song_score") && !fromMainList) {
                    MultableUploadDialog { joinPk: Boolean ->
                        songPkEnabled = joinPk
                        // The work joins the period that the server named.
                        if (joinPk) songPkPeriodId = json.optInt("period_id", -1)
                        startExport()
                    }.show(supportFragmentManager, "MultableUploadDialog")
                } else {
                    startExport()
                }
            } else {
                startExport()
            }
        }
    }

    /**
     * Starts a video rebuild, waiting one layout pass when the preview has no width yet, because
     * initVEEditor sizes lyrics from it.
     */
    private fun inflateVeEditor() {
        if (binding.surfaceView.width == 0) {
            binding.surfaceView.post {
                saveJob?.cancel()
                // launchWhenResumed holds the rebuild until the activity is resumed, and
                // cancelling saveJob drops it if a newer change arrives first.
                saveJob = lifecycleScope.launchWhenResumed {
                    applyVeEditor()
                }
            }
        } else {
            saveJob?.cancel()
            saveJob = lifecycleScope.launchWhenResumed {
                applyVeEditor()
            }
        }
    }

    /**
     * After a successful rebuild, a released editor is recreated through initPlayer. A live one is
     * unpaused together with the video.
     */
    private suspend fun applyVeEditor() {
        if (initVEEditor()) {
            if (editor == null) {
                initPlayer()
            } else {
                editor?.setPaused(false)
                player?.play()
            }
            binding.pauseIcon.visibility = View.GONE
        }
    }

    /**
     * Reads the score from EXTRA_SCORE, where -1 means no score. It sets the publish alpha and
     * labels, then shows the score dialog for plain runs or the challenge result dialog for
     * challenge runs.
     */
    private fun showScoreDialog() {
        recordViewModel.score = intent.getIntExtra(QuickSingActivity.EXTRA_SCORE, -1)
        // First recordings get a raised score. 1500 becomes 3000 and 3500 becomes 5000, while 4500
        // keeps its value, and each then gains a random 0 to 299, so 1500 ends between 3000 and
        // 3299.
        if (PreferenceHelper.getInstance().getInt("key_first_rec", 1) == 0 && recordViewModel.score != -1) {
            if (recordViewModel.score <= 2000) {
                recordViewModel.score = 3000
            } else if (recordViewModel.score <= 4000) {
                recordViewModel.score = 5000
            }
            recordViewModel.score = recordViewModel.score + Random().nextInt(300)
        }
        if (recordViewModel.score != -1) {
            val level = recordViewModel.getScoreLevel(recordViewModel.score)
            // Level "e" dims the publish button to 0.5. Every gate that checks alpha below 1 then
            // blocks publishing.
            if ("e".equals(level, ignoreCase = true)) {
                binding.publish.alpha = 0.5f
            } else {
                binding.publish.alpha = 1.0f
            }
            binding.scoreLevel.text = level
            binding.scoreText.text = recordViewModel.score.toString() + ViewUtils.getLocaleString(R.string.score)
            // Plain runs animate the score number out of the dialog when it closes.
            if (recordViewModel.challenger == null && !recordViewModel.challengerRank) {
                scoreNumView = ScoreNumView(this, null)
                scoreDialog = ScoreDialog(
                    this,
                    scoreNumView,
                    recordViewModel.mSong!!.musicId,
                    DialogInterface.OnDismissListener { dialog -> showScoreAnimation(dialog) }
                )
                scoreDialog!!.show(recordViewModel.score, false, null, false, songPkPeriodId == -1)
            } else {
                if (challengerResultDialog == null) {
                    // Rank challenges pass the song's music id, and other challenges pass -1.
                    val musicId = if (recordViewModel.challengerRank) recordViewModel.mSong!!.musicId else -1
                    challengerResultDialog = ChallengerResultDialog.newInstance(
                        recordViewModel.challenger,
                        musicId,
                        recordViewModel.score,
                        challengerId = recordViewModel.songChallengerId
                    )
                    challengerResultDialog!!.setOnDismissListener { showChallengerResultTip(level) }
                }
                challengerResultDialog!!.show(supportFragmentManager, "ChallengerResultDialog")
            }
        }
    }

    /**
     * Rebuilds the timeline from the selected template, photos and lyrics. Returns false when
     * anything it needs is missing. recordViewModel.duration must already be set, which initPlayer
     * does.
     */
    private suspend fun initVEEditor(): Boolean {
        val photos = materialViewModel.selectedPhotos.value
        // Without a template MV layout, photos or audio duration, nothing is rebuilt and the
        // current timeline is left unchanged.
        if (materialViewModel.selectedTemplate.value?.mvTemplate == null || photos.isNullOrEmpty()
            || recordViewModel.duration == 0L
        ) {
            return false
        }
        val mvTemplate = materialViewModel.selectedTemplate.value!!.mvTemplate!!
        player?.pause()

        var components: List<Clip>? = null
        var lyricComponent: Layer? = null
        var scoreComponent: Layer? = null
        var effectsComponent: Effect? = null
        val session = UserManager.getInstance().userInfo
        // Decoding, lyric layout and clip building run on the IO dispatcher. The results come back
        // through the captured vars.
        val initResult = withContext(Dispatchers.IO) {
            if (coverBitmap == null) {
                coverBitmap = BitmapLoader.decode(R.drawable.default_template_red)
            }

            // 模板变化或者还没有歌词时重新排版歌词
            val lyricList = recordViewModel.lyrics
            // Lyrics are laid out again only when there are none yet or the template changed, and
            // lyricTemplateId records which template they fit.
            if (lyricList.isNullOrEmpty() || recordViewModel.lyricTemplateId !=
                materialViewModel.selectedTemplate.value!!.id
            ) {
                val width = binding.surfaceView.width
                // The lyric width is the template's fraction of the preview width, 0.75 when
                // unset, so a 1080px preview allows 810px.
                val maxWidth = (width * (mvTemplate.lyric!!.maxWidth ?: 0.75f)).toInt()
                recordViewModel.lyrics = LyricReader.parseLyrics(
                    MvTemplateUtils.getLyricTextSize(mvTemplate, width),
                    recordViewModel.mSong!!.SongId, false, false,
                    MvTemplateUtils.getLyricStyle(mvTemplate),
                    maxWidth, lineCount
                )
                LyricReader.clipLyrics(
                    recordViewModel.lyrics,
                    recordViewModel.startMs,
                    recordViewModel.endMs,
                    lineCount
                )
                recordViewModel.lyricTemplateId = materialViewModel.selectedTemplate.value!!.id
            }

            // Photos with an empty path are skipped. If none is left, the block returns false and
            // the timeline is not touched.
            val photoList = ArrayList<Pair<CharSequence, Long>>()
            for (photo in photos) {
                val src = photo.path
                if (!src.isNullOrEmpty()) {
                    photoList.add(Pair(src, photo.duration))
                }
            }
            if (photoList.isEmpty()) {
                return@withContext false
            }
            components = MvBuilder.buildClips(
                mvTemplate,
                photoList,
                coverBitmap!!,
                recordViewModel.duration
            )

            lyricComponent = MvBuilder.buildLyricLayer(
                mvTemplate,
                recordViewModel.duration
            )

            scoreComponent = MvBuilder.buildFrameLayer(
                mvTemplate,
                recordViewModel.duration
            )

            // The template's score element reads the score file only when this take has one. The
            // score effect is built only for templates with such an element.
            if (mvTemplate.score != null) {
                mvTemplate.score!!.scoreFileLocalPath =
                    if (recordViewModel.hasScoreFile) ApiConfig.SCORE_FILE_PATH else null
                effectsComponent = MvBuilder.buildScoreEffect(
                    mvTemplate,
                    recordViewModel.duration
                )
            }
            true
        }

        // Title building runs on the caller's thread. If it throws, the title is left out instead
        // of failing the rebuild.
        var textComponent: TitleLayer? = null
        try {
            textComponent = MvBuilder.buildTitle(
                mvTemplate,
                recordViewModel.duration,
                recordViewModel.lyrics!!,
                recordViewModel.mSong!!.songName,
                session.nick,
                recordViewModel.startMs
            )
        } catch (e: Exception) {
        }

        if (components.isNullOrEmpty()) {
            return false
        }
        // Old tracks are released and removed before the new clips go in, so a template switch
        // does not stack layers.
        player?.tracks?.forEach { _, track -> track.release() }
        player?.tracks?.clear()
        player?.setClips(components!!)
        player?.addLayer(lyricComponent!!)
        player?.addLayer(scoreComponent!!)
        if (effectsComponent != null) {
            player?.addEffect(effectsComponent!!)
        }
        if (textComponent != null) {
            player?.addTitle(textComponent)
        }
        // Seeks to the current position so the new layers render at once without restarting
        // playback.
        player?.seekTo(player?.currentPosition ?: 0L)
        return initResult
    }

    /**
     * Creates a fresh VeEditor, applies the stored volumes, offset and effect, and records its
     * duration in the view model. It then rebuilds the video and connects the timeline to the
     * editor's clock, starting both from 0.
     */
    private fun initPlayer() {
        editor?.release()
        editor = VeEditor()
        editor?.prepare(
            this, recordViewModel.sampleRate,
            recordViewModel.mSong!!.erlo,
            recordViewModel.recordMode,
            false,
            null
        )

        editor?.setVolume(
            recordViewModel.humanVolume,
            recordViewModel.musicVolume
        )
        editor?.setVoiceOffset(
            recordViewModel.voiceOffset
        )
        editor?.setEffect(
            AudioJNI.a(
                recordViewModel.mSoundEffectPos
            )
        )
        // The duration must be set before inflateVeEditor, because initVEEditor returns false
        // while it is 0.
        recordViewModel.duration = editor!!.duration.toLong()
        editor?.start()
        inflateVeEditor()
        // The timeline takes its time from the editor through AudioClock, so picture and sound
        // stay in step.
        player?.setAudioSource(AudioClock(editor!!))
        player?.setLooping(false)
        player?.seekTo(0L)
        player?.play()
        // Runs on every initPlayer call, but only the first reports.
        trackDisplay()
    }

    /**
     * Runs the publish gates in order: VIP effect, description length, another publish in
     * progress, song-PK score, template and photos. It then starts the export directly or after a
     * song-PK check.
     */
    private fun onPublishClick() {
        if (recordViewModel.mSoundEffectPos >= 7 && !recordViewModel.isVip()) {
            ToastHelper.show(this, HSingApplication.getStringById(R.string.sound_effect_vip_only))
            return
        }
        val description = recordViewModel.description
        // The description may hold at most 800 characters as counted by
        // StringFormatter.countChars.
        if (!description.isNullOrEmpty() && StringFormatter.countChars(description) > 800) {
            ToastHelper.showMessage(this, null, null, ViewUtils.getLocaleString(R.string.share_too_long))
            return
        }
        // A non-zero sPublishingId means another work is being published, so this one has to wait.
        if (HSingApplication.sPublishingId != 0L) {
            ToastHelper.show(
                HSingApplication.getContext(),
                HSingApplication.getStringById(R.string.works_currently_being_published_please_wait)
            )
            return
        }
        trackReleaseClick()
        if (songPkPeriodId != -1 && recordViewModel.score < minPublishScore) {
            showPublishErrorDialog()
            return
        }
        if (materialViewModel.templateId == 0) {
            ToastHelper.show(this, ViewUtils.getLocaleString(R.string.please_select_template))
            return
        }
        if (materialViewModel.selectedPhotos.value.isNullOrEmpty()) {
            ToastHelper.show(this, ViewUtils.getLocaleString(R.string.please_select_material))
            return
        }
        // A run that is already part of a song PK joins without asking.
        if (songPkPeriodId != -1) {
            songPkEnabled = true
            startExport()
        } else {
            // Only a scored run whose score dialog is still open asks the server about a song PK.
            // Everything else exports at once.
            if (scoreDialog != null && !scoreDialog!!.isClosed && recordViewModel.score != -1) {
                checkSongPkStatus()
            } else {
                startExport()
            }
        }
    }

    /**
     * Starts a plain save export after the song-PK, template, photo and VIP checks.
     */
    private fun startSave() {
        // Set before any check, so it stays true even when a check below stops the save.
        this.hasClickedSave = true
        Analytics.track("click_chorusReleasePage_save", null)
        // Song-PK works first show a hint, and its confirm button takes over the rest of the save.
        if (songPkPeriodId != -1) {
            showSaveHintDialog()
            return
        }
        if (materialViewModel.templateId == 0) {
            ToastHelper.show(
                this,
                ViewUtils.getLocaleString(R.string.please_select_template)
            )
            return
        }
        if (materialViewModel.selectedPhotos.value == null
            || materialViewModel.selectedPhotos.value!!.isEmpty()
        ) {
            ToastHelper.show(
                this,
                ViewUtils.getLocaleString(R.string.please_select_material)
            )
            return
        }
        if (recordViewModel.mSoundEffectPos >= 7 && !recordViewModel.isVip()) {
            ToastHelper.show(
                this,
                HSingApplication.getStringById(R.string.sound_effect_vip_only)
            )
            return
        }
        // Releases the preview editor so the mixer can run, and skips the export if one is already
        // under way.
        if (!isSaving) {
            isSaving = true
            editor?.release()
            editor = null
            player?.pause()
            startVideoExport()
        }
    }
}
