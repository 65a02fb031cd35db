/*
 * Previews a just-recorded quick-sing clip over an MV template, lets the user tune and score it,
 * and then saves or publishes it. onCreate reads the song, time range, period and challenge extras
 * into QuickSingViewModel, loads and clips the lyrics, and starts an MvPreviewController that
 * replays the preview until a compose begins. Saving and publishing share one pipeline:
 * startCompose runs AudioMixer, whose onProcess and onComplete callbacks hand over to MvComposer.
 * MvComposer's progress and finish callbacks fill the progress dialog, store the work through
 * saveWork, and then either publish through SongPublisher or open SaveSongActivity. The publish
 * button's alpha doubles as its enabled state, while mIsComposing, mIsPublish and mPeriodId decide
 * which branch each click takes.
 */
package com.quavovo.hsing.activity

import JNI.pack.AudioJNI
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import audio.AudioMixListener
import audio.AudioMixer
import app.databinding.ActivityQuickSingMvEditBinding
import codec.ByteUtils
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.ChallengerResultDialog
import com.quavovo.hsing.dialog.MultableUploadDialog
import com.quavovo.hsing.dialog.NewListDialog
import com.quavovo.hsing.dialog.QuickSingMaterialDialog
import com.quavovo.hsing.dialog.QuickSingSoundEffectDialog
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.model.MySong
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.ui.recorded.QuickSingViewModel
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.BaseDialog2
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.LyricDrawer
import com.quavovo.hsing.views.MVEditSoundEffectView
import com.quavovo.hsing.views.MenuDialogs
import com.quavovo.hsing.views.PercentProgressDialog
import com.quavovo.hsing.views.ScoreNumView
import com.quavovo.hsing.views.ToastHelper
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.ConfigManager
import common.ComposeStatistics
import app.util.DimenUtils
import util.HeadsetVoiceHelper
import app.util.ImagePicker
import app.util.JsonUtils
import app.util.Logger
import app.util.LyricReader
import app.util.PreferenceStore
import app.util.ResourceProvider
import common.SongPublisher
import app.util.StatusBarUtils
import app.util.StringFormatter
import app.util.TipPopupManager
import app.util.ViewBackgroundHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvcompose.MvComposeTask
import mvcompose.MvComposer
import mvpreview.MvPreviewController
import mvpreview.MvPreviewPlayer
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import popup.FirstRecordTipDialog
import popup.ScoreDialog
import app.dialog.PopupAnchor
import app.dialog.TipConfig
import app.dialog.TooltipPopup
import res.ResUtils
import songstore.LocalSongStore
import template.TemplateFactoryProducer
import template.TemplateResourceManager
import template.TemplateStoreProducer
import template.TemplateViewModel

/**
 * The activity registers itself as the listener for every stage: preview playback
 * (MvPreviewPlayer.Listener), view clicks, audio mixing (AudioMixListener) and MV composing
 * (MvComposeTask.Listener), so each stage's callback starts the next step.
 */
