package com.quavovo.hsing.ui.songfriends;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import ao.FriendsSongViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.RankActivity;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.model.FriendsHarmonyCommentTipBean;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongGiftItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.service.HSingService;
import com.quavovo.hsing.service.MediaService;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyMsg;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.ClanNameplateView;
import com.quavovo.hsing.views.ClanTagView;
import com.quavovo.hsing.views.CustomMenuView;
import com.quavovo.hsing.views.EntryLayout;
import com.quavovo.hsing.views.GuideCommentLayout;
import com.quavovo.hsing.views.InterceptRelativeLayout;
import com.quavovo.hsing.views.LinearLayoutManagerWrapper;
import com.quavovo.hsing.views.LoadingTextView;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.guide.GuidePopView;
import com.quavovo.hsing.views.LoadingDialog;
import com.quavovo.hsing.views.MenuDialogs;

import dl.TabSelectListener;
import dl.LoadMoreListener;

import hh.PopViewHelper;

import app.event.BoolPairCallback;
import app.event.EventBus;

import app.databinding.ChorusLayoutBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.HeaderLayoutBinding;
import app.databinding.MainLayoutBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import nq.SyvaviaListener;
import app.util.Analytics;
import app.util.ReplyEventListener;
import app.util.CommentEventListener;
import app.util.ResourceProvider;
import app.util.ApiConfig;
import app.util.StringFormatter;
import app.util.EventTracker;
import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;
import app.util.ActivityLauncher;

import app.adapter.BaseListAdapter;
import app.adapter.HarmonyListAdapter;

import xn.GiftCallback;

import bo.HarmonyCommentAdapter;

