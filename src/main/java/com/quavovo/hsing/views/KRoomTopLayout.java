/*
 * Drives the top area of a karaoke room: the current singer's info, the score and lyric panel, a
 * camera preview for video mics, YouTube MV playback, RTMP streaming, and where voice, music and
 * effect settings are sent. setPlayingMic and onMicChanged replace currentMic and call
 * updateSinger. onMicChanged then calls checkScoreFlow, which fetches a score file and then a
 * lyric file before ScoreDrawView is loaded, or falls back to updateViewsFor. Volume, reverb and
 * effect changes go to rtmpStream for video mics, to RadioManager for chorus singers, and
 * otherwise to audioRecorder. A main-thread handler and a VideoReleaseThread pass messages to
 * start and release the ijk video view. initViews runs from onFinishInflate and must come before
 * every other call; releaseResources clears the handler and listeners.
 */
package com.quavovo.hsing.views;

import JNI.pack.AudioJNI;
import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import audio.AudioRecorder;

import camera.CameraConfig;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.seu.magicfilter.widget.MagicCameraView;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.fragment.CharmDialogFragment;
import com.quavovo.hsing.function.youtube.YoutubeReporter;
import com.quavovo.hsing.ijk.IjkVideoView;
import com.quavovo.hsing.model.ItemScoreInfo;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.room.shared.youtube.KtvYoutubeVideoView;
import com.quavovo.hsing.score.ScoreDrawView;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.utils.PermissionHelper;

import app.dialog.DialogClickListener;

import di.DownloadListener;
import di.DownloadManager;
import di.DownloadTask;

import app.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import listener.CameraFilterListener;
import listener.SingControlListener;
import listener.SubViewClickListener;

import app.player.AccompanyMixer;

import org.json.JSONObject;

import playback.PlayTimeProvider;

import app.radio.RadioManager;

import fi.DownloadRequest;

import room.RoomManager;

import rtmp.RtmpStream;

import settings.SettingsManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.util.Analytics;
import app.util.ApiConfig;
import app.util.DateUtils;
import app.util.DimenUtils;
import app.util.Logger;
import app.util.LyricReader;
import app.util.PreferenceStore;
import app.util.ResourceProvider;
import app.util.StringFormatter;
import app.util.UserManager;
import app.util.ViewBackgroundHelper;

import youtubeplayer.YoutubePlayer;
import youtubeplayer.YoutubePlayerListener;
import youtubeplayer.YoutubeViewCallback;

import youtubeview.YoutubeContainer;

public class KRoomTopLayout extends RelativeLayout implements EventBus.EventListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, RtmpStream.Callback, CameraFilterListener, PlayTimeProvider, View.OnClickListener, SingControlListener, MVEditSoundEffectView.SoundEffectChangeListener {
    private static final String TAG = "KRoomTopLayout";
    /**
     * Message codes for the main handler. They sit above 2, 3 and 4, which the handler also
     * accepts and which VideoReleaseThread shares.
     */
    private static final int LOADCAMERA = 123;
    private static final int DISMISSCAMERA = 124;
    private static final int MSG_NET_ERROR = 125;

    /**
     * Written on the main thread and locked by VideoReleaseThread while releasing, so both sides
     * synchronize on this object.
     */
    private IjkVideoView videoView;
    private ScoreDrawView scoreView;
    private FlyView flyView;
    private ViewGroup mainLayout;
    /** 演唱者、演唱背景 */
    private View singerInfoLayout;
    private HeadPortraitView portraitIv;
    private HSingTextXView newUserVertical;
    //歌手名字、点赞数量等
    private LinearLayout singerTvLayout;
    private HeadPortraitView singerPortrait;
    private UserNickTextView singerNick;
    private HSingTextXView newUserTag;
    private TextView admireTv;
    private TextView admireSingleTv;
    private ImageView focusIv;
    private TextView admireInfoTv;
    private ImageView focusInfoIv;
    private ImageView polarisFlag;
    private TextView noSingTv;
    private View maskView;
    private HSingTextXView liveTimeView;

    private TextView lastCountdownView;

    private CharmDialogFragment charmDialog;


    private ViewGroup youtubeLayout;
    public MagicCameraView cameraView;
    private MagicCameraLayout cameraLayout;
    private FrameLayout cameraContainer;
    private String filterName = "origin";

    private Context context;

    /**
     * 歌曲持续时间（秒为单位）
     */
    private int songDuration;
    /**
     * The mic this layout is showing. setPlayingMic, setMicWithoutPlay and onMicChanged replace
     * it, and most methods check it for null before use.
     */
    private KMicItem currentMic;
    private KRoomUserInfo currentUserInfo;
    /**
     * Set by setRoomMode. Only mode 0 can enable scoring and the single admire counter, and mode 3
     * hides every singer view.
     */
    private int roomMode;
    private SubViewClickListener subViewListener;

    private AudioRecorder audioRecorder;

    /**
     * Created in initViews on the thread that inflated the view and set to null by
     * releaseResources. Methods that send to it need it non-null.
     */
    private Handler handler;
    /**
     * Started in initViews. Its threadHandler stays null until the thread has prepared its looper.
     */
    public VideoReleaseThread playerThread;
    private DownloadTask scoreDownloadTask;
    private DownloadTask lyricDownloadTask;
    private PlayTimeCallback playTimeCallback;

    private ConfirmDialog vipDialog;

    private RtmpStream rtmpStream;
    private boolean rtmpConnected;
    /**
     * Set to -1 when no own mic is being timed. onMicChanged stamps it when the local user's mic
     * starts and adds the elapsed time to a stored total.
     */
    private long micStartTime = -1;

    /**
     * Index of the chosen sound effect, persisted under key_kroom_effect. AudioJNI.getEffectValue
     * turns it into the value the audio paths expect.
     */
    private int effectType = 0;

    /**
     * Used with skipCount by updateScore. Starting at Long.MAX_VALUE means the first update is
     * never skipped, because any int play time is smaller.
     */
    private long lastPlayTime = Long.MAX_VALUE;
    private int skipCount = 3;
    private final int seekLimit = 5;

    private final YoutubeContainer youtubeController = new YoutubeContainer();
    /**
     * Drift-correction state used only by syncPosition for the YouTube player. startYoutubeMv
     * resets it for each MV.
     */
    private SeekState seekState = new SeekState();

    public KRoomTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the toasts in onScoreSwitchChanged and stopSinging.
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in the layout editor, because initViews registers on the event bus, builds a
        // YouTube player and starts a thread.
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Both follow buttons are hidden when the local user already follows the singer or is the
     * singer. Otherwise only the one on the info panel is shown; focusIv stays GONE in both
     * branches. A null user changes nothing.
     */
    private void updateFocusState(KRoomUserInfo userInfo) {
        if(userInfo == null){
            return;
        }
        boolean isFocused = app.util.RoomManager.getInstance().isFollowing(userInfo.getUid());
        if(isFocused || userInfo.getUid() == HSingApplication.getInstance().getUserId()){
            focusIv.setVisibility(View.GONE);
            focusInfoIv.setVisibility(View.GONE);
        }else{
            focusIv.setVisibility(View.GONE);
            focusInfoIv.setVisibility(View.VISIBLE);
        }
    }

    private void playScoreFile(KMicItem info, String url) {
        // The cached score file is named after the song id, e.g. song 1024 becomes "1024.hsk"
        // under FileUtil.hskPath().
        String lydFileName = info.getSong()+".hsk";
        final File scoreFile = new File(FileUtil.hskPath(), lydFileName);
        loadScoreFile(info, scoreFile, url, lydFileName);
    }

    private String lyricFileName(int songId, String lydFileName){
        // Keeps ".lyd" only when the lyric URL ends with it. Song 88 with a ".lyd" URL gives
        // "88.lyd"; any other URL gives "88". loadLyrics reads this suffix to choose the lyd
        // parser.
        return songId+ (lydFileName.endsWith(".lyd") ? ".lyd" : "");
    }