class QuickSingMvEditActivity : Hilt_QuickSingMvEditActivity(), MvPreviewPlayer.Listener,
    View.OnClickListener, AudioMixListener, MvComposeTask.Listener {

    /**
     * The same limit is passed to both LyricReader.read and LyricReader.clipLyrics in onCreate.
     */
    private val mMaxLyricLines = 5
    private lateinit var mBinding: ActivityQuickSingMvEditBinding
    private val mViewModel: QuickSingViewModel by viewModels()
    private val mTemplateViewModel: TemplateViewModel by ViewModelLazy(
        TemplateViewModel::class,
        TemplateStoreProducer,
        TemplateFactoryProducer
    )
    private var mRerecordDialog: CommonDialog? = null
    /**
     * Stays true unless reRecord hands the recording engine to the next QuickSingActivity.
     * onDestroy releases QuickSingActivity.sRecordEngine only while this is true.
     */
    private var mReleaseRecorder = true
    private var mCanExit = false
    private var mExitDialog: CommonDialog? = null
    private var mSoundEffectDialog: QuickSingSoundEffectDialog? = null
    private var mMaterialDialog: QuickSingMaterialDialog? = null
    private var mPreviewController: MvPreviewController? = null
    private var mScoreResultPopup: ScoreDialog? = null
    private var mScoreNumView: ScoreNumView? = null
    /**
     * Set when the score badge's fly-out animation in onScoreResultDismiss ends. Clicks on level
     * or score reopen the score popup only after this is true.
     */
    private var mScoreAnimEnd = false
    /**
     * Passed to LocalSongStore.saveSong in saveLocalSong. onSave sets it to true before any of its
     * checks run, so a save that is later rejected still leaves it true.
     */
    private var mIsSave = false
    /**
     * Guards startCompose against running twice. Nothing in this class sets it back to false, and
     * every compose path ends in finish(). startPreview also returns early while it is true, which
     * stops the preview loop in onChorusMVPlayFinish.
     */
    private var mIsComposing = false
    private var mProgressDialog: PercentProgressDialog? = null
    private var mAudioMixer: AudioMixer? = null
    private var mMvComposer: MvComposer? = null
    /**
     * A random value from 0 to 999, chosen in onComplete and handed to MvComposer for each
     * compose.
     */
    private var mComposeId = 0
    /**
     * Read in onMVComposeFinish. When true the work goes to SongPublisher, otherwise the flow
     * moves on to SaveSongActivity. startPublish sets it to true; onSave and the ring-save confirm
     * set it to false.
     */
    private var mIsPublish = false
    /**
     * Lets reportDisplay send its display event once, even though startPreview runs again on every
     * loop of the preview.
     */
    private var mFirstDisplay = true
    /**
     * -1 means no period is attached. Any other value comes from the EXTRA_PERIOD_ID extra or from
     * the server's period_id in checkPkStatus. It turns on the minimum-score checks and the
     * ring-save dialog, and it is stored as songPkPeriodId when mIsPkPublish is true.
     */
    private var mPeriodId = -1
    private var mLowScoreDialog: CommonDialog? = null
    private var mRingSaveDialog: CommonDialog? = null
    private var mMenuDialog: BaseDialog2? = null
    /**
     * Stays false unless the user joins the PK in checkPkStatus or onPublish runs with a period
     * already set. saveLocalSong writes mPeriodId into the song only when this is true.
     */
    private var mIsPkPublish = false
    /**
     * Comes from an extra and is passed on again by reRecord. When true, checkPkStatus publishes
     * without offering the multi-upload dialog, even if the score is high enough.
     */
    private var mSkipMultiUpload = false
    private var mScoreWritten = false
    /**
     * Used only when mPeriodId is not -1: a score below it makes publishing show the low-score
     * dialog. The intent extra overrides the default of 3000.
     */
    private var mMinScore = 3000
    private lateinit var mLoadingDialog: LoadingDialog
    private var mInfoEditFragment: QuickSingInfoEditFragment? = null
    /**
     * Loaded from the application context when the field is initialised, so it exists before
     * onCreate. The template loading icon reuses it whenever loading starts again.
     */
    private val mRotateAnimation: Animation =
        AnimationUtils.loadAnimation(HSingApplication.getContext(), R.anim.rotate_infinite)
    private var mChallengerResultDialog: ChallengerResultDialog? = null

    /**
     * Builds a fresh MySong from the view model's song, time range, mix settings, template and
     * challenge state, then stores it through LocalSongStore and shows a success toast. saveWork
     * calls it last, and onMVComposeFinish reads mViewModel.mMySong straight after, so the publish
     * and save branches both depend on this having run first.
     */
    private fun saveLocalSong() {
        mViewModel.mMySong = MySong()
        mViewModel.mMySong!!.isUpLoad = 0
        mViewModel.mMySong!!.Singer = mViewModel.mSong!!.singer
        mViewModel.mMySong!!.setSongID(mViewModel.mSong!!.musicId)
        mViewModel.mMySong!!.SongName = mViewModel.mSong!!.getSongName()
        mViewModel.mMySong!!.dataType = mViewModel.mSong!!.dataType
        // mSongDuration is multiplied by 1000 and stored as a Long in songTime.
        mViewModel.mMySong!!.songTime = mViewModel.mSongDuration.toLong() * 1000L
        mViewModel.mMySong!!.timeSpan = mViewModel.mTimeSpan.toString()
        mViewModel.mMySong!!.type = mViewModel.mType
        mViewModel.mMySong!!.LyricUrl = mViewModel.mSong!!.lyricUrl
        mViewModel.mMySong!!.headset = mViewModel.mSong!!.headset
        mViewModel.mMySong!!.volume = mViewModel.mSong!!.volume
        mViewModel.mMySong!!.mode = 3
        mViewModel.mMySong!!.mvOffset = mViewModel.mStartMs
        mViewModel.mMySong!!.chorusId = mViewModel.mSong!!.mChorusId
        // A score counts as shown when the plain score popup exists and is not hiding it, or when
        // the session is a challenge (rank or challenger). This choice selects the description
        // template and whether a real score is stored.
        val hasScore = (mScoreResultPopup != null && !mScoreResultPopup!!.hideScore) ||
            mViewModel.mIsChallengeRank || mViewModel.mChallenger != null
        if (hasScore) {
            if (mViewModel.mDesc.isNullOrEmpty()) {
                // When the user wrote no description, a default one is built from the song name
                // and the letter level of the score.
                mViewModel.mMySong!!.desc = String.format(
                    ResUtils.getLocalString(R.string.quick_sing_desc2_s),
                    mViewModel.mSong!!.songName,
                    mViewModel.scoreToLevel(mViewModel.mScore)
                )
            } else {
                mViewModel.mMySong!!.desc = mViewModel.mDesc
            }
            // The score is stored as text; the no-score case stores "-1", which onMVComposeFinish
            // compares against to tell SongPublisher whether a score exists.
            mViewModel.mMySong!!.mScore = "" + mViewModel.mScore
        } else {
            if (mViewModel.mDesc.isNullOrEmpty()) {
                mViewModel.mMySong!!.desc = String.format(
                    ResUtils.getLocalString(R.string.quick_sing_desc_s),
                    mViewModel.mSong!!.songName
                )
            } else {
                mViewModel.mMySong!!.desc = mViewModel.mDesc
            }
            mViewModel.mMySong!!.mScore = "-1"
        }
        mViewModel.mMySong!!.mChorusUid = mViewModel.mSong!!.mChorusUid
        mViewModel.mMySong!!.mMusicCover = mViewModel.mSong!!.music_cover
        mViewModel.mMySong!!.tid = mTemplateViewModel.mTemplateId
        // Kept in step with the 540 by 960 size that startPreview and onComplete pass to the
        // preview and composer. The value is also forwarded to SaveSongActivity as
        // extra_mvsize_type.
        mViewModel.mSizeType = "540x960"
        mViewModel.mMySong!!.mMusicOrig = mViewModel.mSong!!.music_orig
        mViewModel.mMySong!!.mMusicId = mViewModel.mSong!!.musicId
        mViewModel.mMySong!!.mSoundEffect = mViewModel.mSoundEffectPos
        mViewModel.mMySong!!.mVoiceOffset = mViewModel.mVoiceOffset
        mViewModel.mMySong!!.mHumanVolumn = mViewModel.mHumanVolume
        mViewModel.mMySong!!.mMusicVolumn = mViewModel.mMusicVolume
        mViewModel.mMySong!!.mSizeType = mViewModel.mSizeType
        mViewModel.mMySong!!.startMs = mViewModel.mStartMs
        mViewModel.mMySong!!.endMs = mViewModel.mEndMs
        mViewModel.mMySong!!.accompanyDuration = mViewModel.mSong!!.SongTime
        // The period id is saved only for a PK publish. A plain save with a period stores -1 here.
        mViewModel.mMySong!!.songPkPeriodId = if (mIsPkPublish) mPeriodId else -1
        mViewModel.mMySong!!.challenger = mViewModel.mChallenger
        mViewModel.mMySong!!.challengerRank = mViewModel.mIsChallengeRank
        mViewModel.mMySong!!.songChallengerId = mViewModel.mSongChallengerId
        mViewModel.mMySong!!.fromQuickSingMain =
            intent.getBooleanExtra("extra_from_quicksing_main", false)
        // mIsSave is passed so the store can tell a save from a publish.
        LocalSongStore.getInstance(this).saveSong(mViewModel.mMySong, mIsSave)
        ToastHelper.showIconToast(
            this,
            resources.getDrawable(R.drawable.ic_),
            null,
            ResourceProvider.getInstance().getString(R.string.save_success)
        )
    }

    /**
     * The view model's effect position is converted by AudioJNI before it reaches the preview.
     * startPreview and the adjust-event observer call this, and AudioMixer and MvComposer use the
     * same conversion, so what is heard matches what is composed.
     */
    private fun updateSoundEffect() {
        mPreviewController?.setSoundEffect(AudioJNI.a(mViewModel.mSoundEffectPos))
    }

    /**
     * A new dialog is built on every call. Confirming skips the rank-replacement check and goes
     * straight into onPublish, which still runs its own checks.
     */
    private fun showReplaceRankDialog() {
        val dialog = CommonDialog(this)
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setContent(ResourceProvider.getInstance().getString(R.string.will_replace_in_rank))
        dialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { d, _ ->
            d.cancel()
        }
        dialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.confirm_public)) { d, _ ->
            d.cancel()
            onPublish()
        }
        dialog.show()
    }

    /**
     * Does nothing once the activity is finishing. The dialog is created lazily and shown only
     * when it is not already visible, so repeated back presses do not stack dialogs.
     */
    private fun showExitDialog() {
        if (isFinishing()) {
            return
        }
        if (mExitDialog == null) mExitDialog = createExitDialog(this)
        if (!(mExitDialog!!.isShowing())) mExitDialog!!.show()
    }

    /**
     * The dialog is reused with its percent reset to 0 while it exists. dismissProgressDialog
     * nulls the field, so after a dismissal the next call builds a new one.
     */
    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = PercentProgressDialog(
                this,
                R.style.myProgressDialog,
                ResourceProvider.getInstance().getString(R.string.compressing)
            )
            mProgressDialog!!.setCanceledOnTouchOutside(false)
            mProgressDialog!!.setCancelable(false)
        } else {
            mProgressDialog!!.setPercent(0)
        }
        mProgressDialog!!.show()
    }

    /**
     * The message is formatted only once, when the dialog is first built, so the level shown
     * reflects mMinScore at that moment. Confirming re-records through reRecord(true), which may
     * first start a new challenge game.
     */
    private fun showLowScoreDialog() {
        if (mLowScoreDialog == null) {
            mLowScoreDialog = CommonDialog(this, ResUtils.getString(R.string.tip))
            mLowScoreDialog!!.setContent(
                String.format(
                    ResUtils.getString(R.string.ring_publish_error_hint_s),
                    mViewModel.scoreToLevel(mMinScore)
                )
            )
            mLowScoreDialog!!.setContentGravity(Gravity.CENTER)
            mLowScoreDialog!!.setNegativeButton(ResUtils.getString(R.string.cancel)) { d, _ ->
                d.cancel()
            }
            mLowScoreDialog!!.setPositiveButton(ResUtils.getString(R.string.re_recorded2)) { d, _ ->
                d.cancel()
                reRecord(true)
            }
        }
        mLowScoreDialog?.show()
    }

    /**
     * Built lazily and then reused. Confirming calls reRecord(true), the same path the low-score
     * dialog uses.
     */
    private fun showRerecordDialog() {
        if (mRerecordDialog == null) {
            mRerecordDialog = CommonDialog(this)
            mRerecordDialog!!.setContentGravity(Gravity.CENTER)
            mRerecordDialog!!.setContent(ResourceProvider.getInstance().getString(R.string.sure_rerecord))
            mRerecordDialog!!.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { d, _ ->
                d.cancel()
            }
            mRerecordDialog!!.setPositiveButton(ResourceProvider.getInstance().getString(R.string.confirm)) { d, _ ->
                d.cancel()
                reRecord(true)
            }
        }
        mRerecordDialog!!.show()
    }

    /**
     * Shown by onSave whenever a period is set. Confirming repeats the template and mIsComposing
     * checks of onSave and starts a compose with mIsPublish false, so this path ends in
     * SaveSongActivity.
     */
    private fun showRingSaveDialog() {
        if (mRingSaveDialog == null) {
            mRingSaveDialog = CommonDialog(this, ResUtils.getString(R.string.tip))
            mRingSaveDialog!!.setContent(ResUtils.getString(R.string.ring_save_hint))
            mRingSaveDialog!!.setContentGravity(Gravity.CENTER)
            mRingSaveDialog!!.setNegativeButton(ResUtils.getString(R.string.cancel)) { d, _ ->
                d.cancel()
            }
            mRingSaveDialog!!.setPositiveButton(ResUtils.getString(R.string.confirm)) { d, _ ->
                d.cancel()
                if (mTemplateViewModel.mSelectedTemplate.value?.mvTemplate == null) {
                    ToastHelper.showToast(this, ResUtils.getLocalString(R.string.please_select_template))
                } else if (!mIsComposing) {
                    mIsComposing = true
                    mIsPublish = false
                    mPreviewController?.stop()
                    startCompose()
                }
            }
        }
        mRingSaveDialog?.show()
    }

    /**
     * Reads the score extra (-1 when it is missing), may raise it, sets the publish button's
     * enabled alpha from the score's level, and opens either the plain score popup or the
     * challenger result dialog. onCreate calls it after initView, because it writes to the
     * binding.
     */
    private fun initScore() {
        mViewModel.mScore = intent.getIntExtra(QuickSingActivity.EXTRA_SCORE, -1)
        // Applies only while the key_first_rec preference is 0 and a score exists. Scores up to
        // 2000 become 3000, scores from 2001 to 4000 become 5000, and higher scores are kept; each
        // then gets 0 to 299 added. For example, 1500 ends between 3000 and 3299, and 4500 ends
        // between 4500 and 4799.
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0 && mViewModel.mScore != -1) {
            if (mViewModel.mScore <= 2000) {
                mViewModel.mScore = 3000
            } else if (mViewModel.mScore <= 4000) {
                mViewModel.mScore = 5000
            }
            mViewModel.mScore = mViewModel.mScore + Random().nextInt(300)
        }
        if (mViewModel.mScore != -1) {
            val level: String = mViewModel.scoreToLevel(mViewModel.mScore)
            // Level "e", compared case-insensitively, dims publish to alpha 0.5. Every publish
            // path reads alpha below 1.0 as disabled.
            if ("e".equals(level, ignoreCase = true)) {
                mBinding.publish.setAlpha(0.5f)
            } else {
                mBinding.publish.setAlpha(1.0f)
            }
            mBinding.level.setText(level)
            mBinding.score.setText(mViewModel.mScore.toString() + ResUtils.getString(R.string.score))
            // A plain session uses ScoreNumView and ScoreDialog, whose dismissal runs the badge
            // animation. A challenger or challenge-rank session uses ChallengerResultDialog
            // instead, which is created once and reused by later level and score clicks.
            if (mViewModel.mChallenger == null && !mViewModel.mIsChallengeRank) {
                mScoreNumView = ScoreNumView(this, null)
                mScoreResultPopup = ScoreDialog(
                    this,
                    mScoreNumView,
                    mViewModel.mSong!!.musicId,
                    DialogInterface.OnDismissListener { onScoreResultDismiss() }
                )
                mScoreResultPopup!!.showScore(mViewModel.mScore, false, null, false, mPeriodId == -1)
            } else {
                if (mChallengerResultDialog == null) {
                    mChallengerResultDialog = ChallengerResultDialog.newInstance(
                        mViewModel.mChallenger,
                        if (mViewModel.mIsChallengeRank) mViewModel.mSong!!.musicId else -1,
                        mViewModel.mScore,
                        challengerId = mViewModel.mSongChallengerId
                    )
                    // The level is captured here so that onChallengerResultDismiss can skip the
                    // tooltip for level "e".
                    mChallengerResultDialog!!.setOnDismissListener(
                        DialogInterface.OnDismissListener { onChallengerResultDismiss(level) }
                    )
                }
                mChallengerResultDialog!!.show(getSupportFragmentManager(), "ChallengerResultDialog")
            }
        }
    }

    /**
     * Connects the template and view model LiveData to the UI and the preview. It must run before
     * startPreview so that the first template selection reaches the controller.
     */
    private fun initObserver() {
        // On a load failure the reload state is shown only when no template is selected yet. The
        // flag is then set back to false, and that false emission passes through the if without
        // effect.
        mTemplateViewModel.mLoadFailed.observe(this) {
            if (it) {
                if (mTemplateViewModel.mSelectedTemplate.value == null) {
                    mBinding.loadingLayout.setVisibility(View.VISIBLE)
                    mBinding.loadingText.setText(ResUtils.getString(R.string.reload))
                    mBinding.loadingIcon.setBackgroundResource(R.drawable.ic_material_reload)
                    mBinding.loadingIcon.clearAnimation()
                    ToastHelper.showToast(this, ResUtils.getString(R.string.work_load_fail))
                }
                mTemplateViewModel.mLoadFailed.value = false
            }
        }
        // A null template keeps the loading layout visible. The preview still refreshes and the
        // play icon is hidden, and the analytics id falls back to 0.
        mTemplateViewModel.mSelectedTemplate.observe(this) { template ->
            if (template != null) {
                mBinding.loadingLayout.setVisibility(View.GONE)
            }
            mPreviewController?.refreshTemplate()
            mBinding.playIcon.setVisibility(View.GONE)
            val hashMap = HashMap<String, Any>()
            hashMap.put("templateID", template?.id ?: 0)
            Analytics.track("click_chorusReleasePage_selectTemplate", hashMap)
        }
        mViewModel.mVoiceOffsetEvent.observe(this) {
            if (mPreviewController != null) {
                mPreviewController!!.setVoiceOffset(mViewModel.mVoiceOffset)
            }
        }
        // pair.first chooses the setting: 3 is human volume, 4 is music volume and 5 is the sound
        // effect. For 3 and 4, pair.second equal to 1 selects the "提高" (raise) event label and any
        // other value selects "降低" (lower). Other first values are ignored.
        mViewModel.mAdjustEvent.observe(this) { pair ->
            when (pair.first) {
                3 -> {
                    if (mPreviewController != null) {
                        mPreviewController!!.setHumanVolume(mViewModel.mHumanVolume)
                    }
                    if ((pair.second as Int) == 1) {
                        reportEvent("click_chorusReleasePage_adjustHumanVolume", "提高")
                    } else {
                        reportEvent("click_chorusReleasePage_adjustHumanVolume", "降低")
                    }
                }

                4 -> {
                    if (mPreviewController != null) {
                        mPreviewController!!.setMusicVolume(mViewModel.mMusicVolume)
                    }
                    if ((pair.second as Int) == 1) {
                        reportEvent("click_chorusReleasePage_adjustAccompVolume", "提高")
                    } else {
                        reportEvent("click_chorusReleasePage_adjustAccompVolume", "降低")
                    }
                }

                5 -> {
                    updateSoundEffect()
                    val hashMap = HashMap<String, Any>()
                    val effectName =
                        HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[mViewModel.mSoundEffectPos])
                    hashMap.put("soundEffectName", effectName)
                    Analytics.track("click_chorusReleasePage_selectSoundEffect", hashMap)
                }
            }
        }
        // The same gate appears on the publish button and in the challenge back menu. When publish
        // is dimmed, a period with a too-low score gets the low-score dialog and anything else
        // gets a toast. Otherwise a pending rank replacement is confirmed first, and then
        // onPublish runs.
        mViewModel.mPublishEvent.observe(this) {
            if (mBinding.publish.getAlpha() < 1.0f) {
                if (mPeriodId != -1 && mViewModel.mScore < mMinScore) {
                    showLowScoreDialog()
                } else {
                    ToastHelper.showToast(this, HSingApplication.getStringById(R.string.too_low_to_publish))
                }
            } else if (mChallengerResultDialog?.willReplaceRank() == true) {
                showReplaceRankDialog()
            } else {
                onPublish()
            }
        }
    }

    /**
     * Runs once, when the challenger result dialog is first dismissed. It fades in level and score
     * and, for a challenger song with a level other than "e", shows a tooltip comparing the user's
     * score with the challenged song's score.
     */
    private fun onChallengerResultDismiss(level: String) {
        // The listener is cleared so that reopening the dialog from the level or score click does
        // not replay the fade and the tooltip.
        mChallengerResultDialog!!.setOnDismissListener(null)
        mBinding.level.setVisibility(View.VISIBLE)
        mBinding.score.setVisibility(View.VISIBLE)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.setDuration(200L)
        alphaAnimation.setStartOffset(300L)
        mBinding.level.startAnimation(alphaAnimation)
        mBinding.score.startAnimation(alphaAnimation)
        if (mViewModel.mChallenger?.song != null && !"e".equals(level, ignoreCase = true)) {
            val anchor = PopupAnchor.BOTTOM
            // Higher than the challenged score picks the up-level tip, lower picks the in-rank
            // tip, and equal picks the draw tip.
            val tip: String = if (mViewModel.mScore > mViewModel.mChallenger!!.song!!.mScore) {
                ResUtils.getString(R.string.publish_can_uplevel)
            } else if (mViewModel.mScore < mViewModel.mChallenger!!.song!!.mScore) {
                ResUtils.getString(R.string.publish_can_in_rank)
            } else {
                ResUtils.getString(R.string.draw_not_downlevel)
            }
            val config = TipConfig(
                anchor,
                -1L,
                -2,
                R.drawable.bg_norma_ill_theme,
                true,
                0,
                tip,
                15.0f,
                ResUtils.getColor(R.color.pure_white),
                Rect(
                    DimenUtils.dpToPxInt(11),
                    DimenUtils.dpToPxInt(8),
                    DimenUtils.dpToPxInt(11),
                    DimenUtils.dpToPxInt(8)
                ),
                true,
                true
            )
            // The tooltip hangs from the root layout, raised by 111 dp.
            TooltipPopup(this, config).showAsDropDown(
                mBinding.rootLayout,
                0,
                -ResUtils.dp2px(111),
                Gravity.CENTER
            )
        }
    }

    /**
     * Adds ScoreNumView to the score container and animates it from the screen centre toward the
     * top corner (start side in right-to-left layouts), fading it out. It also fades in the level
     * and score labels. The finished animation sets mScoreAnimEnd.
     */
    private fun onScoreResultDismiss() {
        val layoutParams = ConstraintLayout.LayoutParams(mScoreNumView!!.wh[0], mScoreNumView!!.wh[1])
        layoutParams.startToStart = 0
        layoutParams.topToTop = 0
        mBinding.scoreContainer.addView(mScoreNumView, layoutParams)
        // top is where a 221 dp box would start if centred vertically. The badge starts its own
        // height below that point.
        val top = (DimenUtils.getScreenHeight() - DimenUtils.dp2px(221.0f)) / 2
        val startY = mScoreNumView!!.wh[1] + top
        val endY = DimenUtils.dp2px(62.0f)
        // Start and end x mirror for right-to-left layouts
        val startX = when (ApiConfig.isRtl()) {
            true -> (DimenUtils.getScreenWidth() - DimenUtils.dp2px(221.0f)) / 2 + ResUtils.dp2px(14)
            false -> (DimenUtils.getScreenWidth() + DimenUtils.dp2px(221.0f)) / 2 - mScoreNumView!!.wh[0]
        }
        val endX = when (ApiConfig.isRtl()) {
            true -> ResUtils.dp2px(14)
            false -> (DimenUtils.getScreenWidth() - mScoreNumView!!.wh[0] * 1.5).toInt()
        }
        val animator = ValueAnimator.ofInt(startY, endY)
        animator.setDuration(400L)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue() as Int
            // fraction grows from 0 to 1 as y moves from startY to endY. For example, with startY
            // 1000 and endY 200, an animated value of 600 gives a fraction of 0.5: x is halfway
            // between startX and endX and alpha is 0.5.
            val fraction = (startY - animatedValue) * 1.0f / (startY - endY)
            mScoreNumView!!.x = startX + (endX - startX) * fraction
            mScoreNumView!!.y = animatedValue.toFloat()
            mScoreNumView!!.alpha = 1 - fraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mScoreAnimEnd = true
            }
        })
        animator.start()
        mBinding.level.setVisibility(View.VISIBLE)
        mBinding.score.setVisibility(View.VISIBLE)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.setDuration(200L)
        alphaAnimation.setStartOffset(300L)
        mBinding.level.startAnimation(alphaAnimation)
        mBinding.score.startAnimation(alphaAnimation)
    }

    /**
     * Stops and discards any existing controller, then builds a new one for the current lyrics,
     * song and start offset, applies the stored offset and volumes, and starts playback on the
     * recorded files. It returns early during a compose so that the replay loop in
     * onChorusMVPlayFinish cannot compete with MvComposer. It needs initFile to have run, because
     * mOriginMusicFile and mMixFile are dereferenced with !!.
     */
    private fun startPreview() {
        if (mIsComposing) {
            return
        }
        mPreviewController?.stop()
        mPreviewController = null
        val surfaceView = mBinding.surfaceView
        mPreviewController = MvPreviewController(
            surfaceView,
            540,
            960,
            mViewModel.mLyrics!!,
            mViewModel.mSong!!.songName,
            mViewModel.mStartMs,
            this
        )
        mPreviewController!!.setListener(this)
        mPreviewController?.setVoiceOffset(mViewModel.mVoiceOffset)
        mPreviewController?.setMusicVolume(mViewModel.mMusicVolume)
        mPreviewController?.setHumanVolume(mViewModel.mHumanVolume)
        mPreviewController?.start(
            mViewModel.mVoiceFile,
            mViewModel.mMusicFile,
            mViewModel.mVideoFile,
            mViewModel.mOriginVoiceFile,
            mViewModel.mOriginMusicFile!!,
            mViewModel.mMixFile!!,
            mViewModel.mVideoMode
        )
        // The sound effect is applied after start, on the newly created controller.
        updateSoundEffect()
        reportDisplay()
    }

    /**
     * Used by every publish path. The mIsComposing check stops a second compose when publish is
     * triggered twice.
     */
    private fun startPublish() {
        if (!mIsComposing) {
            mIsComposing = true
            mIsPublish = true
            mPreviewController?.stop()
            startCompose()
        }
    }

    /**
     * Asks the server for the song's PK status before a plain scored publish. A successful reply
     * whose min_song_score is at or below the user's score offers MultableUploadDialog, unless
     * mSkipMultiUpload is set. Every other successful case publishes directly.
     */
    private fun checkPkStatus() {
        mLoadingDialog.show()
        val hashMap = HashMap<String, Any>()
        hashMap.put("action", "SongPk.checkStatus")
        hashMap.put("uid", HSingApplication.getContext().uid)
        hashMap.put("token", HSingApplication.getContext().token)
        hashMap.put("period_id", 0)
        hashMap.put("music_id", mViewModel.mSong!!.musicId)
        HttpClient.request(
            ApiConfig.API_URL,
            "SongPk.checkStatus",
            HttpClient.HttpMethod.GET,
            hashMap,
            HttpClient.ApiCallback { code, response, _, _ ->
                mLoadingDialog.dismiss()
                // A non-200 code, or a reply that arrives after the activity began finishing, only
                // dismisses the loading dialog; publish is not started.
                if (code == 200 && !isFinishing()) {
                    // A body that cannot be parsed becomes an empty object, and then the outcome
                    // depends on how JsonUtils.isSuccess treats it.
                    var json = try { JSONObject(response) } catch (_: JSONException) { JSONObject() }
                    if (JsonUtils.isSuccess(json)) {
                        json = JsonUtils.getResponseData(json)
                        // A missing min_song_score defaults to Int.MAX_VALUE, so the dialog is not
                        // offered. For example, with a minimum of 3500, a score of 4200 offers it
                        // and a score of 3000 publishes directly.
                        if (mViewModel.mScore >= json.optInt("min_song_score", Int.MAX_VALUE) && !mSkipMultiUpload) {
                            MultableUploadDialog { joinPk: Boolean ->
                                if (joinPk) {
                                    mIsPkPublish = true
                                    mPeriodId = json.optInt("period_id", -1)
                                }
                                startPublish()
                            }.show(getSupportFragmentManager(), "MultableUploadDialog")
                        } else {
                            startPublish()
                        }
                    } else {
                        startPublish()
                    }
                }
            },
            0,
            null
        )
    }

    /**
     * The first stage of saving or publishing. It records the start for statistics, checks free
     * space, shows the progress dialog and starts AudioMixer with this activity as its listener.
     * When mixing finishes, onComplete starts the MV stage.
     */
    private fun startCompose() {
        ComposeStatistics.onComposeStart(
            mViewModel.mSong?.songId.toString(),
            mTemplateViewModel.mTemplateId.toString()
        )
        Logger.event("合成失败率", "开始合成")
        // The byte count scales with the sample rate. At the default of 44100 the requirement is
        // 44100 * 300 * 2 * 2 * 6 = 317,520,000 bytes. When that much space is not free, the
        // activity shows a toast and finishes without composing.
        if (!StringFormatter.hasEnoughSpace(mViewModel.mSampleRate * 300 * 2 * 2 * 6L)) {
            ToastHelper.showToast(this, HSingApplication.getStringById(R.string.not_enough_memory_save))
            finish()
            return
        }
        showProgressDialog()
        mAudioMixer = AudioMixer()
        mAudioMixer!!.start(
            mViewModel.mSong!!.erlo,
            mViewModel.mSampleRate, mViewModel.mVoiceOffset,
            AudioJNI.a(mViewModel.mSoundEffectPos),
            mViewModel.mHumanVolume, mViewModel.mMusicVolume, this, mViewModel.mVideoMode, true, null
        )
    }

    /**
     * Copies the lyric mark for the song into the MySong folder, named by this session's mTimeSpan
     * without an extension. saveWork calls it alongside the .hsing copy.
     */
    private fun copyLyricMark() {
        val source = File(
            FileUtil.lyricMarkPath(),
            "lyric_mark_" + mViewModel.mSong!!.songId
        )
        val target = File(
            ApiConfig.MySong,
            mViewModel.mTimeSpan.toString()
        )
        FileUtil.copyFile(source.getPath(), target.getPath())
    }

    /**
     * Also stores the dialog in mExitDialog. showExitDialog calls it only while that field is
     * null, so one instance is reused.
     */
    private fun createExitDialog(activity: Activity): CommonDialog {
        mExitDialog = CommonDialog(activity)
        mExitDialog!!.setContentGravity(Gravity.CENTER)
        mExitDialog!!.setTitle(ResourceProvider.getInstance().getString(R.string.tip))
        mExitDialog!!.setContent(ResourceProvider.getInstance().getString(R.string.play_back_exit_tip))
        mExitDialog!!.setNegativeButton(ResourceProvider.getInstance().getString(R.string.no)) { dialog, _ ->
            dialog.cancel()
        }
        mExitDialog!!.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes)) { dialog, _ ->
            dialog.cancel()
            finish()
        }
        return mExitDialog!!
    }

    /**
     * Nulls the field so the next showProgressDialog builds a new dialog.
     */
    private fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    /**
     * Points a tip at the save button, offset from the end edge by 21 dp plus the space to the
     * right of the button.
     */
    private fun showSaveRecordTip() {
        val tipPopup = TipPopupManager.getInstance().showTip(
            this,
            mBinding.rootLayout,
            Gravity.BOTTOM or Gravity.END,
            DimenUtils.dp2px(21.0f) + (DimenUtils.getScreenWidth() - mBinding.save.right),
            mBinding.rootLayout.height,
            7,
            HSingApplication.getStringById(R.string.click_save_record),
            null
        )
        // The tip closes after three seconds. Because the coroutine belongs to lifecycleScope, it
        // is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(3000L)
            withContext(Dispatchers.Main) {
                tipPopup?.dismiss()
            }
        }
    }

    /**
     * Points the view model's files at the fixed recording paths that preview and composing read
     * from.
     */
    private fun initFile() {
        mViewModel.mVideoFile = File(ApiConfig.VIDEO_PATH)
        mViewModel.mOriginVoiceFile = File(ApiConfig.ORIGIN_VOICE_PATH)
        mViewModel.mVoiceFile = File(ApiConfig.VOICE_PATH)
        mViewModel.mMusicFile = File(ApiConfig.MUSIC_PATH)
        mViewModel.mOriginMusicFile = File(ApiConfig.ORIGIN_MUSIC_PATH)
        mViewModel.mMixFile = File(ApiConfig.MIX_PATH)
        // The recorded cover is copied on the IO dispatcher, in parallel with the rest of
        // onCreate. saveWork builds a cover from the composer only when this copy is not present.
        lifecycleScope.launch(Dispatchers.IO) {
            FileUtil.copyFile(
                ApiConfig.COVER_PATH,
                FileUtil.converPath() + "/" + mViewModel.mTimeSpan + ".jpg"
            )
        }
    }

    /**
     * Sizes the preview surface, styles the buttons, wires clicks to onClick and shows the
     * template loading or reload state that matches the current template.
     */
    private fun initView() {
        mBinding.surfaceView.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits for the first layout with a measured width, then removes itself so the
                    // sizing runs once.
                    if (mBinding.surfaceView.getMeasuredWidth() > 0) {
                        mBinding.surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        if (mBinding.surfaceView.getMeasuredWidth() >
                            DimenUtils.getScreenWidth() - DimenUtils.dp2px(28.0f)
                        ) {
                            val layoutParams: ViewGroup.LayoutParams = mBinding.surfaceView.getLayoutParams()
                            layoutParams.width = (DimenUtils.getScreenWidth() -
                                DimenUtils.dp2px(28.0f))
                            // Keeps a 9:16 shape after clamping the width. For example, a 1080 px
                            // screen at a density of 3 clamps to 1080 - 84 = 996 px, and the
                            // height becomes 996 * 16 / 9 = 1770 px in integer arithmetic.
                            layoutParams.height = layoutParams.width * 16 / 9
                            mBinding.surfaceView.requestLayout()
                        }
                    }
                }
            })
        ViewBackgroundHelper.of(mBinding.publish)
            .gradient(
                intArrayOf(
                    HSingApplication.getColorById(R.color.zhuti_jianbian_start),
                    HSingApplication.getColorById(R.color.zhuti_jianbian_end)
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0,
                DimenUtils.dp2pxF(19.0f),
                0, 0
            )
        ViewBackgroundHelper.of(mBinding.changeMaterial)
            .solid(
                HSingApplication.getColorById(R.color.black_20),
                ResUtils.dp2pxF(12),
                ResUtils.dp2px(0.33),
                HSingApplication.getColorById(R.color.pure_white_40)
            )
        ViewBackgroundHelper.of(mBinding.worksDes)
            .solid(
                ResUtils.getColorInt(R.color.black_20),
                ResUtils.dp2pxF(12),
                ResUtils.dp2px(0.33),
                ResUtils.getColorInt(R.color.pure_white_40)
            )
        mBinding.surfaceView.setOnClickListener(this)
        mBinding.back.setOnClickListener(this)
        mBinding.changeMaterial.setOnClickListener(this)
        mBinding.publish.setOnClickListener(this)
        mBinding.save.setOnClickListener(this)
        mBinding.soundEffect.setOnClickListener(this)
        mBinding.level.setOnClickListener(this)
        mBinding.score.setOnClickListener(this)
        mBinding.worksDes.setOnClickListener(this)

        // A template that is still loading shows the spinning icon. A non-zero template id with
        // nothing selected shows reload, which a tap on loadingLayout handles in onClick.
        if (mTemplateViewModel.isLoading(mTemplateViewModel.mTemplateId)) {
            mBinding.loadingLayout.setVisibility(View.VISIBLE)
            mBinding.loadingText.setText(ResUtils.getString(R.string.loading_wait))
            mBinding.loadingIcon.setBackgroundResource(R.drawable.ic_material_loading)
            mBinding.loadingIcon.startAnimation(mRotateAnimation)
        } else if (mTemplateViewModel.mTemplateId != 0 && mTemplateViewModel.mSelectedTemplate.value == null) {
            mBinding.loadingLayout.setVisibility(View.VISIBLE)
            mBinding.loadingText.setText(ResUtils.getString(R.string.reload))
            mBinding.loadingIcon.setBackgroundResource(R.drawable.ic_material_reload)
            mBinding.loadingIcon.clearAnimation()
            ToastHelper.showToast(this, ResUtils.getString(R.string.work_load_fail))
        }
        mBinding.loadingLayout.setOnClickListener(this)
    }

    /**
     * Back menu for plain sessions: re-record, exit without saving, save and exit, or cancel. It
     * is built once, and each choice runs its action, tracks an analytics event and closes the
     * menu.
     */
    private fun showMenuDialog() {
        if (mMenuDialog == null) {
            val arrayList = ArrayList<MenuDialogs.Item>()
            arrayList.add(
                MenuDialogs.Item(
                    ResourceProvider.getInstance().getString(R.string.re_recorded2),
                    false, 0, 0
                )
            )
            arrayList.add(
                MenuDialogs.Item(
                    ResourceProvider.getInstance()
                        .getString(R.string.exit_without_saving), false, 1, 1
                )
            )
            arrayList.add(
                MenuDialogs.Item(
                    ResourceProvider.getInstance()
                        .getString(R.string.exit_with_saving), false, 0, 2
                )
            )
            arrayList.add(
                MenuDialogs.Item(
                    ResourceProvider.getInstance().getString(R.string.cancel), false, -1, 3
                )
            )
            mMenuDialog = MenuDialogs.create(
                this, arrayList,
                AdapterView.OnItemClickListener { parent, view, position, _ ->
                    when (position) {
                        0 -> {
                            onRerecord()
                            val hashMap = HashMap<String, Any>()
                            if (mViewModel.mScore != -1) {
                                hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
                            }
                            hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
                            hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
                            hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000L)
                            hashMap.put("songLength", mViewModel.mSongLength / 1000L)
                            hashMap.put("songType", "MV快唱")
                            Analytics.track("click_chorusReleasePage_rerecord", hashMap)
                        }

                        1 -> {
                            onExit()
                            val hashMap = HashMap<String, Any>()
                            if (mViewModel.mScore != -1) {
                                hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
                            }
                            hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
                            hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
                            hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000L)
                            hashMap.put("songLength", mViewModel.mSongLength / 1000L)
                            hashMap.put("songType", "MV快唱")
                            Analytics.track("click_chorusReleasePage_exit", hashMap)
                        }

                        2 -> {
                            onSave()
                            val hashMap = HashMap<String, Any>()
                            if (mViewModel.mScore != -1) {
                                hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
                            }
                            hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
                            hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
                            hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000L)
                            hashMap.put("songLength", mViewModel.mSongLength / 1000L)
                            hashMap.put("songType", "MV快唱")
                            Analytics.track("click_chorusReleasePage_saveAndExit", hashMap)
                        }
                    }
                    // The menu is closed on every choice, including cancel.
                    mMenuDialog?.dismiss()
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position)
                })
        }
        mMenuDialog?.show()
    }

    /**
     * On the first recording with no period, FirstRecordTipDialog offers three outcomes: 0
     * finishes, 1 clicks publish, and anything else points to the save button. Otherwise the usual
     * exit confirmation is shown.
     */
    private fun onExit() {
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0 && mPeriodId == -1) {
            FirstRecordTipDialog(this) { which: Int ->
                when (which) {
                    0 -> finish()
                    // Using performClick runs the full publish-button gate in onClick, including
                    // the disabled-alpha check.
                    1 -> mBinding.publish.performClick()
                    else -> showSaveRecordTip()
                }
            }.show(mViewModel.mSong!!, null, null)
        } else {
            showExitDialog()
        }
    }

    /**
     * Records the back analytics event, then asks for confirmation before re-recording.
     */
    private fun onRerecord() {
        reportBack()
        showRerecordDialog()
    }

    /**
     * Saves without publishing. With a period set, the ring-save dialog takes over. Otherwise a
     * template must be selected and VIP-only effects need VIP before a compose starts with
     * mIsPublish false.
     */
    private fun onSave() {
        mIsSave = true
        Analytics.track("click_chorusReleasePage_save", null)
        if (mPeriodId != -1) {
            showRingSaveDialog()
            return
        }
        if (mTemplateViewModel.mSelectedTemplate.value?.mvTemplate == null) {
            ToastHelper.showToast(this, ResUtils.getLocalString(R.string.please_select_template))
            return
        }
        // Effect positions 7 and above are blocked for non-VIP users. onPublish and the
        // description click use the same rule.
        if (mViewModel.mSoundEffectPos >= 7 && !mViewModel.mIsVip) {
            ToastHelper.showToast(this, HSingApplication.getStringById(R.string.sound_effect_vip_only))
            return
        }
        if (!mIsComposing) {
            mIsComposing = true
            mIsPublish = false
            mPreviewController?.stop()
            startCompose()
        }
    }

    /**
     * Asks the server for a new challenge game against the same challenged song. On success the
     * returned id replaces mSongChallengerId and reRecord(false) opens the recorder without
     * repeating this request.
     */
    private fun initChallengeGame() {
        val hashMap = HashMap<String, Any>()
        hashMap.put("action", "SongChallenge.initGame")
        hashMap.put("uid", HSingApplication.getContext().uid)
        hashMap.put("token", HSingApplication.getContext().token)
        hashMap.put("mid", mViewModel.mChallenger!!.music.musicId)
        hashMap.put("song_challenge", 1)
        hashMap.put("challenge_sid", mViewModel.mChallenger!!.song!!.id)
        showLoadingDialog()
        HttpClient.request(
            ApiConfig.API_URL,
            "SongChallenge.initGame",
            HttpClient.HttpMethod.GET,
            hashMap,
            object : HttpClient.ApiCallback {
                override fun onResult(code: Int, response: String?, what: Int, extra: Any?) {
                    this@QuickSingMvEditActivity.dismissLoadingDialog()
                    // Any failure is ignored: a non-200 code, a missing body, an unsuccessful
                    // response, an empty id or a JSON exception. In each case the user stays on
                    // this screen.
                    if (code == 200 && response != null) {
                        try {
                            val json = JSONObject(response)
                            if (JsonUtils.isSuccess(json)) {
                                val id = JsonUtils.getResponseData(json).getString("id")
                                if (!TextUtils.isEmpty(id)) {
                                    mViewModel.mSongChallengerId = id
                                    reRecord(false)
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            },
            0,
            null
        )
    }

    /**
     * Checks run in order: VIP effect, description length over 800 characters, another publish
     * already running, analytics, minimum score for a period, and template selection. The
     * surviving call then picks a path: a period publishes as PK, a visible score asks the server
     * through checkPkStatus, and everything else publishes directly.
     */
    private fun onPublish() {
        if (mViewModel.mSoundEffectPos >= 7 && !mViewModel.mIsVip) {
            ToastHelper.showToast(this, HSingApplication.getStringById(R.string.sound_effect_vip_only))
            return
        }
        if (!mViewModel.mDesc.isNullOrEmpty() && StringFormatter.countChars(mViewModel.mDesc) > 800) {
            ToastHelper.showIconToast(
                this,
                null,
                null,
                ResUtils.getLocalString(R.string.share_too_long)
            )
            return
        }
        // HSingApplication.sPublishingId is non-zero while another work is being published, and
        // this publish waits for it.
        if (HSingApplication.sPublishingId != 0L) {
            ToastHelper.showToast(
                HSingApplication.getContext(),
                HSingApplication.getStringById(R.string.works_currently_being_published_please_wait)
            )
            return
        }
        // The release event is sent before the score and template checks, so it is also recorded
        // for attempts those checks reject.
        reportRelease()
        if (mPeriodId != -1 && mViewModel.mScore < mMinScore) {
            showLowScoreDialog()
            return
        }
        if (mTemplateViewModel.mSelectedTemplate.value?.mvTemplate == null) {
            ToastHelper.showToast(this, ResUtils.getLocalString(R.string.please_select_template))
            return
        }
        if (mPeriodId != -1) {
            mIsPkPublish = true
            startPublish()
        } else if (mScoreResultPopup?.hideScore == false && mViewModel.mScore != -1) {
            checkPkStatus()
        } else {
            startPublish()
        }
    }

    /**
     * Restarts recording in QuickSingActivity with the same song, range, period, score limit,
     * video mode and challenge extras. With checkChallenge set and a challenge id present, it
     * first fetches a new game through initChallengeGame, which then calls back with
     * checkChallenge false.
     */
    private fun reRecord(checkChallenge: Boolean) {
        if (checkChallenge && mViewModel.mSongChallengerId != null) {
            initChallengeGame()
            return
        }
        val intent = Intent(this, QuickSingActivity::class.java)
        intent.putExtra(QuickSingActivity.EXTRA_SONG, mViewModel.mSong)
        intent.putExtra(QuickSingActivity.EXTRA_TYPE, mViewModel.mType)
        intent.putExtra(QuickSingActivity.EXTRA_START_MS, mViewModel.mStartMs)
        intent.putExtra(QuickSingActivity.EXTRA_END_MS, mViewModel.mEndMs)
        intent.putExtra(QuickSingActivity.EXTRA_PERIOD_ID, mPeriodId)
        intent.putExtra(QuickSingActivity.EXTRA_SKIP_MULTI_UPLOAD, mSkipMultiUpload)
        intent.putExtra(QuickSingActivity.EXTRA_MIN_SCORE, mMinScore)
        intent.putExtra(QuickSingActivity.EXTRA_VIDEO_MODE, mViewModel.mVideoMode)
        // The extra_fu_tool extra is forwarded only when this activity received one.
        if (getIntent().hasExtra("extra_fu_tool")) {
            intent.putExtra("extra_fu_tool", getIntent().getSerializableExtra("extra_fu_tool"))
        }
        intent.putExtra(
            QuickSingActivity.EXTRA_SOURCE,
            getIntent().getIntExtra(QuickSingActivity.EXTRA_SOURCE, 1)
        )
        if (mViewModel.mChallenger != null) {
            intent.putExtra("extra_hsing_challenger", mViewModel.mChallenger)
        }
        intent.putExtra("extra_hsing_challenger_rank", mViewModel.mIsChallengeRank)
        intent.putExtra("extra_from_quicksing_main", getIntent().getBooleanExtra("extra_from_quicksing_main", false))
        if (mViewModel.mSongChallengerId != null) {
            intent.putExtra(QuickSingActivity.EXTRA_CHALLENGER_ID, mViewModel.mSongChallengerId)
        }
        ActivityLauncher.startActivity(this, intent)
        // Hands the recording engine to the new QuickSingActivity, so onDestroy does not release
        // it.
        mReleaseRecorder = false
        finish()
    }

    private fun reportEvent(event: String, value: String) {
        Analytics.track(event, HashMap<String, Any>())
    }

    /**
     * Analytics for opening the description editor. The level is added only when a score exists.
     */
    private fun reportEditRelease() {
        val hashMap = HashMap<String, Any>()
        if (mViewModel.mScore != -1) {
            hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
        }
        hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
        hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
        hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000)
        hashMap.put("songType", "MV快唱")
        Analytics.track("click_chorusReleasePage_edit_release", hashMap)
    }

    /**
     * Reports the first edit to the server without waiting for the result; the empty callback
     * ignores it. onCreate calls it only while key_first_rec is 0.
     */
    private fun reportFirstEditRecord() {
        val hashMap = HashMap<String, Any>()
        hashMap.put("action", "song.firstEditRecord")
        hashMap.put("uid", HSingApplication.getContext().uid)
        hashMap.put("token", HSingApplication.getContext().token)
        hashMap.put("mid", mViewModel.mSong!!.songId)
        HttpClient.request(
            ApiConfig.API_URL,
            "song.firstEditRecord",
            HttpClient.HttpMethod.GET,
            hashMap,
            HttpClient.ApiCallback { _, _, _, _ -> },
            0,
            null
        )
    }

    private fun reportRelease() {
        val hashMap = HashMap<String, Any>()
        if (mViewModel.mScore != -1) {
            hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
        }
        hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
        hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
        hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000L)
        hashMap.put("songLength", mViewModel.mSongLength / 1000L)
        hashMap.put("songType", "MV快唱")
        Analytics.track("click_chorusReleasePage_release", hashMap)
    }

    private fun reportBack() {
        val hashMap = HashMap<String, Any>()
        if (mViewModel.mScore != -1) {
            hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
        }
        hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
        hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
        hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000L)
        hashMap.put("songLength", mViewModel.mSongLength / 1000L)
        hashMap.put("songType", "MV快唱")
        Analytics.track("click_chorusReleasePage_back", hashMap)
    }

    /**
     * The first preview start records the display event, and its game type is chosen in a fixed
     * order: challenge rank, then challenger without a user, challenger with a user, opened from
     * the quick-sing main page, and otherwise "其他".
     */
    private fun reportDisplay() {
        if (mFirstDisplay) {
            mFirstDisplay = false
            val hashMap = HashMap<String, Any>()
            if (mViewModel.mScore != -1) {
                hashMap.put("song_rates", mViewModel.scoreToLevel(mViewModel.mScore))
            }
            hashMap.put("accompanyName", mViewModel.mSong!!.getSongName())
            hashMap.put("accompanyID", mViewModel.mSong!!.musicId)
            hashMap.put("accompanyLength", mViewModel.mSong!!.SongTime / 1000L)
            hashMap.put("songLength", mViewModel.mSongLength / 1000L)
            hashMap.put("songType", "MV快唱")
            if (mViewModel.mIsChallengeRank) {
                hashMap.put("singpkgame_type", "欢唱踢榜")
            } else if (mViewModel.mChallenger != null) {
                if (mViewModel.mChallenger!!.user == null) {
                    hashMap.put("singpkgame_type", "欢唱演唱")
                } else {
                    hashMap.put("singpkgame_type", "欢唱踢馆")
                }
            } else if (getIntent().getBooleanExtra("extra_from_quicksing_main", false)) {
                hashMap.put("singpkgame_type", "唱片段页面")
            } else {
                hashMap.put("singpkgame_type", "其他")
            }
            Analytics.track("display_chorusReleasePage", hashMap)
        }
    }

    /**
     * Called from onComplete, once mixing has finished, with the effect that was mixed in.
     */
    private fun reportSoundEffect() {
        val hashMap = HashMap<String, Any>()
        hashMap.put("soundEffectName", HSingApplication.getStringById(MVEditSoundEffectView.effectStrs[mViewModel.mSoundEffectPos]))
        Analytics.track("publicWork_reverrberation", hashMap)
    }

    /**
     * Stores the finished work locally: the cover image, the .hsing recording copied into the
     * MySong folder as <mTimeSpan>.hsing, and the lyric mark, and finally builds and saves the
     * MySong record. onMVComposeFinish runs it before the composer reference is cleared and before
     * it reads mMySong.
     */
    private fun saveWork() {
        val file = File(FileUtil.converPath() + "/" + mViewModel.mTimeSpan + ".jpg")
        // A cover taken from the composer is used only when initFile's cover copy did not produce
        // the file. mMvComposer has been released but not yet nulled when this runs.
        if (!file.exists()) {
            val bitmap = if (mMvComposer != null) mMvComposer!!.getCoverBitmap() else null
            if (bitmap != null) {
                ImagePicker.saveBitmap(file.getAbsolutePath(), bitmap)
            }
        }
        val filePath = ApiConfig.RECORD_DIR + "music.hsing"
        val dir = ApiConfig.MySong
        copyRecordFile(filePath, dir, mViewModel.mTimeSpan.toString() + ".hsing")
        copyLyricMark()
        saveLocalSong()
    }

    /**
     * Restarts the preview on the main thread each time playback ends, which makes it loop.
     * startPreview's mIsComposing check stops the loop once a compose begins.
     */
    override fun onChorusMVPlayFinish() {
        mPreviewController?.stop()
        lifecycleScope.launch(Dispatchers.Main) {
            startPreview()
        }
    }

    /**
     * Copies oldPath to newPath/fileName, creating newPath when it is missing. It returns true
     * only when the source exists and the whole copy finished; a missing source returns false
     * without logging an exception, and other exceptions are logged and return false.
     */
    fun copyRecordFile(oldPath: String, newPath: String, fileName: String): Boolean {
        var isOk = false
        var fileOutputStream: FileOutputStream? = null
        var fileInputStream: FileInputStream? = null
        try {
            if (File(oldPath).exists()) {
                fileInputStream = FileInputStream(oldPath)
                val file = File(newPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val target = File(file, fileName)
                fileOutputStream = FileOutputStream(target.getPath())
                // The copy reads up to 10240 bytes at a time and writes only the count actually
                // read, so the last partial buffer is not padded.
                val buffer = ByteArray(10240)
                while (true) {
                    val read = fileInputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                isOk = true
            }
        } catch (e: Exception) {
            Logger.debug("QuickSingMvEditActivity", e.toString())
        } finally {
            try {
                fileOutputStream?.flush()
                fileOutputStream?.close()
                fileInputStream?.close()
            } catch (_: IOException) {
            }
        }
        Logger.debug(
            "QuickSingMvEditActivity",
            "isok  " + isOk + " , mViewModel.mMySong " + mViewModel + ".mMySong"
        )
        return isOk
    }

    override fun onPlayProgress(progress: Float) {}

    /**
     * Audio mixing progress fills 0 to 70 percent of the dialog. Odd values are dropped to limit
     * UI updates, and the update is posted to lifecycleScope because the callback thread is not
     * guaranteed. For example, 51 is skipped, 50 shows 35, and 100 or more shows 70.
     */
    override fun onProcess(progress: Int) {
        if (progress % 2 != 0) {
            return
        }
        lifecycleScope.launch {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                // Audio mixing fills the first 70 percent of the progress
                if (progress < 100) {
                    mProgressDialog!!.setPercent((progress * 0.7f).toInt())
                } else {
                    mProgressDialog!!.setPercent(70)
                }
            }
        }
    }

    /**
     * MV composing progress maps from 0 to 1 onto 70 to 100 percent. For example, 0.5 gives 50 and
     * shows 70 + 15 = 85, while 0.51 gives an odd 51 and is skipped.
     */
    override fun onMVComposeProgress(progress: Float, state: Int) {
        val percent = (100 * progress).toInt()
        if (percent % 2 != 0) {
            return
        }
        lifecycleScope.launch {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.setPercent(70 + (percent * 0.3f).toInt())
            }
        }
    }

    /**
     * Forwards results to ImagePicker so it can handle the image requests it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePicker.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * While mCanExit is false, back asks for confirmation instead of finishing.
     */
    override fun onBackPressed() {
        if (mCanExit) {
            finish()
        } else {
            showExitDialog()
        }
    }

    /**
     * One handler for all wired views, matched by identity. Click tracking runs at the end, and
     * again before each early return, so every click is tracked exactly once.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // The description editor is blocked by the same VIP effect rule as publishing. Any open
        // editor is dismissed and a new one is created, and it is told whether publish is
        // currently enabled.
        if (view == mBinding.worksDes) {
            if (mViewModel.mSoundEffectPos >= 7 && !mViewModel.mIsVip) {
                ToastHelper.showToast(this, HSingApplication.getStringById(R.string.sound_effect_vip_only))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            reportEditRelease()
            mInfoEditFragment?.dismiss()
            mInfoEditFragment = QuickSingInfoEditFragment.newInstance(1, mBinding.publish.getAlpha() == 1.0f)
            if (!mInfoEditFragment!!.isAdded && !mInfoEditFragment!!.isShowing()) {
                mInfoEditFragment!!.show(getSupportFragmentManager(), "QuickSingInfoEditFragment")
            }
        } else if (view == mBinding.surfaceView) {
            if (mPreviewController != null) {
                if (!mPreviewController!!.isPaused()) {
                    mPreviewController!!.pause()
                    mBinding.playIcon.setVisibility(View.VISIBLE)
                } else {
                    mPreviewController!!.resume()
                    mBinding.playIcon.setVisibility(View.GONE)
                }
            }
        } else if (view == mBinding.back) {
            // Plain sessions get the four-item menu. Challenge sessions get a list that starts
            // with publish.
            if (mViewModel.mChallenger == null && !mViewModel.mIsChallengeRank) {
                showMenuDialog()
            } else {
                val dialog = NewListDialog.newInstance(
                    arrayOf(
                        ResUtils.getString(R.string.party_call_publish),
                        ResUtils.getString(R.string.re_recorded2),
                        ResUtils.getString(R.string.exit_with_saving),
                        ResUtils.getString(R.string.exit_without_saving)
                    )
                )
                // Indices follow the label order: 0 publish, using the same gate as the publish
                // button; 1 re-record; 2 exit with saving, handled by onSave; and 3 exit without
                // saving, handled by onExit.
                dialog.showWithListener(getSupportFragmentManager()) { which: Int ->
                    when (which) {
                        0 -> {
                            if (mBinding.publish.getAlpha() < 1.0f) {
                                if (mPeriodId != -1 && mViewModel.mScore < mMinScore) {
                                    showLowScoreDialog()
                                } else {
                                    ToastHelper.showToast(
                                        this,
                                        HSingApplication.getStringById(R.string.too_low_to_publish)
                                    )
                                }
                            } else if (mChallengerResultDialog?.willReplaceRank() == true) {
                                showReplaceRankDialog()
                            } else {
                                onPublish()
                            }
                        }

                        1 -> onRerecord()
                        2 -> onSave()
                        3 -> onExit()
                    }
                }
            }
        } else if (view == mBinding.changeMaterial) {
            // The material and sound-effect dialogs are created once and then reused across
            // clicks.
            if (mMaterialDialog == null) {
                mMaterialDialog = QuickSingMaterialDialog(1, mViewModel.mIsScoreMode)
            }
            mMaterialDialog?.show(getSupportFragmentManager(), "QuickSingMaterialDialog")
        } else if (view == mBinding.soundEffect) {
            if (mSoundEffectDialog == null) {
                mSoundEffectDialog = QuickSingSoundEffectDialog()
            }
            mSoundEffectDialog?.show(getSupportFragmentManager(), "QuickSingSoundEffectDialog")
            Analytics.track("click_chorusReleasePage_tuning", null)
        } else if (view == mBinding.publish) {
            // Alpha below 1.0 means publish was disabled in initScore. A period with a score below
            // mMinScore gets the re-record offer, and every other case gets the too-low toast.
            if (mBinding.publish.getAlpha() < 1.0f) {
                if (mPeriodId != -1 && mViewModel.mScore < mMinScore) {
                    showLowScoreDialog()
                } else {
                    ToastHelper.showToast(this, HSingApplication.getStringById(R.string.too_low_to_publish))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            if (mChallengerResultDialog?.willReplaceRank() == true) {
                showReplaceRankDialog()
            } else {
                onPublish()
            }
        } else if (view == mBinding.save) {
            onSave()
        } else if (view == mBinding.level || view == mBinding.score) {
            // A plain session reopens the score popup only after the badge animation has finished,
            // passing -1 as the score. Challenge sessions reopen the challenger result dialog.
            if (mViewModel.mChallenger == null && !mViewModel.mIsChallengeRank) {
                if (mScoreAnimEnd) {
                    mScoreResultPopup?.showScore(-1, false, null, false, mPeriodId == -1)
                }
            } else {
                mChallengerResultDialog?.show(getSupportFragmentManager(), "ChallengerResultDialog")
            }
        } else if (view == mBinding.loadingLayout &&
            !mTemplateViewModel.isLoading(mTemplateViewModel.mTemplateId) &&
            mTemplateViewModel.mSelectedTemplate.value == null
        ) {
            mBinding.loadingText.setText(ResUtils.getString(R.string.loading_wait))
            mBinding.loadingIcon.setBackgroundResource(R.drawable.ic_material_loading)
            mBinding.loadingIcon.startAnimation(mRotateAnimation)
            mTemplateViewModel.loadTemplates(1, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Called when audio mixing finishes. It releases the mixer and sets up MvComposer with the
     * same size, lyrics, start offset, video mode, effect and volumes as the preview, writing to
     * <mTimeSpan>.mv in the MySong folder. Composer progress and finish arrive in
     * onMVComposeProgress and onMVComposeFinish.
     */
    override fun onComplete() {
        lifecycleScope.launch {
            reportSoundEffect()
            mAudioMixer?.release()
            mComposeId = Random().nextInt(1000)
            val file = File(ApiConfig.MySong + mViewModel.mTimeSpan + ".mv")
            mMvComposer = MvComposer(
                this@QuickSingMvEditActivity,
                mViewModel.mVoiceOffset,
                this@QuickSingMvEditActivity,
                mComposeId,
                false,
                540,
                960,
                mViewModel.mLyrics!!,
                mViewModel.mSong!!.songName,
                mViewModel.mStartMs
            )
            var voiceScale = 1.0f
            var musicScale: Float
            try {
                // The volume info file starts with a long, which is skipped, followed by the music
                // peak and then the voice peak, each an int.
                val volumeFile = RandomAccessFile(ApiConfig.VOLUME_INFO_PATH, "r")
                volumeFile.readLong()
                val musicPeak = volumeFile.readInt()
                val voicePeak = volumeFile.readInt()
                volumeFile.close()
                // Music is scaled toward a peak of 12000 unless its peak is -1. For example, a
                // peak of 6000 doubles the music volume.
                musicScale = if (musicPeak != -1) 12000.0f / musicPeak else 1.0f
                // Voice is scaled toward 8000 only for peaks from 1 to 7999 and only when the
                // voiceNormalize config equals 1. For example, a peak of 4000 doubles the voice
                // volume, while 9000 leaves it at 1.0.
                if (voicePeak in 1 until 8000) {
                    try {
                        if (ConfigManager.getInstance().getConfig().optInt("voiceNormalize") == 1) {
                            voiceScale = 8000.0f / voicePeak
                        }
                    } catch (_: Exception) {
                    }
                }
            } catch (e: Exception) {
                // If the file cannot be read, the music scale falls back to 1.0. The voice scale
                // keeps whatever value it had reached.
                musicScale = 1.0f
            }
            // Every setting must be applied before start, which begins composing from the given
            // files.
            mMvComposer!!.setVideoMode(mViewModel.mVideoMode)
            mMvComposer!!.setMusicVolume(mViewModel.mMusicVolume * musicScale)
            mMvComposer!!.setHumanVolume(mViewModel.mHumanVolume * voiceScale)
            mMvComposer!!.setSoundEffect(AudioJNI.a(mViewModel.mSoundEffectPos))
            mMvComposer!!.start(
                file.toString(),
                mViewModel.mVoiceFile,
                mViewModel.mMusicFile,
                mViewModel.mVideoFile,
                mViewModel.mMixFile!!,
                mViewModel.mOriginVoiceFile,
                mViewModel.mOriginMusicFile
            )
        }
    }

    /**
     * Reads every session input from the intent into the view model before building the UI. The
     * order matters: lyrics are loaded before the preview that draws them, initFile runs before
     * startPreview dereferences its files, initObserver runs before initScore and startPreview,
     * and the score file is written last.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The screen is kept on while this activity's window is visible.
        window.attributes.flags = window.attributes.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        mBinding = ActivityQuickSingMvEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.setLightMode(window, false)
        getToolbar()?.setBackgroundColor(0xFFFFFF)
        setToolbarVisible(false)
        mLoadingDialog = LoadingDialog(this)
        mViewModel.mType = intent.getIntExtra(QuickSingActivity.EXTRA_TYPE, 0)
        // The song extra is required: a missing or wrong value makes this cast throw.
        mViewModel.mSong = intent.getSerializableExtra(QuickSingActivity.EXTRA_SONG) as Song
        mViewModel.mSampleRate = intent.getIntExtra("sampleRate", 44100)
        mViewModel.mStartMs = intent.getLongExtra(QuickSingActivity.EXTRA_START_MS, 0L)
        mViewModel.mEndMs = intent.getLongExtra(QuickSingActivity.EXTRA_END_MS, 0L)
        mPeriodId = intent.getIntExtra(QuickSingActivity.EXTRA_PERIOD_ID, -1)
        mSkipMultiUpload = intent.getBooleanExtra(QuickSingActivity.EXTRA_SKIP_MULTI_UPLOAD, false)
        mMinScore = intent.getIntExtra(QuickSingActivity.EXTRA_MIN_SCORE, 3000)
        mViewModel.mVideoMode = intent.getIntExtra(QuickSingActivity.EXTRA_VIDEO_MODE, 0)
        // The challenger extra is optional, so a safe cast leaves it null when absent.
        mViewModel.mChallenger = intent.getSerializableExtra("extra_hsing_challenger") as? HSingChallenger
        mViewModel.mIsChallengeRank = intent.getBooleanExtra("extra_hsing_challenger_rank", false)
        mViewModel.mSongChallengerId = intent.getStringExtra(QuickSingActivity.EXTRA_CHALLENGER_ID)
        // mTimeSpan becomes the shared name stem for this session's cover, .hsing, .mv and lyric
        // mark files and for the local song's timeSpan.
        mViewModel.mTimeSpan = System.currentTimeMillis()
        mViewModel.mLyrics = LyricReader.read(
            LyricDrawer.lyricConfig,
            mViewModel.mSong!!.songId,
            true,
            false,
            mMaxLyricLines
        )
        // The lyrics are clipped to the recorded range, so the preview and the composer show only
        // the lines sung in this clip.
        LyricReader.clipLyrics(mViewModel.mLyrics, mViewModel.mStartMs, mViewModel.mEndMs, mMaxLyricLines)
        initView()
        initFile()
        initObserver()
        initScore()
        startPreview()
        if (PreferenceStore.getInstance().getInt("key_first_rec", 1) == 0) {
            reportFirstEditRecord()
        }
        // When the song's headset flag is 1, the voice file named <mTimeSpan>.v is processed by
        // HeadsetVoiceHelper.
        if (mViewModel.mSong!!.headset == 1) {
            HeadsetVoiceHelper.process(this, mViewModel.mTimeSpan.toString() + ".v")
        }
        // In score mode the final score, after any raise in initScore, is written on the IO
        // dispatcher into the score file when that file exists.
        if (mViewModel.mIsScoreMode) {
            lifecycleScope.launch(Dispatchers.IO) {
                // The score is stored as 4 bytes at offset 16 of the score file
                val file = File(ApiConfig.SCORE_FILE_PATH)
                if (file.exists()) {
                    val scoreFile = RandomAccessFile(file, "rw")
                    scoreFile.seek(16L)
                    val bytes = ByteArray(4)
                    ByteUtils.intToBytes(mViewModel.mScore, bytes)
                    scoreFile.write(bytes)
                    scoreFile.close()
                }
                mScoreWritten = true
            }
        }
    }

    /**
     * Closes dialogs and stops the preview so no callbacks reach a destroyed activity. It keeps
     * the recording engine only when reRecord handed it over, releases template resources, and
     * writes key_first_rec back to 1.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMenuDialog?.dismiss()
        mRingSaveDialog?.dismiss()
        mLowScoreDialog?.dismiss()
        mRerecordDialog?.dismiss()
        mInfoEditFragment?.dismiss()
        mPreviewController?.stop()
        mPreviewController?.setListener(null)
        mPreviewController = null
        if (mReleaseRecorder) {
            QuickSingActivity.sRecordEngine?.release()
            QuickSingActivity.sRecordEngine = null
        }
        TemplateResourceManager.release()
        PreferenceStore.getInstance().putInt("key_first_rec", 1)
    }

    /**
     * Final stage of a compose. It closes the progress dialog, releases the composer, saves the
     * work and records success. It then either publishes, attaching the selected circle or
     * clearing it, and finishes, or opens SaveSongActivity with the song, the saved MySong and the
     * cover path, and finishes.
     */
    override fun onMVComposeFinish(state: Int) {
        lifecycleScope.launch {
            dismissProgressDialog()
            mMvComposer?.release()
            // saveWork must run before the branch below, because it creates the mMySong that both
            // branches read.
            saveWork()
            mMvComposer = null
            Logger.event("合成失败率", "合成成功")
            ComposeStatistics.onComposeSuccess(
                mViewModel.mSong?.songId.toString(),
                mTemplateViewModel.mTemplateId.toString()
            )
            if (mIsPublish) {
                val circle = mViewModel.mSelectedCircle.value
                if (circle != null) {
                    mViewModel.mMySong?.circleId = circle.circleId
                    mViewModel.mMySong?.circleName = circle.name
                } else {
                    mViewModel.mMySong?.circleId = 0
                    mViewModel.mMySong?.circleName = null
                }
                SongPublisher.publish(
                    this@QuickSingMvEditActivity,
                    mViewModel.mMySong!!,
                    !mViewModel.mMySong!!.mScore.equals("-1", false),
                    mViewModel.mHashTag ?: ""
                )
                finish()
            } else {
                // This replaces the activity's own intent with the one used to launch
                // SaveSongActivity; the activity finishes straight after.
                intent = Intent(this@QuickSingMvEditActivity, SaveSongActivity::class.java)
                intent.putExtra("song", mViewModel.mSong)
                intent.putExtra("mySong", mViewModel.mMySong)
                intent.putExtra(
                    "mv_cover_path",
                    FileUtil.converPath() + "/" + mViewModel.mTimeSpan + ".jpg"
                )
                intent.putExtra("extra_mvsize_type", mViewModel.mSizeType)
                startActivity(intent)
                finish()
            }
        }
    }

    companion object
}