public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.Callback, BoolPairCallback, dl.ViewCallback, InterceptRelativeLayout.Watcher, MediaService.PlayStateListener, EventBus.EventListener, SyvaviaListener, CommentEventListener.Callback, MediaService.ProgressListener, ReplyEventListener.Callback, TabSelectListener, Animation.AnimationListener, LoadMoreListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemLongClickListener, AppBarLayout.d_2, CustomMenuView.OnMenuClickListener {

    private MainLayoutBinding binding;

    private HeaderLayoutBinding bottomBinding;

    private TabLayoutBinding footerBinding;

    private ChorusLayoutBinding chorusBinding;

    private boolean pendingRefresh;

    private ArrayList<Integer> replyEmojiIds;

    private ArrayList<FriendsSongCommentItem> commentItems;

    private ArrayList<UserInfo> likeUsers;

    private ArrayList<FriendsSongGiftItem> giftItems;

    private FriendsSongCommentAdapter commentAdapter;

    private FriendsGoodAdapter adapter;

    private HarmonyCommentAdapter harmonyAdapter;

    private ArrayList<View> tabViews;

    private FriendsSongMusicLayout musicLayout;
    private ArrayList<View> extraViews;

    private LoadingTextView loadingView;

    private Handler handler;

    private LoadingDialog progressDialog;

    private ChatInputLayout chatInputLayout;

    private GuideCommentLayout guideCommentLayout;

    private BaseDialog2 reportDialog;

    private EditText commentEdit;

    private FriendsSongCommentItem replyTarget;

    private MediaService mediaService;

    /**
     * Unsent reply text, keyed by the id of the comment being answered.
     */
    private HashMap<Long, CharSequence> commentDrafts;

    private int flowersCount;

    private HarmonyWrapper harmonyTarget;

    private ConfirmDialog actionMenu = null;

    private int coinsCount;

    private GiftPopWindow giftDialog;

    private HarmonyListAdapter harmonyListAdapter;

    private BaseDialog2 commentMenuDialog;

    private BaseDialog2 harmonyMenuDialog;

    private EntryLayout entryLayout;

    private ConfirmDialog deleteHarmonyDialog = null;

    private FriendsSongViewModel harmonyViewModel;

    private long playStartTime;
    private HarmonyMsg displayMsg;

    private int tabIndex = 0;

    private boolean isPartnerAvatarShown = false;

    private boolean collected = false;

    private boolean harmonyLoaded = false;

    private boolean hasMusicTab = false;

    private int firstTabStart = 0;

    private int thirdTabStart = 0;

    private boolean isFirstLoad = true;

    /**
     * 2 means a song-comment reply and 3 a harmony reply. It is set before each prepareReply call.
     */
    private int mCommentMode = 2;

    /**
     * Milliseconds since the epoch when the gift-expiry tip was last dismissed, or 0 if it never
     * was.
     */
    private long lastDismissTime = 0;

    private class CommentTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            if (replyTarget == null) return;
            // Drafts are kept per comment id, and only while a reply target exists. Text typed
            // with no target is not saved. The stored value is the live CharSequence the watcher
            // receives, not a copy.
            commentDrafts.put(replyTarget.mId, sequence);
        }

    }

    @SensorsDataInstrumented
    private void onCommentItemClick(FriendsSongCommentItem item, AdapterView listView, View view, int position, long id) {
        // Dismiss and drop the menu first so the next long press builds a fresh one.
        if (commentMenuDialog != null) {
            commentMenuDialog.dismiss();
            commentMenuDialog = null;
        }
        Intent intent;
        // Menu item ids are 0 for reply, 1 for delete and 2 for report. They must match the ids
        // given when the menu items are built.
        switch ((int) id) {
            case 0:
                if (item.mReceiver != null && !TextUtils.isEmpty(item.mReceiver.nick)) {
                    mCommentMode = 2;
                    prepareReply(item.mSender.uid, item.mId, item.getEmojiId(), item.mContent, item.mSender.nick, item.mReceiver.nick, item.mIsReply);
                }
                else {
                    mCommentMode = 2;
                    prepareReply(item.mSender.uid, item.mId, item.getEmojiId(), item.mContent, item.mSender.nick, null, item.mIsReply);
                }
                // Set the reply target before any setText call below. The text watcher files every
                // change under replyTarget.mId, so setting it later would store the restored text
                // under the previous comment.
                replyTarget = item;
                CharSequence sequence = commentDrafts.get(item.mId);
                if (commentDrafts.containsKey(replyTarget.mId) && !TextUtils.isEmpty(sequence)) {
                    commentEdit.setText(sequence);
                }
                else {
                    // Clear the box so a draft for another comment doesn't carry over. This also
                    // stores an empty draft for this id, which the isEmpty check above treats the
                    // same as no draft.
                    commentEdit.setText("");
                }
                break;
            case 1:
                deleteComment(item);
                break;
            case 2:
                intent = new Intent(FriendsSongActivity.this, BaseWebViewActivity.class);
                intent.putExtra("actionbar_title", ResourceProvider.getInstance().getString(R.string.report_complain));
                intent.putExtra("base_webview_url", ApiConfig.REPORT_URL);
                intent.putExtra("extra_uid", item.mSender.uid);
                ActivityLauncher.start(this, intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackListView(listView, view, position);
    }

    /**
     * Widths read here are 0 before the tabs are laid out. That is why this runs from a delayed
     * post and from the indicator's global layout listener. tabViews and extraViews must stay
     * index-aligned and equal in size.
     */
    private void updateTabIndicator() {
        if (tabViews != null && extraViews != null) {
            int viewCount = tabViews.size();
            for (int i = 0; i < viewCount; ++i) {
                if (tabIndex == i) {
                    tabViews.get(i).setActivated(true);
                    extraViews.get(i).setVisibility(View.VISIBLE);
                }
                else {
                    tabViews.get(i).setActivated(false);
                    extraViews.get(i).setVisibility(View.GONE);
                }
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.dpToPx(16.0F), DimenUtils.dpToPx(3.0F));
        // the indicator start of each tab is centred under that tab
        firstTabStart = DimenUtils.dpToPx(15.0F) + footerBinding.firstTab.getWidth() / 2 - DimenUtils.dpToPx(8.0F);
        // Each next start adds half the previous tab, the 24dp gap and half the next tab. This
        // keeps the same centring offset. For example, with 60px and 80px tabs: 37 + 30 + 24 + 40
        // = 131px.
        int secondTabStart = firstTabStart + footerBinding.firstTab.getWidth() / 2 + DimenUtils.dpToPx(24.0F) + footerBinding.middleTab.getWidth() / 2;
        if (footerBinding.middleTab.getVisibility() == View.VISIBLE) {
            thirdTabStart = footerBinding.middleTab.getWidth() / 2 + secondTabStart + DimenUtils.dpToPx(24.0F) + footerBinding.lastTab.getWidth() / 2;
        }
        else {
            // With the middle tab hidden, the last tab follows the first directly, so its start is
            // measured from the first tab.
            thirdTabStart = firstTabStart + footerBinding.firstTab.getWidth() / 2 + DimenUtils.dpToPx(24.0F) + footerBinding.lastTab.getWidth() / 2;
        }

        // A tabIndex outside 0–2 leaves the start margin at 0.
        switch (tabIndex) {
            case 1:
                params.width = DimenUtils.dpToPx(16.0F);
                params.setMarginStart(secondTabStart);
                break;
            case 2:
                params.width = DimenUtils.dpToPx(16.0F);
                params.setMarginStart(thirdTabStart);
                break;
            case 0:
                params.width = DimenUtils.dpToPx(16.0F);
                params.setMarginStart(firstTabStart);
                break;
            default:
                break;
        }
        footerBinding.tabIndicator.setLayoutParams(params);
        ViewBackgroundHelper.Companion.with(footerBinding.tabIndicator).setRoundBackground(HSingApplication.getAppColor(R.color.color_ff4e4e), DimenUtils.dpToPx(2.0F));
    }

    private void scheduleIndicatorUpdate() {
        if (hasMusicTab) {
            // The music tab layout uses its own indicator update and a longer delay.
            musicLayout.postDelayed(this::updateMusicTabIndicator, 500L);
        }
        else {
            musicLayout.postDelayed(this::updateTabIndicator, 200L);
        }
    }

    private void recordDismissTime() {
        lastDismissTime = new Date().getTime();
    }

    private void requestPhonePermission() {
        // The request code is 0. Nothing is requested when the permission is already granted.
        if (ContextCompat.checkSelfPermission(FriendsSongActivity.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FriendsSongActivity.this, new String[] {"android.permission.READ_PHONE_STATE"}, 0);
        }
    }

    private void showGiftExpireTip() {
        GuidePopView tipView = new GuidePopView(this);
        tipView.setText(getString(R.string.pack_gift_expire));
        tipView.setupStyle();
        PopViewHelper.prepare(tipView);
        // -2 is WRAP_CONTENT for the width. The height is fixed at 60dp.
        PopupWindow popupWindow = new PopupWindow(tipView, -2, DimenUtils.dpToPxInt(60));
        // Measuring with two UNSPECIFIED specs gives the tip's natural width before it is shown.
        // The triangle margin and both x offsets below depend on it.
        tipView.measure(0, 0);
        // Puts the pointer at half the tip width minus 50dp from the end edge.
        tipView.setTriangleMarginEndPx(tipView.getMeasuredWidth() / 2 - DimenUtils.dpToPxInt(50));
        popupWindow.setOnDismissListener(this::recordDismissTime);
        popupWindow.setOutsideTouchable(true);
        if (ApiConfig.isRtl()) {
            popupWindow.showAsDropDown(
                    binding.getRoot(),
                    -tipView.getMeasuredWidth() - (DimenUtils.getScreenWidth() / 2 - (tipView.getMeasuredWidth() / 2 + DimenUtils.dpToPxInt(40))),
                    DimenUtils.dpToPxInt(-110)
            );
        }
        else {
            popupWindow.showAsDropDown(
                    binding.getRoot(),
                    DimenUtils.getScreenWidth() / 2 - (tipView.getMeasuredWidth() / 2 + DimenUtils.dpToPxInt(40)),
                    DimenUtils.dpToPxInt(-110),
                    Gravity.CENTER_HORIZONTAL
            );
        }
    }

    private void showChorusGiftRemain(int sendCount, int totalCount, int maxCount) {
        chorusBinding.giftIcon.setImageResource(R.drawable.ic_gift_chorus_oval);
        chorusBinding.remainTipText.setVisibility(View.VISIBLE);
        chorusBinding.giftCountText.setVisibility(View.GONE);
        chorusBinding.remainTipLayout.setVisibility(View.VISIBLE);
        // The tip shows totalCount and maxCount, and the plain gift count is hidden while it is
        // visible.
        chorusBinding.remainTipText.setText(StringFormatter.format(HSingApplication.getAppString(R.string.chorus_gift_remain_tip), totalCount, maxCount));
    }


    private void initView() {
        // Messages on this handler are delivered to this activity's handleMessage.
        handler = new Handler(this);
        initBaseViews();

        footerBinding.firstTab.setTypeface(Typeface.DEFAULT_BOLD);
        footerBinding.lastTab.setTypeface(Typeface.DEFAULT);

        scheduleHideTimer();

        if (giftDialog == null) {
            giftDialog = new GiftPopWindow<>(this, new GiftCallback(this));
        }

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        likeUsers = new ArrayList<>();

        adapter = new FriendsGoodAdapter(likeUsers);
        adapter.setShowFooter(true);
        adapter.setItemListeners(this, null);

        commentItems = new ArrayList<>();

        commentAdapter = new FriendsSongCommentAdapter(commentItems, this);
        commentAdapter.attach(this);
        commentAdapter.setItemListeners(this, this);

        giftItems = new ArrayList<>();
        initListViews();

        chatInputLayout = (ChatInputLayout) findViewById(R.id.chat_bottombar);
        chatInputLayout.setChatCallback(this);
        chatInputLayout.setFromType(3);
        commentEdit = chatInputLayout.inputBar.getEditText();
        // The map must exist before the watcher is attached, because the watcher writes into it.
        commentDrafts = new HashMap<>();
        commentEdit.addTextChangedListener(new CommentTextWatcher());

        musicLayout = (FriendsSongMusicLayout) findViewById(R.id.friends_song_music_layout_include);
        musicLayout.setCallback(this);
        loadingView = new LoadingTextView(this);
        loadingView.setText(ResourceProvider.getInstance().getString(R.string.loading_song));
        loadingView.setTextSize(14.0F);
        // -1 is opaque white.
        loadingView.setTextColor(-1);
        loadingView.setImageSrc(R.drawable.loading2);
        // -2 is WRAP_CONTENT for both sizes.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(params);
        bottomBinding.loadingContainer.addView(loadingView);
        binding.appBar.b(this);
        setupHeader();

        entryLayout = (EntryLayout) findViewById(R.id.entry_layout);
        entryLayout.setType(4);
        entryLayout.setCallback(this::onEntryStateChanged);

        footerBinding.firstTab.setOnClickListener(this);
        footerBinding.middleTab.setOnClickListener(this);
        footerBinding.lastTab.setOnClickListener(this);
        chorusBinding.giftEntry.setOnClickListener(this);

        // This listener is added before tabViews and extraViews are built further down. The null
        // check in updateTabIndicator covers a layout pass that happens before they exist.
        footerBinding.tabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(this::onTabIndicatorLayout);
        binding.firstList.setLayoutManager(new LinearLayoutManagerWrapper(this));

        harmonyAdapter = new HarmonyCommentAdapter();
        harmonyAdapter.attach(this);
        harmonyAdapter.setViewModel(harmonyViewModel);
        harmonyAdapter.setPlayListener(new HarmonyPlayListener());
        harmonyAdapter.setActionListener(new HarmonyCommentAdapter.HarmonyCommentActionListener() {

            @Override
            public void a(View view, HarmonyWrapper wrapper) {
                Harmony harmony = wrapper.getHarmony();
                if (harmony == null) {
                    return;
                }
                FriendsSongActivity.this.harmonyTarget = wrapper;
                // Mode 3 marks a reply in the harmony section. Song comments use mode 2.
                mCommentMode = 0x3;
                String nick = harmony.getUserInfo() != null ? harmony.getUserInfo().nick : null;
                // Replying to the harmony itself, not to a comment, so the comment id, emoji and
                // content are 0, 0 and null.
                prepareReply(harmony.getUid(), 0, 0, null, nick, null, false);
                HashMap<String, Object> map = new HashMap<>();
                map.put("sid", String.valueOf(harmony.getSid()));
                map.put("harmony_id", harmony.getId());
                map.put("toUid", String.valueOf(harmony.getUid()));
                Analytics.track("harmony_comment", map);
            }

            @SensorsDataInstrumented
            private void onCommentMenuClick(FriendsHarmonyCommentBean bean, int position, AdapterView listView, View view, int idx, long id) {
                if (harmonyMenuDialog != null) {
                    harmonyMenuDialog.dismiss();
                    harmonyMenuDialog = null;
                }

                switch ((int) id) {
                    case 0:
                        if (bean.getMReceiver() != null && !TextUtils.isEmpty(bean.getMReceiver().nick)) {
                            mCommentMode = 3;
                            prepareReply(bean.getMSender().uid, bean.getId(), bean.getEmojiId(), bean.getContent(), bean.getMSender().nick, bean.getMReceiver().nick, bean.isReply());
                        }
                        else {
                            mCommentMode = 3;
                            prepareReply(bean.getMSender().uid, bean.getId(), bean.getEmojiId(), bean.getContent(), bean.getMSender().nick, null, bean.isReply());
                        }
                        commentEdit.setText(bean.getContent());
                        break;
                    case 1:
                        // The row position is recorded before the confirm dialog opens. It reaches
                        // the view model even if the user then cancels.
                        harmonyViewModel.getDeletePosition().postValue(position);
                        FriendsSongActivity.this.confirmDeleteHarmony(bean);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(listView, view, idx);
            }

            @Override
            public void b(View view, HarmonyWrapper wrapper, int position) {
                FriendsHarmonyCommentBean comment = wrapper.getComment();
                // If the comment can't be deleted, no menu is shown at all, not even the reply
                // option.
                if (!canDeleteHarmonyComment(wrapper.getComment())) {
                    return;
                }
                ArrayList<MenuDialogs.MenuItem> items = new ArrayList<>();
                // The menu starts with only delete (id 1). The branches below insert reply (id 0)
                // in front of it for other users' comments.
                items.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.delete), false, 0, 1));
                harmonyMenuDialog = MenuDialogs.create(FriendsSongActivity.this, items, (v, convertView, p, id) -> onCommentMenuClick(comment, position, v, convertView, p, id));

                if (comment.getMSender().uid == HSingApplication.getInstance().getUid()) { // 自己点的评论
                    if (items.size() > 1) {
                        items.remove(0);
                        MenuDialogs.updateItems(items, harmonyMenuDialog);
                    }
                }
                else {  //别人的评论
                    if (items.size() < 2) {
                        items.add(0, new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.friends_song_comment_layout_answer), false, 0, 0));
                        MenuDialogs.updateItems(items, harmonyMenuDialog);
                    }
                }
                harmonyMenuDialog.show();
            }

            @Override
            public void c(View view, int position) {
                onHarmonyItemClick(position);
            }

            @Override
            public void d(View view, HarmonyWrapper wrapper) {
                FriendsHarmonyCommentBean comment = wrapper.getComment();
                if (comment == null) {
                    return;
                }
                harmonyTarget = wrapper;
                if (comment.getMReceiver() != null && !TextUtils.isEmpty(comment.getMReceiver().nick)) {
                    mCommentMode = 3;
                    prepareReply(comment.getMSender().uid, comment.getId(), comment.getEmojiId(), comment.getContent(), comment.getMSender().nick, comment.getMSender().nick, comment.isReply());
                }
                else {
                    mCommentMode = 3;
                    prepareReply(comment.getMSender().uid, comment.getId(), comment.getEmojiId(), comment.getContent(), comment.getMSender().nick, null, comment.isReply());
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("harmony_id", comment.getHid());
                // With nothing playing, the sid falls back to 0.
                SongFriendsCircleItem item = mediaService.getCurrentItem();
                if (item != null && item.mSong != null) {
                    map.put("sid", String.valueOf(item.mSong.SongId));
                }
                else {
                    map.put("sid", 0);
                }
                map.put("toUid", String.valueOf(comment.getMSender().uid));
                Analytics.track("harmony_comment", map);
            }

            @Override
            public void e(View view, HarmonyWrapper wrapper, int position) {
                FriendsHarmonyCommentTipBean tip = wrapper.getTip();
                // The tip's row is recorded before the replies request starts.
                harmonyViewModel.getLoadMorePosition().postValue(position);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_song_id", harmonyAdapter.getSongId());
                harmonyViewModel.loadMoreReplies(tip.getHid(), tip.getCommentId(), bundle);
            }

        });

        // A null animator turns off add, remove and change animations for this list.
        binding.harmonyList.setItemAnimator(null);
        binding.harmonyList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        binding.harmonyList.setAdapter(harmonyAdapter);

        binding.lastList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        binding.lastList.setVisibility(View.GONE);
        binding.bottomTip.setBackgroundColor(HSingApplication.getAppColor(R.color.color_fafafa));
        binding.bottomTip.setOnClickListener(this);
        binding.bottomTip.setVisibility(View.GONE);
        binding.bottomPlaceholder.setVisibility(View.GONE);
        binding.bottomTip.setGravity(Gravity.CENTER);

        harmonyListAdapter = new HarmonyListAdapter();
        binding.menuTabs.setTabCount(3);
        binding.menuTabs.setTextMarginBottom(DimenUtils.dpToPxInt(5));
        binding.menuTabs.setAdapter(harmonyListAdapter);
        binding.menuTabs.setOnTabClickListener(this);
        binding.commentBar.setOnClickListener(this);
        binding.interceptLayout.setWatcher(this);
        binding.interceptLayout.setWatchView(chatInputLayout);

        // Tab i shows extraViews.get(i): first tab with firstList, middle tab with harmonyList,
        // last tab with lastList. Keep both lists in this order.
        tabViews = new ArrayList<>();
        tabViews.add(footerBinding.firstTab);
        tabViews.add(footerBinding.middleTab);
        tabViews.add(footerBinding.lastTab);

        extraViews = new ArrayList<>();
        extraViews.add(binding.firstList);
        extraViews.add(binding.harmonyList);
        extraViews.add(binding.lastList);

        // Comments are capped at 300 characters in the input bar.
        chatInputLayout.setMaxWords(300);
        chatInputLayout.panelManager.addPanelListener(3, this::onChatPanelEvent);
        chatInputLayout.panelManager.refresh();

        bottomBinding.actionView.setOnClickListener(this);

        binding.floatButton.setOnClickListener(this);
        binding.floatButton.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) binding.floatButton.getLayoutParams()).rightMargin = DimenUtils.getScreenWidth() / 5 + DimenUtils.getScreenWidth() / 40;

        guideCommentLayout = (GuideCommentLayout) findViewById(R.id.guide_comment_layout);
        // Posted so it runs after the content view has been attached and laid out.
        binding.getRoot().post(this::onContentViewReady);

        setupHarmonyListeners();
    }

    /**
     * Returns false only when the media service is missing. A missing HSingService still returns
     * true as long as the media service exists.
     */
    private boolean bindMediaServices() {
        HSingService service = HSingApplication.getInstance().getHSingService();
        if (service != null) {
            service.registerCallback(this);
        }
        mediaService = HSingApplication.getInstance().getMediaService();
        if (mediaService != null) {
            mediaService.registerStateListener(this);
            mediaService.registerProgressListener(this);
            mediaService.registerPlayerListener(this);
            mediaService.setActive(true);
        }
        else {
            return false;
        }
        return true;
    }

    @SensorsDataInstrumented
    private static void onRankingLabelClick(SongFriendsCircleItem item, View view) {
        // This needs at least one ranking label, and only the first one is used. An empty list
        // throws here.
        EventTracker.logSongRankLabelClick(item.mUid == HSingApplication.getInstance().getUid(), item.mRankingLabelBeans.get(0).getJumpType());
        RankActivity.Companion.launch(item.mRankingLabelBeans.get(0).getJumpPosition());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * i picks whose clan is shown: 1 is the item's user, 2 is the partner. Any other value hides
     * both views.
     */
    private void bindClanBadges(ClanTagView tagView, ClanNameplateView nameplateView, SongFriendsCircleItem item, int i) {
        UserInfo userInfo;
        if (i == 1) {
            userInfo = item.mUserInfo;
        }
        else if (i == 2) {
            userInfo = item.mPartnerUserInfo;
        }
        else {
            userInfo = null;
        }
        // An fid of 0 means no clan, so both badge views are hidden.
        if (userInfo == null || userInfo.fid == 0) {
            tagView.setVisibility(View.GONE);
            nameplateView.setVisibility(View.GONE);
            return;
        }

        final String alias = userInfo.getFamilyAlias();
        // Without an alias, a plain tag with the family name is shown. With an alias, the
        // nameplate with guard level is shown instead.
        if (TextUtils.isEmpty(alias)) {
            tagView.setVisibility(View.VISIBLE);
            nameplateView.setVisibility(View.GONE);
            // Locale.US keeps any numbers in the format from being localised.
            String tagName = String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.clan_tag_s), userInfo.familyName);
            int tagBackgroundColor = getResources().getColor(R.color.color_ffcc22);
            tagView.showClanTag(tagName, tagBackgroundColor, userInfo.fid, 0);
        }
        else {
            tagView.setVisibility(View.GONE);
            nameplateView.setVisibility(View.VISIBLE);
            nameplateView.showNameplate(userInfo.fGuardLv, userInfo.getFamilyAlias(), userInfo.fid);
        }
    }
}