    /**
     * Used by the YouTube branch of updateSinger. It hides every direct child of mainLayout except
     * the one holding youtubeLayout and singerInfoLayout.
     */
    private void hideOtherViews() {
        int cc = mainLayout.getChildCount();
        for (int i = 0; i < cc; i++) {
            View child = mainLayout.getChildAt(i);
            if (child != youtubeLayout.getParent() && child != singerInfoLayout) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First stage of the score pipeline, followed by loadLyricFile. If the score file is already
     * cached it goes straight to the lyric stage; otherwise it downloads the file and continues
     * from the download callback.
     */
    private void loadScoreFile(KMicItem singInfo, File scoreFile, String scoreUrl, String lydFile) {
        if (scoreFile.exists()) {
            String lyricUrl = singInfo.getLyricUrl();
            // With no lyric URL the pipeline stops here. The score panel is neither shown nor
            // reset, so the views keep their current state.
            if (!TextUtils.isEmpty(lyricUrl)) {
                String lyricFileName = lyricFileName(singInfo.getSong(),lyricUrl);
                loadLyricFile(singInfo, new File(ApiConfig.LYRIC_DIR + "/" + singInfo.getSong()), lyricUrl, lyricFileName, scoreFile);
            }
        } else {
            // Reuses a task already registered for this URL, so repeated mic changes for the same
            // song do not queue a second download.
            scoreDownloadTask = DownloadManager.getTask(scoreUrl);
            if (scoreDownloadTask == null) {
                // The file is saved under hskPath with the same name that playScoreFile checks, so
                // the next mic with this song finds it cached.
                scoreDownloadTask = DownloadManager.request(scoreUrl, new DownloadRequest<>(scoreUrl), FileUtil.hskPath(), lydFile, scoreUrl).priority(3).save();
            }
            // The listener captures singInfo. A download that ends after the mic has changed still
            // reaches loadLyrics, which drops it by comparing mic ids.
            scoreDownloadTask.register(new DownloadListener(scoreUrl) {
                @Override
                public void onFinish(File file, DownloadTask progress) {
                    Logger.info("KRoomTopLayout", "下载评分文件成功：" + file.getAbsolutePath());
                    // 歌词文件
                    String lyricUrl = singInfo.getLyricUrl();
                    if (!TextUtils.isEmpty(lyricUrl)) {
                        String lyricFileName = lyricFileName(singInfo.getSong(),lyricUrl);
                        File lrcFile = new File(ApiConfig.LYRIC_DIR + "/" + singInfo.getSong());
                        loadLyricFile(singInfo, lrcFile, lyricUrl, lyricFileName, file);
                    }
                }

                @Override
                public void onError(DownloadTask progress) {
                    Logger.info("KRoomTopLayout", "下载评分文件出错：" + progress.exception.getMessage());
                    // On a failed score download the layout falls back to the no-score arrangement
                    // for this mic.
                    updateViewsFor(singInfo);
                }

                @Override
                public void onProgress(DownloadTask progress) {
                    Logger.info("KRoomTopLayout", "下载评分文件中：" + progress.fraction);
                }

                @Override
                public void onStart(DownloadTask progress) {

                }

                @Override
                public void onRemove(DownloadTask progress) {

                }
            });

            scoreDownloadTask.start();
        }
    }

    private void initViews() {
        // Order matters below. Views are found first, initYoutubeLayer must run before
        // updateSinger (which stops and hides the YouTube view), and the handler and thread come
        // last.
        mainLayout = findViewById(R.id.main_layout);
        effectType = PreferenceStore.getInstance().getInt("key_kroom_effect", 0);

        // 房间浮层事件监听
        EventBus.getInstance().register(this, 6103, 6104, 102, 6152, 10104);

        charmDialog = new CharmDialogFragment();

        int screenHeight = DimenUtils.getScreenHeight();
        // Forces this layout to the full screen height, whatever the XML says.
        getLayoutParams().height = screenHeight;

        cameraContainer = findViewById(R.id.camera_layout);
        maskView = findViewById(R.id.panel_mask_bg);
        videoView = (IjkVideoView) findViewById(R.id.kroom_ijkView);
        singerTvLayout = findViewById(R.id.singer_tv_ll);
        singerInfoLayout = findViewById(R.id.singer_info_layout);
        liveTimeView = findViewById(R.id.kroom_livetime);
        lastCountdownView = findViewById(R.id.kroom_last_countdown);

        ((ConstraintLayout.LayoutParams) singerInfoLayout.getLayoutParams()).topMargin = RoomManager.getInstance().getTopMargin() + DimenUtils.dp2px(6);
        ViewBackgroundHelper.of(singerInfoLayout).solid(HSingApplication.getResColor(R.color.black_20), DimenUtils.dp2px(8));

        portraitIv = (HeadPortraitView) singerInfoLayout.findViewById(R.id.portrait_iv);
        portraitIv.setOnClickListener(this);

        admireInfoTv = (TextView) singerInfoLayout.findViewById(R.id.singer_info_admire_tv);
        admireInfoTv.setOnClickListener(this);
        focusInfoIv = (ImageView) singerInfoLayout.findViewById(R.id.focus_iv);
        focusInfoIv.setOnClickListener(this);

        newUserVertical = (HSingTextXView) singerInfoLayout.findViewById(R.id.tvNewUserVertical);

        singerPortrait = (HeadPortraitView) findViewById(R.id.singer_iv);
        singerPortrait.setOnClickListener(this);
        singerPortrait.setDefaultHeadResource(R.drawable.empty_singer);

        singerNick = (UserNickTextView) findViewById(R.id.singer_tv);
        newUserTag = (HSingTextXView) findViewById(R.id.tvNewUser);

        admireTv = (TextView) findViewById(R.id.admire_tv);
        admireTv.setOnClickListener(this);
        ViewBackgroundHelper.of(admireTv).solid(HSingApplication.getResColor(R.color.pure_white_10), DimenUtils.dp2px(8));

        admireSingleTv = (TextView) findViewById(R.id.admire_single_tv);
        admireSingleTv.setOnClickListener(this);

        focusIv = (ImageView) findViewById(R.id.focus_iv);
        focusIv.setOnClickListener(this);
        polarisFlag = findViewById(R.id.iv_polaris_flag);

        noSingTv = (TextView) findViewById(R.id.no_sing_tv);
        noSingTv.setOnClickListener(this);
        ViewBackgroundHelper.of(noSingTv).gradient(
                new int[]{HSingApplication.getResColor(R.color.zhuti_jianbian_start), HSingApplication.getResColor(R.color.zhuti_jianbian_end)},
                GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dp2pxFloat(16.5f), 0, 0);

        scoreView = findViewById(R.id.score_view);
        flyView = (FlyView) findViewById(R.id.fly_view);
        // Score type and fly view are set once here. loadLyrics and the reset calls later only
        // change the data.
        scoreView.setScoreType(1);
        scoreView.setFlyView(flyView);

        initYoutubeLayer();

        // Starts in the empty-seat state until a mic is set.
        updateSinger(null, false);

        // The no-argument Handler binds to the looper of the current thread, which is the UI
        // thread when called from onFinishInflate. Codes 2 to 4 control the ijk video view, and
        // code 3 carries the stream URL string in msg.obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 2:
                        if (videoView != null) {
                            videoView.replay();
                        }
                        break;
                    case 3:
                        if (videoView != null) {
                            // Locks the same monitor that VideoReleaseThread holds while releasing
                            // the view, so a start and a release cannot interleave.
                            synchronized (videoView) {
                                // Only starts when nothing is playing, so a repeated code 3 does
                                // not restart the stream; the mask is shown in both cases.
                                if (videoView != null && !videoView.isPlaying()) {
                                    videoView.setRender(2);
                                    videoView.setVisibility(View.VISIBLE);
                                    videoView.setVideoURI(Uri.parse((String) msg.obj));
                                    videoView.setOnErrorListener(KRoomTopLayout.this);
                                    videoView.setOnPreparedListener(KRoomTopLayout.this);
                                    videoView.start();
                                }
                                if (maskView != null) {
                                    maskView.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        break;
                    case 4:
                        if (videoView != null) {
                            synchronized (videoView) {
                                // Code 4 arrives from VideoReleaseThread after it has stopped and
                                // released the view, so only the render mode and visibility are
                                // reset here.
                                if (videoView != null) {
                                    videoView.setRender(0);
                                    videoView.setVisibility(View.GONE);
                                }
                                if (maskView != null) {
                                    maskView.setVisibility(View.GONE);
                                }

                            }
                        }
                        break;
                    case DISMISSCAMERA:
                    {
                        // Same teardown steps as in onMicChanged and releaseResources. The layout
                        // is removed from the container and both references are cleared, so a
                        // later mic builds a new camera.
                        if (cameraView != null) {
                            cameraView.onPause();
                            cameraView.j();
                            cameraView.i();
                            cameraContainer.removeView(cameraLayout);
                            cameraView = null;
                            cameraLayout = null;
                        }
                        if (maskView != null) {
                            maskView.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case LOADCAMERA:
                    {
                        if (cameraView != null) {
                            // Applies the filter stored under key_filtre_video2, defaulting to
                            // "origin". onCameraReady posts this 50 ms after the camera reports
                            // ready.
                            cameraView.setFilter(PreferenceStore.getInstance().getString("key_filtre_video2", "origin"));
                        }
                    }
                    break;
                    case MSG_NET_ERROR:
                    	// Sent by onRtmpError so the toast is shown from the handler's thread.
                    	ToastHelper.show(getContext(), HSingApplication.getResString(R.string.net_error));
                    	break;
                }
            }
        };

        playerThread = new VideoReleaseThread();
        // The thread keeps only a weak reference to the video view and sends codes 3 and 4 back
        // through this handler.
        playerThread.bindTargets(handler, videoView);
        playerThread.start();
    }

    /**
     * Loads lyrics into ScoreDrawView for singInfo, but only if it is still the current mic,
     * compared by id. This drops results from downloads that finish after the mic changed.
     */
    private void loadLyrics(File file, KMicItem singInfo, String lrcFile) {
        if (singInfo == null) {
            return;
        }
        if (currentMic == null) {
            return;
        }

        if (singInfo.getId() != currentMic.getId()) {
            return;
        }

        // Reads from LYRIC_DIR/songId, the same name loadLyricFile downloads to. lrcFile only
        // chooses the lyd format through its suffix.
        LinkedList<LyricObject> lyricList = LyricReader.parseLyrics(
                LyricDrawer.lyricConfig, ApiConfig.LYRIC_DIR + "/" + singInfo.getSong(), null,
                Integer.MAX_VALUE, lrcFile.endsWith(".lyd"), 5);
        // An empty parse leaves the score view untouched, so an earlier song's data is not
        // cleared.
        if (lyricList.size() == 0) {
            return;
        }

        scoreView.reset();

        // A quick mic loads only the range from getQuickStart to getQuickEnd. updateScore adds
        // getQuickStart to play times so they match this range.
        if (currentMic != null && currentMic.isQuickMic()) {
            scoreView.loadData(file, false, false,
                    lyricList, 0, currentMic.getQuickStart(), currentMic.getQuickEnd());
        } else {
            scoreView.load(file, false, false, lyricList);
        }
        scoreView.setOriginLyricList(lyricList);
        // Resets the skip budget that updateScore uses for its first updates.
        skipCount = 3;
    }

    private void initYoutubeLayer() {
        youtubeLayout = findViewById(R.id.lyNormalVideo);
        youtubeController.setNormalContainer(youtubeLayout);

        // The video view is built with the YouTube context from SettingsManager, and the
        // controller owns it from then on; getYoutubePlayerView reads it back.
        KtvYoutubeVideoView ktvYoutubeVideoView = new KtvYoutubeVideoView(SettingsManager.getInstance().getYoutubeContext());
        ktvYoutubeVideoView.setCallback(new YoutubeListener());
        ktvYoutubeVideoView.getPlayer().addListener(new YoutubeErrorListener());
        youtubeController.setVideoView(ktvYoutubeVideoView);
    }

    /**
     * Reacts to the YouTube view's UI callbacks: full-screen changes, playback start and close.
     */
    class YoutubeListener implements YoutubeViewCallback {
        @Override
        public void onExitFullScreen() {
            youtubeController.exitFullScreen();
        }

        @Override
        public void onPlayStarted() {
            // Starts recording once the video plays. The partner flag is true when the mic's
            // chorus partner id equals the local user's id.
            startSing(currentMic != null && currentMic.getPropers().getPartner_v1() == HSingApplication.getInstance().getUserId());
        }

        @Override
        public void onEnterFullScreen() {
           youtubeController.enterFullScreen();
        }

        @Override
        public void onClose() {
            // Only the singer's own device is asked to confirm stopping the show; on other devices
            // closing does nothing.
            if (currentMic != null && currentMic.isMyMic()) {
                SettingsManager.getInstance().showStopDialog(R.string.sure_stop_show);
            }
        }
    }

    class YoutubeErrorListener implements YoutubePlayerListener {

        /**
         * Keeps the MV in step with the audio. The audio clock comes from the recorder on the
         * singer's device, from playTimeCallback on a listener's device, and is -1 (no correction)
         * when neither exists. A drift over 100 ms starts a correction if SeekState allows one.
         * Example on the singer's device: video 10000, audio 10400, advanceTime 200 after
         * startYoutubeMv; the video is behind, so it seeks to 10600.
         */
        @Override
        public void syncPosition(int videoPosition) {
            int audioPosition;
            boolean isMyMic = currentMic != null && currentMic.isMyMic();
            if (isMyMic && audioRecorder != null) {
                audioPosition = (int) audioRecorder.getCurrentTime();
            }else if(!isMyMic && playTimeCallback != null){
                audioPosition = playTimeCallback.getPlayTime();
            }else{
                audioPosition = -1;
            }

            Log.e(TAG, "videoPosition=" + videoPosition + " audioPosition=" + audioPosition + " isAdvance=" + seekState.advancing + " seekCount=" + seekState.seekCount);
            //播放中
            if (audioPosition != -1) {
                long now = System.currentTimeMillis();

                int deltaTime = Math.abs(videoPosition - audioPosition);

                if(deltaTime > 100 && seekState.canSeek(now)){
                    boolean shouldSeek;
                    // Video behind: every such drift seeks. A second lag in a row raises the lead
                    // by 100 ms, e.g. from 200 to 300, so the next seek lands at audio plus 300.
                    if(videoPosition < audioPosition){ //视频播放进度太慢，需要跳过去
                        if(seekState.advancing) {
                            seekState.increaseAdvance();
                        }
                        seekState.advancing = true;
                        shouldSeek = true;
                    }else{ //视频播放进度超时，需要校准视频时间
                        // Video ahead: the lead returns to its default first. The singer's device
                        // then seeks only past 200 ms and others past 100 ms. If the last
                        // correction was not a lag, the lead also drops by 100, e.g. a listener
                        // goes from 100 to 0 and seeks to the audio position itself.
                        seekState.resetAdvance(isMyMic);
                        shouldSeek = (isMyMic && deltaTime > 200) || (!isMyMic && deltaTime > 100);

                        if(shouldSeek){
                            if(!seekState.advancing) {
                                seekState.decreaseAdvance();
                            }
                            seekState.advancing = false;
                        }
                    }

                    if(shouldSeek) {
                        // Counted before seeking, so at most five seeks happen within a one-second
                        // window (see canSeek).
                        seekState.recordSeek(now);
                        getYoutubePlayer().seekTo(audioPosition + seekState.advanceTime);
                        Log.e(TAG, "seekTo=" + (audioPosition + seekState.advanceTime));
                    }else{
                        //还原跳转状态，下次跳转会使用默认值
                        seekState.resetAdvance(isMyMic);
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            // Reads the room's current mic, not the field. When there is one, YouTube playback
            // stops and the error is reported with the song id, the mic owner and whether this
            // device is the singer's or the audience's. The toast with the code is shown in every
            // case.
            KMicItem current = RoomManager.getInstance().getCurrentMic();
            if(current != null) {
                SettingsManager.getInstance().stopYoutube();
                String mediaId = String.valueOf(current.getSong());

                String mediaStatus = "";
                String codeString = String.valueOf(errorCode);
                if (current.isMyMic()) {
                    mediaStatus = "演唱端";
                } else {
                    mediaStatus = "观众端";
                }
                YoutubeReporter.reportError(mediaId, current.getUid(), mediaStatus, codeString);
            }

            ToastHelper.show(HSingApplication.getInstance(), StringFormatter.format(HSingApplication.getResString(R.string.youtube_mv_invalid_with_code), errorCode));
        }

        @Override
        public void onBufferStart(int position) {

        }

        @Override
        public void onBufferEnd(int position) {

        }
    }

    /**
     * Fields: lastSeekTime is when the current seek window started (0 means no seek since
     * startYoutubeMv), advancing tells whether the last correction was for a lagging video,
     * advanceTime is the lead in ms added to the audio position, and seekCount counts seeks in the
     * window.
     */
    static class SeekState{
        private long lastSeekTime = 0;
        private boolean advancing = false;
        private int advanceTime = 0;
        private int seekCount = 0;


        private boolean canSeek(long now){
            // Windows are measured from the first seek. With seeks at 0, 200, 400, 600 and 800 ms
            // the count reaches 5 and a call at 900 returns false; a call at 1001 resets the count
            // and allows seeking again.
            if(now - lastSeekTime > 1000){
                seekCount = 0;
            }

            return seekCount < 5;
        }

        private void decreaseAdvance(){
            // Steps down by 100 ms with a floor of 0, and only after at least one seek has been
            // recorded since the last startYoutubeMv.
            if(lastSeekTime != 0){
                advanceTime = Math.max(advanceTime - 100, 0);
                Log.d(TAG, "dec=" + advanceTime);
            }
        }

        /**
         * 每一轮跳转，记录当前跳转时间
         */
        private void recordSeek(long now){
            seekCount += 1;
            // Only the first seek of a window stamps the time, so later seeks do not extend the
            // window.
            if(seekCount == 1){
                this.lastSeekTime = now;
            }
        }

        private void increaseAdvance(){
            // Steps up by 100 ms with a cap of 1000. Like decreaseAdvance it does nothing before
            // the first recorded seek.
            if(lastSeekTime != 0){
                advanceTime = Math.min(advanceTime + 100, 1000);
                Log.d(TAG, "plus=" + advanceTime);
            }
        }

        /**
         * 每次跳转拖后，跳转后重制跳转参数
         */
        private void resetAdvance(boolean myMic){
            // The singer's device starts with a 200 ms lead and other devices with 100 ms.
            // startYoutubeMv uses these same defaults.
            if(myMic){
                advanceTime = 200;
            }else{
                advanceTime = 100;
            }
            Log.d(TAG, "revertAdvanceTime=" + advanceTime);
        }
    }

    private void playYoutubeMv(int position, KMicItem item){
        Log.e(TAG, "playYoutubeMv," + position);

        getYoutubePlayerView().setShowTuning(item.isTuningShow());
        // The player is muted, so the video gives no sound; syncPosition keeps it aligned with the
        // audio clock instead.
        getYoutubePlayer().mute();
        getYoutubePlayerView().playVideo(item.getPropers().getYoutubeVideoId(), position);
    }

    /**
     * Second stage after loadScoreFile. A cached lyric file is loaded at once; otherwise it is
     * downloaded to LYRIC_DIR under the song id and loaded from the callback. Both paths end in
     * showScorePanel, and a failed download falls back to updateViewsFor.
     */
    private void loadLyricFile(KMicItem singInfo, File lrcFilePath, String lrcUrl, String lrcFile, File scoreFile) {
        if (lrcFilePath.exists()) {
            loadLyrics(scoreFile, singInfo, lrcFile);
            showScorePanel();
        } else {
            // Reuses a running task for the same URL, in the same way as the score download.
            lyricDownloadTask = DownloadManager.getTask(lrcUrl);
            if (lyricDownloadTask == null) {
                lyricDownloadTask = DownloadManager.request(lrcUrl, new DownloadRequest<>(lrcUrl), ApiConfig.LYRIC_DIR, "" + singInfo.getSong(), lrcUrl).priority(3).save();
            }
            lyricDownloadTask.register(new DownloadListener(lrcUrl) {
                @Override
                public void onFinish(File file, DownloadTask progress) {
                    Logger.info("KRoomTopLayout", "下载歌词文件成功：" + file.getAbsolutePath());
                    loadLyrics(scoreFile, singInfo, lrcFile);
                    showScorePanel();
                }

                @Override
                public void onError(DownloadTask progress) {
                    Logger.info("KRoomTopLayout", "下载歌词文件出错：" + progress.exception.getMessage());
                    updateViewsFor(singInfo);
                }

                @Override
                public void onProgress(DownloadTask progress) {
                    Logger.info("KRoomTopLayout", "下载歌词文件中：" + progress.fraction);
                }

                @Override
                public void onStart(DownloadTask progress) {

                }

                @Override
                public void onRemove(DownloadTask progress) {

                }
            });

            lyricDownloadTask.start();
        }
    }

    private YoutubePlayer getYoutubePlayer() {
        return getYoutubePlayerView().getPlayer();
    }

    private KtvYoutubeVideoView getYoutubePlayerView() {
        // The view is owned by youtubeController and set once in initYoutubeLayer.
        return youtubeController.getVideoView();
    }

    /**
     * The newcomer tag is shown only when checkOnMic is true and the user is a newcomer. In every
     * other case, including a null user, it is hidden.
     */
    private void updateNewUserTag(KRoomUserInfo userInfo, HSingTextXView textXView, boolean checkOnMic) {
        if (checkOnMic) {
            if (userInfo != null && userInfo.getPropers().isNewComer()) {
                textXView.setText(HSingApplication.getResString(R.string.k_room_new_user_tag));
                textXView.setVisibility(View.VISIBLE);
                ViewBackgroundHelper.of(textXView).solid(HSingApplication.getResColor(R.color.color_C29FFF), DimenUtils.dp2pxInt(8f));
            } else {
                textXView.setVisibility(View.GONE);
            }
        } else {
            textXView.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes volume and effect settings to the active audio path. isLocal (from onVolumeReset)
     * uses neutral levels; otherwise the stored preferences are scaled. A music preference of 0.5
     * becomes 1.0 for the stream or recorder and 150 for RadioManager, the same as the neutral
     * values. Reverb is reset to 0 each time.
     */
    private void applyVolume(boolean isLocal) {
        // Video mics use the RTMP stream, and only while it has not been released.
        if (currentMic != null && currentMic.isVideo()) {
            if (rtmpStream != null) {
                if(!rtmpStream.isReleased()){
                    rtmpStream.setReverb(0);
                    if(isLocal){
                        rtmpStream.setVoiceVolume(1);
                        rtmpStream.setMusicVolume(1);
                    }else{
                        rtmpStream.setVoiceVolume(PreferenceStore.getInstance().getVoiceVolume() * 2);
                        rtmpStream.setMusicVolume(PreferenceStore.getInstance().getMusicVolume() * 2);
                    }
                    rtmpStream.setEffect(AudioJNI.getEffectValue(effectType));
                }
            }
        } else {
            // This local shadows the field and takes the mic from KMicJNI. The chorus path
            // requires the local user to be a chorus singer on that mic and isAgoraChorus to be
            // true.
            KMicItem currentMic = KMicJNI.getCurrentMic();
            if(currentMic != null && RoomManager.getInstance().isChorusSinger(currentMic) && currentMic.isAgoraChorus()){
                RadioManager.getInstance().setVoiceEffect(0);
                if (isLocal) {
                    RadioManager.getInstance().setPlayVolume(150);
                    RadioManager.getInstance().setAudioScenario(50);
                }else {
                    RadioManager.getInstance().setPlayVolume((int)(PreferenceStore.getInstance().getMusicVolume() * 300f));
                    // Voice preference times 100, e.g. 0.5 becomes 50, the same as the neutral
                    // value above.
                    RadioManager.getInstance().setAudioScenario((int) (PreferenceStore.getInstance().getVoiceVolume() * 100f));
                }
                RadioManager.getInstance().setCaptureVolume(AudioJNI.getEffectValue(effectType));
            } else if (audioRecorder != null && !audioRecorder.isStopped()) {
                audioRecorder.setReverb(0);
                if (isLocal) {
                    audioRecorder.setVoiceVolume(1);
                    audioRecorder.setMusicVolume(1);
                } else {
                    audioRecorder.setVoiceVolume(PreferenceStore.getInstance().getVoiceVolume() * 2);
                    audioRecorder.setMusicVolume(PreferenceStore.getInstance().getMusicVolume() * 2);
                }
                audioRecorder.setEffect(AudioJNI.getEffectValue(effectType));
            }
        }
    }

    /**
     * The flag is hidden first. It is shown again only when a user is set, the room has a current
     * mic, that mic is not video (video != 1), and its score setting is not "1".
     */
    private void updatePolarisFlag() {
        if (currentUserInfo == null) {
            if (polarisFlag != null) {
                polarisFlag.setVisibility(View.GONE);
            }
            return;
        }
        polarisFlag.setVisibility(View.GONE);

        if (RoomManager.getInstance().hasCurrentMic()) {
            String scoreSetting = RoomManager.getInstance().getCurrentMic().getPropers().getScore_st();
            //是否是视频
            int video = RoomManager.getInstance().getCurrentMic().getPropers().getVideo();
            if(video != 1 && (scoreSetting == null || !scoreSetting.equals("1"))) {
                setPolarisImageByLevel(polarisFlag);
            }
        }
    }

    /**
     * Decides whether this mic gets the score panel. The per-uid score switch (default on) is
     * copied to the init key and the show-other count is reset to 0; onScoreSwitchChanged later
     * reads both. With the switch off it returns and leaves the views as they are.
     */
    private void checkScoreFlow(KMicItem info, boolean playScore) {
        PreferenceStore prefs = PreferenceStore.getInstance();
        String scoreStatusKey = PreferenceStore.getInstance().getScoreStatusKey(info.getUid());
        boolean slideShow = prefs.getBoolean(scoreStatusKey, true);
        String initScoreStatusKey = PreferenceStore.getInstance().getInitScoreKey(info.getUid());
        String showOtherStatusKey = PreferenceStore.getInstance().getShowOtherKey(info.getUid());
        PreferenceStore.getInstance().putBoolean(initScoreStatusKey, slideShow);
        PreferenceStore.getInstance().putInt(showOtherStatusKey, 0);
        if (!slideShow) {
            return;
        }

        String scoreUrl = info.getPropers().getScoreFile();
        String globalScoreSetting = info.getPropers().getScore_st();
        int partnerVersion = info.getPropers().getChorus_v1();
        BaseBundle ext = KRoomHandler.getInstance().getExtras();
        boolean observing = ext != null && ext.getInt("op", 0) == 1;
        // Scoring needs a score URL, room mode 0, a non-video mic, a global score setting of "1",
        // and no observing flag (extras "op" equal to 1). Anything else falls back to
        // updateViewsFor.
        if (!TextUtils.isEmpty(scoreUrl)
                && roomMode == 0
                && info.getPropers().getVideo() == 0
                && globalScoreSetting != null && globalScoreSetting.equals("1")
                && !observing) {
            // restoreSinger passes playScore true, which loads the score even for chorus or
            // YouTube mics. onMicChanged passes false, which sends those mics to the fallback.
            if (playScore) {
                playScoreFile(info, scoreUrl);
            } else {
                if (partnerVersion != 0 || info.getPropers().isYoutube()) {
                    updateViewsFor(info);
                    return;
                }
                playScoreFile(info, scoreUrl);
            }
        } else {
            updateViewsFor(info);
        }
    }

    /**
     * Rebuilds the singer area. A null user is the empty seat, and flag is true for a YouTube mic.
     * Mode 3 hides everything, a YouTube mic uses the scaled info panel over the video, and other
     * mics use the portrait and nick row. Callers set currentMic before calling, because the
     * non-null branch reads it.
     */
    private void updateSinger(KRoomUserInfo user, boolean flag) {
        // When the local user is the singer the view leaves full screen; for anyone else the
        // controller's screen mode is reset.
        if (user != null && user.getUid() == HSingApplication.getInstance().getUserId()) {
            youtubeController.exitFullScreen();
        } else {
            youtubeController.resetScreenMode();
        }

        currentUserInfo = user;
        // With no user, scoring and the YouTube player are stopped along with the video view.
        if (user == null) {
            scoreView.reset();
            scoreView.setVisibility(View.GONE);
            flyView.setVisibility(View.GONE);

            getYoutubePlayer().stop();
            getYoutubePlayerView().hideVideo();
        }

        if(!flag){
            getYoutubePlayerView().hideVideo();
        }

        updatePolarisFlag();
        ((ConstraintLayout.LayoutParams) singerInfoLayout.getLayoutParams()).topMargin = RoomManager.getInstance().getTopMargin() + DimenUtils.dp2px(6);
        // The scale is reset here, because the YouTube branch below shrinks the panel and later
        // calls must start from full size.
        singerInfoLayout.setScaleX(1.0f);
        singerInfoLayout.setScaleY(1.0f);
        if (roomMode == 3) {
            singerPortrait.stopAnimation();
            singerInfoLayout.setVisibility(View.GONE);
            singerPortrait.setVisibility(View.GONE);
            singerNick.setVisibility(View.GONE);
            updateNewUserTag(user, newUserTag, false);
            admireTv.setVisibility(View.GONE);
            admireSingleTv.setVisibility(View.GONE);
            focusIv.setVisibility(View.GONE);
            noSingTv.setVisibility(View.GONE);

            getYoutubePlayerView().hideVideo();
        } else {
            if (flag) {
                // The YouTube layout hides the other children and shrinks the info panel to 84%
                // around its top-left corner, pushing it 113 dp down so it sits over the video.
                hideOtherViews();
                getYoutubePlayerView().showVideo();
                singerInfoLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams singerInfoParams = singerInfoLayout.getLayoutParams();
                singerInfoLayout.setPivotY(0f);
                singerInfoLayout.setPivotX(0f);
                singerInfoLayout.setScaleX(0.84f);
                singerInfoLayout.setScaleY(0.84f);

                ((ConstraintLayout.LayoutParams) singerInfoParams).topMargin = DimenUtils.dp2px(113);

                updateFocusState(user);
                portraitIv.setUserInfo(user);
            } else {
                // Empty seat: a placeholder nick, a "click to sing" prompt, zeroed and hidden
                // admire counters, and the info panel hidden.
                if (user == null) {
                    singerPortrait.stopAnimation();
                    singerPortrait.setUserInfo((KRoomUserInfo) null);
                    portraitIv.setUserInfo((KRoomUserInfo) null);
                    singerNick.setText(HSingApplication.getResString(R.string.star_voice_no_sing_tip));
                    updateNewUserTag(null, newUserTag, false);
                    singerNick.setNoble(false, 0);
                    singerNick.setTextColor(HSingApplication.getResColor(R.color.pure_white));
                    noSingTv.setText(HSingApplication.getResString(R.string.click_to_sing));


                    admireTv.setText(String.valueOf(0));
                    admireTv.setVisibility(View.GONE);
                    admireSingleTv.setText(String.valueOf(0));
                    admireSingleTv.setVisibility(View.GONE);
                    focusIv.setVisibility(View.GONE);

                    singerPortrait.setVisibility(View.VISIBLE);
                    noSingTv.setVisibility(View.VISIBLE);
                    singerNick.setVisibility(View.VISIBLE);
                    singerTvLayout.setVisibility(View.VISIBLE);
                    singerInfoLayout.setVisibility(View.GONE);
                } else {
                    singerPortrait.loadUser(user, 1, false);
                    portraitIv.setUserInfo(user);

                    updateNewUserTag(user, newUserVertical, true);

                    singerNick.setText(user.getNick());
                    if (user.isVip()) {
                        singerNick.setTextColor(HSingApplication.getResColor(R.color.red));
                    } else {
                        singerNick.setTextColor(HSingApplication.getResColor(R.color.pure_white));
                    }
                    singerNick.setNoble(user.getPropers().getIs_noble(),user.getPropers().getNb_type());

                    noSingTv.setVisibility(View.GONE);

                    // Treated as chorus when chorus_v1 is 1 and either start is 0 or a partner is
                    // set. For example chorus_v1 1, start 5 and partner 0 gives false.
                    boolean chorusFlag = (currentMic.getPropers().getChorus_v1() == 1
                            && (currentMic.getPropers().getStart() == 0
                            || currentMic.getPropers().getPartner_v1() > 0));

                    boolean videoFlag = currentMic != null && currentMic.isVideo();
                    // Video and chorus mics hide the portrait and nick row, and their portrait
                    // animation is stopped further down.
                    boolean hideSingerInfo = currentMic != null && (videoFlag || chorusFlag);
                    singerPortrait.setVisibility(hideSingerInfo ? View.GONE : View.VISIBLE);
                    singerNick.setVisibility(hideSingerInfo ? View.GONE : View.VISIBLE);
                    updateNewUserTag(user, newUserTag, !hideSingerInfo);

                    // The shared counter belongs to modes other than 0 and the single counter to
                    // mode 0. Both are hidden for video or chorus mics, and both start at 0 until
                    // setAdmireCount runs.
                    boolean enableAdmire = roomMode != 0
                            && (currentMic == null || (!videoFlag && !chorusFlag));
                    admireTv.setVisibility(enableAdmire ? View.VISIBLE : View.GONE);
                    admireTv.setText(String.valueOf(0));

                    boolean enableAdmireSingle = roomMode == 0
                            && (currentMic == null || (!videoFlag && !chorusFlag));
                    admireSingleTv.setVisibility(enableAdmireSingle ? View.VISIBLE : View.GONE);
                    admireSingleTv.setText(String.valueOf(0));

                    updateFocusState(user);

                    // Outside the YouTube case, only video mics show the info panel.
                    singerInfoLayout.setVisibility(currentMic != null && videoFlag ? View.VISIBLE : View.GONE);

                    if (currentMic != null && (videoFlag || chorusFlag)) {
                        singerPortrait.stopAnimation();
                    } else {
                        singerPortrait.startAnimation(currentUserInfo);
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the live time is hidden. The count is formatted into a resource string,
     * and the span starting at the resource index covers only its digits: 9 covers one character,
     * 10 covers two.
     */
    private void setLastCount(int count) {
        if(liveTimeView.getVisibility() == GONE) return;

        lastCountdownView.setVisibility(View.VISIBLE);
        int index = ResourceProvider.getInstance().getInteger(R.integer.live_last_countdown_start);
        SpannableString prix = new SpannableString(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.live_last_countdown), count));
        prix.setSpan(new AbsoluteSizeSpan(DimenUtils.dp2pxInt(14.67f)), index, index + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        prix.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)), index, index + String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        lastCountdownView.setText(prix, TextView.BufferType.SPANNABLE);
    }

    /**
     * Only levels 1 to 3 pick a drawable; any positive level makes the view visible. The caller
     * has already checked that currentUserInfo is non-null.
     */
    private void setPolarisImageByLevel(ImageView polarisFlag) {
        if(currentUserInfo.getPropers() != null && currentUserInfo.getPropers().isPolarisUser() > 0) {
            polarisFlag.setVisibility(View.VISIBLE);
            switch (currentUserInfo.getPropers().isPolarisUser()) {
                case 1:
                    polarisFlag.setBackgroundResource(R.drawable.ic_polaris_lv_1);
                    break;
                case 2:
                    polarisFlag.setBackgroundResource(R.drawable.ic_polaris_lv_2);
                    break;
                case 3:
                    polarisFlag.setBackgroundResource(R.drawable.ic_polaris_lv_3);
                    break;
            }
        }
    }

    private void showAllScoreStatus( boolean status){
        // Sends a 1 or 0 score-visibility flag for each mic in the native mic list.
        for (KMicItem mic : KMicJNI.getMicList()) {
            KMicJNI.ShowScoreStatus(mic.getId(), status ? 1 : 0);
        }

    }

    private void showOtherScoreStatus( boolean status){
        // Same as showAllScoreStatus, but the native current mic, matched by id, is left
        // unchanged.
        KMicItem currentMic = KMicJNI.getCurrentMic();
        for (KMicItem mic : KMicJNI.getMicList()) {
            if(currentMic.getId() == mic.getId()){
                continue;
            }
            KMicJNI.ShowScoreStatus(mic.getId(), status ? 1 : 0);
        }

    }

    /**
     * 显示vip提示
     */
    private void showVipDialog() {
        // The dialog is built again when the current activity has changed since it was created, so
        // it is never shown on an old activity.
        if (vipDialog == null) {
            vipDialog = new ConfirmDialog(SettingsManager.getInstance().getCurrentActivity());
        }else if(vipDialog.getDialogActivity() != SettingsManager.getInstance().getCurrentActivity()){

            vipDialog = new ConfirmDialog(SettingsManager.getInstance().getCurrentActivity());
        }

        vipDialog.setCancelable(false);
        vipDialog.setMessage(ResourceProvider.getInstance().getString(R.string.vip_effect_tip));
        vipDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.open_vip), new DialogClickListener() {

            @Override
            public void onClick(DialogHandle dialog, int which) {
                Intent intent = new Intent(SettingsManager.getInstance().getCurrentActivity(), BaseWebViewActivity.class);
                intent.putExtra("base_webview_url", ApiConfig.VIP_URL);
                SettingsManager.getInstance().getCurrentActivity().startActivity(intent);

                // Both buttons reapply effectType. onEffectValueChanged does not store a non-VIP
                // choice, so this is still the previous effect.
                SettingsManager.getInstance().setSoundEffect(effectType);
                vipDialog.dismiss();
                Analytics.logEvent("record_audio_effect_openvip", "");
                Analytics.countEvent(100088);
            }
        });

        vipDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.open_vip_lastly), new DialogClickListener() {
            @Override
            public void onClick(DialogHandle dialog, int which) {
                SettingsManager.getInstance().setSoundEffect(effectType);
                vipDialog.dismiss();
            }
        });
        vipDialog.show();
    }

    /**
     * Synchronized so two callers do not disconnect the same stream. The returned info string is
     * parsed as JSON, tagged with the room id and reported; a string that does not parse is
     * dropped. onRtmpDisconnected runs even when there was no stream.
     */
    public synchronized void disconnectRtmp() {
        if (rtmpStream != null) {
            String info = rtmpStream.disconnect();
            rtmpStream = null;
            Logger.debug(TAG, "disconnect : " + info);
            try {
                JSONObject json = new JSONObject(info);
                json.put("rid", KRoomDataHelper.getInstance().getRoomId());
                Analytics.reportJson("ktv_rtmp", json.toString());
            }catch (Exception e){
            }
        }

        SettingsManager.getInstance().onRtmpDisconnected();
    }

    /**
     * Drops up to skipCount updates whose play time is not below the last accepted one. After
     * loadLyrics sets skipCount to 3 with lastPlayTime 5000, calls at 5200, 5400 and 5600 are
     * dropped, and 5800 is accepted and stored. A time below lastPlayTime, such as a new song
     * starting near 0, is always accepted.
     */
    public void updateScore(int playTime, int point, int pointScore, int lineScore, int totalScore) {
        if (skipCount > 0 && playTime >= lastPlayTime) {
            skipCount--;
            return;
        }
        lastPlayTime = playTime;
        // A quick mic's score data starts at getQuickStart, so the time is shifted by it: play
        // time 2000 with a quick start of 30000 gives 32000.
        int scoreTime = currentMic != null && currentMic.isQuickMic()
                ? (int) (lastPlayTime + currentMic.getQuickStart()) : playTime;
        scoreView.updateRecord(point, pointScore, lineScore, totalScore, scoreTime);
    }

    public ScoreDrawView getScoreDrawView() {
        return scoreView;
    }

    /**
     * 播放mv，需要自己控制进度和音频同步
     */
    public void startYoutubeMv(final KMicItem songInfo, final int seek) {
        // Opens a fresh seek window and the default lead for this device's role before the MV
        // starts, so drift from a previous MV does not carry over.
        seekState.lastSeekTime = 0;
        seekState.seekCount = 0;
        seekState.resetAdvance(songInfo.isMyMic());
        Runnable action = () -> playYoutubeMv(seek, songInfo);
        // Runs at once on the main thread; otherwise it is posted to this view's queue.
        if(Looper.myLooper() == Looper.getMainLooper()){
            action.run();
        }else{
            post(action);
        }
    }

    public void onScoreResult(int micId, String result) {
        // Results for a mic other than the current one are ignored. currentMic must be set when
        // this is called.
        if (micId != currentMic.getId()) {
            return;
        }

        // Integer.valueOf throws NumberFormatException on a non-numeric result. A value of 1 shows
        // the score panel, and any other number uses the fallback layout.
        int score = Integer.valueOf(result);
        // Posted so the view changes run on the UI thread, whatever thread delivered the result.
        scoreView.post(new Runnable() {
            @Override
            public void run() {
                if (score == 1) {//有分数
                    showScorePanel();
                } else {
                    updateViewsFor(currentMic);
                }
            }
        });
    }

    protected boolean isCurrentSinger(int userId) {
        return currentMic != null && userId == currentMic.getUid();
    }

    public void pauseCamera() {
        if (cameraView != null) {
            cameraView.j();
        }
    }

    public void resumeCamera() {
        // Only a visible camera is resumed, so a hidden preview stays paused.
        if (cameraView != null && cameraView.getVisibility() == View.VISIBLE) {
            cameraView.onResume();
        }
    }


    public void hideScoreViews() {
        scoreView.reset();
        scoreView.setVisibility(View.GONE);
        flyView.setVisibility(View.GONE);
    }

    /**
     * Returns the screen centre of the singer portrait, but only for the current singer; any other
     * id gives null. A portrait at (100, 400) that is 80 by 80 px gives (140, 440).
     */
    public int[] getSingerLocation(int userId) {
        if (currentUserInfo != null && currentUserInfo.getUid() == userId) {
            int[] ret = new int[2];
            singerPortrait.getLocationOnScreen(ret);
            ret[0] += singerPortrait.getWidth() / 2;
            ret[1] += singerPortrait.getHeight() / 2;
            return ret;
        } else {
            return null;
        }
    }

    /**
     * Fallback layout used when no score will be shown: the score panel is always cleared first.
     * Video and live-show mics show the info panel, chorus mics hide every singer element, and
     * plain mics use the portrait row with the admire counter for their room mode. A null item
     * only clears the panel.
     */
    public void updateViewsFor(KMicItem item) {
        scoreView.reset();
        scoreView.setVisibility(View.GONE);
        flyView.setVisibility(View.GONE);

        if (item == null) {
            return;
        }

        if (item.isVideo() || item.isLiveShow()) {
            singerInfoLayout.setVisibility(View.VISIBLE);
            singerTvLayout.setVisibility(View.GONE);
            admireTv.setVisibility(View.GONE);
            admireSingleTv.setVisibility(View.GONE);
        } else {
            boolean chorusFlag = (item.getPropers().getChorus_v1() == 1
                    && (item.getPropers().getStart() == 0
                    || item.getPropers().getPartner_v1() > 0));
            if (chorusFlag) {
                singerInfoLayout.setVisibility(View.GONE);
                singerTvLayout.setVisibility(View.GONE);

                admireTv.setVisibility(View.GONE);
                admireSingleTv.setVisibility(View.GONE);
            } else {
                if(roomMode == 0){
                    // Reads the field currentMic, not the item argument, when checking for a
                    // YouTube mic.
                    if(currentMic != null && currentMic.getPropers().isYoutube()){
                        singerInfoLayout.setVisibility(View.VISIBLE);
                    }else{
                        singerInfoLayout.setVisibility(View.GONE);
                        admireSingleTv.setVisibility(View.VISIBLE);
                        singerTvLayout.setVisibility(View.VISIBLE);
                    }

                    admireTv.setVisibility(View.GONE);
                }else{
                    singerInfoLayout.setVisibility(View.GONE);
                    singerTvLayout.setVisibility(View.VISIBLE);
                    // Mode 3 never shows the shared admire counter, which matches updateSinger.
                    if (roomMode == 3){
                        admireTv.setVisibility(View.GONE);
                    }else {
                        admireTv.setVisibility(View.VISIBLE);
                    }

                    admireSingleTv.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setVideoMute(boolean isMute) {
        if (videoView != null) {
            videoView.setMute(isMute);
        }
    }

    public boolean dismissYoutube() {
        // Returns true only when it has just left full screen, so the caller knows whether
        // anything was dismissed.
        if (getYoutubePlayerView().getVisibility() == View.VISIBLE && youtubeController.isFullScreen()) {
            youtubeController.exitFullScreen();
            return true;
        }

        return false;
    }

    @Override
    public void onCameraReady() {
        // The filter is applied 50 ms later through LOADCAMERA.
        handler.sendEmptyMessageDelayed(LOADCAMERA, 50L);
    }

    /**
     * Last call on this layout. It unregisters from the event bus, cancels both downloads, tears
     * down the camera, closes the score log and drops the recorder, handler and click listener.
     * Methods that send to the handler must not run after this.
     */
    public void releaseResources() {
        EventBus.getInstance().unregister(this);
        if (scoreDownloadTask != null) {
            scoreDownloadTask.cancel();
        }
        if (lyricDownloadTask != null) {
            lyricDownloadTask.cancel();
        }

        if (cameraView != null) {
            cameraView.onPause();
            cameraView.j();
            cameraView.i();
            cameraView = null;
        }
        if(scoreView != null){
            scoreView.closeLogFile();
        }

        cameraLayout = null;
        if (singerPortrait != null) {
            singerPortrait.stopAnimation();
        }
        audioRecorder = null;

        handler = null;

        subViewListener = null;
    }

    public void pauseYoutube() {
        KtvYoutubeVideoView youtubePlayerView = getYoutubePlayerView();
        // Does nothing unless the YouTube view exists and is visible.
        if(youtubePlayerView == null || youtubePlayerView.getVisibility() != VISIBLE){
            return;
        }
        youtubePlayerView.getPlayer().pause();
    }

    @Override
    public void onCameraRefresh() {
        if (cameraView != null) {
            cameraView.k();
        }
    }

    public void checkYoutubeVisible() {
        KtvYoutubeVideoView ktvYoutubeVideoView = getYoutubePlayerView();
        if(ktvYoutubeVideoView != null) {
            ktvYoutubeVideoView.getVisibility();
        }
    }

    @Override
    public void onReverbChanged(int volume) {
        // Same routing as applyVolume, but the chorus path here checks RoomManager.isAgoraChorusOn
        // rather than the mic's isAgoraChorus. The recorder path also sets reverb on the shared
        // audio device.
        KMicItem current = currentMic;
        if (current != null && current.isVideo()) {
            if (rtmpStream != null) {
                if(!rtmpStream.isReleased()){
                    rtmpStream.setReverb(volume);
                }
            }
        } else {
            KMicItem currentMic = KMicJNI.getCurrentMic();
            if(currentMic != null && RoomManager.getInstance().isChorusSinger(currentMic) && RoomManager.getInstance().isAgoraChorusOn()){
                RadioManager.getInstance().setVoiceEffect(volume);
            } else {
                if (audioRecorder != null && !audioRecorder.isStopped()) {
                    audioRecorder.setReverb(volume);
                    RoomManager.getAudioDevice().setReverb(volume);
                }
            }
        }
    }

    /**
     * Sets the mic and redraws the singer area without starting the score pipeline. A null item
     * only clears currentMic. A live show hides mainLayout and keeps the info panel.
     */
    public void setPlayingMic(KMicItem item) {
        currentMic = item;
        if (item == null) {
            return;
        }
        // The user info comes from KRoomDataHelper by uid, and the YouTube flag picks the layout
        // in updateSinger.
        updateSinger(KRoomDataHelper.getUserInfo(item.getUid()), item.getPropers().isYoutube());
        if (item.isLiveShow()) {
            singerInfoLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMusicVolumeChanged(float volume) {
        // Video mics use the stream, chorus singers use RadioManager, and otherwise the recorder.
        // A volume of 0.5 becomes 1.0 for the stream or recorder and 150 for RadioManager.
        KMicItem current = currentMic;
        if (current != null && current.isVideo()) {
            if (rtmpStream != null) {
                if(!rtmpStream.isReleased()){
                    rtmpStream.setMusicVolume(volume * 2);
                }
            }
        } else {
            KMicItem currentMic = KMicJNI.getCurrentMic();
            if(currentMic != null && RoomManager.getInstance().isChorusSinger(currentMic) && RoomManager.getInstance().isAgoraChorusOn()){
                RadioManager.getInstance().setPlayVolume((int) (volume * 300f));
            } else {
                if (audioRecorder != null && !audioRecorder.isStopped()) {
                    audioRecorder.setMusicVolume(volume * 2);
                }
            }
        }
    }

    public void setMicWithoutPlay(KMicItem info) {
        // Sets the mic and the duration text only; no views or downloads change.
        this.currentMic = info;
        setSongTime(info);
    }

    @Override
    public void onRtmpError(int code, boolean fatal) {
        // The toast goes through the handler, then the mic is left in the same way as a manual
        // stop.
        handler.sendEmptyMessage(MSG_NET_ERROR);
        stopSinging();
    }

    /**
     * Called when the room moves to a new mic. It settles the five-minute stat and the score
     * report for the outgoing mic, tears down the camera, redraws the singer area, runs
     * checkScoreFlow, and for the local user's own mic loads the YouTube video or builds a camera
     * preview.
     */
    public void onMicChanged(KMicItem item,Song song) {
        mainLayout.setVisibility(View.VISIBLE);

        // Adds this mic's time to the stored total. With 240000 ms stored and a 90000 ms mic the
        // total is 330000, which passes the 300000 ms threshold, so the event fires and the key is
        // removed. When the key is absent (-1) nothing is added.
        if (micStartTime != -1) {
            long micTime = System.currentTimeMillis() - micStartTime;
            micStartTime = -1;
            long alReadyTime = PreferenceStore.getInstance().getLong("key_in_mic5min", -1L);

            if (alReadyTime != -1) {
                long totalTime = alReadyTime + micTime;
                if (totalTime >= 1000L * 60 * 5) {
                    Analytics.trackStringEvent(R.string.se_mci5, R.string.sec_mci5, R.string.fir_mci5);
                    PreferenceStore.getInstance().remove("key_in_mic5min");
                } else {
                    PreferenceStore.getInstance().putLong("key_in_mic5min", totalTime);
                }
            }
        }

        // Details of the outgoing mic are captured before currentMic is replaced, because the
        // score report below needs them.
        String scoreUrl = "";
        int songId = 0;
        int videoId = 0;
        boolean isMyMic = false;

        if (currentMic != null) {
            videoId = currentMic.getPropers().getVideo();
            scoreUrl = currentMic.getPropers().getScoreFile();
            songId = currentMic.getSong();
            isMyMic = currentMic.isMyMic();
        }

        currentMic = item;

        maskView.setVisibility(View.GONE);

        if (cameraView != null) {
            cameraView.onPause();
            cameraView.j();
            cameraView.i();
            cameraContainer.removeView(cameraLayout);
            cameraView = null;
            cameraLayout = null;
        }

        if (item == null) {
            // When the room empties after the local user's scored, non-video mic in mode 0, the
            // final score is reported if the score switch was on at mic start.
            if(isMyMic && !TextUtils.isEmpty(scoreUrl)
                    && videoId == 0
                    && roomMode == 0) {
                boolean scoreVisible = PreferenceStore.getInstance().getBoolean(PreferenceStore.getInstance().getInitScoreKey(HSingApplication.getInstance().getUserId()), true);
                if (scoreVisible) {
                    //上报评分
                    int roomId = KRoomDataHelper.getInstance().getRoomId();
                    int currentTime = scoreView.getCurrentTime();
                    int score = scoreView.getScore();
                    Analytics.reportScore(roomId, songId, currentTime, score,scoreView.getGrade(scoreView.getScore()));
                }
            }

           updateSinger(null, false);
            return;
        }

        boolean isYoutube = item.getPropers().isYoutube();
        updateSinger(KRoomDataHelper.getUserInfo(item.getUid()), isYoutube);

        // Runs after updateSinger so that updateViewsFor or showScorePanel has the final say on
        // these views.
        checkScoreFlow(item, false);

        if (item.isMyMic()) {
            // Starts the timer that the next onMicChanged adds to the five-minute total.
            micStartTime = System.currentTimeMillis();

            // YouTube mics only load the video here; startYoutubeMv later positions and plays it.
            if(isYoutube){
                getYoutubePlayer().loadVideo(item.getPropers().getYoutubeVideoId());
                return;
            }

            if (item.isVideo()) {
                maskView.setVisibility(VISIBLE);
                cameraLayout = new MagicCameraLayout(getContext());
                cameraView = cameraLayout.cameraView;
                cameraView.r(CameraConfig.PreviewSize.SHOW_SIZE_11, 0);
                cameraView.setType(1);
                cameraView.f();
                cameraView.setFilterEvent(KRoomTopLayout.this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Inserted at index 0 so the preview is drawn beneath the container's other
                // children.
                cameraContainer.addView(cameraLayout, 0, params);
                cameraView.onResume();
            }

            if (item.isVideo()) {
                applyVolume(false);
            }
        }else{
                if (!item.isVideo() && roomMode != 3) {
                    item.getPropers().getChorus_v1();
                }
            }
    }

    @Override
    public void onVoiceVolumeChanged(float speed) {
        // The voice value is scaled in the same way as the music value: 0.5 becomes 1.0 for the
        // stream or recorder and an audio scenario of 50 for RadioManager.
        KMicItem current = currentMic;
        if (current != null && current.isVideo()) {
            if (rtmpStream != null) {
                if(!rtmpStream.isReleased()){
                    rtmpStream.setVoiceVolume(speed * 2);
                }
            }
        } else {
            KMicItem currentMic = KMicJNI.getCurrentMic();
            if(currentMic != null && RoomManager.getInstance().isChorusSinger(currentMic) && RoomManager.getInstance().isAgoraChorusOn()){
                RadioManager.getInstance().setAudioScenario((int) (speed * 100f));
            } else {
                if (audioRecorder != null && !audioRecorder.isStopped()) {
                    audioRecorder.setVoiceVolume(speed * 2);
                }
            }
        }
    }

    public void pauseCameraView() {
        // Like resumeCamera, this only acts on a visible preview.
        if (cameraView != null && cameraView.getVisibility() == View.VISIBLE) {
            cameraView.onPause();
        }
    }

    @Override
    public void onRtmpMessage(String message) {
    }

    public void onHostResume() {
    }

    @Override
    public void startSing(boolean isPartner) {
        if (currentMic != null) {
            String scoreUrl = currentMic.getPropers().getScoreFile();
            boolean chorusFlag = (currentMic.getPropers().getChorus_v1() == 1
                    && (currentMic.getPropers().getStart() == 0
                    || currentMic.getPropers().getPartner_v1() > 0));
            BaseBundle ext = KRoomHandler.getInstance().getExtras();
            boolean observing = ext != null && ext.getInt("op", 0) == 1;
            // The recorder's score flag needs a score URL, room mode 0, a non-video, non-chorus
            // mic and no observing flag. Unlike checkScoreFlow, the global score setting is not
            // checked here.
            if (!TextUtils.isEmpty(scoreUrl)
                    && roomMode == 0
                    && currentMic.getPropers().getVideo() == 0
                    && !chorusFlag
                    && !observing) {
                SettingsManager.getInstance().startRecord(this, this, true);
            } else {
                SettingsManager.getInstance().startRecord(this, this, false);
            }
        } else {
            SettingsManager.getInstance().startRecord(this, this, false);
        }
        // Set after recording starts, for every mic, with or without scoring.
        SettingsManager.getInstance().setChorusPartner(isPartner);
    }

    @Override
    public long getCurPlayTime() {
        // Current position from the stream for video mics and from the recorder otherwise. When
        // neither exists it is 0.
        if (currentMic== null) {
            return 0;
        }
        long ms = 0;
        if (currentMic.isVideo()) {
            if (rtmpStream != null) {
                ms = rtmpStream.getCurrentTime();
            }
        } else {
            if (audioRecorder != null) {
                ms = audioRecorder.getCurrentTime();
            }
        }
        return ms;
    }

    @Override
    public long getDuration() {
        long duration = 0;
        if (currentMic.isVideo()) {
            if (rtmpStream == null) {
                return 0;
            }
            duration = rtmpStream.getDuration();
        } else {
            if (audioRecorder == null) {
                return 0;
            }
            duration = audioRecorder.getDuration();
        }
        // The source's duration is multiplied by 1000, e.g. 215 becomes 215000. It is 0 when the
        // matching source is missing.
        return duration * 1000L;
    }

    @Override
    public void onVolumeReset() {
        applyVolume(true);
    }

    protected void setSongTime(KMicItem micItem) {
        if (micItem == null) {
            return;
        }

        songDuration = micItem.getTime();
        // Durations over 3600 seconds use hour, minute and second parts, e.g. 3725. Exactly 3600
        // and below use minutes and seconds.
        if (songDuration > 3600) {
            String[] timeF = DateUtils.toHourMinSec(songDuration);
            liveTimeView.setText(timeF[0] + ":" + timeF[1] + ":" + timeF[2]);
        } else {
            String[] countdown = DateUtils.toMinSec(songDuration);
            liveTimeView.setText(countdown[0] + ":" + countdown[1]);
        }
    }

    /**
     * Shows the singer row again, clears the mic's chorus flag and re-runs checkScoreFlow with
     * playScore true so the score loads. currentMic must be non-null.
     */
    public void restoreSinger(){
        singerPortrait.setVisibility(View.VISIBLE);
        singerNick.setVisibility(View.VISIBLE);
        updateNewUserTag(currentUserInfo, newUserTag, true);
        admireTv.setVisibility(roomMode == 0 ? View.GONE : View.VISIBLE);
        admireSingleTv.setVisibility(roomMode == 0 ? View.VISIBLE : View.GONE);
        singerPortrait.startAnimation(currentUserInfo);

        currentMic.getPropers().setChorus_v1(0);
        checkScoreFlow(this.currentMic,true);
    }

    public void releaseCamera() {
        // The teardown runs on the handler's thread through DISMISSCAMERA.
        handler.sendEmptyMessage(DISMISSCAMERA);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admire_tv:
            case R.id.admire_single_tv:
            case R.id.singer_info_admire_tv:
                Analytics.trackClick(v,"K房页面-点击魅力榜");
                // A charm dialog already added is not shown again.
                if (charmDialog.isAdded()) {
                    break;
                }
                Bundle bundle = new Bundle();
                // Without mics, or without a current mic, the singer id is -1. The source value is
                // 3 in every branch.
                if(KMicJNI.getMicList() == null || KMicJNI.getMicList().size() == 0){
                    bundle.putInt("extra_singer", -1);
                    bundle.putInt("charm_from", 3);
                }else {
                    if (currentMic != null) {
                        bundle.putInt("extra_singer", currentMic.getUid());
                        bundle.putInt("charm_from", 3);
                    }else {
                        bundle.putInt("extra_singer", -1);
                        bundle.putInt("charm_from", 3);
                    }
                }
                bundle.putInt("select_tab", 0);
                bundle.putInt("extra_rid", KRoomDataHelper.getInstance().getRoomId());
                AppCompatActivity activity = (AppCompatActivity) SettingsManager.getInstance().getCurrentActivity();
                if(activity != null) {
                    charmDialog.showCharmDialog(activity.getSupportFragmentManager(),
                            "CharmDialogFragment", bundle);
                }
                break;

            case R.id.focus_iv:
                if(currentUserInfo != null) {
                    // Follows with 6103, the same event id that onEvent handles to hide both
                    // follow buttons when it succeeds.
                    app.util.RoomManager.getInstance().follow(currentUserInfo.getUid(), 6103);
                }
                break;
            case R.id.no_sing_tv:
                Analytics.trackClick(v,"K房页面-演唱区点击去点歌");
                subViewListener.onSubViewClick(v.getId(), null);
                break;

        case R.id.portrait_iv:
        case R.id.singer_iv:
            Analytics.logClick("click_ktv_seat_user");
            Analytics.trackClick(v,"K房页面-点击演唱人头像");
            // The user card uses the native current mic, not the field, and is skipped when either
            // the mic or its user info is missing.
            KMicItem micItem = KMicJNI.getCurrentMic();
            if (micItem == null) {
                break;
            }
            KRoomUserInfo info = KRoomDataHelper.getUserInfo(micItem.getUid());
            if (info == null) {
                break;
            }
            SettingsManager.getInstance().showUserCard(info);
            break;

        }
        // Runs for every click, including cases that leave the switch early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
        switch (event.what) {
            case 102:
                ArrayList<KMicItem> list = ( ArrayList<KMicItem>)event.extra;
                int userId = (Integer)event.data;
                KMicItem micInfo = KMicJNI.getCurrentMic();
                if (micInfo != null) {
                    int micUserId = micInfo.getUid();
                }
                break;
            case 6152:
                // The boolean in event.data hides this layout when true and shows it when false.
                setVisibility((Boolean) event.data ? INVISIBLE : VISIBLE);
                break;
            case 6104:
                // Follow events for anyone but the current singer are ignored. 6104 shows the
                // follow button on the info panel, and 6103 hides both buttons only on success.
                if (!isCurrentSinger((Integer) event.target)) {
                    break;
                }
                focusIv.setVisibility(View.GONE);
                focusInfoIv.setVisibility(View.VISIBLE);
                break;
            case 6103:
                if (!isCurrentSinger((Integer) event.target)) {
                    break;
                }

                if (event.success) {
                    focusIv.setVisibility(View.GONE);
                    focusInfoIv.setVisibility(View.GONE);
                }
                break;
            case 10104:
                SettingsManager.getInstance().updateVipState(UserManager.getInstance().getUser().isVip());
                break;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    public void setAdmireCount(String likeCount) {
        // Writes the same count to all three admire counters, whichever one is visible.
        admireTv.setText(String.valueOf(likeCount));
        admireSingleTv.setText(String.valueOf(likeCount));
        admireInfoTv.setText(String.valueOf(likeCount));
    }

    public void checkAudioPermission(AppCompatActivity context) {
        PermissionHelper.getInstance().checkAudioPermission(context);
    }

    /**
     * Shows the score panel and hides the nick row and both admire counters; only the info panel
     * stays with it.
     */
    private void showScorePanel() {
        scoreView.setVisibility(View.VISIBLE);
        flyView.setVisibility(View.VISIBLE);
        singerInfoLayout.setVisibility(View.VISIBLE);
        singerTvLayout.setVisibility(View.GONE);
        admireTv.setVisibility(View.GONE);
        admireSingleTv.setVisibility(View.GONE);
    }

    public void setAudioRecoder(AudioRecorder audioRecoder) {
        audioRecorder = audioRecoder;
        // Applies the stored voice, music and effect settings to the new recorder at once.
        applyVolume(false);
    }

    public void setIJKVolume(float volume) {
        if (videoView != null) {
            // Uses the same lock as the handler and VideoReleaseThread, so volume changes do not
            // overlap a start or release.
            synchronized (videoView) {
                if (videoView != null) {
                    videoView.setVolume(volume);
                }
            }
        }
    }

    public void setLiveTimeVisiblity(int visibility) {
        liveTimeView.setVisibility(visibility);
        // Hiding the live time also hides the countdown, and setLastCount checks the live time's
        // visibility before showing it again.
        if (visibility == GONE) {
            lastCountdownView.setVisibility(GONE);
        }
    }

    public void setPlayTimeCallback(PlayTimeCallback callback) {
        playTimeCallback = callback;
    }

    public void setSubViewOnClickListener(SubViewClickListener subViewOnClickListener) {
        subViewListener = subViewOnClickListener;
    }

    public void setYoutubeFullVideoContainer(ViewGroup container) {
        youtubeController.setFullScreenContainer(container);
    }

    /**
     * Remaining time is songDuration minus whole seconds played. With songDuration 240 and 235500
     * ms played it is 5 seconds, shown as minutes and seconds; the singer also sees the last-count
     * banner because 5 is under 11.
     */
    public void updateCountdown(final int playedMills) {
        final int progressSecond = playedMills / 1000;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the same work is posted through the handler, which must be
            // non-null.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (songDuration - progressSecond > 3600) {
                        String[] timeF = DateUtils.toHourMinSec(songDuration - progressSecond);
                        liveTimeView.setText(timeF[0] + ":" + timeF[1] + ":" + timeF[2]);
                    } else {
                        String[] countdown = DateUtils.toMinSec(songDuration - progressSecond);
                        liveTimeView.setText(countdown[0] + ":" + countdown[1]);
                    }

                    if ((songDuration - progressSecond) < 11 && currentMic != null && currentMic.isMyMic()) {
                        setLastCount(songDuration - progressSecond);
                    }
                }
            });
        } else {
            if (songDuration - progressSecond > 3600) {
                String[] timeF = DateUtils.toHourMinSec(songDuration - progressSecond);
                liveTimeView.setText(timeF[0] + ":" + timeF[1] + ":" + timeF[2]);
            } else {
                String[] countdown = DateUtils.toMinSec(songDuration - progressSecond);
                liveTimeView.setText(countdown[0] + ":" + countdown[1]);
            }
            if ((songDuration - progressSecond) < 11 && currentMic != null && currentMic.isMyMic()) {
                setLastCount(songDuration - progressSecond);
            }
        }
    }

    public void setRoomMode( int mode) {
        // Every known mode resets the singer area to empty. Modes 1 and 2 keep the layout but make
        // it invisible, and unknown modes remove it with GONE.
        roomMode = mode;
        switch (mode) {
            case 0:
                setVisibility(View.VISIBLE);
                updateSinger(null, false);
                break;
            case 1:
            case 2:
                setVisibility(View.INVISIBLE);
                updateSinger(null, false);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                updateSinger(null, false);
                break;
            default:
                setVisibility(View.GONE);
        }
        updatePolarisFlag();
    }

    @Override
    public void onScoreSwitchChanged(boolean isChecked) {
        // slideShow is the switch value copied at mic start by checkScoreFlow, and showOtherCount
        // is how many times the switch has changed since. Turning off for the first time turns off
        // recorder scoring and all score flags. After an earlier toggle with the stored status on,
        // only the other mics' flags are turned off. If the switch started off, only the other
        // mics follow isChecked. currentMic must be non-null.
        boolean slideShow = PreferenceStore.getInstance().getBoolean(PreferenceStore.getInstance().getInitScoreKey(currentMic.getUid()), true);
        String scoreStatusKey = PreferenceStore.getInstance().getScoreStatusKey(currentMic.getUid());
        boolean statusValue = PreferenceStore.getInstance().getBoolean(scoreStatusKey, true);
        String showOtherStatusKey = PreferenceStore.getInstance().getShowOtherKey(currentMic.getUid());
        int showOtherCount = PreferenceStore.getInstance().getInt(showOtherStatusKey, 0);

        if(slideShow) {
            if (isChecked) {
                ToastHelper.show(context, HSingApplication.getResString(R.string.kroom_score_tips));
                showOtherScoreStatus(true);
            } else {
                if(statusValue && showOtherCount > 0) {
                    ToastHelper.show(context, HSingApplication.getResString(R.string.kroom_score_tips));
                    showOtherScoreStatus(false);
                }else {
                    if (audioRecorder != null) {
                        audioRecorder.setScoreEnabled(false);
                    }
                    updateViewsFor(currentMic);
                    showAllScoreStatus(false);
                }
            }
        }else {
            ToastHelper.show(context, HSingApplication.getResString(R.string.kroom_score_tips));
            showOtherScoreStatus(isChecked);
        }

        // The new state and the incremented count are stored last, so the checks above see the
        // values from before this toggle.
        PreferenceStore.getInstance().putBoolean(PreferenceStore.getInstance().getScoreStatusKey(currentMic.getUid()), isChecked);
        PreferenceStore.getInstance().putInt(PreferenceStore.getInstance().getShowOtherKey(currentMic.getUid()), showOtherCount + 1);
    }

    public void playRtmpVideo() {
    }

    public void startRtmp(final String roomId,final String url, final AccompanyMixer.MixerOptions mixerOptions, final boolean withoutAudio, final long sendVideoBitrate, final long sendAudioBitrate,final long frameRate) {
        // The stream is built on the caller's thread with the camera view at that moment. The
        // connect call runs on a thread named "rtmp", and status 0 counts as connected.
        rtmpStream = new RtmpStream(cameraView,url, mixerOptions, 1);
        new Thread("rtmp") {
            @Override
            public void run() {
                if (rtmpStream != null) {
                    int status = rtmpStream.connect(roomId, KRoomTopLayout.this, withoutAudio, sendVideoBitrate, sendAudioBitrate, frameRate);
                    rtmpConnected = status == 0;
                }
                // Runs even when the connect failed or the stream was cleared, so the settings are
                // always pushed.
                applyVolume(false);
                Logger.debug(TAG, roomId + " connect : " + rtmpConnected);
            }
        }.start();
    }

    /**
     * Leaves the mic. When scoring applied (same conditions as checkScoreFlow, with score_st read
     * from RoomManager's current mic), the score and its grade go with the remove call. If the
     * remove fails, a toast is shown and the method returns with the score views, mic state and
     * stream unchanged.
     */
    public void stopSinging(){
        if(currentMic != null) {
            BaseBundle ext = KRoomHandler.getInstance().getExtras();
            boolean observing = ext != null && ext.getInt("op", 0) == 1;
            boolean chorusFlag = (currentMic.getPropers().getChorus_v1() == 1
                    && (currentMic.getPropers().getStart() == 0
                    || currentMic.getPropers().getPartner_v1() > 0));
            String scoreUrl = currentMic.getPropers().getScoreFile();
            String scoreStatus = RoomManager.getInstance().getCurrentMic().getPropers().getScore_st();

            boolean result;
            if (!TextUtils.isEmpty(scoreUrl)
                    && roomMode == 0
                    && (currentMic.getPropers().getVideo() == 0)
                    && (scoreStatus != null && scoreStatus.equals("1"))
                    && !chorusFlag
                    && !observing) {
                //上传评分
                ItemScoreInfo scoreBody = new ItemScoreInfo();
                scoreBody.sc_sum = scoreView.getScore();
                scoreBody.sc_sum_lv = scoreView.getGrade(scoreView.getScore());
                Logger.info("K房评分上报服务端", "演唱中主动下麦removeItem带分数：sc_sum:" + scoreBody.sc_sum + ",sc_sum_lv:" + scoreBody.sc_sum_lv);
                result = KMicJNI.removeItemWithScore(currentMic.getId(), 2, scoreBody);
            } else {
                result = KMicJNI.removeItem(currentMic.getId(), 2);
            }

            if (!result) {
                Toast.makeText(context, ResourceProvider.getInstance().getString(R.string.hsing_net_fail), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        hideScoreViews();
        SettingsManager.getInstance().onMicLeft();
        disconnectRtmp();
    }

    @Override
    public void onEffectValueChanged(int position, boolean isVip) {
        // A non-VIP choice only shows the dialog and leaves effectType as it was. setSoundEffect
        // below then reports the unchanged value.
        if(!isVip) {
            showVipDialog();
        }else {
            effectType = position;
            PreferenceStore.getInstance().putInt("key_kroom_effect", effectType);
            if (currentMic != null && currentMic.isVideo()) {
                if (rtmpStream != null) {
                    if(!rtmpStream.isReleased()){
                        rtmpStream.setEffect(AudioJNI.getEffectValue(effectType));
                    }
                }
            } else {
                KMicItem runningMic = KMicJNI.getCurrentMic();
                if(runningMic != null && RoomManager.getInstance().isChorusSinger(runningMic) && runningMic.isAgoraChorus()){
                    RadioManager.getInstance().setCaptureVolume(AudioJNI.getEffectValue(effectType));
                } else {
                    if (audioRecorder != null && !audioRecorder.isStopped()) {
                        audioRecorder.setEffect(AudioJNI.getEffectValue(effectType));
                    }
                }
            }
        }
        SettingsManager.getInstance().setSoundEffect(effectType);
    }

    /**
     * Gives syncPosition the audio position on a listener's device, where no local recorder
     * exists.
     */
    public interface PlayTimeCallback {
        int getPlayTime();
    }

    /**
     * A looper thread for ijk video work. Code 0 releases the view and ends the loop, code 3
     * forwards a stream URL to the main handler, and code 4 releases the view then sends 4 to the
     * main handler to hide it. The view is held weakly so this thread does not keep it alive.
     */
    public static class VideoReleaseThread extends Thread {
        public Handler threadHandler;
        private Handler mainHandler;
        private WeakReference<IjkVideoView> videoViewRef;

        public void bindTargets(Handler handler, IjkVideoView view) {
            mainHandler = handler;
            videoViewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            super.run();
            // The looper must be prepared before the Handler is created, because the Handler binds
            // to this thread's looper. threadHandler is null until this point.
            Looper.prepare();
            threadHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0: {
                            Logger.debug("=========KroomTopLayout=======", "ijkview 开始释放");
                            IjkVideoView view = videoViewRef.get();
                            if (view != null) {
                                // Holds the view's monitor so the main handler cannot start
                                // playback during the release.
                                synchronized (view) {
                                    view.setOnPreparedListener(null);
                                    view.setOnErrorListener(null);
                                    view.stopPlayback();
                                    view.release(true);
                                    view.stopBackgroundPlay();
                                    videoViewRef = null;
                                    // Ends the loop after this message, so the thread exits and
                                    // threadHandler becomes null below. Any later message to the
                                    // old handler is never handled.
                                    Looper.myLooper().quit();
                                }
                            }
                            Logger.debug("=========KroomTopLayout=======", "ijkview 释放完成");
                            break;
                        }
                        case 3:
                            if (mainHandler != null) {
                                // Forwards the URL in msg.obj unchanged. Because it passes through
                                // this thread, it is handled after any release message sent before
                                // it.
                                Message.obtain(mainHandler, 3, msg.obj).sendToTarget();
                            }
                            break;
                        case 4: {
                            IjkVideoView view = videoViewRef.get();
                            if (view != null) {
                                view.stopPlayback();
                                view.release(true);
                                view.stopBackgroundPlay();
                                if (mainHandler != null) {
                                    mainHandler.sendEmptyMessage(4);
                                }
                            }
                            break;
                        }
                    }
                }
            };
            Looper.loop();
            threadHandler = null;
        }
    }
}
