package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.GiftListActivity;
import com.quavovo.hsing.activity.ListenersActivity;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.room.live.bean.LiveUserStatus;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyMsg;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.GuideCommentLayout;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import app.adapter.BaseListAdapter;
import avatar.AvatarController;
import app.databinding.MainLayoutBinding;
import app.databinding.TabLayoutBinding;
import dialog.CommentGuideDialog;
import dialog.PopupDialog;
import app.event.BoolPairCallback;
import app.event.EventBus;
import harmony.HarmonyCommentAdapter;
import listener.LoadMoreListener;
import listener.PlayItemListener;
import listener.TabSelectListener;
import live.entry.LiveRoomEntry;
import login.GrapsingCallbacks;
import login.GrapsingListener;
import fq.NetworkUtils;
import app.util.Analytics;
import app.util.ApiConfig;
import app.util.ClickThrottle;
import app.util.CommentEventListener;
import util.CommentReplyManager;
import app.util.DimenUtils;
import app.util.GiftPanelHolder;
import app.util.GuideManager;
import app.util.Logger;
import app.util.NavUIHelper;
import app.util.ReplyEventListener;
import app.util.ResourceProvider;
import app.util.StatusBarUtils;
import util.TagClickReporter;
import app.util.TipPopupManager;
import app.util.ToolbarHelper;
import app.util.UserManager;
import video.VideoVisibilityHelper;
import app.viewmodel.GiftSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Song work detail page. It plays the work through MediaService, shows the comment, harmony and
 * like tabs, and handles the view and service callbacks. Handler message ids: 3 hides the mini
 * controller, 4 shows the like tip, 5 shows the comment guide, and 7 resets tab 0.
 */
