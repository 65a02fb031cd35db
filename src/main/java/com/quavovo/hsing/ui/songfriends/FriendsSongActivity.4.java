package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import app.harmony.HarmonyAvatarController;
import app.harmony.HarmonyPlayState;
import app.harmony.HarmonyViewModel;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.FriendsHarmonyCommentTipBean;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.harmony.dialog.HarmonyInviteDialog;
import com.quavovo.hsing.ui.harmony.dialog.HarmonyRecordDialog;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyDeleteComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyGetComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyRecord;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;
import com.quavovo.hsing.ui.harmony.views.HarmonyInfoDialog;
import com.quavovo.hsing.ui.harmony.views.HarmonyRecordButton;
import com.quavovo.hsing.views.BaseDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.LoadingDialog;

import app.listener.OnActionListener;
import app.listener.TabSelectListener;
import app.listener.LoadMoreListener;

import app.event.BoolPairCallback;

import app.databinding.ActionLayoutBinding;
import app.databinding.HeaderLayoutBinding;
import app.databinding.MainLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.viewmodel.GiftSource;

import app.callback.SyvaviaListener;

import ns.b0_2;
import app.util.ToolbarHelper;
import app.util.NavUIHelper;
import app.util.Analytics;
import app.util.ConfigManager;
import app.util.RoomManager;
import app.util.ReplyEventListener;
import app.util.CommentEventListener;
import app.util.RedEnvelopeService;
import app.util.ResourceProvider;
import app.util.ApiConfig;
import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

import app.adapter.BaseListAdapter;

import app.event.EventBus;

import app.comment.HarmonyCommentAdapter;
import app.data.RequestResult;
import com.quavovo.hsing.utils.GiftManager;
import handler.HandlerManager;
import app.menu.MenuAction;
import net.HttpClient;
import fq.NetworkUtils;

