package com.quavovo.hsing.ui.songfriends;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseListAdapter;
import app.adapter.HarmonyListAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.cp.models.CheckCPInfo;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.QuickGiveGiftConfigResp;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.TaskBean;
import com.quavovo.hsing.model.TaskData;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.room.live.bean.LiveUserStatus;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.chorus.AddChorusGiftDialog;
import com.quavovo.hsing.ui.harmony.dialog.HarmonyRecordDialog;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyKt;
import com.quavovo.hsing.ui.harmony.model.HarmonyMsg;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;
import com.quavovo.hsing.ui.songbook.custom.AddToSongBillActivity;
import com.quavovo.hsing.utils.GiftBadgeManager;
import com.quavovo.hsing.views.CommonDialog;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.GuideCommentLayout;
import com.quavovo.hsing.views.HSingTextXView;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.MenuDialog;
import com.quavovo.hsing.views.MoreMenuDialog;
import com.quavovo.hsing.views.ToastHelper;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;
import com.quavovo.hsing.views.guide.GuidePopView;

import app.couple.CoupleViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding.ChorusLayoutBinding;
import app.databinding.HeaderLayoutBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.TabLayoutBinding;

import app.event.EventBus;
import event.EventCallback;

import format.CountFormatter;

import syvavia.SyvaviaListener;

import harmony.AvatarController;
import harmony.HarmonyViewModel;
import harmony.NetworkUtils;

import harmonylist.HarmonyCommentAdapter;

import helper.Analytics;
import app.util.ApiConfig;
import helper.ChorusGiftRequest;
import app.util.CommentEventListener;
import app.util.DimenUtils;
import helper.EntryReporter;
import helper.GiftCountCache;
import app.util.PreferenceStore;
import helper.QuickGiftGuide;
import app.util.ReplyEventListener;
import app.util.ResourceProvider;
import helper.SongMenuHelper;
import helper.StickerPanel;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import app.util.ViewBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import popup.CommentPopWindow;
import app.dialog.GuidePopupWindow;
import app.dialog.TooltipPopup;

import progress.ProgressPopup;

import relation.RelationManager;

import sheet.ActionSheet;

import task.ConsumptionTaskManager;
import task.ConsumptionTaskState;

import taskpopup.ConsumptionTaskPopup;

import thread.ThreadManager;

import throttle.ClickThrottle;

import widget.LoadMoreListener;
import widget.ScrollChangeListener;
import widget.TabSelectListener;