public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback
        , FriendsSongMusicLayout.OnActionListener, BoolPairCallback
        , PlayItemListener, InterceptRelativeLayout.OnInterceptListener, MediaService.OnPlayProgressListener, EventBus.EventListener
        , GrapsingListener, CommentEventListener.Callback, MediaService.OnPlayErrorListener, ReplyEventListener.Callback
        , TabSelectListener, Animation.AnimationListener, LoadMoreListener
        , BaseListAdapter.OnSendListener, BaseListAdapter.OnPanelListener
        , AppBarLayout.OnOffsetChangedListener  //监听appbarlayout偏移
        , CustomMenuView.OnMenuClickListener  //点击标题菜单
{

    private FriendSongViewModel viewModel;

    private MainLayoutBinding binding;
    private TabLayoutBinding footerBinding;

    /**
     * 音乐播放界面的Layout
     * Song play relative properties
     */
    private FriendsSongMusicLayout musicLayout;
    private LoadingTextView loadingView;
    private ChatInputLayout chatInputLayout;

    /**
     * server song id
     */
    private int songId;
    /**
     * Set only by the final back press, after the media service is released. From then on,
     * handleMessage ignores every message.
     */
    private boolean destroyed = false;
    private String tagUrl;

    private ActivityResultDelegate mResultDelegate;

    private View giftMenuItem;
    private View headerView;
    private View footerView;
    /**
     * item avatar controller
     */
    private AvatarController avatarController;

    private boolean isMasterAvatarShown = false;
    private boolean isPartnerAvatarShown = false;

    private MediaService mediaService;

    // 鲜花总数，魅力总数
    private int flowersCount;
    private int coinsCount;
    private boolean collecting = false;

    private LiveUserStatus liveStatus;

    // 评论列表
    private ArrayList<FriendsSongCommentItem> commentItems;
    // 点赞列表
    private ArrayList<UserInfo> likeUsers;

    // 评论参数
    private int mCommentSongIndex;
    private String mSongName;
    private String mSongTitle;
    private long mCommentTimestamp;
    /**
     * Selects the send path in replyToUser: 3 uses sendComment, while 2 and any other value use
     * postComment. The comment action resets it to 2.
     */
    private int mCommentMode = 2;

    private int mPlayedSongId; // 播放歌曲ID
    private int mPlayedPosition;  // 播放位置

    private EntryLayout entryLayout;
    private Handler handler;

    private boolean isFirstLoad = true;

    //和声
    private PopupDialog mDialog;
    private int tabIndex = 0; // 0 评论  1 和声  2 点赞
    private HarmonyMsg displayMsg;
    private Harmony displayHarmony;
    private HarmonyCommentAdapter harmonyAdapter;
    private ConfirmDialog deleteHarmonyDialog = null;
    private GuideCommentLayout guideCommentLayout;

    private boolean mPlaybackStarted = false;
    /**
     * Cleared by the first positive progress tick of this song, whether or not a seek target
     * matched.
     */
    private boolean mPendingHarmonySeek = false;
    /**
     * Epoch milliseconds of the last dismiss, read by the 300 ms window in the gift action.
     */
    private long lastDismissTime = 0;

    @Override
    public void onActionSelected(int action, boolean isAudioControllerShown) {
        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            return;
        }
        // While collecting is true, every action is refused with a tip.
        if (collecting) {
            showCollectingTip(10010);
            return;
        }
        switch (action) {
            case 0: {// 点赞
                if (!NetworkUtils.isConnected()) {
                    ToastHelper.show(HSingApplication.getAppContext(),
                            ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
                    return;
                }
                Log.i("TEST","FriendsSongActivity click mFriendsSongGoodItems is null "+
                        (likeUsers ==null));
                // 点赞
                if (likeUsers == null) {
                    return;
                }
                // A null liked state means the state is not known yet, so the tap is ignored
                // rather than guessed.
                Boolean value = viewModel.getLikedState().getValue();
                if (value == null){
                    return;
                }
                if (value) {
                    cancelLike(item);
                } else {
                    likeSong(item);
                    Analytics.trackEvent("work_praise_click","");
                }
                HashMap<String,String> extra = new HashMap<>();
                extra.put("click_content","作品页-点赞");
                Analytics.trackClick(extra);
                break;
            }

            case 1: {// 评论
                mCommentMode = 2;
                prepareReply(0, 0, 0, null, null, null, false);
                Analytics.trackEvent("work_comment_click","");
                HashMap<String,String> extra = new HashMap<>();
                extra.put("click_content","作品页-点击评论");
                Analytics.trackClick(extra);
                break;
            }

            case 2: {// 奖励
                // This compares the current time with lastDismissTime. A dismiss at 10000 ms and a
                // tap at 10250 ms give 250, which is under 300, so the panel opens directly at
                // position 3. While lastDismissTime is still 0, the difference is the whole epoch
                // time, so the plain panel is shown.
                if (new Date().getTime()-lastDismissTime < 300){  // 300ms内操作，才直接打开礼物面板
                    showGiftPanelAt(3);
                }else {
                    showGiftPanel();
                }
                Analytics.trackEvent("work_send_gift_click","");
                HashMap<String,String> extra = new HashMap<>();
                extra.put("click_content","作品页-点击送礼");
                Analytics.trackClick(extra);
                break;
            }

            case 3: {// 分享
                SongFriendsCircleItem item2 = mediaService.getCurrentItem();
                // A private work can be shared only by its owner. For an owner with mode 2 the
                // dialog opens, but the share is not tracked.
                if (item2.isPrivacy()){
                    UserManager instance = UserManager.getInstance();
                    if (item2.mUid != instance.getUser().uid){
                        ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.privacy_not_allow_share));
                        return;
                    }
                    if (item2.mMode == 2){
                        showShareDialog();
                        return;
                    }
                }
                showShareDialog();
                Analytics.trackEvent("work_share_click","");
                HashMap<String,String> extra = new HashMap<>();
                extra.put("click_content","作品页-点击分享");
                Analytics.trackClick(extra);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 回复评论
     */
    public void replyToComment(final int position, final FriendsSongCommentItem item) {
        if(!NetworkUtils.isConnected()){
            // With no comments listed, the empty view shows the no-network state. With comments on
            // screen, only a toast is shown, so the list stays visible.
            if(commentItems.isEmpty()){
                binding.emptyView.showNoNetwork(); //无网络状态
            }else {
                ToastHelper.show(HSingApplication.getAppContext(),
                        ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
            }
            return;
        }

        CommentReplyManager.getInstance().reply(position, item);
    }

    @Override
    public void onLoginRequired() {
        GrapsingCallbacks.request(FriendsSongActivity.this);
    }

    @Override
    public void onSongListLoaded(ArrayList<SongFriendsCircleItem> songFriendsCircleItems, boolean isNeedPrepare) {}


    @Override
    public void onBoolPair(boolean boolPair0, boolean boolPair1) {
        if (!boolPair0 && mediaService != null) {
            mediaService.pause(true);  //暂停播放
        }
    }

    /**
     * 点赞评论
     */
    public void likeComment(final int index, int itemId) {
        if (!NetworkUtils.isConnected()) {
            binding.emptyView.showNoNetwork();
            return;
        }
        viewModel.likeComment(index, itemId);
    }

    // 点击播放
    @Override
    public void onItemClicked(SongFriendsCircleItem item) {
        playItem(item, true);
    }

    @Override
    public void finish(){
        // super.finish() runs first. Then the song service, the view model and the music layout
        // are released. The last two are read into locals and skipped when null.
        super.finish();
        SongService.Companion.lazyInstance().release();
        FriendSongViewModel model = this.viewModel;
        if (model != null){
            model.clear();
        }
        FriendsSongMusicLayout item = this.musicLayout;
        if (item != null){
            item.release();
        }
    }

    @Override
    public void onPageVisible() {
        GiftPanelHolder.INSTANCE.preload(GiftSource.GiftSourceType.FRIEND_SONG_ACTIVITY, false, false);
    }


    private int mAppBarState = 0; //0 展开  1 收起
    private int mLastOffset = 0;
    //监听appbarlayout偏移
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The toolbar is shown again whenever the offset changes at all.
        if (verticalOffset != mLastOffset){
            getToolbar().setVisibility(View.VISIBLE);
            mLastOffset = verticalOffset;
        }
        // Any non-zero offset counts as collapsed. Work happens only when mAppBarState changes, so
        // the status bar, toolbar and menu icons switch once per collapse or expand, not on every
        // scroll frame.
        if (Math.abs(verticalOffset) > 0){  //收起
            if (mAppBarState == 0){
                //改变字体颜色 图标颜色
                mAppBarState = 1;
                //状态栏白底黑字
                StatusBarUtils.setLightMode(this,true);
                getToolbar().setNavigationIcon(R.drawable.ic_user_space_back_black);
                getToolbar().setBackgroundColor(HSingApplication.getResColor(R.color.color_fafafa));
                ToolbarHelper.setTint(getToolbar(), HSingApplication.getResColor(R.color.black));

                if (headerView != null){
                    CustomMenuView.setIcon(headerView,R.drawable.ic_user_space_more_black);
                }

                if (footerView != null){
                    CustomMenuView.setIcon(footerView,R.drawable.ic_user_space_rule_black);
                }
                if (giftMenuItem != null){
                    // The gift icon variant follows isFirstLoad in both the dark and the light
                    // scheme.
                    if (isFirstLoad){
                        CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_showed_dark);
                    }else {
                        CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_hided_dark);
                    }
                }
            }
        }else {
            if (mAppBarState == 1) {
                //改变字体颜色 图标颜色
                mAppBarState = 0;
                StatusBarUtils.setLightMode(this,false);
                getToolbar().setNavigationIcon(R.drawable.selector_back_btn_white);
                getToolbar().setBackgroundColor(HSingApplication.getResColor(R.color.transparent));
                updateStatusBarColor();

                if (headerView != null){
                    CustomMenuView.setIcon(headerView,R.drawable.ic_user_space_more_white);
                }
                if (footerView != null){
                    CustomMenuView.setIcon(footerView,R.drawable.ic_user_space_rule);
                }
                if (giftMenuItem != null){
                    if (isFirstLoad){
                        CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_showed);
                    }else {
                        CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_hided);
                    }
                }
            }
        }
    }

    // 点击播放
    @Override
    public void onItemPlayRequested(SongFriendsCircleItem item) {
        playItem(item, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after finish() or after the back-press release are dropped.
        // Returning true still marks them as handled.
        if (isFinishing()) {
            return true;
        }
        if (destroyed){
            return true;
        }
        int msgId = msg.what;
        switch (msgId) {
            // Hide mini controller
            case 3: {
                if (musicLayout != null) {
                    musicLayout.hideController(true);
                }
                break;
            }
            // Like-guide tip. It is marked shown before it is displayed, so it is not offered
            // again. The x offset sits 20dp past the first tab. Under RTL it is mirrored against
            // the screen width held in deviceHeight, minus another 40dp. For example, a width of
            // 1080 px, an x of 300 px and 40dp = 120 px at density 3 give 660 px.
            case 4: {
                GuideManager.getInstance().markShown(1);
                int xOffset = binding.tabLayout.getTabX(0) + DimenUtils.dp2px(20);
                int yOffset = DimenUtils.dp2px(47);
                if (ApiConfig.isRtl()) {
                    int deviceHeight = DimenUtils.getScreenWidth();
                    xOffset = deviceHeight - xOffset - DimenUtils.dp2px(40);
                }
                TipPopupManager.getInstance().show(this, Gravity.START | Gravity.BOTTOM, xOffset, yOffset,
                        6, R.string.guide_like);
                break;
            }

            // The comment guide shows only when the inline guide layout is hidden, no popup dialog
            // is showing, and GuideManager allows it.
            case 5: {
                //显示引导评论提示
                if(guideCommentLayout.getVisibility() != View.VISIBLE){
                    if(mDialog == null || !mDialog.isShowing()){
                        if(GuideManager.getInstance().canShowCommentGuide()){
                            final CommentGuideDialog popupWindow = new CommentGuideDialog(this, 4);
                            popupWindow.show();
                        }
                    }
                }
                break;
            }
            case 7:
                binding.tabLayout.resetTab(0);
                break;
            default:
                break;
        }

        return true;
    }

    // 延迟隐藏迷你控制台
    public void scheduleHideTimer() {
        if (handler != null) {
            // Removing pending hides first means each call restarts the 5 second countdown instead
            // of stacking several hides.
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    /**
     * 视频可见状态改变
     */
    @Override
    public void onVideoVisibilityChanged(boolean visible) {
        VideoVisibilityHelper.apply(this, visible);
    }

    @Override
    public void onPlayProgress(int progressInMill) {
        SongFriendsCircleItem friendsSsongItem = mediaService.getCurrentItem();
        // Progress for any song other than this page's songId is ignored.
        if (friendsSsongItem != null && songId == friendsSsongItem.mSong.getSongId()) {
            // Records the song and position of the first progress tick only. Later ticks leave
            // them unchanged while mPlayedSongId is non-zero.
            if (mPlayedSongId == 0) {
                mPlayedSongId = friendsSsongItem.mSong.SongId;
                mPlayedPosition = mediaService.getPlayPosition();
            }

            if (loadingView != null) {
                loadingView.stopLoading();
            }

            if (!mPlaybackStarted){
                mPlaybackStarted = true;
            }

            if (musicLayout != null) {
                musicLayout.updateProgress(progressInMill, friendsSsongItem.mMVOffset);
                avatarController.onProgress(progressInMill);
            }
            harmonyAdapter.refreshPlayState();

            // The seek waits for the first positive progress tick, so it is issued once playback
            // is actually running. The flag is then cleared, so it fires at most once per request.
            // The target is two seconds before the harmony start, floored at 0. A start of 30000
            // ms seeks to 28000, and a start of 1500 ms seeks to 0. If both the message and the
            // harmony match this song, the second seek is the one that stands.
            if (mPendingHarmonySeek && progressInMill > 0) {
                // 跳到和声开始前 2 秒
                if (displayMsg != null && displayMsg.getHarmony() != null
                        && displayMsg.getSid() == songId) {
                    long seekPos = Math.max(0L, displayMsg.getHarmony().getStime() - 2000L);
                    mediaService.seekTo((int) seekPos);
                }
                if (displayHarmony != null && displayHarmony.getSid() == songId) {
                    long seekPos = Math.max(0L, displayHarmony.getStime() - 2000L);
                    mediaService.seekTo((int) seekPos);
                }
                mPendingHarmonySeek = false;
            }
        }
    }

    @Override
    public void onPlayError() {
        if (loadingView != null){
            loadingView.showFailed();
        }

        mediaService.handlePlayError();
        Logger.log("播放失敗率", "開始播放PRE");
    }

    /**
     * 输入框回复评论
     */
    @Override
    public void replyToUser(UserInfo replyTargetUser, String keyword) {
        H5DialogViewModel.INSTANCE.showIfNeeded(this, this, "song_comment", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
        switch (mCommentMode) {
            case 3:
                sendComment(keyword, mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
                break;
            case 2:
                postComment(keyword, mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
                break;

            default:
                postComment(keyword, mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
                break;
        }

        //收起键盘
        hideInputPanel();
    }

    //各种Activity返回转发
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 only refreshes the current user. Every other result goes to mResultDelegate
        // when one is set.
        if (requestCode == 101) {
            UserManager.getInstance().refresh(null);
        }else {
            if (mResultDelegate != null){
                mResultDelegate.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onBackPressed() {
        // Back closes layers in order: first the extra panel, then the input panel, and only then
        // does it release playback and leave the page.
        if (chatInputLayout.extraPanel.getVisibility() == View.VISIBLE) {
            chatInputLayout.extraPanel.setVisibility(View.GONE);
        } else if (chatInputLayout.getVisibility() == View.VISIBLE) {
            hideInputPanel();
        } else {
            //释放mediaservice的资源
            MediaService service = mediaService;
            if (service != null) {
                // The service is released before this page removes its play, error and state
                // listeners.
                service.release();
                service.removePlayListener(this);
                service.removeErrorListener(this);
                service.removeStateListener(this);
            }
            // This must be set before super.onBackPressed() so that handler messages already
            // queued do nothing during teardown.
            destroyed = true;
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // No click is acted on while nothing is playing. Every exit path, including the early
        // returns, calls trackViewOnClick, so each click is reported exactly once.
        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_add_chorus_gift) {
            // Rapid repeated taps on the add-gift button are dropped.
            if (ClickThrottle.INSTANCE.isRapidRepeat()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            requestCanAddGift(item.mSong.SongId);
        } else if (id == R.id.friends_song_act_tag) {
            // 打开话题页
            if (!TextUtils.isEmpty(tagUrl)) {
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("base_webview_url", tagUrl);
                startActivity(intent);
                TagClickReporter.getInstance().report(item.mAid, 1);
                Analytics.trackViewClick(view, "作品页-点击话题");
            }
        } else if (id == R.id.iv_focus_chat) {
            // 已关注则私聊，否则关注
            if (isMasterAvatarShown) {
                NavUIHelper.openChat(item.mUid, item.mUserInfo.nick, false, false,
                        "作品页详情页私聊按钮");
            } else {
                requestFollow(item.mUserInfo.uid);
                H5DialogViewModel.INSTANCE.showIfNeeded(this, this, "song_focus", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
            }
            Analytics.trackEvent("work_chat_click", "");
            Analytics.trackViewClick(view, "作品页-点击关注");
        } else if (id == R.id.iv_focus_chat_chorus) {
            UserInfo partnerUserInfo = item.mPartnerUserInfo;
            if (partnerUserInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (isPartnerAvatarShown) {
                NavUIHelper.openChat(item.mPartnerUid, item.mPartnerUserInfo.nick, false, false,
                        "作品页详情页私聊按钮");
            } else {
                requestFollow(partnerUserInfo.uid);
                H5DialogViewModel.INSTANCE.showIfNeeded(this, this, "song_focus", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
            }
            Analytics.trackEvent("work_chat_click", "");
        } else if (id == R.id.comment_count) {
            // 评论页签
            ArrayList<FriendsSongCommentItem> list = commentItems;
            // Tab data loads lazily when the list is null or empty, even if the tab is already
            // selected. Only an actual tab change updates the indicator, the empty view and the
            // bold label.
            if (list == null || list.size() == 0) {
                loadComments(item);
            }
            if (tabIndex == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            tabIndex = 0;
            updateTabIndicator();
            updateEmptyView();
            footerBinding.goodCount.setTypeface(Typeface.DEFAULT);
            footerBinding.harmonyCount.setTypeface(Typeface.DEFAULT);
            footerBinding.commentCount.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (id == R.id.harmony_count) {
            // 和声页签
            if (harmonyAdapter.getDataList().isEmpty()) {
                // An empty harmony list triggers setPlayerState for this song before the tab
                // switches.
                setPlayerState(true, songId);
            }
            if (tabIndex == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            tabIndex = 1;
            updateTabIndicator();
            updateEmptyView();
            footerBinding.goodCount.setTypeface(Typeface.DEFAULT);
            footerBinding.harmonyCount.setTypeface(Typeface.DEFAULT_BOLD);
            footerBinding.commentCount.setTypeface(Typeface.DEFAULT);
        } else if (id == R.id.good_count) {
            // 点赞页签
            ArrayList<UserInfo> list = likeUsers;
            if (list == null || list.size() == 0) {
                loadLikeUsers(item);
            }
            if (tabIndex == 2) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            tabIndex = 2;
            updateTabIndicator();
            updateEmptyView();
            Analytics.trackEvent("work_praise_list", "");
            Analytics.trackViewClick(view, "作品页-点击点赞列表");
            footerBinding.goodCount.setTypeface(Typeface.DEFAULT_BOLD);
            footerBinding.harmonyCount.setTypeface(Typeface.DEFAULT);
            footerBinding.commentCount.setTypeface(Typeface.DEFAULT);
        } else if (id == R.id.heard_count) {
            Intent intent = new Intent(this, ListenersActivity.class);
            intent.putExtra("song_id", songId);
            intent.putExtra("from_activity", 2);
            startActivity(intent);
            Analytics.trackEvent("work_listen_click", "");
            Analytics.trackViewClick(view, "作品页-点击听过的人");
        } else if (id == R.id.friends_want_sing_iv) {
            Analytics.trackEvent("work_sing_click", "");
            showItemMenu(item);
            Analytics.trackViewClick(view, "作品页-点击演唱");
        } else if (id == R.id.rl_chorused) {
            Analytics.trackEvent("work_chorus_times", "");
            openSongByMode(item);
            Analytics.trackViewClick(view, "作品页-点击合唱过的人");
        } else if (id == R.id.frd_img_next || id == R.id.frd_img_up
                || id == R.id.frd_img_pause || id == R.id.frd_img_re) {
            // 播放控制按钮
            musicLayout.onControlClick(view.getId());
        } else if (id == R.id.gsv_avatar) {
            NavUIHelper.openUserPage(item.mUid, 4);
            Analytics.trackEvent("work_to_mypage", "");
            Analytics.trackViewClick(view, "作品页-点头像进个人页");
        } else if (id == R.id.gsv_avatar_chorus) {
            NavUIHelper.openUserPage(item.mPartnerUid, 4);
            Analytics.trackEvent("work_to_mypage", "");
        } else if (id == R.id.no_data_root_layout) {
            binding.emptyView.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.GONE);
            bindSongItem(item);
        } else if (id == R.id.friends_song_gift_rlayout || id == R.id.gift_layout) {
            // 礼物榜
            Intent intent = new Intent(this, GiftListActivity.class);
            intent.putExtra("song_id", mediaService.getCurrentItem().mSong.getSongId());
            intent.putExtra("total_charm_value", coinsCount);
            intent.putExtra("total_flower_value", flowersCount);
            startActivity(intent);
            Analytics.trackEvent("work_gift_rank", "");
            Analytics.trackViewClick(view, "作品页-点进礼物榜");
        } else if (id == R.id.kroom_layout) {
            // 正在直播则进直播间，否则进K房
            LiveUserStatus status = this.liveStatus;
            // Status 1 enters the live room and skips the K room paths.
            if (status != null && status.getStatus() == 1) {
                LiveRoomEntry.Companion.getInstance().enterRoom(item.mUserInfo, 0, 4, null, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Analytics.trackViewClick(view, "作品页-点进房间");
            UserInfo.KTVInfo ktvInfo = item.mUserInfo.mKTVInfo;
            // The K room id comes from the user's KTV info first, then from the item's guide. If
            // neither is non-zero, nothing is posted. Event 6601 carries the id and name in a
            // Bundle.
            if (ktvInfo != null && ktvInfo.mRid != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_kroom_id", ktvInfo.mRid);
                bundle.putString("extra_kroom_name", ktvInfo.mRname);
                EventBus.EventMessage event = new EventBus.EventMessage(6601);
                event.data = bundle;
                EventBus.getInstance().post(event);
                int roomStatus = item.mUserInfo.mRoomStatus;
                // Only room status 1 or 2 is tracked.
                if (roomStatus == 1 || roomStatus == 2) {
                    Analytics.trackEvent("work_to_ktvroom", "");
                }
            } else if (item.getGuide() != null && item.getGuide().getRid() != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_kroom_id", item.getGuide().getRid());
                bundle.putString("extra_kroom_name", item.getGuide().getMsg());
                EventBus.EventMessage event = new EventBus.EventMessage(6601);
                event.data = bundle;
                EventBus.getInstance().post(event);
                Analytics.trackEvent("work_to_ktvroom", "");
            }
        } else {
            // Any other click only clears the tip view's animation and hides it.
            binding.tipView.clearAnimation();
            binding.tipView.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