public class FriendsSongActivity extends Hilt_FriendsSongActivity implements
        View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.OnMusicLayoutListener, BoolPairCallback,
        OnActionListener, InterceptRelativeLayout.OnInterceptListener,
        MediaService.OnPlayStateListener, EventBus.EventListener, SyvaviaListener, CommentEventListener.Callback,
        MediaService.OnPlayProgressListener, ReplyEventListener.Callback,
        TabSelectListener, Animation.AnimationListener, LoadMoreListener,
        BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemLongClickListener, AppBarLayout.d_2,
        CustomMenuView.OnMenuClickListener {
    private int requestSongId;
    private boolean appendMode;
    private ArrayList<Integer> songIdList;
    private FriendSongViewModel viewModel;
    private int currentSongId;
    private ArrayList<FriendsSongCommentItem> commentList;
    private ArrayList<UserInfo> likeUserList;
    private ArrayList<FriendsSongGiftItem> giftList;
    private boolean answerToReply;
    private HarmonyCommentAdapter harmonyAdapter;
    private FriendsSongMusicLayout musicLayout;
    private LoadingTextView loadingTextView;
    private LoadingDialog loadingDialog;
    private BaseDialog optionDialog;
    private MediaService mediaService;
    private HarmonyWrapper replyTarget;
    private int harmonyCount;
    private BaseDialog actionDialog;
    private int lastPosition;
    private boolean pendingRefresh;
    private CustomMenuView menuView;
    private View headerView;
    private View footerView;
    private MainLayoutBinding binding;
    private HeaderLayoutBinding headerBinding;
    private ActionLayoutBinding actionBinding;
    private HarmonyViewModel harmonyViewModel;
    private HarmonyAvatarController harmonyAvatarController;
    private HarmonyRecordDialog harmonyRecordDialog;
    private int playSongId;
    private int playSongDuration;
    private long playStartTime;
    private int playMode;
    private int songIndex = 0;
    private ConfirmDialog confirmDialog = null;
    private int currentTab = 0;
    private boolean hasLoaded = false;
    private boolean playCompleted = false;
    private boolean seekToStart = false;
    private boolean firstResume = true;
    private int appBarState = 0;
    private long lastClickTime = 0L;

    /**
     * Handles the reply to a harmony comment delete. A failed request or null data does nothing. A
     * server result of false shows the error toast instead.
     */
    private void onDeleteCommentResult(RequestResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            HarmonyDeleteComment mark = (HarmonyDeleteComment) result.getData();
            if (mark == null) {
                return;
            }
            if (mark.getResult()) {
                ToastHelper.showToast(HSingApplication.getInstance(),
                        ResourceProvider.getInstance().getString(R.string.delete_success));
                try {
                    // The delete is applied to the list only when the request's song id is still
                    // the current song. The success toast has already shown either way.
                    int sid = ((Bundle) (Object) harmonyViewModel.getRequestBundle().getValue()).getInt(
                            "extra_song_id", 0);
                    if (isCurrentSong(sid)) {
                        int position = (int) (Object) harmonyViewModel.getDeletePosition().getValue();

                        ArrayList<HarmonyWrapper> harmonyWrappers = harmonyAdapter.getItems();
                        // The item at the stored delete position is removed, and every later row
                        // is rebound so each shifted row redraws at its new index.
                        harmonyWrappers.remove(position);
                        harmonyAdapter.notifyItemRemoved(position);
                        harmonyAdapter.notifyItemRangeChanged(position, harmonyAdapter.getItems().size());

                    }
                } catch (Exception e) {
                }
            } else {
                ToastHelper.showToast(HSingApplication.getInstance(),
                        ResourceProvider.getInstance().getString(R.string.deal_error));
            }
        }
    }

    /**
     * Sends a comment or reply on the harmony list. The bundle records the song and reply target,
     * so the result can later be matched to the song that was showing.
     */
    private void sendComment(String content, int answerUid, long answerId, String answerNick, String answerText,
                             int commentType) {
        // With no reply target nothing is sent and the loading dialog is not shown.
        if (replyTarget == null) {
            return;
        }
        String finalText = StringFormatter.filterText(content);

        // Being offline only shows a toast; the comment is still handed to the view model.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip), Toast.LENGTH_SHORT).show();
        }

        if (loadingDialog != null)
            loadingDialog.show();
        // The harmony id is taken from the harmony first, then the comment, then the tip. It stays
        // 0 when the wrapper carries none of them.
        int hid = 0;
        if (replyTarget.getHarmony() != null) {
            hid = replyTarget.getHarmony().getId();
        } else if (replyTarget.getComment() != null) {
            hid = replyTarget.getComment().getHid();
        } else if (replyTarget.getTip() != null) {
            hid = replyTarget.getTip().getHid();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_song_id", harmonyAdapter.getSongId());
        bundle.putInt("extra_answer_uid", answerUid);
        bundle.putLong("extra_answer_id", answerId);
        bundle.putInt("extra_hid", hid);
        bundle.putBoolean("extra_answer_to_reply", answerToReply);
        harmonyViewModel.sendComment(finalText, answerUid, answerId, answerNick, answerText, commentType, hid, bundle);
    }

    private void scheduleRefresh() {
        // Hides the add-song bar 10000 ms (10 s) after this call, on the main thread.
        HandlerManager.getInstance().getMainHandler().postDelayed(this::hideAddSongBar, 10000);
    }

    /**
     * Handles a page of replies under one harmony. The rows are taken from the request, and the
     * matching tip row is updated or replaced. Any exception from a missing bundle, position or
     * tip is swallowed.
     */
    private void onLoadRepliesResult(RequestResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {

            try {
                HarmonyGetComment mark = (HarmonyGetComment) result.getData();
                if (mark == null) {
                    return;
                }
                int position = (int) (Object) harmonyViewModel.getReplyPosition().getValue();

                ArrayList<HarmonyWrapper> harmonyWrappers = harmonyAdapter.getItems();
                // Position 0 is excluded, which keeps position - 1 a valid index below. A position
                // at or past the end is ignored.
                if (position < harmonyWrappers.size() && position > 0) {

                    FriendsHarmonyCommentTipBean data = harmonyWrappers.get(position).getTip();

                    // The reply result is dropped when the song it was requested for is no longer
                    // the one on screen, so replies never land in another song's list.
                    int sid = ((Bundle) (Object) harmonyViewModel.getRequestBundle().getValue()).getInt(
                            "extra_song_id", 0);

                    if (!isCurrentSong(sid)) {
                        return;
                    }

                    List<FriendsHarmonyCommentBean> commentList = mark.getCommentList();
                    if (commentList != null && commentList.size() > 0) {
                        ArrayList<HarmonyWrapper> loadedWrappers = new ArrayList<>();
                        for (FriendsHarmonyCommentBean bean : commentList) {
                            bean.setHid(data.getHid());
                            // Every pass overwrites the comment id, so after the loop the tip
                            // holds the id of the last loaded reply.
                            data.setCommentId(bean.getId());//最后一条评论
                            loadedWrappers.add(new HarmonyWrapper(null, bean, null));
                        }
                        // If this page covers every remaining reply, the "load more" tip row is
                        // replaced in place by the loaded replies. For example, with a remaining
                        // count of 3 and 3 fetched, the tip disappears. Otherwise the tip stays
                        // and the replies are inserted just before it.
                        if (commentList.size() >= data.getRemainNum()) {//全部加载完毕
                            harmonyWrappers.remove(position);//删除加载回复item
                            harmonyWrappers.addAll(position, loadedWrappers);
                            harmonyAdapter.notifyItemRangeChanged(position, harmonyWrappers.size());
                        } else {
                            data.setDisplayedComment(loadedWrappers.size());
                            data.setRemainTip(StringFormatter.format(HSingApplication.getResString(R.string.show_more_replies),
                                    data.getRemainNum()));
                            // The batch is inserted starting at position - 1, and the rows from
                            // there on are rebound. The check that position is greater than 0
                            // keeps this index from going negative.
                            harmonyWrappers.addAll(position - 1, loadedWrappers);
                            harmonyAdapter.notifyItemRangeChanged(position - 1, harmonyWrappers.size());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // Reports how long the current song has been played.
    private void reportPlayDuration() {
        // Nothing is reported until a song id and duration are set. resetPlayDuration zeroes both
        // values and restarts the clock.
        if (playSongId != 0 && playSongDuration != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", HSingApplication.getInstance().getUid());
            params.put("token", HSingApplication.getInstance().getToken());
            params.put("action", "song.playDuration");
            params.put("sid", playSongId);
            // Both times are sent in whole seconds. For example, a 215000 ms song played for 42 s
            // sends songTime 215 and dura 42.
            params.put("songTime", playSongDuration / 1000);
            params.put("dura", (System.currentTimeMillis() - playStartTime) / 1000);
            HttpClient.request(ApiConfig.baseUrl, "song.playDuration", HttpClient.Method.POST, params, null, 0, null);
        }
    }

    private void updateStatusBarColor() {
        if (appBarState == 0) {
            View masView ;
            masView = findViewById(R.id.top_mask);
            MediaService mediaService = HSingApplication.getInstance().getMediaService();
            // The white status bar and the top mask are used only when the current song has type 1
            // and tid 0. Any other song, or no song, gets a transparent bar. Nothing changes
            // unless appBarState is 0.
            if (mediaService != null && mediaService.getCurrentSong() != null
                    && mediaService.getCurrentSong().mType == 1 && mediaService.getCurrentSong().tid == 0) {
                if (masView != null) {
                    masView.setVisibility(View.VISIBLE);
                }
                ToolbarHelper.setStatusBarColor(getHostActivity(), HSingApplication.getResColor(R.color.pure_white));
            } else {
                if (masView != null) {
                    masView.setVisibility(View.GONE);
                }
                ToolbarHelper.setStatusBarColor(getHostActivity(), HSingApplication.getResColor(R.color.transparent));
            }
        }
    }

    private void bindKtvStatus(SongFriendsCircleItem item, UserInfo userInfo) {
        // The KTV status row is bound only when the item's owner is this user and the user has KTV
        // info.
        if (userInfo != null && item.mUid == userInfo.uid && userInfo.mKTVInfo != null) {
            item.mUserInfo = userInfo;
            headerBinding.ktvStatusLayout.setVisibility(View.VISIBLE);
            ViewBackgroundHelper.Companion.of(headerBinding.ktvStatusLayout)
                    .setGradientBackground(new int[]{Color.parseColor("#863DFF"), Color.parseColor("#CB4FFF")},
                            GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dpToPx(8.0F), 0, 0);
            // Status 1 and 2 pick the singing and live animations and texts. Any other status
            // falls back to the item's guide: a guide with rid 0 hides the row, and no guide
            // leaves it as it was.
            switch (userInfo.mRoomStatus) {
                case 1:
                    headerBinding.ktvStatusSvga.playSvga("k_song_ing2.svga");
                    headerBinding.ktvStatusText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.singer_kroom_singing), userInfo.mKTVInfo.mRname));
                    break;
                case 2:
                    headerBinding.ktvStatusSvga.playSvga("k_live_ing2.svga");
                    headerBinding.ktvStatusText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.singer_kroom_living), userInfo.mKTVInfo.mRname));
                    break;
                default:
                    if (item.getGuide() != null) {
                        if (item.getGuide().getRid() == 0) {
                            headerBinding.ktvStatusLayout.setVisibility(View.GONE);
                        } else {
                            headerBinding.ktvStatusSvga.playSvga("k_song_ing2.svga");
                            headerBinding.ktvStatusText.setText((item.getGuide().getMsg()));
                        }
                    }
                    break;
            }
        }

        // The query runs whether or not the status row was shown.
        RedEnvelopeService.getInstance().query(item.mUserInfo.uid);
    }

    private void setupHarmonyLayout() {
        resetGiftIcon();
        // Padding is cleared, and the tab bar gets a solid background with a 21 dp corner.
        binding.harmonyTabLayout.setPadding(0,0,0,0);
        ViewBackgroundHelper.Companion.of(binding.harmonyTabLayout).setSolidBackground(0, DimenUtils.dpToPxInt(21));
    }

    private void reloadHarmony() {
        refreshHarmonyList();
    }

    private void requestFollow(int uid) {
        RoomManager.getInstance().follow(uid, 3105, 6);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        readIntentExtras(intent);
    }

    private void onSongItemChanged(SongFriendsCircleItem songFriendsCircleItem, Object o2) {
        openSongByMode(songFriendsCircleItem);
    }

    private boolean bindFollowIcon(int uid, ImageView imageView) {

        // The follow state is returned even when there is no view to update. A followed user gets
        // the chat icon, and anyone else gets the follow icon.
        boolean isAtFollows = RoomManager.getInstance().isFollowing(uid);

        if (imageView != null) {
            if (isAtFollows) {
                Glide.with(this).e().load(R.drawable.ic_user_space_chat).into(imageView);
            } else {
                Glide.with(this).e().load(R.drawable.ic_friends_song_focus).into(imageView);
            }
        }

        return isAtFollows;
    }

    private void playCurrentSong() {
        SongFriendsCircleItem song = mediaService.getCurrentSong();
        // whether the service is already on the song this page was opened for
        boolean isCurrSong = false;
        if (song != null) {
            if (song.mSong.getSongId() != requestSongId) {
                if (songIdList != null && songIdList.size() > songIndex
                        && songIdList.get(songIndex) == song.mSong.getSongId()) {
                    isCurrSong = true;
                }
            } else {
                isCurrSong = true;
            }
        }

        // In append mode the ids are added to the service's existing playlist instead of replacing
        // it.
        if (appendMode) {
            mediaService.addPlayList(songIdList);
        } else {
            mediaService.setPlayList(songIdList);
        }
        mediaService.setPlayIndex(songIndex);

        playCompleted = false;
        // A different song starts from a clean state: the play mode is applied, playback is
        // stopped, autoplay is off and progress is reset to 0.
        if (!isCurrSong) {
            mediaService.setPlayMode(playMode);
            mediaService.stopPlay();
            mediaService.setAutoPlay(false);
            musicLayout.updateProgress(0, 0);
            harmonyAvatarController.updatePosition(0);
        } else {
            mediaService.restorePlay();
        }
        // A requested id of -1 means playing from songIdList at songIndex. An index outside the
        // list closes the page.
        if (requestSongId == -1) {
            if (songIdList == null || songIndex >= songIdList.size()) {
                finish();
                return;
            }

            currentSongId = songIdList.get(songIndex);

            if (!isCurrSong) {
                mediaService.startPlay();
            } else {
                // Resuming the same song syncs progress, avatars, the play/pause state and the
                // loading indicator with the service instead of starting over.
                musicLayout.updateProgress(mediaService.getCurrentPosition(), song.mMVOffset);
                harmonyAvatarController.updatePosition(mediaService.getCurrentPosition());

                musicLayout.setPlaying(!mediaService.isPaused());
                harmonyAvatarController.refresh();


                if (mediaService.isLoading()) {
                    musicLayout.showLoading();
                    loadingTextView.startLoading();
                }

                mediaService.reportPlay(song.mSong.SongId, 0);
            }
        } else {
            // A specific requested id is played as a one-song list at index 0, which replaces what
            // was set above.
            ArrayList<Integer> songIds = new ArrayList<>();
            songIds.add(requestSongId);
            mediaService.setPlayList(songIds);
            mediaService.setPlayIndex(0);
            currentSongId = requestSongId;

            mediaService.startPlay();
        }

        if (isCurrSong && mediaService.isPrepared()) {
            musicLayout.bindSong(song.mSong, true);
        }

        // The flag is one-shot and cleared once the seek is issued.
        if (seekToStart) {
            if (mediaService != null) {
                mediaService.seekTo(0);
                seekToStart = false;
            }
        }

        // In play mode 17 the song is set up but left paused.
        if(playMode == 17){
            mediaService.pause(false,false);
        }
    }

    private static void openProfileById(String id) {
        if (id == null) return;
        // A null id is ignored. A non-numeric id throws NumberFormatException from parseInt.
        NavUIHelper.openUserPage(Integer.parseInt(id));
    }

    private void observeViewModel() {
        viewModel.getCommentLoadCode().observe(this, this::onCommentResult);
        viewModel.getLikeLoadCode().observe(this, this::onLikeResult);
        viewModel.getLoadingState().observe(this, this::onLoadingChanged);
        viewModel.getCommentList().observe(this, this::updateComments);
        viewModel.getLikeUserList().observe(this, this::updateLikeUsers);
        viewModel.getTotalCount().observe(this,this::updateCount);
    }

    /**
     * Forwards to the action handler. The return type requires a value, so null is returned.
     */
    private b0_2 onHarmonyClick(MenuAction action) {
        onActionItemClick(action);
        return null;
    }

    private void updateEmptyView() {
        refreshTabViews();
        // Tab 0 is comments, 1 is harmonies and 2 is likes. Each shows either an error or the
        // empty text, according to its load result.
        switch (currentTab) {
            case 0:
                // A null comment list hides the empty view, just as a non-empty one does.
                if (commentList != null && commentList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyMask.setVisibility(View.VISIBLE);
                    // A non-zero load code means the last load failed, so the error state is shown
                    // instead of the empty text.
                    if ((int) (Object) viewModel.getCommentLoadCode().getValue() != 0) {
                        if (commentList.isEmpty()) {
                            binding.emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.load_fail));
                            binding.emptyView.showError();
                        } else ToastHelper.showToast(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
                    } else {
                        binding.emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.friends_song_comment_no_data));
                        binding.emptyView.showEmpty();
                    }
                } else {
                    binding.emptyMask.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (harmonyAdapter.getItems().isEmpty()) {
                    // A non-zero harmony count with no loaded items is treated as a failed load.
                    if (harmonyCount != 0) {
                        binding.emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.load_fail));
                        binding.emptyView.showError();
                    } else {
                        binding.emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.harmony_empty_text));
                        binding.emptyView.showEmpty();
                    }
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyMask.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.emptyMask.setVisibility(View.GONE);
                    showGuidePop();
                }

                break;
            case 2:
                if (likeUserList != null && likeUserList.size() == 0) {
                    if ((int) (Object) viewModel.getLikeLoadCode().getValue() != 0) {
                        binding.emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.load_fail));
                        binding.emptyView.showError();
                    } else {
                        binding.emptyView.setNoDataText(ResourceProvider.getInstance().getString(R.string.friends_song_good_no_data));
                        binding.emptyView.showEmpty();
                    }
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyMask.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.emptyMask.setVisibility(View.GONE);
                }
                break;
        }
        binding.emptyView.setRootBackgroundColor(R.color.pure_white);
    }

    private void setupHarmonyListeners() {
        // The harmony guide opens at start only when the intent asks for it.
        boolean showInitGuide = getIntent().getBooleanExtra("extra_show_harmony_guide_init", false);
        if (showInitGuide) {
            showHarmonyGuide();
        }

        harmonyAvatarController = new HarmonyAvatarController(musicLayout.getHarmonyAvatarLayout());
        harmonyAvatarController.setOnAvatarListener(new HarmonyAvatarController.OnAvatarListener() {
            @Override
            public void onAvatarClick(Harmony harmony) {
                HarmonyPlayState.INSTANCE.setPlaying(harmony);
                harmonyViewModel.selectHarmony(harmony);
                // The whole list is redrawn so the newly selected harmony is marked.
                harmonyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInviteClick(SongFriendsCircleItem item) {
                HarmonyInviteDialog dialog = new HarmonyInviteDialog();
                dialog.showInvite(item, getSupportFragmentManager());
            }

        });

        musicLayout.getRecordButton().setActivity(this);
        musicLayout.getRecordButton().setRecordListener(new HarmonyRecordButton.RecordListener() {
            //唱合唱
            @Override
            public void onShowGuide() {
                showHarmonyGuide();
            }

            @Override
            public void onStartRecord() {
                if (mediaService != null) {
                    SongFriendsCircleItem item = mediaService.getCurrentSong();

                    if (item != null) {
                        binding.appBarLayout.setExpanded(true);
                        HarmonyRecord record = new HarmonyRecord(item.mSong.SongId, mediaService.getCurrentPosition());
                        record.setSong(item);

                        harmonyRecordDialog = new HarmonyRecordDialog();
                        harmonyRecordDialog.setUploadCallback(new HarmonyRecordDialog.UploadCallback() {
                            @Override
                            public void onUploadSuccess(HarmonyRecord record) {
                                ToastHelper.showToastRes(FriendsSongActivity.this, R.string.harmony_upload_success);
                                // The success toast always shows. An upload for a song other than
                                // the current one changes nothing on this page.
                                if (record == null || record.getSong() == null || record.getSong().mSong.SongId != currentSongId) {
                                    return;
                                }


                                harmonyCount = harmonyCount + 1;
                                updateHarmonyCount();

                                setPlayerState(true, currentSongId);

                                if (record.getHarmony() != null) {
                                    HarmonyInfoDialog dialog1 = new HarmonyInfoDialog();
                                    dialog1.setOnInviteListener(new HarmonyInfoDialog.OnInviteListener() {
                                        @Override
                                        public void onInvite(SongFriendsCircleItem item) {
                                            HarmonyInviteDialog dialog = new HarmonyInviteDialog();
                                            dialog.showInvite(item, getSupportFragmentManager());
                                        }

                                    });
                                    dialog1.showInfo(record.getHarmony(), record.getSong(),
                                            getSupportFragmentManager(), null);
                                    HarmonyPlayState.INSTANCE.setPlaying(record.getHarmony());
                                    harmonyAvatarController.addHarmony(record.getHarmony());

                                    mediaService.setLooping(false);
                                    // Looping is turned off, then playback seeks to 2 s before the
                                    // harmony starts, with a floor of 0. For example, a start of
                                    // 30000 ms seeks to 28000, and a start of 1500 ms seeks to 0.
                                    mediaService.seekTo((int) Math.max(0L, record.getHarmony().getStime() - 2000L));
                                }
                            }

                            @Override
                            public void onUploadFailed(HarmonyRecord record) {

                            }
                        });
                        harmonyRecordDialog.showRecord(record, getSupportFragmentManager(), "HarmonRecordDialog");
                        HashMap<String, Object> data = new HashMap<>();
                        // Songs of type 1 are logged with the MV label and all others with the MP3
                        // label.
                        if (item.mType == 1) {
                            data.put("songType", "MV\u5feb\u5531");
                        } else {
                            data.put("songType", "MP3\u5feb\u5531");
                        }
                        data.put("sid", String.valueOf(item.mSong.SongId));
                        data.put("is_follow", RoomManager.getInstance().isFollowing(item.mUid));
                        Analytics.logEvent("click_harmony", data);
                    }
                }
            }
        });//合唱录制回调
    }

    private static void setGiftSource() {
        GiftManager.getInstance().getConfig().setSource(GiftSource.From.FRIEND_SONG_ACTIVITY);
    }

    /**
     * Marks the start of a new play period. Zeroing the id and duration suppresses any report
     * until both are set again.
     */
    private void resetPlayDuration() {
        playStartTime = System.currentTimeMillis();
        playSongId = 0;
        playSongDuration = 0;
    }

    private void registerListeners() {
        EventBus.getInstance()
                .register(this, 6201, 6206, 6205, 6207, 102, 3105, 3103, 3203, 3003, 6502, 220, 222, 201, 211, -113, -114,
                        6506, 10115, 10001, 10002, 10006, 10003, 10005, 413, 10643, 10647, 10646, 10644, 10645, 10750);
        ConfigManager.getInstance().load();
        CommentEventListener.getInstance().register(this);
        // Clicks on the window background also go to this activity's click handler.
        getWindow().getDecorView().setOnClickListener(this);
        actionBinding.backButton.setOnClickListener(this);
        actionBinding.shareButton.setOnClickListener(this);
        headerBinding.ktvEnterButton.setOnClickListener(this);
        actionBinding.commentButton.setOnClickListener(this);
        actionBinding.giftButton.setOnClickListener(this);
        actionBinding.likeButton.setOnClickListener(this);
        actionBinding.moreButton.setOnClickListener(this);
        actionBinding.inputButton.setOnClickListener(this);
        ViewBackgroundHelper.Companion.of(actionBinding.inputButton).setCornerRadius(DimenUtils.dpToPxInt(21));
    }
}