@AndroidEntryPoint
public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.Callback, EventCallback, ScrollChangeListener, InterceptRelativeLayout.OnInterceptListener, MediaService.OnSongChangeListener, EventBus.EventListener, SyvaviaListener, CommentEventListener.Callback, MediaService.OnPlayStateListener, ReplyEventListener.Callback, TabSelectListener, Animation.AnimationListener, LoadMoreListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemLongClickListener, AppBarLayout.d_2, CustomMenuView.OnMenuClickListener {

    private int listScrollY;
    private ActionSheet actionSheet;
    private boolean paused;
    private int singerUid;
    private ArrayList<Integer> emojis;
    private int mCommentSongIndex;
    private int partnerUid;
    private long mCommentTimestamp;
    private FriendSongViewModel viewModel;
    private int songId; //!< 歌曲ID
    private int commentSourceId;
    private CoupleViewModel userViewModel;
    private ArrayList<FriendsSongCommentItem> commentItems;
    private String answerToReply;
    private ArrayList<UserInfo> likeUsers;
    private String mSongTitle;
    private ArrayList<FriendsSongGiftItem> giftItems;
    private boolean loaded;
    private FriendsSongCommentAdapter commentAdapter;
    private boolean isPartnerSelf;
    private boolean guideShown;
    private FriendsSongGiftAdapter adapter;
    private ConsumptionTaskPopup consumptionTaskPopup;
    private HarmonyCommentAdapter harmonyAdapter;
    private ArrayList<View> headerViews;
    private FriendsSongMusicLayout musicLayout;
    private boolean isFirstLoadFlag;
    private ArrayList<View> footerViews;
    private LoadingTextView loadingView;
    private TooltipPopup tooltipPopup;
    private Handler handler;
    private SharePopWindow sharePopWindow;
    private GuidePopupWindow leadPopup;
    private LoadingDialog loadingDialog;
    private ChatInputLayout chatInputLayout;
    private Parcelable listState;
    private GuideCommentLayout guideCommentLayout;
    private FriendsSongMenuGiftItem menuGiftItem;
    private CommentPopWindow commentPopup;
    private AddChorusGiftDialog addChorusGiftDialog;
    private MenuDialog moreMenu;
    private EditText commentEdit;
    private GuidePopView guidePopView;
    private ProgressPopup progressPopup;
    private ConsumptionTaskState taskState;
    private MediaService mediaService;
    private HashMap<Long, CharSequence> commentDrafts;
    private SongFriendsCircleItem pendingItem;
    private int headerHeight;
    private boolean offsetsReady;
    private HarmonyWrapper selectedWrapper;
    private int tabHeight;
    private GiftPopWindow giftPopWindow;
    private RelativeLayout.LayoutParams musicLayoutParams;
    private int screenWidth;
    private String source;
    private RelativeLayout.LayoutParams coverLayoutParams;
    private int screenHeight;
    private HarmonyListAdapter harmonyListAdapter;
    private MenuDialog reportDialog;
    private Drawable coverDrawable;
    private MenuDialog deleteCommentDialog;
    private String coverUrl;
    private int commentCount;
    private EntryLayout entryLayout;
    private boolean hasNewComment;
    private CustomMenuView customMenuView;
    private View headerView;
    private View emptyView;
    private View footerView;
    private LiveUserStatus liveUserStatus;
    private MainLayoutBinding binding;
    private HeaderLayoutBinding bottomBinding;
    private ChorusLayoutBinding chorusBinding;
    private TabLayoutBinding tabBinding;
    private HarmonyViewModel harmonyViewModel;
    private AvatarController avatarController;
    private HarmonyRecordDialog recordDialog;
    private int chorusStartIndex;
    private int chorusEndIndexCount;
    private long lastClickTime;
    private int currentHarmonyIndex;
    private HarmonyMsg displayMsg;
    private Harmony displayHarmony;
    private int tabIndex = 0;
    private CommonDialog confirmDialog = null;
    private CommonDialog deleteDialog = null;
    private int scrollState = 0;
    private boolean isAppBarExpanded = false;
    private boolean isMasterAvatarShown = false;
    private boolean isPartnerAvatarShown = false;
    private boolean isLiked = false;
    private boolean isCollected = false;
    private boolean loading = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private int leftOffset = 0;
    private int rightOffset = 0;
    private boolean isFirstLoad = true;
    private int commentPage = 0;
    private int giftPage = 0;
    private int harmonyPage = 0;
    private boolean harmonyMode = false;
    private final ClickThrottle clickThrottle = new ClickThrottle(true);
    private int mCommentMode = 2;
    private boolean isNeedPreventLoadMore;
    private int chorusEndIndex;
    private long lastRefreshTime = 0L;
    private int chorusState = 0;

    private void requestChorusGift(int remainNum, int divideNum, int giftNum) {
        new ChorusGiftRequest().send(remainNum, divideNum, giftNum, result -> onGiftUpdated(remainNum, divideNum, giftNum, result));
    }

    private void updateFooterView(Integer count) {
        // Null or negative counts are shown as 0.
        int commentCount = count != null && count > 0 ? count : 0;
        tabBinding.commentTab.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.comment_count_s_1), CountFormatter.format(commentCount)));
        viewModel.notifyCountChanged();
    }

    private void fetchCpStatusIfAlive() {
        if (!isFinishing()) {
            fetchCpStatus();
        }
    }

    private void showShareMenu() {
        // Cleared first, so the owner path and the early return never leave an older dialog
        // referenced.
        moreMenu = null;
        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            return;
        }

        // The current user's own work gets the owner menu. Everyone else gets the list built
        // below.
        if (item.mUid == HSingApplication.getInstance().getUid()) {
            SongMenuHelper.showOwnerMenu(this, item, item.mPrivacy == 1,
                    true, item.mSong.SongId, item.mMode);
        } else {
            // The last argument is the action id handed to onMoreItemClick. The ids are 0 share, 1
            // collect toggle, 4 song bill, 2 report, 3 collect to works and 5 cancel. Entry 3 is
            // optional, so positions shift; handlers must go by id, not position.
            List<MoreMenuDialog.MenuItem> entries = new ArrayList<>();
            entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.share), false,
                    0, 0));
            if (isCollected) {
                entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.cancel_collect), false,
                        0, 1));
            } else {
                entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.collects), false,
                        0, 1));
            }
            // Both branches add the same label and id. They differ only in the third argument,
            // which is -1 for private works.
            if (item.isPrivacy()) {
                entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.add_to_song_bill), false,
                        -1, 4));
            } else {
                entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.add_to_song_bill), false,
                        0, 4));
            }
            entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.report_complain_work), false,
                    0, 2));
            if (isPartnerSelf)
                entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.collect_to_my_works), false,
                        0, 3));
            entries.add(new MoreMenuDialog.MenuItem(ResourceProvider.getInstance().getString(R.string.cancel), false,
                    -1, 5));
            moreMenu = MoreMenuDialog.create(this, entries, (parent, view, position, id) -> onMoreItemClick(parent, view, position, id));
            moreMenu.show();
        }
    }

    private void addToSongBill(SongFriendsCircleItem item) {
        if (item.isPrivacy()) {
            ToastHelper.show(this, HSingApplication.getAppString(R.string.private_song_bill_cant_added_in_bill));
        } else {
            Intent intent = new Intent(FriendsSongActivity.this, AddToSongBillActivity.class);
            intent.putExtra("song", item);
            startActivity(intent);
        }
    }

    private void updateGoodCount(Integer liked) {
        // Null or negative like counts are shown as 0.
        int likes = liked != null && liked > 0 ? liked : 0;
        tabBinding.goodTab.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.good_count_s_1), StringFormatter.formatCount(likes)));
        viewModel.notifyCountChanged();
    }

    private void scrollToTop() {
        // Scrolls horizontally to x = 1000px; the vertical position stays 0.
        bottomBinding.tagScrollView.scrollTo(1000, 0);
    }

    private void showConsumptionTask() {
        boolean isAward = ConsumptionTaskManager.getInstance().isAwardPending();
        if (isAward) {
            consumptionTaskPopup = new ConsumptionTaskPopup(true, this);
        } else if (ConsumptionTaskManager.getInstance().isTaskPending()) {
            consumptionTaskPopup = new ConsumptionTaskPopup(false, this);
        }
        // Whichever popup was created above is configured and shown only while it is not already
        // showing.
        if (!consumptionTaskPopup.isShowing()) {
            String cache = PreferenceStore.getInstance().getString("key_consumption_task_cache", "");
            // With an empty cache nothing is parsed, and the popup keeps its default icon and
            // text. Only the first cached task is used.
            if (!cache.isEmpty()) {
                List<TaskData> list = new Gson().fromJson(cache, TaskBean.class).getTaskList();
                TaskData data = list.get(0);
                consumptionTaskPopup.setIcon(data.getIcon());
                consumptionTaskPopup.setContent(data.getDiversionCopyWriting());
            }
            consumptionTaskPopup.setOnActionListener(() -> {
                resetConsumptionTaskCounts();
            });
            consumptionTaskPopup.setOutsideTouchable(true);
            consumptionTaskPopup.setTouchable(false);
            consumptionTaskPopup.setFocusable(true);
            consumptionTaskPopup.setAnimationStyle(0);
            // The dropdown is posted to the title bar's queue instead of being shown inline.
            binding.titleBar.post(() -> showDropdownMenu());
            // Whichever kind was chosen above, award or task, is the one marked as shown.
            if (isAward) {
                ConsumptionTaskManager.getInstance().markAwardShown();
            } else {
                ConsumptionTaskManager.getInstance().markTaskShown();
            }
        }
    }

    /**
     * Synchronized on the activity, so two song switches cannot interleave their view and harmony
     * updates.
     */
    private synchronized void applySongItem(SongFriendsCircleItem item, boolean isSameSong) {
        updateGiftIcon(true);
        if (actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
        }
        // Harmony works pick a harmony in this order: the id from displayMsg when that message
        // belongs to this song, then displayHarmony, otherwise none. Non-harmony works clear every
        // harmony holder.
        if (item.isHarmonyWork()) {
            musicLayout.getRecordButton().setHarmonyMode(true);
            if (displayMsg != null) {
                if (item.mSong.SongId == displayMsg.getSid()) {
                    harmonyViewModel.loadHarmony(displayMsg.getHid());
                } else if (displayHarmony != null) {
                    harmonyViewModel.loadHarmony(displayHarmony.getId());
                } else {
                    avatarController.setHarmony(null);
                }
            } else if (displayHarmony != null) {
                harmonyViewModel.loadHarmony(displayHarmony.getId());
            } else {
                avatarController.setHarmony(null);
            }
        } else {
            avatarController.setHarmonyMsg(null);
            musicLayout.getRecordButton().setHarmonyMode(false);
            NetworkUtils.INSTANCE.setHarmony(null);
            avatarController.setHarmony(null);
        }
        harmonyViewModel.clear();
        songId = item.mSong.getSongId();
        harmonyAdapter.setSongItem(item);
        commentAdapter.setSongItem(item);
        // A pending progress popup is cancelled only when it belongs to a different song than the
        // one now applied.
        if (progressPopup != null && songId != progressPopup.getSongId()) {
            progressPopup.cancel();
        }
        if (loadingView != null) {
            loadingView.reset();
        }

        ToolbarHelper.setTitle(getToolbarTitle(), item.mSong.getSongName());
        updateStatusBarColor();
        bindSongItem(item);
        updateMusicLayout(item);
        if (footerView != null) {
            bindFooterView(item);
        }
        // The lead guide is dismissed only when the same song is applied again.
        if(isSameSong){
            dismissGuide();

        }
    }

    private void updateLeadBadge(Boolean showBadge) {
        // A null flag is treated as false.
        if (showBadge != null && showBadge) {
            binding.menuView.setLeadDot(true, 0);
        } else {
            binding.menuView.setLeadDot(false, 0);
        }
    }

    private void bindPlaceholder(SongFriendsCircleItem item) {
    }

    private void bindPartnerInfo(SongFriendsCircleItem songItem) {
        if (songItem.mPartnerUserInfo != null) {
            bindClanBadges(chorusBinding.partnerClanTag, chorusBinding.partnerNameplate,  songItem, 2);
            chorusBinding.partnerAvatar.setUserInfo(songItem.mPartnerUserInfo);
            // chorusEndIndex holds the partner's uid. requestCpInfo reads 0 as "no partner".
            chorusEndIndex = songItem.mPartnerUserInfo.uid;
            if (songItem.isGiftChorusSong()) {
                chorusBinding.chorusGiftTip.setVisibility(View.VISIBLE);
                if (songItem.hasChorusGift()) {
                    Drawable gift = getResources().getDrawable(R.drawable.ic_chorus_gift_remain);
                    // setCompoundDrawables draws with the drawable's own bounds, so the 17dp box
                    // must be set before attaching.
                    gift.setBounds(0, 0, DimenUtils.dpToPxInt(17), DimenUtils.dpToPxInt(17));
                    setIconDirection(chorusBinding.chorusGiftTip, gift);
                    chorusBinding.chorusGiftTip.setText(StringFormatter.format(HSingApplication.getAppString(R.string.chorus_gift_remain_tip), songItem.gp_info.gp_remain_num, songItem.gp_info.gp_divide_num));
                } else {
                    // No gifts remain: shows the history count and removes any icon the other
                    // branch set earlier on this reused view.
                    chorusBinding.chorusGiftTip.setText(StringFormatter.format(HSingApplication.getAppString(R.string.chorus_gift_no_remains_tip), songItem.gp_info.gp_history_num));
                    chorusBinding.chorusGiftTip.setCompoundDrawables(null, null, null, null);
                }
            }
            // The follow button is hidden when the partner is the current user. Nothing here makes
            // it visible again.
            if (songItem.mPartnerUserInfo.uid == HSingApplication.getInstance().getUid()) {
                chorusBinding.partnerFollowButton.setVisibility(View.INVISIBLE);
            }
            chorusBinding.partnerFansText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.fans_count_d),  songItem.mPartnerUserInfo.fansNum));
            chorusBinding.partnerNameView.setUserInfoAndSingerWithoutVTag(songItem.mPartnerUserInfo);
            chorusBinding.partnerNameView.setPolarisFlag(songItem.mPartnerUserInfo.nStarLevel);
        }
    }

    private void updateQuickGive(boolean isFriend, QuickGiveGiftConfigResp resp) {
        // The quick-gift view is shown only with a config and a friend relation. Only the first
        // config entry is bound.
        if (resp != null && isFriend) {
            bottomBinding.quickGiftView.setVisibility(View.VISIBLE);
            bottomBinding.quickGiftGuide.setVisibility(View.VISIBLE);
            QuickGiftGuide.Companion.getInstance().show(bottomBinding.quickGiftGuide);
            try {
                bottomBinding.quickGiftView.setUpGiftData(resp.getConf_list().get(0));
            } catch (Exception ignored) {

            }
        } else {
            bottomBinding.quickGiftView.setVisibility(View.INVISIBLE);
        }
    }

    private void collapseAppBar() {
        binding.appBarLayout.setExpanded(false);
    }

    private void bindCommentList(SongFriendsCircleItem item) {
        binding.commentList.setAdapter(commentAdapter);
        replyToComment(item.mSong.getSongId(), null);
    }

    private void showSharePopup() {
        // Any open share window is dismissed before a new one replaces it, so only one is ever
        // referenced.
        if (sharePopWindow != null) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
        }
        sharePopWindow = new SharePopWindow(this, mediaService.getCurrentItem(), 123);
        sharePopWindow.setShowExtra(true);
        sharePopWindow.setOnShareItemClickListener(item -> onShareSuccess(item));
        sharePopWindow.setOnCloseCallback(result -> setShareIcon(result));
        sharePopWindow.showAtLocation(binding.menuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        binding.shareGuide.clearAnimation();
        binding.shareGuide.setVisibility(View.GONE);
        Analytics.logEvent("click_songPage_shareButton", null);
    }

    /**
     * Nothing is checked when the singer uid is 0. The singer/partner pair is checked only when a
     * partner uid is known. The singer/current-user pair is checked on every call that has a
     * singer uid.
     */
    private void requestCpInfo() {
        if(singerUid != 0) {
            if(chorusEndIndex != 0) {
                userViewModel.checkCp(singerUid, chorusEndIndex, info -> bindCpInfo(info));
            }
            userViewModel.checkCp(singerUid, HSingApplication.getInstance().getUid(), info -> updateCpStatus(info));
        }
    }

    private void clickGiftAndCollapse() {
        tabBinding.giftTab.performClick();
        // The app bar collapses 500ms after the gift tab click, on the music layout's queue.
        musicLayout.postDelayed(() -> collapseAppBar(), 500);
    }

    private void reportPlayEntry() {
        EntryReporter.Companion.getInstance().report(4);
    }

    private void fetchCpStatus() {
        RelationManager.getInstance().checkStatus(result -> onCpStatusLoaded(result));
    }

    private void bindFriendship(CheckCPInfo cp_info) {
        // Types 10, 20, 30 and 40 map to icons. Any other positive type leaves drawableId at 0,
        // and setImageResource(0) shows no image. A type of 0 or below hides the whole friendship
        // row.
        if (cp_info.getFriendship_type() > 0) {
            chorusBinding.friendshipLayout.setVisibility(View.VISIBLE);
            chorusBinding.cpApplyView.setVisibility(View.GONE);
            chorusBinding.cpTagView.setVisibility(View.GONE);
            int drawableId = 0;
            switch (cp_info.getFriendship_type()) {
                case 10:
                    drawableId = R.drawable.ic_im_friend_secret;
                    break;
                case 20:
                    drawableId = R.drawable.ic_im_friend_brother;
                    break;
                case 30:
                    drawableId = R.drawable.ic_im_friend_maji;
                    break;
                case 40:
                    drawableId = R.drawable.ic_im_friend_teacher;
                    break;
            }
            chorusBinding.friendshipIcon.setVisibility(View.VISIBLE);
            chorusBinding.cpIcon.setVisibility(View.GONE);
            chorusBinding.friendshipIcon.setImageResource(drawableId);
            chorusBinding.friendshipBackground.setBackgroundColor(HSingApplication.getAppColor(R.color.color_e28eef));
        } else {
            chorusBinding.friendshipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True marks a new comment. The entry is made visible only while the menu bar is visible.
     * showEntry(18) runs only the first time, because isFirstLoadFlag stays true afterwards.
     */
    private void setEntryVisible(boolean visible) {
        if (visible) {
            hasNewComment = true;
            if (binding.menuView.getVisibility() == View.VISIBLE) {
                entryLayout.setVisibility(View.VISIBLE);
            }
            if (!isFirstLoadFlag) {
                entryLayout.showEntry(18);
            }
            isFirstLoadFlag = true;
        } else {
            hasNewComment = false;
            entryLayout.setVisibility(View.GONE);
        }
    }

    private void bindAvatarVisibility(SongFriendsCircleItem item) {
        if (item.mUserInfo == null) {
            return;
        }
        isMasterAvatarShown = bindFollowIcon(item.mUserInfo.uid, chorusBinding.singerFollowButton);
        if(item.mPartnerUserInfo != null) {
            isPartnerAvatarShown = bindFollowIcon(item.mPartnerUserInfo.uid, chorusBinding.partnerFollowButton);
        }
    }

    private void observeAudioState() {
        AudioStateHolder.Companion.getInstance().getPlayState().bind(this, bottomBinding.audioStateView);
    }

    /**
     * The dot shows if the caller passes true or either stored "new gift" flag is set. The same
     * value drives the list badge and the menu dot.
     */
    private void updateGiftBadge(boolean commonGiftNew) {
        boolean showCommon = commonGiftNew ||
                PreferenceStore.getInstance().getBoolean("common_gift_new_song0", false);
        boolean showNoble = PreferenceStore.getInstance().getBoolean("noble_gift_new_song0", false);
        harmonyListAdapter.setBadgeVisible(showCommon || showNoble);
        binding.menuView.setGiftDot(showCommon
                || showNoble);
    }

    private void updateCountOffsets() {
        // Both offsets centre a 16dp indicator under a tab; the 8dp taken off is half that width.
        // The left one centres under the comment tab. With density 1 and a 100px comment tab: 15 +
        // 50 - 8 = 57.
        leftOffset = DimenUtils.dpToPx(15) + tabBinding.commentTab.getWidth() / 2
                - DimenUtils.dpToPx(8);
        // The right one centres under the good tab, which sits 37dp after the comment tab. With a
        // 100px comment tab and an 80px good tab: 15 + 100 + 37 + 40 - 8 = 184.
        rightOffset = DimenUtils.dpToPx(15)
                + tabBinding.commentTab.getWidth() + DimenUtils.dpToPx(37)
                + tabBinding.goodTab.getWidth() / 2 - DimenUtils.dpToPx(8);
        // The indicator is created once, and only after the comment tab has a measured width.
        // Before that, both offsets would be computed from a width of 0.
        if (!offsetsReady && tabBinding.commentTab.getWidth() != 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtils.dpToPx(16), DimenUtils.dpToPx(3));
            lp.width = DimenUtils.dpToPx(16);
            lp.setMarginStart(leftOffset);
            tabBinding.tabIndicator.setLayoutParams(lp);
            ViewBackgroundHelper.Companion.with(tabBinding.tabIndicator).setSolidColor(HSingApplication
                    .getAppColor(R.color.color_ff4e4e), DimenUtils.dpToPx(2));
            offsetsReady = true;
        }
    }

    private void cacheGiftCount(SongFriendsCircleItem item) {
        GiftCountCache.getInstance().put(item.mSong.getSongId(), item.mGiftCount);
    }

    private void startWidthAnimation() {
        if (isFinishing()) {
            return;
        }
        // Animates the mic button from its current width to 35dp over 300ms, at constant speed.
        final int endValue = DimenUtils.dpToPxInt(35);
        int startValue = binding.micButton.getWidth();
        chorusState = DimenUtils.dpToPxInt(51);
        ValueAnimator width = ValueAnimator.ofInt(startValue, endValue);
        width.addUpdateListener(animation -> animateWidth(endValue, animation));
        width.setDuration(300);
        width.setInterpolator(new LinearInterpolator());
        width.start();
    }

    private void initCommentDialog() {
        progressPopup = new ProgressPopup(this);
        progressPopup.setCanceledOnTouchOutside(false);
        progressPopup.setCancelable(true);
    }

    private void dispatchComment(StickerPanel.Sticker sticker) {
        // Mode 3 goes to sendComment. Mode 2 and any unknown mode go to sendCommentPlain. The text
        // is empty in both cases; the sticker id carries the content.
        switch (mCommentMode) {
            case 3:
                sendComment("", mCommentSongIndex, mCommentTimestamp, answerToReply, mSongTitle, sticker.id);
                break;
            case 2:
            default:
                sendCommentPlain("", mCommentSongIndex, mCommentTimestamp, answerToReply, mSongTitle, sticker.id);
                break;
        }
    }

    private void resetGiftBadge() {
        updateGiftBadge(false);
        GiftBadgeManager.getInstance().setCount(0);
    }

    private void setIconDirection(HSingTextXView view, Drawable gift) {
        // In RTL layouts the icon goes on the right-hand side, at the start of the reading
        // direction.
        if (ApiConfig.isRtl()) {
            view.setCompoundDrawables(null, null, gift, null);
        } else {
            view.setCompoundDrawables(gift, null, null, null);
        }
    }

    private void loadFollowStatus() {
        viewModel.loadFollowStatus(HSingApplication.getInstance().getUid());
    }

    private void updateVideoRatio() {
        int stickyHeight = binding.titleBar.getHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomBinding.coverLayout.getLayoutParams();
        int width = binding.getRoot().getWidth();
        float ratio = (binding.getRoot().getHeight() - stickyHeight) / (float) width;
        String scaleRatio;
        // Ratio is free height over width, with the title bar's height removed. Above 16:9 (about
        // 1.778) the cover is pinned at 9:16. At or below 1.648 it is pinned at 9:14.832, since
        // 14.832 / 9 = 1.648. Between the two it follows the screen: width 1080 and free height
        // 1900 give about 1.759, so "H,1:1.759...". A width of 0 gives Infinity (9:16) or NaN
        // (9:14.832, because every comparison with NaN is false).
        if (ratio > 16f / 9f) {
            scaleRatio = "H,9:16";
        } else if (ratio > 1.648) {
            scaleRatio = "H,1:" + ratio;
        } else {
            scaleRatio = "H,9:14.832";
        }
        // Layout params are reassigned only when the ratio string changed, which avoids a relayout
        // on every call.
        if (!layoutParams.dimensionRatio.equals(scaleRatio)) {
            layoutParams.dimensionRatio = scaleRatio;
            bottomBinding.coverLayout.setLayoutParams(layoutParams);
        }
    }

    private void bindHarmonyList(SongFriendsCircleItem item) {
        binding.giftList.setAdapter(adapter);
        likeComment(item.mSong.getSongId(), 20);
    }

    /**
     * False when there is no current item or it has no song.
     */
    private boolean isCurrentSong(int songId) {
        SongFriendsCircleItem current = mediaService.getCurrentItem();
        return current != null && current.mSong != null && songId == current.mSong.SongId;
    }

    private void loadLikeStatus() {
        viewModel.loadLikeStatus(HSingApplication.getInstance().getUid());
    }

    /**
     * A null harmony is ignored. Only the first wrapper whose id matches is updated in place,
     * followed by a single refresh.
     */
    private void replaceHarmony(Harmony harmony) {
        if (harmony == null) {
            return;
        }
        avatarController.updateHarmony(harmony);
        for (HarmonyWrapper wrapper : harmonyAdapter.getData()) {
            if (wrapper.getHarmony() != null && wrapper.getHarmony().getId() == harmony.getId()) {
                HarmonyKt.replace(wrapper.getHarmony(), harmony);
                harmonyAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void scheduleFetchCp() {
        // Re-checks CP status after 10 seconds. The callback does nothing if the activity is
        // finishing by then.
        ThreadManager.getInstance().getMainHandler().postDelayed(() -> fetchCpStatusIfAlive(), 10000);
    }

    private void dismissGuide() {
        if (leadPopup != null) {
            leadPopup.dismiss();
            leadPopup = null;
        }
    }

    /**
     * Null clears the playing harmony. Otherwise the item is selected, and the playing harmony is
     * cleared when there is none or when it is this same item.
     */
    private void setSelectedHarmony(Harmony item) {
        if (item == null) {
            harmonyViewModel.setPlayingHarmony(null);
        } else {
            harmonyViewModel.selectHarmony(item);
            Harmony playing = harmonyViewModel.getPlayingHarmony();
            if (playing == null || playing.getId() == item.getId()) {
                harmonyViewModel.setPlayingHarmony(null);
            }
        }
        harmonyAdapter.notifyDataSetChanged();
    }

}
