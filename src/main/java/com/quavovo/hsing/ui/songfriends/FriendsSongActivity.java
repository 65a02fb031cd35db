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

import chat.GrapsingListener;

import harmony.AvatarController;
import harmony.HarmonyViewModel;
import fq.NetworkUtils;

import harmonylist.HarmonyCommentAdapter;

import app.util.Analytics;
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


import app.util.ClickThrottle;

import listener.LoadMoreListener;
import widget.ScrollChangeListener;
import callback.TabSelectListener;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import harmony.HarmonyAvatarController;
import harmony.HarmonyStore;
import com.quavovo.hsing.activity.PersonWithChorusActivity;
import com.quavovo.hsing.activity.SongActivity;
import com.quavovo.hsing.activity.record.LyricMarkActivity2;
import com.quavovo.hsing.function.business_lead.model.ChorusLead;
import com.quavovo.hsing.function.business_lead.model.WorksLead;
import com.quavovo.hsing.mvvm.net.ApiResponse;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;
import com.quavovo.hsing.ui.harmony.model.HarmonyOperate;
import com.quavovo.hsing.ui.recorded.KMusicActivity;
import com.quavovo.hsing.views.BaseDialog2;
import com.quavovo.hsing.views.ConfirmDialog;
import com.quavovo.hsing.views.HeadPortraitView;
import handler.HandlerManager;
import handler.LyricEvent;
import net.HttpClient;
import session.RecommendHelper;
import java.util.Map;
import app.util.ActivityLauncher;
import app.util.DateUtils;
import util.HarmonyListHelper;
import app.util.ProfileSource;
import app.util.UserManager;
import adapter.ShareListAdapter;
import JNI.pack.ProtoInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import chat.ChatEvent;
import chatevent.CloseEvent;
import chatevent.RefreshEvent;
import com.quavovo.hsing.model.FriendsHarmonyCommentBean;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.ui.harmony.model.HarmonyPostComment;
import com.quavovo.hsing.ui.harmony.views.HarmonyInfoDialog;
import harmonyplayer.HarmonyManager;
import managers.CommentListHelper;
import app.util.GuideManager;
import app.util.NavUIHelper;
import app.util.RoomManager;
import org.json.JSONException;
import org.json.JSONObject;
import app.dialog.PopupAnchor;
import popup.SongActionDialog;
import app.dialog.TipConfig;
import session.SessionHelper;
import binding.LoadingState;
import binding.RequestResult;
import kotlin.Pair;
import userpopup.UserInfoPopup;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import app.harmony.HarmonyPlayState;
import com.bumptech.glide.Glide;
import com.quavovo.hsing.model.FriendsHarmonyCommentTipBean;
import com.quavovo.hsing.ui.harmony.dialog.HarmonyInviteDialog;
import com.quavovo.hsing.ui.harmony.model.HarmonyDeleteComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyGetComment;
import com.quavovo.hsing.ui.harmony.model.HarmonyRecord;
import com.quavovo.hsing.ui.harmony.views.HarmonyRecordButton;
import com.quavovo.hsing.views.BaseDialog;
import app.databinding.ActionLayoutBinding;
import app.viewmodel.GiftSource;
import kotlin.Unit;
import app.util.ConfigManager;
import app.util.RedEnvelopeService;
import com.quavovo.hsing.utils.GiftManager;
import app.menu.MenuAction;
import dl.CommentActionListener;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.activity.BaseWebViewActivity;
import com.quavovo.hsing.activity.RankActivity;
import com.quavovo.hsing.service.HSingService;
import com.quavovo.hsing.views.ClanNameplateView;
import com.quavovo.hsing.views.ClanTagView;
import com.quavovo.hsing.views.LinearLayoutManagerWrapper;
import com.quavovo.hsing.views.MenuDialogs;
import hh.PopViewHelper;
import java.util.Date;
import app.util.EventTracker;
import xn.GiftCallback;
import android.text.SpannableStringBuilder;
import com.quavovo.hsing.activity.MyPackActivity;
import com.quavovo.hsing.activity.UploadWorksActivity;
import com.quavovo.hsing.model.GPInfo;
import com.quavovo.hsing.model.H5Config;
import com.quavovo.hsing.views.DialogHandle;
import com.quavovo.hsing.views.TagLinkSpan;
import com.quavovo.hsing.views.TopicView;
import html.HtmlParseOptions;
import html.HtmlParser;
import util.ColorUtil;
import util.StatusBarHelper;
import util.TouchableMovementMethod;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.ShareItem;
import com.quavovo.hsing.ui.harmony.dialog.HarmonyGuideDialog;
import com.quavovo.hsing.views.ClickableTextSpan;
import com.quavovo.hsing.views.FriendSongBottomTabView;
import com.quavovo.hsing.views.LoadingHelper;
import callbacks.GuideListenerDefaults;
import guide.GuidePopHelper;
import guide.GuideSwitch;
import interaction.GrapsingCallbacks;
import panel.BottomPanel;
import popup.DropDownMenu;
import util.CommentManager;
import app.util.TipPopupManager;
import util.LinkTouchMovementMethod;
import app.util.PreferenceHelper;
import android.os.Message;
import com.quavovo.hsing.activity.GiftListActivity;
import com.quavovo.hsing.activity.ListenersActivity;
import dialog.CommentGuideDialog;
import live.entry.LiveRoomEntry;
import util.CommentReplyManager;
import app.util.GiftPanelHolder;
import app.util.Logger;
import app.util.StatusBarUtils;
import util.TagClickReporter;
import video.VideoVisibilityHelper;
import android.view.Menu;
import androidx.lifecycle.ViewModelProvider;
import com.quavovo.hsing.model.Song;
import util.CommentHelper;
import util.PageNavigator;
import helper.ResourceCleaner;
import app.util.SideDialogHelper;
import util.SongFriendsCache;
import util.TrackHelper;
import click.CallbackGroup;
import dialog.ChorusDialog;
import audio.AudioEngine;
import common.AnimUtils;
import app.event.EventBus.EventMessage;
import app.event.ImMessageDispatcher;
import helper.SongHelper;
import popup.SongOptionsPopup;
import session.FriendCache;
import task.TaskScheduler;
import util.FloatPlayerManager;
import com.quavovo.hsing.views.GuidePopup;
import com.quavovo.hsing.views.MessageDialog;

@AndroidEntryPoint
public class FriendsSongActivity extends Hilt_FriendsSongActivity implements View.OnClickListener, Handler.Callback, FriendsSongMusicLayout.Callback, EventCallback, ScrollChangeListener, InterceptRelativeLayout.OnInterceptListener, MediaService.OnSongChangeListener, EventBus.EventListener, GrapsingListener, CommentEventListener.Callback, MediaService.OnPlayStateListener, ReplyEventListener.Callback, TabSelectListener, Animation.AnimationListener, LoadMoreListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.OnItemLongClickListener, AppBarLayout.OnOffsetChangedListener, CustomMenuView.OnMenuClickListener, CommentActionListener {

    private int listScrollY;
    private ActionSheet actionSheet;
    private boolean paused;
    private int singerUid;
    /**
     * Holds the uid of the sender of the comment the next reply answers; prepareReply sets it and
     * every send path passes it on as the answer uid. It is 0 for a top-level comment.
     */
    private int mCommentSongIndex;
    private int partnerUid;
    /**
     * Id of the comment being replied to, set by prepareReply. A value of 0 makes
     * handleCommentSent treat the new comment as top-level and insert it at the top of the list.
     */
    private long mCommentTimestamp;
    private FriendSongViewModel viewModel;
    /**
     * The song the page shows now. It is set when a play list starts and again on every song
     * change; harmony lists, song details, progress and deletion notices carrying any other id are
     * ignored against it.
     */
    private int songId; //!< 歌曲ID
    private int commentSourceId;
    /**
     * Answers the couple-relationship checks that requestCpInfo sends.
     */
    private CoupleViewModel userViewModel;
    /**
     * Backing list of commentAdapter. Every change edits this same list in place and then notifies
     * the adapter, so the reference must stay the one the adapter was given; onDestroy empties and
     * drops it.
     */
    private ArrayList<FriendsSongCommentItem> commentItems;
    /**
     * Despite its name, holds the text of the comment being replied to (prepareReply's content
     * argument), passed on to the send methods as the answer text.
     */
    private String mSongName;
    /**
     * Backing list of the like-users adapter; updateLikeUsers refills it in place.
     */
    private ArrayList<UserInfo> likeUsers;
    /**
     * Despite its name, holds the receiver nick of the comment being replied to, passed on as the
     * answer author.
     */
    private String mSongTitle;
    /**
     * Top gift senders in rank order; refreshGiftAvatars draws at most six of them.
     */
    private ArrayList<FriendsSongGiftItem> giftItems;
    private boolean loaded;
    private FriendsCommentAdapter commentAdapter;
    /**
     * True when the current user is the partner of someone else's work; it adds the
     * collect-to-my-works entry to the more menu.
     */
    private boolean isPartnerSelf;
    private boolean guideShown;
    /**
     * Adapter of the like-users list shown in the giftList view, backed by likeUsers.
     */
    private FriendsGoodAdapter adapter;
    private ConsumptionTaskPopup consumptionTaskPopup;
    /**
     * Rows of the harmony tab. Each HarmonyWrapper holds a harmony, a comment on a harmony, or a
     * tip row that loads more replies, so row positions mix the three kinds and insertions are
     * placed by searching for ids.
     */
    private HarmonyCommentAdapter harmonyAdapter;
    private ArrayList<View> headerViews;
    private FriendsSongMusicLayout musicLayout;
    /**
     * Set after the first visible call of setEntryVisible, so showEntry(18) runs only once for the
     * page.
     */
    private boolean isFirstLoadFlag;
    private ArrayList<View> footerViews;
    private LoadingTextView loadingView;
    private TooltipPopup tooltipPopup;
    /**
     * Main-thread handler whose messages reach handleMessage: 3 hides the mini controller, 4 shows
     * the like guide, 5 the comment guide and 7 resets the first tab.
     */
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
    private BaseDialog2 moreMenu;
    private EditText commentEdit;
    private GuidePopView guidePopView;
    private ProgressPopup progressPopup;
    private ConsumptionTaskState taskState;
    private MediaService mediaService;
    /**
     * Unsent reply text keyed by the id of the comment being answered. CommentTextWatcher writes
     * it, picking the same comment again puts it back, and a sent reply removes it.
     */
    private HashMap<Integer, CharSequence> commentDrafts;
    private SongFriendsCircleItem pendingItem;
    private int headerHeight;
    private boolean offsetsReady;
    /**
     * Harmony row the next harmony comment belongs to; sendComment takes the harmony id from it
     * and returns early while it is null.
     */
    private HarmonyWrapper selectedWrapper;
    private int tabHeight;
    private GiftPopWindow giftPopWindow;
    private RelativeLayout.LayoutParams musicLayoutParams;
    private int screenWidth;
    private String source;
    private RelativeLayout.LayoutParams coverLayoutParams;
    private int screenHeight;
    private HarmonyListAdapter harmonyListAdapter;
    private BaseDialog2 reportDialog;
    private Drawable coverDrawable;
    private ConfirmDialog deleteCommentDialog;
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
    /**
     * Despite its name, holds the uid of the work's singer (set in bindSongDetail); requestCpInfo
     * skips both checks while it is 0.
     */
    private int chorusStartIndex;
    private int chorusEndIndexCount;
    private long lastClickTime;
    private int currentHarmonyIndex;
    private HarmonyMsg displayMsg;
    private Harmony displayHarmony;
    /**
     * Visible tab: 0 comments, 1 harmonies, 2 likes. It indexes tabViews and extraViews and
     * selects the branch taken in updateEmptyView and onLoadMore.
     */
    private int tabIndex = 0;
    private ConfirmDialog confirmDialog = null;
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
    private final ClickThrottle clickThrottle = ClickThrottle.INSTANCE;
    /**
     * Which send path the comment input uses: 3 sends a harmony comment through sendComment, 2 and
     * any other value a song comment through sendCommentPlain.
     */
    private int mCommentMode = 2;
    private boolean isNeedPreventLoadMore;
    /**
     * Holds the partner's uid, set in bindPartnerInfo; while it is 0 requestCpInfo skips the
     * singer-partner check.
     */
    private int chorusEndIndex;
    private long lastRefreshTime = 0L;
    /**
     * Read by two flows: bindSongDetail shows the chorus button's text only while it is 0, and
     * startWidthAnimation stores a pixel threshold here that animateWidth replaces with 1 once a
     * frame is narrower.
     */
    private int chorusState = 0;
    private boolean pendingRefresh;
    private boolean answerToReply;
    /**
     * tabViews and extraViews are parallel lists: index i holds a tab header and the list that tab
     * shows, in the order comments, harmonies, likes.
     */
    private ArrayList<View> tabViews;
    private ArrayList<View> extraViews;
    /**
     * Promotion entry from the intent, a WorksLead or a ChorusLead; its song id overrides the
     * requested one and showLeadPopup builds its popup from it.
     */
    private Parcelable businessLead;
    private BaseDialog2 baseDialog;
    private int flowersCount;
    private int coinsCount;
    private RelativeLayout.LayoutParams chorusTextParams;
    /**
     * Harmony count shown on the middle tab. It is kept in step locally on upload and deletion,
     * and a nonzero value with an empty list makes the harmony tab show a load error.
     */
    private int harmonyCount;
    private String smallHeadImg;
    private RelativeLayout.LayoutParams chorusBadgeParams;
    private int listenCount;
    private ShareListAdapter shareAdapter;
    private Drawable chorusIcon;
    private String keyword;
    /**
     * Copied from the extra_type extra: 2 opens the comment input and 1 the gift panel on the next
     * window focus, after which it is reset to 0.
     */
    private int bottomTabCount;
    private int fromSource;
    private ConfirmDialog actionMenu = null;
    private boolean harmonyLoaded = false;
    private boolean hasMusicTab = false;
    /**
     * A value of 1 makes bindSongItem follow the author once, for the requested song only, after
     * which it is cleared.
     */
    private int followType = 0;


    /**
     * Song the pending comment belongs to, captured from the media service by prepareReply;
     * sendCommentPlain returns early while it is null.
     */
    private SongFriendsCircleItem songItem;

    /**
     * Set in onBackPressed and onDestroy; callbacks that arrive afterwards check it and return.
     */
    private boolean destroyed = false;
    /**
     * Set when the server answers code 10010; from then on collecting, the action bar and the
     * share entry show a tip in place of acting.
     */
    private boolean collecting = false;
    private UserInfoPopup userPopup;
    private GuidePopHelper guideHelper;
    private int replyEmojiId;
    private SongActionDialog mDialog;
    private ConfirmDialog deleteHarmonyDialog = null;
    /**
     * Song comment being replied to. Its id keys commentDrafts; it is null for a top-level
     * comment, and then no draft is saved.
     */
    private FriendsSongCommentItem replyTarget;
    /**
     * Set when a harmony has just been started for the page; onPlayProgress seeks to two seconds
     * before it on the first positive progress and clears it.
     */
    private boolean mPendingHarmonySeek = false;
    /**
     * Time the gift-expiry popup was last dismissed; a gift tap within 300 ms of it opens the
     * panel through showGiftPanelAt.
     */
    private long lastDismissTime = 0L;
    /**
     * The single song the page was opened for, or -1 to play songIdList from songIndex.
     */
    private int requestSongId;
    /**
     * Chooses addPlayList over setPlayList in playCurrentSong.
     */
    private boolean appendMode;
    private ArrayList<Integer> songIdList;
    private BaseDialog optionDialog;
    private BaseDialog actionDialog;
    private int lastPosition;
    private ActionLayoutBinding actionBinding;
    private int playSongId;
    private int playSongDuration;
    private long playStartTime;
    /**
     * Play mode handed to the media service; 17 also pauses right after playback starts.
     */
    private int playMode;
    private int songIndex = 0;
    private boolean hasLoaded = false;
    private boolean playCompleted = false;
    /**
     * One-shot request: playCurrentSong seeks to 0 and clears it.
     */
    private boolean seekToStart = false;
    private boolean firstResume = true;
    /**
     * 0 while the app bar is fully expanded, 1 once it has moved; onOffsetChanged swaps icons and
     * colors only when this value flips, and several binders pick light or dark icons from it.
     */
    private int mAppBarState = 0;

    private BaseDialog2 commentMenuDialog;

    private BaseDialog2 harmonyMenuDialog;

    /**
     * Indicator start offsets of the first and third tabs, recomputed by updateTabIndicator from
     * the current tab widths.
     */
    private int firstTabStart = 0;

    private int thirdTabStart = 0;
    private BaseDialog2 moreMenuDialog;
    private BaseDialog2 commentMenu;
    private View reportMenuItem;
    private View giftMenuItem;
    /**
     * Last app-bar offset seen; the toolbar is made visible again only when the offset changes.
     */
    private int mLastOffset = 0;
    private final HtmlParseOptions htmlOptions = new HtmlParseOptions(true);

	private boolean pageVisible;

	/**
	 * Set after a share completes; onResume shows the shared dialog once and clears it.
	 */
	private boolean shareDialogPending;

	private DropDownMenu dropDownMenu;

	private BottomPanel bottomPanel;
    private String tagUrl;

    /**
     * Receives activity results other than request 101 and is dismissed in onRestart.
     */
    private ActivityResultDelegate mResultDelegate;

    private int mPlayedSongId; // 播放歌曲ID
    /**
     * Play position recorded together with mPlayedSongId on the first progress report for the
     * page's song.
     */
    private int mPlayedPosition;

    private boolean mPlaybackStarted = false;
	private boolean isRefreshing;
	private String extraInfo;
	private BaseDialog2 tipDialog;
	private ChorusDialog chorusMateDialog;
	/**
	 * Receives a profile id as a string and opens that user's space; onCreate wires the callback.
	 */
	private final CallbackGroup callbackGroup = new CallbackGroup(true);
    private SongHelper songHelper;
    private boolean dataLoaded;
    private SongOptionsPopup optionsPopup;
    private MessageDialog messageDialog;
    private TaskScheduler taskScheduler;
    private GuidePopup guidePopup = null;
    private boolean commentExpanded = false;

    /**
     * The callback reports the requested gift count, split count and song id to onGiftUpdated, so
     * the page shows the values it asked for rather than any read from the result.
     */
    private void requestChorusGift(int giftNum, int divideNum, int songId) {
        new ChorusGiftRequest().send(giftNum, divideNum, songId, result -> onGiftUpdated(giftNum, divideNum, songId, result));
    }

    private void updateFooterView(Integer count) {
        // A null or non-positive count shows 0; any positive count is shown through CountFormatter
        // in the comment tab title.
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
        // Cleared first so onMoreItemClick cannot dismiss a menu left from an earlier call; the
        // owner branch below leaves it null because it shows the owner menu instead.
        moreMenu = null;
        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            return;
        }

        // The owner of the work gets the owner menu; everyone else gets the list built below,
        // whose item ids onMoreItemClick switches on.
        if (item.mUid == HSingApplication.getInstance().getUid()) {
            SongMenuHelper.showOwnerMenu(this, item, item.mPrivacy == 1,
                    true, item.mSong.SongId, item.mMode);
        } else {
            List<MenuDialogs.MenuItem> entries = new ArrayList<>();
            entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.share), false,
                    0, 0));
            // The second entry reads cancel-collect or collect depending on isCollected but always
            // carries id 1, so onCollectClick decides the direction from the same flag.
            if (isCollected) {
                entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.cancel_collect), false,
                        0, 1));
            } else {
                entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.collects), false,
                        0, 1));
            }
            // Both branches add the song-bill entry with id 4; a private work gets -1 instead of 0
            // in the third argument, and addToSongBill refuses private works when it is chosen.
            if (item.isPrivacy()) {
                entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.add_to_song_bill), false,
                        -1, 4));
            } else {
                entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.add_to_song_bill), false,
                        0, 4));
            }
            entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.report_complain_work), false,
                    0, 2));
            // Only a partner who is not the owner sees collect-to-my-works, id 3.
            if (isPartnerSelf)
                entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.collect_to_my_works), false,
                        0, 3));
            entries.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.cancel), false,
                    -1, 5));
            moreMenu = MenuDialogs.create(this, entries, (parent, view, position, id) -> onMoreItemClick(parent, view, position, id));
            moreMenu.show();
        }
    }

    private void addToSongBill(SongFriendsCircleItem item) {
        // A private work cannot go into a song bill and only gets a toast; any other opens
        // AddToSongBillActivity with the whole item as the song extra.
        if (item.isPrivacy()) {
            ToastHelper.show(this, HSingApplication.getAppString(R.string.private_song_bill_cant_added_in_bill));
        } else {
            Intent intent = new Intent(FriendsSongActivity.this, AddToSongBillActivity.class);
            intent.putExtra("song", item);
            startActivity(intent);
        }
    }

    private void updateGoodCount(Integer liked) {
        // Same clamp as the comment tab: null or non-positive shows 0 in the like tab title.
        int likes = liked != null && liked > 0 ? liked : 0;
        tabBinding.goodTab.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.good_count_s_1), StringFormatter.formatCount(likes)));
        viewModel.notifyCountChanged();
    }

    private void scrollToTop() {
        // Scrolls the tag strip to horizontal offset 1000 px and vertical offset 0.
        bottomBinding.tagScrollView.scrollTo(1000, 0);
    }

    private void showConsumptionTask() {
        // A waiting award takes precedence over an ordinary task; the branch taken sets the
        // popup's flag and, at the end, which shown-mark the manager records.
        boolean isAward = ConsumptionTaskManager.getInstance().isAwardPending();
        if (isAward) {
            consumptionTaskPopup = new ConsumptionTaskPopup(true, this);
        } else if (ConsumptionTaskManager.getInstance().isTaskPending()) {
            consumptionTaskPopup = new ConsumptionTaskPopup(false, this);
        }
        if (!consumptionTaskPopup.isShowing()) {
            // The cached task list is JSON; only its first task supplies the icon and the text,
            // and an empty cache leaves the popup's defaults.
            String cache = PreferenceStore.getInstance().getString("key_consumption_task_cache", "");
            if (!cache.isEmpty()) {
                List<TaskData> list = new Gson().fromJson(cache, TaskBean.class).getTaskList();
                TaskData data = list.get(0);
                consumptionTaskPopup.setIcon(data.getIcon());
                consumptionTaskPopup.setContent(data.getDiversionCopyWriting());
            }
            // Acting on the popup resets the stored show count to 3.
            consumptionTaskPopup.setOnActionListener(() -> {
                resetConsumptionTaskCounts();
            });
            consumptionTaskPopup.setOutsideTouchable(true);
            consumptionTaskPopup.setTouchable(false);
            consumptionTaskPopup.setFocusable(true);
            consumptionTaskPopup.setAnimationStyle(0);
            // Posted so the drop-down menu is anchored after the title bar has been laid out.
            binding.titleBar.post(() -> showDropdownMenu());
            if (isAward) {
                ConsumptionTaskManager.getInstance().markAwardShown();
            } else {
                ConsumptionTaskManager.getInstance().markTaskShown();
            }
        }
    }

    private synchronized void applySongItem(SongFriendsCircleItem item, boolean isSameSong) {
        // The gift icon goes back to its shown state for every song bound.
        updateGiftIcon(true);
        // An open action sheet belongs to the previous song, so it is closed and dropped first.
        if (actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
        }
        // For a harmony work the harmony to load is chosen in order: the one named by displayMsg
        // when it is for this song, otherwise displayHarmony, otherwise none. A non-harmony work
        // clears the harmony from the controller, the manager and the record button.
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
            HarmonyManager.INSTANCE.setHarmony(null);
            avatarController.setHarmony(null);
        }
        harmonyViewModel.clear();
        // songId changes here, before any binding, so results that arrive from now on are compared
        // against the new song.
        songId = item.mSong.getSongId();
        harmonyAdapter.setSongItem(item);
        commentAdapter.setCircleItem(item);
        // A progress popup left from another song is cancelled; one for this song keeps running.
        if (progressPopup != null && songId != progressPopup.getSongId()) {
            progressPopup.cancel();
        }
        if (loadingView != null) {
            loadingView.reset();
        }

        ToolbarHelper.setTitle(getToolbar(), item.mSong.getSongName());
        updateStatusBarColor();
        bindSongItem(item);
        updateMusicLayout(item);
        if (footerView != null) {
            bindFooterView(item);
        }
        // isSameSong is true when the options menu rebinds the song already shown
        // (applyCircleItem); only then are the guides closed.
        if(isSameSong){
            dismissGuide();

        }
    }

    private void updateLeadBadge(Boolean showBadge) {
        // A null value counts as false, so the lead dot hides.
        if (showBadge != null && showBadge) {
            binding.menuView.setLeadDot(true, 0);
        } else {
            binding.menuView.setLeadDot(false, 0);
        }
    }

    private void bindPlaceholder(SongFriendsCircleItem item) {
    }

    private void bindPartnerInfo(SongFriendsCircleItem songItem) {
        // Nothing is bound when the work has no partner, so the partner views keep whatever they
        // showed before.
        if (songItem.mPartnerUserInfo != null) {
            bindClanBadges(chorusBinding.partnerClanTag, chorusBinding.partnerNameplate,  songItem, 2);
            chorusBinding.partnerAvatar.setUserInfo(songItem.mPartnerUserInfo);
            // Kept for requestCpInfo's singer-partner check.
            chorusEndIndex = songItem.mPartnerUserInfo.uid;
            // For a chorus-gift work the tip shows either the remaining and split counts with a 17
            // dp icon on the reading-start side or, once nothing remains, the history count with
            // no icon.
            if (songItem.isGiftChorusSong()) {
                chorusBinding.chorusGiftTip.setVisibility(View.VISIBLE);
                if (songItem.hasChorusGift()) {
                    Drawable gift = getResources().getDrawable(R.drawable.ic_chorus_gift_remain);
                    gift.setBounds(0, 0, DimenUtils.dpToPxInt(17), DimenUtils.dpToPxInt(17));
                    setIconDirection(chorusBinding.chorusGiftTip, gift);
                    chorusBinding.chorusGiftTip.setText(StringFormatter.format(HSingApplication.getAppString(R.string.chorus_gift_remain_tip), songItem.gp_info.gp_remain_num, songItem.gp_info.gp_divide_num));
                } else {
                    chorusBinding.chorusGiftTip.setText(StringFormatter.format(HSingApplication.getAppString(R.string.chorus_gift_no_remains_tip), songItem.gp_info.gp_history_num));
                    chorusBinding.chorusGiftTip.setCompoundDrawables(null, null, null, null);
                }
            }
            // The partner's follow button hides when the partner is the user; INVISIBLE keeps its
            // space in the layout.
            if (songItem.mPartnerUserInfo.uid == HSingApplication.getInstance().getUid()) {
                chorusBinding.partnerFollowButton.setVisibility(View.INVISIBLE);
            }
            chorusBinding.partnerFansText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.fans_count_d),  songItem.mPartnerUserInfo.fansNum));
            chorusBinding.partnerNameView.setUserInfoAndSingerWithoutVTag(songItem.mPartnerUserInfo);
            chorusBinding.partnerNameView.setPolarisFlag(songItem.mPartnerUserInfo.nStarLevel);
        }
    }

    private void updateQuickGive(boolean isFriend, QuickGiveGiftConfigResp resp) {
        // The quick gift shows only with a config and when the flag is true; the first config
        // entry is used, and a failure while setting it up, such as an empty list, is ignored with
        // the views already shown.
        if (resp != null && isFriend) {
            bottomBinding.quickGiftView.setVisibility(View.VISIBLE);
            bottomBinding.quickGiftGuide.setVisibility(View.VISIBLE);
            QuickGiftGuide.Companion.getInstance().show(bottomBinding.quickGiftGuide);
            try {
                bottomBinding.quickGiftView.setUpGiftData(resp.getConf_list().get(0));
            } catch (Exception ignored) {

            }
        } else {
            // INVISIBLE rather than GONE, so surrounding views do not move.
            bottomBinding.quickGiftView.setVisibility(View.INVISIBLE);
        }
    }

    private void collapseAppBar() {
        binding.appBarLayout.setExpanded(false);
    }

    private void bindCommentList(SongFriendsCircleItem item) {
        // Re-attaches the adapter and asks for the song's comments through replyToComment with a
        // null item; onLoadMore makes the same call with the last comment to continue. Offline it
        // only shows the no-network state or a toast.
        binding.commentList.setAdapter(commentAdapter);
        replyToComment(item.mSong.getSongId(), null);
    }

    private void showSharePopup() {
        // Any earlier share window is dismissed and dropped first, so at most one is open.
        if (sharePopWindow != null) {
            sharePopWindow.dismiss();
            sharePopWindow = null;
        }
        sharePopWindow = new SharePopWindow(this, mediaService.getCurrentItem(), 123);
        sharePopWindow.setShowExtra(true);
        // A completed share sets shareDialogPending, which onResume turns into a dialog; closing
        // the window restores the tab-3 share icon.
        sharePopWindow.setOnShareItemClickListener(item -> onShareSuccess(item));
        sharePopWindow.setOnCloseCallback(result -> setShareIcon(result));
        sharePopWindow.showAtLocation(binding.menuView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The share guide animation stops and the guide hides once sharing is opened.
        binding.shareGuide.clearAnimation();
        binding.shareGuide.setVisibility(View.GONE);
        Analytics.logEvent("click_songPage_shareButton", null);
    }

    private void requestCpInfo() {
        // Two checks, both only once the singer uid is known: singer with partner feeds bindCpInfo
        // for the CP badge, and singer with the current user feeds updateCpStatus, which sets the
        // gift panel type.
        if(chorusStartIndex != 0) {
            if(chorusEndIndex != 0) {
                userViewModel.checkCp(chorusStartIndex, chorusEndIndex, info -> bindCpInfo(info));
            }
            userViewModel.checkCp(chorusStartIndex, HSingApplication.getInstance().getUid(), info -> updateCpStatus(info));
        }
    }

    private void clickGiftAndCollapse() {
        // Switches to the gift tab, then collapses the app bar 500 ms later.
        tabBinding.giftTab.performClick();
        musicLayout.postDelayed(() -> collapseAppBar(), 500);
    }

    private void reportPlayEntry() {
        EntryReporter.Companion.getInstance().report(4);
    }

    private void fetchCpStatus() {
        // The answer goes through onCpStatusLoaded to updateCpStatus.
        RelationManager.getInstance().checkStatus(result -> onCpStatusLoaded(result));
    }

    private void bindFriendship(CheckCPInfo cp_info) {
        // Types 10, 20, 30 and 40 each pick an icon; any other positive type passes resource 0 to
        // the image view. Zero or a negative type hides the layout.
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

    private void setEntryVisible(boolean visible) {
        // Visible is remembered in hasNewComment so onInputHide can bring the entry back; the
        // entry shows now only if the menu view is visible.
        if (visible) {
            hasNewComment = true;
            if (binding.menuView.getVisibility() == View.VISIBLE) {
                entryLayout.setVisibility(View.VISIBLE);
            }
            // showEntry(18) runs on the first visible call only, since isFirstLoadFlag is set
            // right after.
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
        // Without the owner's info nothing is bound and both flags keep their values.
        if (item.mUserInfo == null) {
            return;
        }
        // The flags record whether each person is followed; onClick then opens a private chat
        // instead of following.
        isMasterAvatarShown = bindFollowIcon(item.mUserInfo.uid, chorusBinding.singerFollowButton);
        if(item.mPartnerUserInfo != null) {
            isPartnerAvatarShown = bindFollowIcon(item.mPartnerUserInfo.uid, chorusBinding.partnerFollowButton);
        }
    }

    private void observeAudioState() {
        // Binds the audio state view to the shared play state for this activity's lifecycle.
        AudioStateHolder.Companion.getInstance().getPlayState().bind(this, bottomBinding.audioStateView);
    }

    private void updateGiftBadge(boolean commonGiftNew) {
        // The dot shows when the caller says a common gift is new or when either stored flag is
        // set; the same value drives the tab badge and the menu dot.
        boolean showCommon = commonGiftNew ||
                PreferenceStore.getInstance().getBoolean("common_gift_new_song0", false);
        boolean showNoble = PreferenceStore.getInstance().getBoolean("noble_gift_new_song0", false);
        harmonyListAdapter.setBadgeVisible(showCommon || showNoble);
        binding.menuView.setGiftDot(showCommon
                || showNoble);
    }

    private void updateCountOffsets() {
        // Centers the 16 dp indicator under each tab: 15 dp start padding plus half the tab width,
        // minus half the indicator (8 dp). At density 1 with a 60 px comment tab, leftOffset is 15
        // + 30 − 8 = 37 px; rightOffset adds the whole comment tab, a 37 dp gap and half the like
        // tab.
        leftOffset = DimenUtils.dpToPx(15) + tabBinding.commentTab.getWidth() / 2
                - DimenUtils.dpToPx(8);
        rightOffset = DimenUtils.dpToPx(15)
                + tabBinding.commentTab.getWidth() + DimenUtils.dpToPx(37)
                + tabBinding.goodTab.getWidth() / 2 - DimenUtils.dpToPx(8);
        // Runs on every layout pass; the indicator is built once, on the first pass where the
        // comment tab has a width, and offsetsReady keeps later passes from rebuilding it.
        if (!offsetsReady && tabBinding.commentTab.getWidth() != 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtils.dpToPx(16), DimenUtils.dpToPx(3));
            lp.width = DimenUtils.dpToPx(16);
            lp.setMarginStart(leftOffset);
            tabBinding.tabIndicator.setLayoutParams(lp);
            ViewBackgroundHelper.of(tabBinding.tabIndicator).solid(HSingApplication
                    .getAppColor(R.color.color_ff4e4e), DimenUtils.dpToPx(2));
            offsetsReady = true;
        }
    }

    private void cacheGiftCount(SongFriendsCircleItem item) {
        // Caches the item's gift count under its song id.
        GiftCountCache.getInstance().put(item.mSong.getSongId(), item.mGiftCount);
    }

    private void startWidthAnimation() {
        // A finishing page starts no animation.
        if (isFinishing()) {
            return;
        }
        // Shrinks the mic button from its current width to 35 dp in 300 ms, linearly; chorusState
        // holds 51 dp as the width below which animateWidth drops the padding.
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
        // Created up front with outside touches ignored but back allowed to cancel; applySongItem
        // cancels it when the song changes.
        progressPopup = new ProgressPopup(this);
        progressPopup.setCanceledOnTouchOutside(false);
        progressPopup.setCancelable(true);
    }

    private void dispatchComment(StickerPanel.Sticker sticker) {
        // A sticker is sent as empty text with the sticker id as the last argument, to the target
        // prepareReply stored; mode 3 goes down the harmony path, every other mode down the song
        // path.
        switch (mCommentMode) {
            case 3:
                sendComment("", mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, sticker.id);
                break;
            case 2:
            default:
                sendCommentPlain("", mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, sticker.id);
                break;
        }
    }

    private void resetGiftBadge() {
        // Clears the badge and zeroes the shared badge count.
        updateGiftBadge(false);
        GiftBadgeManager.getInstance().setCount(0);
    }

    private void setIconDirection(HSingTextXView view, Drawable gift) {
        // In RTL the drawable goes on the right so it stays on the reading-start side.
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
        // Picks the cover's aspect ratio from the space under the title bar. Root 1080×2340 with a
        // 160 px bar gives 2180/1080 ≈ 2.02, above 16/9, so H,9:16; root 1080×1920 with a 120 px
        // bar gives 1800/1080 ≈ 1.667, between 1.648 and 16/9, so H,1: followed by that ratio;
        // anything at or under 1.648 gets H,9:14.832, which is 1.648 itself.
        int stickyHeight = binding.titleBar.getHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomBinding.coverLayout.getLayoutParams();
        int width = binding.getRoot().getWidth();
        float ratio = (binding.getRoot().getHeight() - stickyHeight) / (float) width;
        String scaleRatio;
        if (ratio > 16f / 9f) {
            scaleRatio = "H,9:16";
        } else if (ratio > 1.648) {
            scaleRatio = "H,1:" + ratio;
        } else {
            scaleRatio = "H,9:14.832";
        }
        // Reassigned only when the string changes, so repeated calls do not trigger a new layout.
        if (!layoutParams.dimensionRatio.equals(scaleRatio)) {
            layoutParams.dimensionRatio = scaleRatio;
            bottomBinding.coverLayout.setLayoutParams(layoutParams);
        }
    }

    private void bindHarmonyList(SongFriendsCircleItem item) {
        // Attaches the like-users adapter to the gift list view, then calls likeComment with the
        // song id and 20; offline that call shows the no-network state and sends nothing.
        binding.giftList.setAdapter(adapter);
        likeComment(item.mSong.getSongId(), 20);
    }

    private boolean isCurrentSong(int songId) {
        // False when there is no current item or song; the id is compared with the media service's
        // current item, not with songId.
        SongFriendsCircleItem current = mediaService.getCurrentItem();
        return current != null && current.mSong != null && songId == current.mSong.SongId;
    }

    private void loadLikeStatus() {
        viewModel.loadLikeStatus(HSingApplication.getInstance().getUid());
    }

    private void replaceHarmony(Harmony harmony) {
        // The avatar view is updated first, then the new data is copied into the first row with
        // the same harmony id and the loop stops; with no matching row the list stays as it is.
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
        // Checks again after 10 s; fetchCpStatusIfAlive skips the check if the page is finishing
        // by then.
        HandlerManager.getInstance().getMainHandler().postDelayed(() -> fetchCpStatusIfAlive(), 10000);
    }

    private void dismissGuide() {
        // The lead popup is dismissed and dropped, so a later call leaves it alone.
        if (leadPopup != null) {
            leadPopup.dismiss();
            leadPopup = null;
        }
        if (guideHelper != null && guidePopView != null) {
            guideHelper.hideGuide(guidePopView, 0L);
            // Clearing guidePopView makes repeated calls do nothing.
            guidePopView = null;
        }
    }

    private void setSelectedHarmony(Harmony item) {
        // Null clears the playing harmony. Otherwise the harmony is selected, and the playing one
        // is cleared when nothing is playing or when it has the same id; the rows are redrawn
        // either way.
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

    private void resetHarmonyPanel(SongFriendsCircleItem item) {
        // Rows are cleared before the new song's list arrives; a harmony work also shows the
        // middle tab and sets the player state, other works hide the tab.
        harmonyAdapter.setNewData(new ArrayList<>());
        if (item.isHarmonyWork()) {
            setPlayerState(true, songId);
            tabBinding.middleTab.setVisibility(View.VISIBLE);
        } else {
            tabBinding.middleTab.setVisibility(View.GONE);
        }
    }

    private void bindSongCover(SongFriendsCircleItem item) {
        // Fetches the song's detail; on answer its cover url goes to the media service and the
        // cached item is replaced with the loaded one.
        ReplyEventListener.getInstance().requestSong(item.mSong.SongId, new ReplyEventListener.Callback() {
            @Override
            public void onSongDetailLoaded(boolean success, int code, int type, SongFriendsCircleItem loadedItem, Object data) {
                mediaService.setCoverUrl(loadedItem.mSongCover);
                ReplyEventListener.getInstance().updateItem(loadedItem);
            }
        }, null);
    }

    /**
     * The action name goes both into the parameters and into the method argument. The response
     * goes to handleCanAddGiftResponse together with the song id.
     */
    private void requestCanAddGift(final int songId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("action", "ChorusGiftPacket.canAdd");
        HttpClient.request(ApiConfig.baseUrl, "ChorusGiftPacket.canAdd", HttpClient.HttpMethod.POST, params, (code, msg, state, data) -> handleCanAddGiftResponse(songId, code, msg, state, data), 0, null);
    }

    private void updateHarmonyList(final HarmonyList harmonyList) {
        Log.e("FriendSongActivity", "updateHarmonyList");
        // Hands the harmony list to the avatar controller.
        avatarController.setHarmonyList(harmonyList);
    }

    // --------------------------------歌曲详情请求-------------------------------------
    private void requestSongDetail(SongFriendsCircleItem item) {
        // The answer arrives through the view model's observers.
        viewModel.loadSongDetail(item.mSong.getSongId());
    }

    private void refreshGiftAvatars() {
        // The row is rebuilt from scratch each time: with no senders it draws four default slots
        // and is not clickable; with senders it draws six, the first min(size, 6) filled. Three
        // senders give ranks 1 to 3 with their amounts, then three default avatars showing 0.
        bottomBinding.giftContainer.removeAllViews();
        int min = 0;
        int main = 4;
        if (giftItems.size() > 0) {
            bottomBinding.giftContainer.setOnClickListener(this);
            min = Math.min(giftItems.size(), 6);
            main = 6;
        } else {
            bottomBinding.giftContainer.setOnClickListener(null);
        }

        for (int i = 0; i < main; i++) {
            FriendsSongGiftItem item;
            // Slots past the last sender get no item and show the default avatar.
            if (i > min - 1) {
                item = null;
            } else {
                item = giftItems.get(i);
            }
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setClipChildren(false);
            linearLayout.setClipToPadding(false);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams rParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rParam.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Every slot but the first gets a 21 dp start margin.
            if (i != 0) {
                rParam.setMarginStart(DimenUtils.dpToPx(21f));
            }

            HeadPortraitView headView = new HeadPortraitView(this);
            if (item != null) {
                headView.setUserInfo(item.mUserInfo);
                // Ranks start at 1.
                int index = i + 1;
                headView.setRankNumber(index);
            } else {
                headView.setDefaultResource(R.drawable.ic_friends_song_gift_default);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = params.height = DimenUtils.dpToPx(38.4f);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            headView.setLayoutParams(params);
            linearLayout.addView(headView);
            HSingTextXView textView = new HSingTextXView(this);
            if (item == null) {
                textView.setText("0");
            } else {
                textView.setText(CountFormatter.format(item.mConsume));
            }
            textView.setTextSize(12f);
            textView.setTextColor(HSingApplication.getResColor(R.color.color_989898));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams tfp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tfp.setMargins(0, DimenUtils.dpToPx(4.5f), 0, 0);
            textView.setLayoutParams(tfp);
            linearLayout.addView(textView);
            linearLayout.setLayoutParams(rParam);
            bottomBinding.giftContainer.addView(linearLayout);
            // In RTL each slot posts a relayout of the gift panel 100 ms later.
            if (ApiConfig.isRtlLayout()) {
                bottomBinding.giftPanel.postDelayed(() -> layoutGiftBadge(), 100);
            }
        }
    }

    private void showSeeWorkTips() {
        // Analytics only: the see-work event, then goto_friend_song with the user id.
        Analytics.trackEvent(R.string.se_see_work, R.string.sec_see_work, R.string.fir_see_work);
        Map<String, String> data = new HashMap();
        data.put("uid", "" + HSingApplication.getInstance().getUid());
        Analytics.trackEventWithParams(HSingApplication.getResString(R.string.goto_friend_song), data);
    }

    private void onHarmonyDeleted(Pair pair) {
        // Pair is (song id, harmony id). The current harmony is cleared if it is the deleted one,
        // every row of that harmony leaves the list, and the count drops by one, not below 0, only
        // when the deletion is for the page's song.
        if (pair == null) {
            return;
        }
        int songId = (int) pair.getFirst();
        int harmonyId = (int) pair.getSecond();
        Harmony curHarmony = avatarController.getCurrentHarmony();
        if (curHarmony != null) {
            if (curHarmony != null && curHarmony.getId() == harmonyId) {
                avatarController.setCurrentHarmony(null);
            }
        }
        ArrayList<HarmonyWrapper> removeList = HarmonyListHelper.getInstance().findByHarmonyId(harmonyAdapter.getData(), harmonyId);
        harmonyAdapter.getData().removeAll(removeList);
        harmonyAdapter.notifyDataSetChanged();
        //更新歌曲的和声数
        if (songId == this.songId) {
            harmonyCount = Math.max(0, harmonyCount - 1);
            updateHarmonyCount();
        }
    }

    private void fetchUserInfo(SongFriendsCircleItem item) {
        // The answer goes to bindKtvStatus together with the item.
        UserManager.getInstance().fetchUserInfo(item.mUserInfo, user -> bindKtvStatus(item, user));
    }

    private void updateHarmonyCount() {
        // Formatting errors are ignored and the tab keeps its old text.
        try {
            tabBinding.middleTab.setText(String.format(Locale.US, HSingApplication.getResString(R.string.harmony_count_2), CountFormatter.format(harmonyCount)));
        } catch (Exception ignore) {
        }
        // The tab's width can change with its text, so the indicator is placed again while the
        // harmony tab is open.
        if (tabIndex == 1) {
            updateTabIndicator();
        }
    }

    private synchronized void updateMusicLayout(SongFriendsCircleItem item) {
        // The previous song's lyrics are cleared first. Type 0 works post a LyricEvent with the
        // owner's uid; other types ask the layout for lyrics.
        if (musicLayout != null) {
            musicLayout.resetLyric();
        }
        if (item.mType == 0) {
            HandlerManager.getInstance().post(new LyricEvent(item.mUid, true));
        } else {
            if (musicLayout != null) {
                musicLayout.requestLyric();
            }
        }
    }

    private void onHarmonyListLoaded(Pair pair) {
        // Pair is (song id, list). A list for another song changes no rows; load-more stays
        // enabled until the list reports its end, and a refresh replaces rows where a next page is
        // appended.
        int songId = (int) pair.getFirst();
        HarmonyList harmonyList = (HarmonyList) pair.getSecond();
        if (songId == this.songId) {
            if (harmonyList != null && harmonyList.harmonyWrapperList != null) {
                harmonyAdapter.setEnableLoadMore(!harmonyList.isEnd);
                if (harmonyList.isRefresh) {
                    harmonyAdapter.setNewData(harmonyList.harmonyWrapperList);
                } else {
                    harmonyAdapter.addData(harmonyList.harmonyWrapperList);
                }
            }
            // On the harmony tab, an empty list shows a network error when offline and the empty
            // state otherwise (the empty view is shared: another tab's stays as that tab set it).
            if (tabIndex == 1 && harmonyAdapter.getData().isEmpty()) {
                if (!NetworkUtils.isConnected()) {
                    binding.emptyView.showNetworkError();
                } else {
                    binding.emptyView.showEmpty();
                }
            } else if (tabIndex == 1) {
                binding.emptyView.setVisibility(View.GONE);
            }
        }
        // updateEmptyView runs on the harmony tab whichever song the list was for.
        if (tabIndex == 1) {
            updateEmptyView();
        }
    }

    private void bindSongDetail(SongFriendsCircleItem item) {
        // Publishes the item before any view is bound.
        viewModel.getSongItem().setValue(item);
        // One specific music id gets no lyric.
        if (item.mSong.getMusicId() == 52794) {
            musicLayout.setLyric(null, false);
        }

        int partnerUid = item.mPartnerUid;
        // Partner-self means the user is the partner of someone else's work; a user who is both
        // owner and partner does not count.
        if (partnerUid != item.mUid && partnerUid == HSingApplication.getInstance().getUid()) {
            isPartnerSelf = true;
        } else {
            isPartnerSelf = false;
        }

        // Modes 0 and 3 and chorus-start works use a 35 dp icon with the plain harmony layout; a
        // chorus work with a gift uses a 22 dp gift icon inside a 35 dp-high pill with a 21 dp
        // corner.
        if (item.mMode == 0 || item.mMode == 3) {
            setupHarmonyLayout();
            chorusIcon = getResources().getDrawable(R.drawable.sing_main);
            chorusIcon.setBounds(0, 0, DimenUtils.dp(35), DimenUtils.dp(35));
        } else {
            if (item.hasChorusGift()) {
                //chorus gift
                chorusIcon = getResources().getDrawable(R.drawable.ic_gift_chorus);
                chorusIcon.setBounds(0, 0, DimenUtils.dp(22), DimenUtils.dp(22));
                chorusTextParams = (RelativeLayout.LayoutParams) binding.chorusButton.getLayoutParams();
                chorusTextParams.height = DimenUtils.dp(35);
                ViewBackgroundHelper.of(binding.chorusButton).setCornerRadius(DimenUtils.dp(21));
                // While chorusState is 0 the text shows, and the badge's end margin is text width
                // + 2 × 14 dp padding + 22 dp icon − 35 dp: at density 1 a 100 px text gives 100 +
                // 28 + 22 − 35 = 115 px. The harmony list is reloaded 3 s later.
                if (chorusState == 0) {
                    String text = HSingApplication.getResString(R.string.i_want_chorus);
                    binding.chorusButton.setPadding(DimenUtils.dp(14), 0, DimenUtils.dp(14), 0);
                    binding.chorusButton.setText(text);
                    chorusBadgeParams = (RelativeLayout.LayoutParams) binding.chorusTipView.getLayoutParams();
                    float space = DimenUtils.dp(14) * 2;
                    int textWidth = (int) (binding.chorusButton.getPaint().measureText(text) + space + DimenUtils.dp(22));
                    chorusBadgeParams.setMarginEnd(textWidth - DimenUtils.dp(35));
                    HandlerManager.getInstance().getMainHandler().postDelayed(() -> reloadHarmony(), 3000);
                } else {
                    // Otherwise the pill is icon only, 35 dp wide, with 6 dp padding.
                    binding.chorusButton.setPadding(DimenUtils.dp(6), 0, DimenUtils.dp(6), 0);
                    binding.chorusButton.setText("");
                    chorusTextParams.width = DimenUtils.dp(35);
                }
            } else {
                //chorus start
                setupHarmonyLayout();
                chorusIcon = getResources().getDrawable(R.drawable.ic_friends_song_chorus_start);
                chorusIcon.setBounds(0, 0, DimenUtils.dp(35), DimenUtils.dp(35));
            }
        }
        setIconDirection(binding.chorusButton, chorusIcon);
        // The collect state comes from CommentEventListener's record for this song.
        isCollected = CommentEventListener.getInstance().isCollected(item.mSong.getSongId());
        musicLayout.setCollected(isCollected);
        musicLayout.setPlaying(mediaService.isPlaying());
        smallHeadImg = item.mUserInfo.getSmallHeadImg();
        chorusBinding.headView.setUserInfo(item.mUserInfo);
        // Singer uid, read by requestCpInfo further down.
        chorusStartIndex = item.mUserInfo.uid;

        chorusBinding.singerView.setUserInfoAndSingerWithoutVTag(item.mUserInfo);
        chorusBinding.singerView.setPolarisFlag(item.mUserInfo.nStarLevel);
        bindDescription(item);

        bindTopics(item);

        bindClanBadges(chorusBinding.clanTagView, chorusBinding.clanNameplateView, item, 1);
        bindPartnerInfo(item);
        bindAvatarVisibility(item);
        // Runs after bindPartnerInfo, so the partner uid is already set.
        requestCpInfo();
        tabBinding.goodTab.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.good_count_s_1), CountFormatter.format(item.mPraiseCount)));
        tabBinding.middleTab.setText(String.format(Locale.US, HSingApplication.getResString(R.string.harmony_count), item.harmonyCount));
        shareAdapter.setShareCount(item.mShareCount);
        binding.chorusTipView.refresh();
        // Only the owner can open the listeners list by tapping the count.
        if (item.mUid == HSingApplication.getInstance().getUid()) {
            chorusBinding.listenCountView.setOnClickListener(this);
        } else {
            chorusBinding.listenCountView.setOnClickListener(null);
        }
        chorusBinding.listenCountView.setText(CountFormatter.format(item.mListenCount));
        chorusBinding.createTimeView.setText(DateUtils.formatTime(getApplicationContext(), item.mCreateAt));
        // Counts are copied into fields that later events change locally (listens, coins, flowers,
        // harmonies); the comment and praise counts go to the view model instead.
        viewModel.setCommentCount(item.mCommentCount);
        coinsCount = item.mCoinsCount;
        harmonyCount = item.harmonyCount;
        viewModel.setPraiseCount(item.mPraiseCount);
        listenCount = item.mListenCount;
        flowersCount = item.mFlowersCount;
        // The follow button is hidden for the user's own work and shown for anyone else's.
        if (item.mUid == HSingApplication.getInstance().getUid()) {
            chorusBinding.followButton.setVisibility(View.INVISIBLE);
        } else {
            chorusBinding.followButton.setVisibility(View.VISIBLE);
        }
        bottomBinding.coinsCountView.setText(CountFormatter.format(coinsCount));
        // The brand is shown upper-cased when present; a device info with a null brand leaves the
        // view's visibility as it was, and no device info hides it.
        if (item.mDeviceInfo != null) {
            String mBrand = item.mDeviceInfo.mBrand;
            if (mBrand != null) {
                chorusBinding.deviceBrandView.setVisibility(View.VISIBLE);
                chorusBinding.deviceBrandView.setText(mBrand.toUpperCase(Locale.getDefault()));
            }
        } else {
            chorusBinding.deviceBrandView.setVisibility(View.GONE);
        }

        // A negative score or an empty level hides both score views; otherwise the score shows on
        // a gray tag and the level goes to updateHotLabel.
        if (item.mScore < 0 || TextUtils.isEmpty(item.mScoreLevel)) {
            chorusBinding.scoreLevelView.setVisibility(View.GONE);
            chorusBinding.scoreView.setVisibility(View.GONE);
        } else {
            chorusBinding.scoreView.setVisibility(View.VISIBLE);
            updateHotLabel(item.mScore, item.mScoreLevel);
            chorusBinding.scoreView.setText(item.mScore + "");
            ViewBackgroundHelper.of(chorusBinding.scoreView).solid(Color.parseColor("#919191"), DimenUtils.dpToPx(2f));
        }

        updateChorusBadge(item);

        if (item.isPrivacy()) {
            chorusBinding.privacyView.setVisibility(View.VISIBLE);
        } else {
            chorusBinding.privacyView.setVisibility(View.GONE);
        }
    }

    private void updateTitleBackground(String songName) {
        // Chooses the corner radius from the text width against the screen width minus 56 dp:
        // under one width 20 dp, under two 25 dp, else 30 dp. On a 1080 px screen at density 1 the
        // limit is 1024, so a 1500 px text gets 25 dp.
        float width = binding.songNameView.getPaint().measureText(songName);
        int maxWidth = DimenUtils.getScreenWidth() - DimenUtils.dp(14) * 2 * 2;
        if (width < maxWidth) {
            ViewBackgroundHelper.of(binding.songNameView).solid(HSingApplication.getResColor(R.color.black_50), DimenUtils.dp(20));
        } else if (width < maxWidth * 2) {
            ViewBackgroundHelper.of(binding.songNameView).solid(HSingApplication.getResColor(R.color.black_50), DimenUtils.dp(25));
        } else {
            ViewBackgroundHelper.of(binding.songNameView).solid(HSingApplication.getResColor(R.color.black_50), DimenUtils.dp(30));
        }
    }

    private void disableAppBarDrag() {
        // Replaces the app bar behavior's drag callback with one that returns true, so dragging on
        // the bar is allowed; the cast requires the bar to use AppBarLayout.Behavior.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {

            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    private void onHarmonyPicked(Pair pair) {
        // Pair is (harmony id, response). Success needs an empty status message and response data;
        // a response failing that toasts its message, and a nonzero ret changes nothing without a
        // toast.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        final int harmonyId = (int) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.message) && response.response_data != null) {
            final HarmonyOperate temp = (HarmonyOperate) response.response_data;
            SongFriendsCircleItem recSong = temp.getRecSong();
            if (temp.getRet() == 0) {
                for (HarmonyWrapper wrapper : harmonyAdapter.getData()) {
                    if (wrapper.getHarmony() != null && wrapper.getHarmony().getId() == harmonyId) {
                        // The first matching row is marked picked, its avatar refreshed, the
                        // recommended song attached and given the harmony author's user info.
                        wrapper.getHarmony().setPicked(1);
                        avatarController.updateHarmony(wrapper.getHarmony());
                        wrapper.getHarmony().setRecommend(recSong);
                        if (recSong != null) {
                            recSong.mUserInfo = wrapper.getHarmony().getUserInfo();
                        }
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The shared harmony store reloads, and a recommended song's owner is reported to
                // the recommend helper.
                HarmonyStore.INSTANCE.refresh();

                if (recSong != null) {
                    RecommendHelper.Companion.get(this).onRecommended(recSong.mUid);
                }

                ToastHelper.showRes(this, R.string.harmony_pick_success);
            }
        } else {
            ToastHelper.showText(this, response.response_status.message);
        }
    }

    private void bindSongItem(SongFriendsCircleItem item) {
        // A null item binds nothing.
        if (item == null) {
            return;
        }
        viewModel.setWorkId(String.valueOf(item.id));
        viewModel.getSongItem().setValue(item);
        // The tabs go back to comments unless this is a harmony work and the harmony tab is open.
        resetTabStyle(item.isHarmonyWork());
        updateTabIndicator();

        // Views are bound from the item first and the requests (lyrics, cover, harmonies, likes,
        // detail, user info, comments) follow, so answers land on views that already show this
        // song.
        bindSongDetail(item);
        ToolbarHelper.setTitle(getToolbar(), item.mSong.getSongName());
        updateChorusModeViews(item);
        bindLyricInfo(item);
        bindSongCover(item);
        resetHarmonyPanel(item);
        bindHarmonyList(item);
        bindShareInfo(item);
        requestSongDetail(item);
        fetchUserInfo(item);
        bindChorusGift(item);
        bindRandomHarmonyList();
        bindCommentList(item);
        bindHarmonyMore();
        // follow the author once when opened from a follow entry for this song
        try {
            if (followType == 1 && requestSongId == item.mSong.getSongId()) {
                if (item.mUserInfo.uid != HSingApplication.getInstance().getUid()) {
                    requestFollow(item.mUserInfo.uid);
                }
                // Cleared inside the check, so the follow is tried only for the first bind of the
                // requested song.
                followType = 0;
            }
        } catch (Exception ignore) {
        }
    }

    private void readIntentExtras(Intent intent) {
        // Shows loading until progress arrives, then reads every launch option; onNewIntent uses
        // the same method.
        loadingView.showLoading();
        displayMsg = (HarmonyMsg) intent.getSerializableExtra("extra_display_msg");
        displayHarmony = (Harmony) intent.getSerializableExtra("extra_display_rank");
        bottomTabCount = intent.getIntExtra("extra_type", 0);
        // -1 means play the id list from the given position.
        requestSongId = intent.getIntExtra("extra_song_id", -1);
        songIdList = intent.getIntegerArrayListExtra("extra_ids");
        pendingRefresh = intent.getBooleanExtra("extra_playlist_in_circle", false);
        songIndex = intent.getIntExtra("extra_position", 0);
        followType = intent.getIntExtra("extra_follow", 0);
        fromSource = intent.getIntExtra("extra_from", 0);
        harmonyLoaded = intent.getBooleanExtra("extra_play_from_begin", false);
        // extra_to_harmony only changes the indicator delay in scheduleIndicatorUpdate.
        hasMusicTab = intent.getBooleanExtra("extra_to_harmony", false);
        businessLead = intent.getParcelableExtra("businessLead");
        // A promotion entry names the song to open and overrides the id extra.
        if (businessLead instanceof WorksLead) {
            requestSongId = ((WorksLead) businessLead).getSid();
        } else if (businessLead instanceof ChorusLead) {
            requestSongId = ((ChorusLead) businessLead).getSid();
        }
        scheduleIndicatorUpdate();
        // An index past the id list is rethrown with the index, size and requested id in the
        // message.
        try {
            playCurrentSong();
        } catch (IndexOutOfBoundsException e1) {
            String msg = songIndex + " ---> size " + songIdList.size() + " : songId-->  " + requestSongId;
            throw new ArrayIndexOutOfBoundsException(msg);
        }
    }

    private void onHarmonyUnpicked(Pair pair) {
        // Same response rules as onHarmonyPicked; on ret 0 the first matching row is marked not
        // picked and the store reloads.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        final int harmonyId = (int) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.message) && response.response_data != null) {
            final HarmonyOperate temp = (HarmonyOperate) response.response_data;
            if (temp.getRet() == 0) {
                ToastHelper.showRes(this, R.string.harmony_unpick_success);
                for (HarmonyWrapper wrapper : harmonyAdapter.getData()) {
                    if (wrapper.getHarmony() != null && wrapper.getHarmony().getId() == harmonyId) {
                        wrapper.getHarmony().setPicked(0);
                        avatarController.updateHarmony(wrapper.getHarmony());
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                HarmonyStore.INSTANCE.refresh();
            }
        } else {
            ToastHelper.showText(this, response.response_status.message);
        }
    }

    private void showItemMenu(SongFriendsCircleItem item) {
        // The menu's result opens the singing page that fits the work's mode.
        SongMenuHelper helper = new SongMenuHelper();
        helper.show(item, data -> onSongItemChanged(item, data));
    }

    private void openSongByMode(SongFriendsCircleItem item) {
        // Mode 3 opens the K-music page with the accompaniment, in single mode for a new UGC song
        // when the remote sing entry is off; mode 0 opens the song page; mode 1 the chorus page
        // with the chorus id; any other mode passes the whole item to the chorus page.
        if (item.mMode == 3) {
            ProfileSource.current = ProfileSource.FromSource.FROM_60004;
            Intent intent = new Intent(this, KMusicActivity.class);
            intent.putExtra("key_accompany_id", item.mAccompanyId);
            if (item.mSong.isNewUgc && !Analytics.getInstance().remoteConfig.getSingEntry()) {
                intent.putExtra("extra_only_mode", LyricMarkActivity2.Mode.SINGLE.ordinal());
            } else {
                intent.putExtra("extra_mode", 3);
                intent.putExtra("extra_type", item.mType);
            }
            ActivityLauncher.start(intent);
        } else if (item.mMode == 0) {
            Intent intent = new Intent(this, SongActivity.class);
            intent.putExtra("accompany_id", item.mAccompanyId);
            intent.putExtra("from", 1);
            ActivityLauncher.startActivity(this, intent);
        } else if (item.mMode == 1) {
            Intent intent = new Intent(this, PersonWithChorusActivity.class);
            intent.putExtra("extra_song_id", item.mChoursId);
            intent.putExtra("extra_from_type", item.mMode);
            ActivityLauncher.startActivity(this, intent);
        } else {
            Intent intent = new Intent(this, PersonWithChorusActivity.class);
            intent.putExtra("chorus_list_sign", item);
            intent.putExtra("extra_from_type", item.mMode);
            ActivityLauncher.startActivity(this, intent);
        }
    }

    private void onPraiseResult(Pair pair) {
        // Pair is (harmony id, response). On ret 0 the first matching row becomes praised and its
        // count rises by one; a non-empty status msg is toasted instead.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        int result = (Integer) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.msg) && response.response_data != null) {
            if (((HarmonyOperate) response.response_data).getRet() == 0) {
                for (HarmonyWrapper item : harmonyAdapter.getItems()) {
                    if (item.getHarmony() != null && item.getHarmony().getId() == result) {
                        item.getHarmony().setPraised(1);
                        item.getHarmony().setPraisednum(item.getHarmony().getPraisednum() + 1);
                        avatarController.refreshPraise(item.getHarmony());
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            ToastHelper.showText(this, response.response_status.msg);
        }
    }

    private void handleCommentSent(boolean isSuccess, Bundle bundle, FriendsSongCommentItem commentItem, int code, boolean isReply) {

        SongFriendsCircleItem songFriendsCircleItem = mediaService.getCurrentItem();

        if (isSuccess) {
            int emojiId = bundle.getInt("extra_emoji_id", 0);
            int songId = bundle.getInt("extra_song_id", 0);
            String songName = bundle.getString("extra_song_name");
            int answerUid = bundle.getInt("extra_answer_uid", 0);
            long answerId = bundle.getLong("extra_answer_id", 0);
            String answerNick = bundle.getString("extra_answer_nick");
            String answer = bundle.getString("extra_answer");
            int uid = bundle.getInt("extra_uid", 0);
            String comment = bundle.getString("extra_comment");
            String author = bundle.getString("extra_author");
            String coverUrl = bundle.getString("extra_cover");

            int answerEmojiId = bundle.getInt("extra_answer_emoji_id");
            boolean answerToShowReply = bundle.getBoolean("extra_answer_to_reply", false);
            if (commentItem != null) {
                if (songId == songFriendsCircleItem.mSong.SongId) {

                    // A reply goes right after the comment it answers or, when that comment is
                    // itself a reply, right after its thread's root. With rows [A, A.r1, B], a
                    // reply to A lands at index 1, ahead of A.r1.
                    if (isReply && answerId != 0) {
                        commentItem.mIsReply = true;
                        int position;
                        if (answerToShowReply) {
                            int parent = CommentListHelper.getInstance().indexOfComment(commentItems, answerId);
                            FriendsSongCommentItem answerItem = CommentListHelper.getInstance().getRootComment(commentItems, parent);
                            position = CommentListHelper.getInstance().indexOfComment(commentItems, answerItem.mId);
                            position += 1;
                        } else {
                            position = CommentListHelper.getInstance().indexOfComment(commentItems, answerId);
                            position += 1;
                        }
                        commentItems.add(position, commentItem);
                        commentAdapter.notifyItemInserted(position);
                        // Rows from the insertion point on are rebound so their positions refresh.
                        commentAdapter.notifyItemRangeChanged(position, commentItems.size());
                        if (tabIndex == 0) {
                            updateEmptyView();
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.commentList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        binding.appBarLayout.setExpanded(false);
                    } else {
                        // A top-level comment goes to the top; the list scrolls there and the app
                        // bar collapses so the row is in view.
                        commentItems.add(0, commentItem);
                        commentAdapter.notifyItemInserted(0);
                        commentAdapter.notifyItemRangeChanged(0, commentItems.size());
                        if (tabIndex == 0) {
                            updateEmptyView();
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.commentList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        binding.appBarLayout.setExpanded(false);
                    }
                    FriendSongViewModel viewModel = this.viewModel;
                    // The comment count rises by one locally from the LiveData's current value.
                    viewModel.setCommentCount(viewModel.getCommentCount().getValue() + 1);
                }
            }
            // the notification goes to the replied user, or else to the song's owner
            int toUid = answerUid == 0 ? uid : answerUid;
            // No notification is sent when the recipient is the user.
            if (toUid != HSingApplication.getInstance().getUid()) {
                JSONObject data = new JSONObject();
                try {
                    data.put("song", songName);
                    data.put("song_id", songId);
                    data.put("comment", comment);
                    data.put("comment_id", commentItem.mId);
                    data.put("answer", answer);
                    data.put("answer_uid", answerUid);
                    data.put("answer_id", answerId);
                    data.put("name", UserManager.getInstance().getUser().nick);
                    data.put("body", comment);
                    data.put("author", author);
                    data.put("answer_nick", answerNick);
                    data.put("cover", coverUrl);
                    if (emojiId > 0) {
                        data.put("emoji_id", emojiId);
                    }
                    if (answerEmojiId > 0) {
                        data.put("answer_emoji_id", answerEmojiId);
                    }
                } catch (JSONException e) {
                }

                // Notification type 101 for text, 106 when the comment carries an emoji.
                int type = emojiId == 0 ? 101 : 106;
                String title = UserManager.getInstance().getUser().nick + " " + comment;
                String content = data.toString();
                ProtoInterface.getInstance().getCallbackDispatcher().sendNotification(toUid, type, title, content);
            }

            // Result code 101 tells the caller that a comment was made.
            setResult(101);

            // The draft for the answered comment is dropped once the reply is sent.
            if (replyTarget != null) {
                commentDrafts.remove(Integer.valueOf(replyTarget.mId));
            }
            if (answerUid == 0) {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_success));
            } else {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_reply_success));
            }
        } else {

            // Code 20000 fails without a toast; every other failure shows the failure toast.
            if (code != 20000) {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_fail), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_fail));
            }

        }
    }

    private void openUserSpace(int uid) {
        // Uid 0 opens nothing.
        if (uid != 0) {
            NavUIHelper.openUserSpaceWithSource(uid, 4);
        }
    }

    private void onUnpraiseResult(Pair pair) {
        // Mirror of onPraiseResult: on ret 0 the row becomes unpraised and its count drops by one,
        // not below 0.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        int result = (Integer) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.msg) && response.response_data != null) {
            if (((HarmonyOperate) response.response_data).getRet() == 0) {
                for (HarmonyWrapper item : harmonyAdapter.getItems()) {
                    if (item.getHarmony() != null && item.getHarmony().getId() == result) {
                        item.getHarmony().setPraised(0);
                        item.getHarmony().setPraisednum(Math.max(0, item.getHarmony().getPraisednum() - 1));
                        avatarController.refreshPraise(item.getHarmony());
                        harmonyAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            ToastHelper.showText(this, response.response_status.msg);
        }
    }

    private void handleRoomEvent(ChatEvent collectEvent) {
        // A refresh event shows the gift-expiry tip after layout and reloads the view model; a
        // close event finishes the page; any other event goes to the song controller.
        if (collectEvent == null) {
            return;
        }
        if (collectEvent instanceof RefreshEvent) {
            binding.getRoot().post(this::showGiftExpireTip);
            viewModel.refresh();
        } else if (collectEvent instanceof CloseEvent) {
            handleCloseEvent();
        } else {
            SongService.Companion.getInstance().getController().handleEvent(collectEvent);
        }
    }


    private void scheduleHeartbeat(boolean sendNow) {
        // Message 5 shows the comment guide. sendNow queues it only if none is pending; otherwise
        // any pending one is replaced by one due in 20 s.
        if (sendNow) {
            if (!handler.hasMessages(5)) {
                handler.sendEmptyMessage(5);
            }
        } else {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 20 * 1000);
        }
    }

    private void onDeleteHarmonyResult(Pair pair) {
        // Rows are not edited here: on ret 0 the song id from the response and the harmony id go
        // to HarmonyManager, whose deletion notices reach onHarmonyDeleted through the observer
        // set in observeViewModel2.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        int result = (Integer) pair.getFirst();
        ApiResponse response = (ApiResponse) pair.getSecond();
        if (TextUtils.isEmpty(response.response_status.msg) && response.response_data != null) {
            if (((HarmonyOperate) response.response_data).getRet() == 0) {
                HarmonyManager.INSTANCE.removeHarmony(((HarmonyOperate) response.response_data).getSid(), result);
                ToastHelper.showRes(this, R.string.harmony_del_success);
                HarmonyManager.INSTANCE.notifyHarmonyChanged();
            }
        } else {
            ToastHelper.showText(this, response.response_status.msg);
        }
    }

    private void registerCommentEvent(int songId) {
        CommentEventListener.getInstance().register(songId);
    }

    private void setupGuideCallback() {
        // Only at guide step 2 does the guide comment layout show, and its text goes out through
        // sendQuickComment.
        int step = GuideManager.getInstance().getStep();
        if (step == 2) {
            guideCommentLayout.setCallback(value -> {
                sendQuickComment(value);
            });
            guideCommentLayout.showGuide();
        }
    }

    private void onHarmonyDownloaded(Harmony harmony) {
        Log.e("FriendSongActivity", "on harmony download success");
        // Needs a local file, the page's song and a bound service; then the original track is
        // switched off and playback jumps to 2 s before the harmony, not before 0. stime 30000
        // seeks to 28000, stime 1500 to 0. Anything else clears the view model's harmony.
        if (harmony != null && !TextUtils.isEmpty(harmony.getLocalPath()) && harmony.getSid() == songId
                && mediaService != null) {
            mediaService.setOriginalMode(false);
            mediaService.seekTo((int) Math.max((long) 0, harmony.getStime() - 2 * 1000));

            avatarController.bindDownloaded(harmony);
            HarmonyManager.INSTANCE.setCurrentHarmony(harmony);
            harmonyViewModel.setHarmony(harmony);
        } else {
            harmonyViewModel.setHarmony(null);
        }
        harmonyAdapter.notifyDataSetChanged();
    }

    private void cacheSongItem(SongFriendsCircleItem item) {
        SongController.getInstance().cacheItem(item);
    }

    private void showGuideDialog() {
        // At guide step 3 the song action dialog shows, and closing it resets the comment input.
        int step = GuideManager.getInstance().getStep();

        if (step == 3) {
            SongFriendsCircleItem item = mediaService.getCurrentItem();
            if (item == null) {
                return;
            }
            mDialog = new SongActionDialog(this, item.mSong.SongId);
            mDialog.show();
            mDialog.setOnDismissListener(dialog -> {
                onDialogDismiss(dialog);
            });
        }

    }

    private void showTipPopup() {
        if (destroyed) {
            return;
        }
        if (displayMsg == null) {
            return;
        }
        if (mediaService == null || mediaService.getCurrentItem() == null) {
            return;
        }
        // The owner popup is not shown while the work's owner is in a room.
        if (RoomManager.getInstance().isInRoom(mediaService.getCurrentItem().mUid)) {
            return;
        }
        // the popup is shown only once per song
        if (!SessionHelper.Companion.get(this).hasShown(displayMsg.getSid())) {
            if (displayMsg.getSid() == mediaService.getCurrentItem().mSong.SongId) {
                SessionHelper.Companion.get(this).markShown(displayMsg.getSid());
                userPopup = new UserInfoPopup(this);
                userPopup.setUserInfo(mediaService.getCurrentItem().mUserInfo);
                userPopup.showAsDropDown(binding.getRoot(), 0, DimenUtils.dpToPx(38.0F));
            }

        }
    }

    private void sendCommentPlain(String content, int targetUid, long targetCommentId, String targetComment, String targetAuthor, int emojiId) {
        // No song stored by prepareReply means there is nothing to send to.
        if (songItem == null) {
            return;
        }
        content = StringFormatter.formatComment(content);

        // Offline only warns; the send below still runs.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip), Toast.LENGTH_SHORT).show();
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Everything handleCommentSent needs to place the row and build the notification travels
        // in this bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_emoji_id", emojiId);
        bundle.putInt("extra_song_id", songItem.mSong.getSongId());
        bundle.putString("extra_song_name", songItem.mSong.getSongName());
        bundle.putInt("extra_answer_uid", targetUid);
        bundle.putLong("extra_answer_id", targetCommentId);
        bundle.putString("extra_answer", targetComment);
        bundle.putInt("extra_uid", songItem.mUid);
        bundle.putString("extra_comment", content);
        bundle.putString("extra_author", songItem.mUserInfo.nick);
        bundle.putString("extra_answer_nick", targetAuthor);
        bundle.putString("extra_cover", smallHeadImg);
        bundle.putInt("extra_answer_emoji_id", replyEmojiId);
        bundle.putBoolean("extra_answer_to_reply", answerToReply);

        CommentListHelper.getInstance().sendComment(content, targetUid, targetCommentId, targetComment, targetAuthor, emojiId, songItem, bundle);


    }

    private void startGuideTimer() {
        // At step 1 the like guide (message 4) shows after 10 s unless a like cancels it first,
        // and the comment guide is pushed back to 20 s.
        int step = GuideManager.getInstance().getStep();
        if (step == 1) {
            if (handler != null) {
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(4, 10000);
            }
            GuideManager.getInstance().setGuiding(true);
            scheduleHeartbeat(false);
        }
    }

    private void onHarmonyDetailResult(Pair pair) {
        // A harmony with id 0 is reported as deleted.
        Harmony harmony = (Harmony) pair.getSecond();
        if (harmony != null && harmony.getId() == 0) {
            ToastHelper.showText(this, HSingApplication.getResString(R.string.harmony_had_been_delete));
            return;
        }

        // A harmony named by a message for this song: type 3 only selects it, without starting it;
        // other types start it and leave the original track. Type 2 shows the owner popup after 3
        // s; other types seek to it on the next progress, and type 0 also opens its info dialog.
        if (harmony != null && harmony.getSid() == songId) {
            if (displayMsg != null && displayMsg.getSid() == songId) {
                if (displayMsg.getType() == 3) {

                    harmonyViewModel.setHarmony(harmony);

                    HarmonyManager.INSTANCE.setCurrentHarmony(harmony);
                } else {
                    HarmonyManager.INSTANCE.startHarmony(harmony);
                    avatarController.bindHarmony(harmony);
                    mediaService.setOriginalMode(false);
                }
                if (displayMsg.getType() == 2) {
                    handler.postDelayed(() -> showTipPopup(), 3000);
                } else {
                    mPendingHarmonySeek = true;


                    displayMsg.setHarmony(harmony);
                    if (displayMsg.getType() == 0) {
                        HarmonyInfoDialog dialog = new HarmonyInfoDialog();
                        dialog.showHarmony(harmony, mediaService.getCurrentItem(), getSupportFragmentManager(), null);
                    }
                }

                // Returning here keeps the displayHarmony branch below from starting the harmony a
                // second time.
                return;
            }
        }

        if (harmony != null && harmony.getSid() == songId) {
            // A harmony opened from a ranking is started, marked for seeking on the next progress
            // and shown in its info dialog.
            if (displayHarmony != null && displayHarmony.getSid() == songId) {
                HarmonyManager.INSTANCE.startHarmony(harmony);
                avatarController.bindHarmony(harmony);
                mediaService.setOriginalMode(false);
                mPendingHarmonySeek = true;
                HarmonyInfoDialog dialog = new HarmonyInfoDialog();
                dialog.showHarmony(harmony, mediaService.getCurrentItem(), getSupportFragmentManager(), null);
            }
        }
    }

    private void unregisterCommentEvent(int song) {
        CommentEventListener.getInstance().unregister(song);
    }

    private void updateNewUgcBadge(SongFriendsCircleItem item) {
        // The rule icon and a 5 s tip show only on the user's own new UGC work; the tooltip is
        // built once and reused.
        if (item.mSong.isNewUgc && HSingApplication.getInstance().getUid() == item.mUid) {
            footerView.setVisibility(View.VISIBLE);
            if (tooltipPopup == null) {
                TipConfig config = new TipConfig(PopupAnchor.TOP, 5000L, DimenUtils.dpToPxInt(187), R.drawable.bg_ill_popup_red,
                        true, -DimenUtils.dpToPxInt(11), HSingApplication.getResString(R.string.self_acc_can_not_in_rank), 15.0F,
                        HSingApplication.getResColor(R.color.pure_white), new Rect(DimenUtils.dpToPxInt(11), DimenUtils.dpToPxInt(8), DimenUtils.dpToPxInt(11),
                        DimenUtils.dpToPxInt(8)), false, false);
                tooltipPopup = new TooltipPopup(this, config);
            }
            if (!tooltipPopup.isShowing()) {
                tooltipPopup.showAsDropDown(footerView, DimenUtils.dpToPxInt(5), 0, Gravity.TOP | Gravity.END);
            }
        } else {
            footerView.setVisibility(View.GONE);
            if (tooltipPopup != null && tooltipPopup.isShowing()) {
                tooltipPopup.dismiss();
            }
        }
    }

    private void onLoadingState(LoadingState state) {
        // The loading dialog follows the view model's loading state.
        if (state.isLoading()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void handleCommentError(int code) {
        // Code 20000 is ignored here, as in handleCommentSent.
        if (code == 20000) {
            return;
        }
        String msg = HttpClient.getErrorMessage(code);
        ToastHelper.showText(getApplicationContext(), msg);
        // Code 10010 sets collecting, and if the song is isCollected it also stops comment events
        // for the current song.
        if (code == 10010) {
            collecting = true;
            if (isCollected) {
                if (mediaService.getCurrentItem() != null) {
                    unregisterCommentEvent(mediaService.getCurrentItem().mSong.getSongId());
                }
            }

        } else if (code == 1062) {
            // Code 1062 selects the first tab now, and message 7 resets it 2 s later.
            binding.tabLayout.selectTab(0);
            handler.sendEmptyMessageDelayed(7, 2000);
        }
    }

    private void onHarmonyCommentResult(RequestResult result) {
        if (result == null) {
            return;
        }
        // The bundle from sendComment says where the new row goes: a reply with no answer id at
        // the top, a reply to a reply after its thread root, any other reply after its target, and
        // a new comment right after its harmony's row.
        if (result.isSuccess()) {

            HarmonyPostComment created = (HarmonyPostComment) result.getData();
            if (created != null && created.getResult()) {
                FriendsHarmonyCommentBean harmonyComment = created.getComment();

                HarmonyWrapper wrapper = new HarmonyWrapper(null, created.getComment(), null);
                ArrayList<HarmonyWrapper> commentItems = harmonyAdapter.getItems();


                Bundle bundle = (Bundle) harmonyViewModel.getCommentExtras().getValue();
                int hid = bundle.getInt("extra_hid", 0);
                int songId = bundle.getInt("extra_song_id", 0);
                int answerUid = bundle.getInt("extra_answer_uid", 0);
                long answerCommentId = bundle.getLong("extra_answer_id", 0);
                boolean answerToShowReply = bundle.getBoolean("extra_answer_to_reply", false);

                // Only the song the service is on gets a new row; the success toast shows either
                // way.
                if (harmonyComment != null && isCurrentSong(songId)) {
                    try {
                        int position;
                        if (harmonyComment.isReply()) {
                            if (answerCommentId == 0) {
                                position = 0;
                            } else {
                                if (answerToShowReply) {
                                    int parent = CommentListHelper.getInstance().indexOfHarmonyComment(commentItems, answerCommentId);
                                    HarmonyWrapper answerItem = CommentListHelper.getInstance().getRootHarmonyComment(commentItems, parent);
                                    position = CommentListHelper.getInstance().indexOfHarmonyComment(commentItems, answerItem.getComment().getId());
                                    position += 1;
                                } else {
                                    position = CommentListHelper.getInstance().indexOfHarmonyComment(commentItems, answerCommentId);
                                    position += 1;
                                }
                            }
                        } else {
                            position = CommentListHelper.getInstance().indexOfHarmony(commentItems, hid);
                            position += 1;
                        }
                        commentItems.add(position, wrapper);
                        harmonyAdapter.notifyItemInserted(position);
                        harmonyAdapter.notifyItemRangeChanged(position, commentItems.size());
                        if (tabIndex == 1) {
                            updateEmptyView();
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.harmonyList.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        binding.appBarLayout.setExpanded(false);


                    } catch (Exception e) {
                    }
                }
                if (answerUid == 0) {
                    ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_success));
                } else {
                    ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_reply_success));
                }
            } else {
                ToastHelper.showWithIcon(getApplicationContext(), getResources().getDrawable(R.drawable.ic_fail), null, ResourceProvider.getInstance().getString(R.string.friends_song_operator_comment_fail));
            }
        }

    }

    private void onLikeClicked(SongFriendsCircleItem item) {

        // Liking during guide step 1 while its tip is still pending cancels the tip and completes
        // the step.
        if (GuideManager.getInstance().getStep() == 1 && handler.hasMessages(4)) {
            handler.removeMessages(4);
            GuideManager.getInstance().completeStep(1);
            HashMap<String, String> map = new HashMap<>();
            map.put("click_content", "点击点赞");
            Analytics.reportClick(map);
        }


        // The like goes through the song controller; the guide callback is then set and an H5
        // dialog for song_like may show.
        SongController.getInstance().likeItem(item);
        setupGuideCallback();
        H5DialogViewModel.Companion.showIfNeeded(this, this, "song_like", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
    }

    private void onDeleteCommentResult(RequestResult result) {
        if (result == null) {
            return;
        }
        // The row position comes from the view model's delete position, posted by the comment menu
        // before the confirm dialog; rows change only for the song the service is on.
        if (result.isSuccess()) {
            HarmonyDeleteComment mark = (HarmonyDeleteComment) result.getData();
            if (mark == null) {
                return;
            }
            if (mark.getResult()) {
                ToastHelper.showToast(HSingApplication.getInstance(),
                        ResourceProvider.getInstance().getString(R.string.delete_success));
                try {
                    int sid = ((Bundle) harmonyViewModel.getRequestBundle().getValue()).getInt(
                            "extra_song_id", 0);
                    if (isCurrentSong(sid)) {
                        int position = harmonyViewModel.getDeletePosition().getValue();

                        ArrayList<HarmonyWrapper> harmonyWrappers = harmonyAdapter.getItems();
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

    private void sendComment(String content, int answerUid, long answerId, String answerNick, String answerText,
                             int commentType) {
        // Harmony comments need a selected row.
        if (selectedWrapper == null) {
            return;
        }
        String finalText = StringFormatter.filterText(content);

        if (!NetworkUtils.isConnected()) {
            Toast.makeText(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip), Toast.LENGTH_SHORT).show();
        }

        if (loadingDialog != null)
            loadingDialog.show();
        // The harmony id comes from the row's harmony, else its comment, else its tip, and stays 0
        // if it has none.
        int hid = 0;
        if (selectedWrapper.getHarmony() != null) {
            hid = selectedWrapper.getHarmony().getId();
        } else if (selectedWrapper.getComment() != null) {
            hid = selectedWrapper.getComment().getHid();
        } else if (selectedWrapper.getTip() != null) {
            hid = selectedWrapper.getTip().getHid();
        }

        // Read back by onHarmonyCommentResult to place the new row.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_song_id", harmonyAdapter.getSongId());
        bundle.putInt("extra_answer_uid", answerUid);
        bundle.putLong("extra_answer_id", answerId);
        bundle.putInt("extra_hid", hid);
        bundle.putBoolean("extra_answer_to_reply", answerToReply);
        harmonyViewModel.sendComment(finalText, answerUid, answerId, answerNick, answerText, commentType, hid, bundle);
    }

    private void scheduleRefresh() {
        // Hides the add-to-bill guide 10 s after it appears.
        HandlerManager.getInstance().getMainHandler().postDelayed(this::hideAddSongBar, 10000);
    }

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
                // Index of the tip row whose replies were requested.
                int position = harmonyViewModel.getReplyPosition().getValue();

                ArrayList<HarmonyWrapper> harmonyWrappers = harmonyAdapter.getItems();
                // Position 0 is excluded. A position at or past the end is ignored.
                if (position < harmonyWrappers.size() && position > 0) {

                    FriendsHarmonyCommentTipBean data = harmonyWrappers.get(position).getTip();

                    int sid = ((Bundle) harmonyViewModel.getRequestBundle().getValue()).getInt(
                            "extra_song_id", 0);

                    if (!isCurrentSong(sid)) {
                        return;
                    }

                    List<FriendsHarmonyCommentBean> commentItems = mark.getCommentList();
                    if (commentItems != null && commentItems.size() > 0) {
                        ArrayList<HarmonyWrapper> loadedWrappers = new ArrayList<>();
                        // Each reply is tagged with the tip's harmony id, and the tip's comment id
                        // moves to the last reply so the next request continues after it.
                        for (FriendsHarmonyCommentBean bean : commentItems) {
                            bean.setHid(data.getHid());
                            data.setCommentId(bean.getId());//最后一条评论
                            loadedWrappers.add(new HarmonyWrapper(null, bean, null));
                        }
                        // With 5 remaining and 3 loaded the tip stays, now after three new rows;
                        // loading all 5 replaces the tip with them.
                        if (commentItems.size() >= data.getRemainNum()) {//全部加载完毕
                            harmonyWrappers.remove(position);//删除加载回复item
                            harmonyWrappers.addAll(position, loadedWrappers);
                            harmonyAdapter.notifyItemRangeChanged(position, harmonyWrappers.size());
                        } else {
                            data.setDisplayedComment(loadedWrappers.size());
                            data.setRemainTip(StringFormatter.format(HSingApplication.getResString(R.string.show_more_replies),
                                    data.getRemainNum()));
                            // The batch is inserted at position, just before the tip, and the
                            // rows from there on are rebound.
                            harmonyWrappers.addAll(position, loadedWrappers);
                            harmonyAdapter.notifyItemRangeChanged(position, harmonyWrappers.size());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // Reports how long the current song has been played.
    private void reportPlayDuration() {
        // Reports only when both a song id and a song length are set; the length and the time
        // listened, measured from playStartTime, go in seconds.
        if (playSongId != 0 && playSongDuration != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", HSingApplication.getInstance().getUid());
            params.put("token", HSingApplication.getInstance().getToken());
            params.put("action", "song.playDuration");
            params.put("sid", playSongId);
            params.put("songTime", playSongDuration / 1000);
            params.put("dura", (System.currentTimeMillis() - playStartTime) / 1000);
            HttpClient.request(ApiConfig.baseUrl, "song.playDuration", HttpClient.HttpMethod.POST, params, null, 0, null);
        }
    }

    private void updateStatusBarColor() {
        if (mAppBarState == 0) {
            View masView ;
            masView = findViewById(R.id.top_mask);
            MediaService mediaService = HSingApplication.getInstance().getMediaService();
            // The white status bar and the top mask are used only when the current song has type 1
            // and tid 0. Any other song, or no song, gets a transparent bar. Nothing changes
            // unless mAppBarState is 0.
            if (mediaService != null && mediaService.getCurrentSong() != null
                    && mediaService.getCurrentSong().mType == 1 && mediaService.getCurrentSong().tid == 0) {
                if (masView != null) {
                    masView.setVisibility(View.VISIBLE);
                }
                ToolbarHelper.setStatusBarColor(this, HSingApplication.getResColor(R.color.pure_white));
            } else {
                if (masView != null) {
                    masView.setVisibility(View.GONE);
                }
                ToolbarHelper.setStatusBarColor(this, HSingApplication.getResColor(R.color.transparent));
            }
        }
    }

    private void bindKtvStatus(SongFriendsCircleItem item, UserInfo userInfo) {
        // Bound only when the fetched user is the work's owner and has room info, which then
        // replaces the item's user. Status 1 shows singing, 2 live, anything else the guide's room
        // if it has a room id, or hides the layout if the id is 0.
        if (userInfo != null && item.mUid == userInfo.uid && userInfo.mKTVInfo != null) {
            item.mUserInfo = userInfo;
            bottomBinding.ktvStatusLayout.setVisibility(View.VISIBLE);
            ViewBackgroundHelper.of(bottomBinding.ktvStatusLayout)
                    .gradient(new int[]{Color.parseColor("#863DFF"), Color.parseColor("#CB4FFF")},
                            GradientDrawable.Orientation.LEFT_RIGHT, 0, DimenUtils.dpToPx(8.0F), 0, 0);
            switch (userInfo.mRoomStatus) {
                case 1:
                    bottomBinding.ktvStatusSvga.playAsset("k_song_ing2.svga");
                    bottomBinding.ktvStatusText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.singer_kroom_singing), userInfo.mKTVInfo.mRname));
                    break;
                case 2:
                    bottomBinding.ktvStatusSvga.playAsset("k_live_ing2.svga");
                    bottomBinding.ktvStatusText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.singer_kroom_living), userInfo.mKTVInfo.mRname));
                    break;
                default:
                    if (item.getGuide() != null) {
                        if (item.getGuide().getRid() == 0) {
                            bottomBinding.ktvStatusLayout.setVisibility(View.GONE);
                        } else {
                            bottomBinding.ktvStatusSvga.playAsset("k_song_ing2.svga");
                            bottomBinding.ktvStatusText.setText((item.getGuide().getMsg()));
                        }
                    }
                    break;
            }
        }

        // Runs for every answer, with the item's owner uid.
        RedEnvelopeService.getInstance().query(item.mUserInfo.uid);
    }

    private void setupHarmonyLayout() {
        // Drops the gift-pill sizing and gives the tab layout no padding and a 21 dp rounded
        // background of color 0.
        resetGiftIcon();
        binding.harmonyTabLayout.setPadding(0,0,0,0);
        ViewBackgroundHelper.of(binding.harmonyTabLayout).solid(0, DimenUtils.dpToPxInt(21));
    }

    private void reloadHarmony() {
        refreshHarmonyList();
    }

    private void requestFollow(int uid) {
        // 3105 is also one of the EventBus codes onEvent handles, where the follow icons are
        // rebound.
        RoomManager.getInstance().follow(uid, 3105, 6);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        readIntentExtras(intent);
    }

    private void onSongItemChanged(SongFriendsCircleItem songFriendsCircleItem, Object data) {
        openSongByMode(songFriendsCircleItem);
    }

    private boolean bindFollowIcon(int uid, ImageView imageView) {

        boolean isAtFollows = RoomManager.getInstance().isFollowing(uid);

        if (imageView != null) {
            if (isAtFollows) {
                Glide.with(this).asBitmap().load(R.drawable.ic_user_space_chat).into(imageView);
            } else {
                Glide.with(this).asBitmap().load(R.drawable.ic_friends_song_focus).into(imageView);
            }
        }

        return isAtFollows;
    }

    private void playCurrentSong() {
        // Decides whether the service is already on the page's song: the requested id, or in list
        // mode the id at songIndex. With list [11, 22, 33], index 1 and the service on 22, it is
        // current.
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

        // The play list is handed over in either case, then the position.
        if (appendMode) {
            mediaService.addPlayList(songIdList);
        } else {
            mediaService.setPlayList(songIdList);
        }
        mediaService.setPlayIndex(songIndex);

        playCompleted = false;
        // A different song is stopped, its progress reset and autoplay turned off; the current one
        // is restored with restorePlay.
        if (!isCurrSong) {
            mediaService.setPlayMode(playMode);
            mediaService.stopPlay();
            mediaService.setAutoPlay(false);
            musicLayout.updateProgress(0, 0);
            avatarController.updatePosition(0);
        } else {
            mediaService.restorePlay();
        }
        // List mode: an index past the list ends the page. Otherwise a different song starts, or,
        // if it is current, the views catch up with position, play state and loading and the play
        // is reported.
        if (requestSongId == -1) {
            if (songIdList == null || songIndex >= songIdList.size()) {
                finish();
                return;
            }

            songId = songIdList.get(songIndex);

            if (!isCurrSong) {
                mediaService.startPlay();
            } else {
                musicLayout.updateProgress(mediaService.getCurrentPosition(), song.mMVOffset);
                avatarController.updatePosition(mediaService.getCurrentPosition());

                musicLayout.setPlaying(!mediaService.isPaused());
                avatarController.refresh();


                if (mediaService.isLoading()) {
                    musicLayout.showLoading();
                    loadingView.startLoading();
                }

                mediaService.reportPlay(song.mSong.SongId, 0);
            }
        } else {
            // A single requested song becomes a one-item list and starts.
            ArrayList<Integer> songIds = new ArrayList<>();
            songIds.add(requestSongId);
            mediaService.setPlayList(songIds);
            mediaService.setPlayIndex(0);
            songId = requestSongId;

            mediaService.startPlay();
        }

        // A prepared current song binds the layout now, without waiting for a change event.
        if (isCurrSong && mediaService.isPrepared()) {
            musicLayout.bindSong(song.mSong, true);
        }

        if (seekToStart) {
            if (mediaService != null) {
                mediaService.seekTo(0);
                seekToStart = false;
            }
        }

        // Mode 17 pauses right after the start.
        if(playMode == 17){
            mediaService.pause(false,false);
        }
    }

    private static void openProfileById(String id) {
        // A null id opens nothing; a non-null id must parse as an int.
        if (id == null) return;
        NavUIHelper.openUserSpaceWithSource(Integer.parseInt(id));
    }

    private void observeViewModel() {
        // Count observers feed the tab titles; list observers refill the backing lists in place.
        viewModel.getCommentLoadCode().observe(this, this::onCommentResult);
        viewModel.getLikeLoadCode().observe(this, this::onLikeResult);
        viewModel.getLoadingState().observe(this, this::onLoadingState);
        viewModel.getCommentList().observe(this, this::updateComments);
        viewModel.getLikeUserList().observe(this, this::updateLikeUsers);
        viewModel.getTotalCount().observe(this,this::updateCount);
        viewModel.getCommentCount().observe(this, this::updateFooterView);
        viewModel.getLikeCount().observe(this, this::updateGoodCount);
    }

    private Unit onHarmonyClick(MenuAction action) {
        // Returns null where Kotlin expects Unit.
        onActionItemClick(action);
        return null;
    }

    private void updateEmptyView() {
        // Tab titles are refreshed first, then the shared empty view is set for the visible tab.
        refreshTabViews();
        switch (tabIndex) {
            case 0:
                // An empty comment list shows a load error when the last load code was nonzero,
                // else the no-comments text; a null list leaves the views as they were.
                if (commentItems != null && commentItems.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyMask.setVisibility(View.VISIBLE);
                    if (viewModel.getCommentLoadCode().getValue() != 0) {
                        if (commentItems.isEmpty()) {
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
                    // An empty list with a nonzero harmony count means rows did not arrive, so an
                    // error shows instead of the empty text.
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
                    // A non-empty harmony list may show the guide popup, which is created once.
                    showGuidePop();
                }

                break;
            case 2:
                // Likes follow the comment rule: an error on a nonzero load code, the empty text
                // otherwise.
                if (likeUsers != null && likeUsers.size() == 0) {
                    if (viewModel.getLikeLoadCode().getValue() != 0) {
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
        // The guide can be requested at launch; showHarmonyGuide shows it only once ever.
        boolean showInitGuide = getIntent().getBooleanExtra("extra_show_harmony_guide_init", false);
        if (showInitGuide) {
            showHarmonyGuide();
        }

        // Built here, late in initView; playCurrentSong and the progress callbacks use it
        // afterwards.
        avatarController = new HarmonyAvatarController(musicLayout.getHarmonyAvatarLayout());
        avatarController.setOnAvatarListener(new HarmonyAvatarController.OnAvatarListener() {
            @Override
            public void onAvatarClick(Harmony harmony) {
                // Tapping an avatar marks its harmony playing and selects it in the list too.
                HarmonyPlayState.INSTANCE.setPlaying(harmony);
                harmonyViewModel.selectHarmony(harmony);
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

                        recordDialog = new HarmonyRecordDialog();
                        recordDialog.setUploadCallback(new HarmonyRecordDialog.UploadCallback() {
                            @Override
                            public void onUploadSuccess(HarmonyRecord record) {
                                ToastHelper.showToastRes(FriendsSongActivity.this, R.string.harmony_upload_success);
                                // An upload for another song only shows the toast.
                                if (record == null || record.getSong() == null || record.getSong().mSong.SongId != songId) {
                                    return;
                                }


                                // Count and player state update locally; if the upload returned a
                                // harmony its info dialog opens, it joins the avatars, looping
                                // turns off and playback jumps to 2 s before its start, not below
                                // 0.
                                harmonyCount = harmonyCount + 1;
                                updateHarmonyCount();

                                setPlayerState(true, songId);

                                if (record.getHarmony() != null) {
                                    HarmonyInfoDialog infoDialog = new HarmonyInfoDialog();
                                    infoDialog.setOnInviteListener(new HarmonyInfoDialog.OnInviteListener() {
                                        @Override
                                        public void onInvite(SongFriendsCircleItem item) {
                                            HarmonyInviteDialog dialog = new HarmonyInviteDialog();
                                            dialog.showInvite(item, getSupportFragmentManager());
                                        }

                                    });
                                    infoDialog.showInfo(record.getHarmony(), record.getSong(),
                                            getSupportFragmentManager(), null);
                                    HarmonyPlayState.INSTANCE.setPlaying(record.getHarmony());
                                    avatarController.addHarmony(record.getHarmony());

                                    mediaService.setLooping(false);
                                    mediaService.seekTo((int) Math.max(0L, record.getHarmony().getStime() - 2000L));
                                }
                            }

                            @Override
                            public void onUploadFailed(HarmonyRecord record) {

                            }
                        });
                        recordDialog.showRecord(record, getSupportFragmentManager(), "HarmonRecordDialog");
                        HashMap<String, Object> data = new HashMap<>();
                        // The song type sent to analytics depends on whether the item is type 1.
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
        // Marks this page as the gift panel's source.
        GiftManager.getInstance().getConfig().setSource(GiftSource.From.FRIEND_SONG_ACTIVITY);
    }

    private void resetPlayDuration() {
        // The start time becomes now and the id and length are zeroed, so reportPlayDuration sends
        // nothing until both are set again.
        playStartTime = System.currentTimeMillis();
        playSongId = 0;
        playSongDuration = 0;
    }

    private void registerListeners() {
        // These codes must match the cases in onEvent; an unregistered code never reaches it.
        EventBus.getInstance()
                .register(this, 6201, 6206, 6205, 6207, 102, 3105, 3103, 3203, 3003, 6502, 220, 222, 201, 211, -113, -114,
                        6506, 10115, 10001, 10002, 10006, 10003, 10005, 413, 10643, 10647, 10646, 10644, 10645, 10750);
        ConfigManager.getInstance().load();
        CommentEventListener.getInstance().register(this);
        // With a current item, taps on the bare window fall to onClick's last branch, which hides
        // the tip view.
        getWindow().getDecorView().setOnClickListener(this);
        actionBinding.backButton.setOnClickListener(this);
        actionBinding.shareButton.setOnClickListener(this);
        bottomBinding.ktvEnterButton.setOnClickListener(this);
        actionBinding.commentButton.setOnClickListener(this);
        actionBinding.giftButton.setOnClickListener(this);
        actionBinding.likeButton.setOnClickListener(this);
        actionBinding.moreButton.setOnClickListener(this);
        actionBinding.inputButton.setOnClickListener(this);
        ViewBackgroundHelper.of(actionBinding.inputButton).setCornerRadius(DimenUtils.dpToPxInt(21));
    }

    private class CommentTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Drafts are kept only for replies, keyed by the answered comment's id.
            if (replyTarget == null) return;
            commentDrafts.put(replyTarget.mId, sequence);
        }

    }

    @SensorsDataInstrumented
    private void onCommentItemClick(FriendsSongCommentItem item, AdapterView listView, View view, int position, long id) {
        if (commentMenu != null) {
            commentMenu.dismiss();
            commentMenu = null;
        }
        Intent intent;
        // Menu ids: 0 starts a reply and puts back its draft, 1 asks to confirm deletion, 2 opens
        // the report page with the sender's uid.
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
                replyTarget = item;
                CharSequence sequence = commentDrafts.get(item.mId);
                if (commentDrafts.containsKey(replyTarget.mId) && !TextUtils.isEmpty(sequence)) {
                    commentEdit.setText(sequence);
                }
                else {
                    commentEdit.setText("");
                }
                break;
            case 1:
                confirmDeleteComment(item);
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

    private void updateTabIndicator() {
        // Activates the selected header and shows only its list.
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
        firstTabStart = DimenUtils.dpToPx(15.0F) + tabBinding.commentTab.getWidth() / 2 - DimenUtils.dpToPx(8.0F);
        int secondTabStart = firstTabStart + tabBinding.commentTab.getWidth() / 2 + DimenUtils.dpToPx(24.0F) + tabBinding.middleTab.getWidth() / 2;
        if (tabBinding.middleTab.getVisibility() == View.VISIBLE) {
            thirdTabStart = tabBinding.middleTab.getWidth() / 2 + secondTabStart + DimenUtils.dpToPx(24.0F) + tabBinding.goodTab.getWidth() / 2;
        }
        else {
            thirdTabStart = firstTabStart + tabBinding.commentTab.getWidth() / 2 + DimenUtils.dpToPx(24.0F) + tabBinding.goodTab.getWidth() / 2;
        }

        // Any other tab value leaves the margin at 0.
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
        tabBinding.tabIndicator.setLayoutParams(params);
        ViewBackgroundHelper.of(tabBinding.tabIndicator).solid(HSingApplication.getAppColor(R.color.color_ff4e4e), DimenUtils.dpToPx(2.0F));
    }

    private void scheduleIndicatorUpdate() {
        // Delays the placement, 500 ms when opened for harmonies and 200 ms otherwise; it reads
        // tab widths, which are 0 before layout.
        if (hasMusicTab) {
            musicLayout.postDelayed(this::updateTabIndicator, 500L);
        }
        else {
            musicLayout.postDelayed(this::updateTabIndicator, 200L);
        }
    }

    private void recordDismissTime() {
        lastDismissTime = new Date().getTime();
    }

    private void requestPhonePermission() {
        // Asks only when the permission is not already granted.
        if (ContextCompat.checkSelfPermission(FriendsSongActivity.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FriendsSongActivity.this, new String[] {"android.permission.READ_PHONE_STATE"}, 0);
        }
    }

    private void showGiftExpireTip() {
        // The tip is measured with unspecified size so its width is known before it is placed; its
        // height is fixed by the window.
        GuidePopView tipView = new GuidePopView(this);
        tipView.setText(getString(R.string.pack_gift_expire));
        tipView.init();
        PopViewHelper.prepare(tipView);
        // The height is fixed at 60dp.
        PopupWindow popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dpToPxInt(60));
        tipView.measure(0, 0);
        // The arrow sits half the tip width minus 50 dp from its end.
        tipView.setTriangleMarginEndPx(tipView.getMeasuredWidth() / 2 - DimenUtils.dpToPxInt(50));
        popupWindow.setOnDismissListener(this::recordDismissTime);
        popupWindow.setOutsideTouchable(true);
        // The tip's center lands 40 dp before the screen center. In LTR with a 1080 px screen, a
        // 400 px tip and density 1 the x offset is 540 − (200 + 40) = 300; RTL negates it and
        // shifts by the tip width.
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
        // Shows the remain tip with the remaining and split counts and hides the count text.
        chorusBinding.giftIcon.setImageResource(R.drawable.ic_gift_chorus_oval);
        chorusBinding.remainTipText.setVisibility(View.VISIBLE);
        chorusBinding.giftCountText.setVisibility(View.GONE);
        chorusBinding.remainTipLayout.setVisibility(View.VISIBLE);
        chorusBinding.remainTipText.setText(StringFormatter.format(HSingApplication.getAppString(R.string.chorus_gift_remain_tip), totalCount, maxCount));
    }


    private void initView() {
        // The handler comes first because scheduleHideTimer below posts to it.
        handler = new Handler(this);
        initBaseViews();

        tabBinding.commentTab.setTypeface(Typeface.DEFAULT_BOLD);
        tabBinding.goodTab.setTypeface(Typeface.DEFAULT);

        scheduleHideTimer();

        // The gift window is created once per activity.
        if (giftPopWindow == null) {
            giftPopWindow = new GiftPopWindow<>(this, new GiftCallback(this));
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        // Backing lists are created before their adapters, which keep the same list objects.
        likeUsers = new ArrayList<>();

        adapter = new FriendsGoodAdapter(likeUsers);
        adapter.setFooterEnabled(true);
        adapter.setItemListeners(this, null);

        commentItems = new ArrayList<>();

        shareAdapter = new ShareListAdapter();
        commentAdapter = new FriendsCommentAdapter(commentItems, this);
        commentAdapter.attach(this);
        commentAdapter.setItemListeners(this, this);

        giftItems = new ArrayList<>();
        initListViews();

        // The input's edit text is shared with the draft watcher and the reply code.
        chatInputLayout = (ChatInputLayout) findViewById(R.id.chat_bottombar);
        chatInputLayout.setChatCallback(this);
        chatInputLayout.setFromType(3);
        commentEdit = chatInputLayout.inputBar.getEditText();
        commentDrafts = new HashMap<>();
        commentEdit.addTextChangedListener(new CommentTextWatcher());

        musicLayout = (FriendsSongMusicLayout) findViewById(R.id.friends_song_music_layout_include);
        musicLayout.setCallback(this);
        // The loading text view is centered in the header's loading container.
        loadingView = new LoadingTextView(this);
        loadingView.setText(ResourceProvider.getInstance().getString(R.string.loading_song));
        loadingView.setTextSize(14.0F);
        loadingView.setTextColor(Color.WHITE);
        loadingView.setImageSrc(R.drawable.loading2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(params);
        bottomBinding.loadingContainer.addView(loadingView);
        binding.appBarLayout.addOnOffsetChangedListener(this);
        setupHeader();

        entryLayout = (EntryLayout) findViewById(R.id.entry_layout);
        entryLayout.setType(4);
        // The entry is brought to the front when it becomes visible.
        entryLayout.setCallback(this::onEntryStateChanged);

        tabBinding.commentTab.setOnClickListener(this);
        tabBinding.middleTab.setOnClickListener(this);
        tabBinding.goodTab.setOnClickListener(this);
        chorusBinding.giftEntry.setOnClickListener(this);
        chorusBinding.singerFollowButton.setOnClickListener(this);
        chorusBinding.partnerFollowButton.setOnClickListener(this);
        chorusBinding.headView.setOnClickListener(this);
        chorusBinding.partnerAvatar.setOnClickListener(this);
        chorusBinding.topicTag.setOnClickListener(this);
        chorusBinding.chorusAvatarLayout.setOnClickListener(this);

        // Each layout pass measures the tabs again; the indicator is placed once the comment tab has a width.
        tabBinding.tabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(this::updateCountOffsets);
        binding.commentList.setLayoutManager(new LinearLayoutManagerWrapper(this));

        // The harmony adapter needs harmonyViewModel, which onCreate assigns before initView.
        harmonyAdapter = new HarmonyCommentAdapter();
        harmonyAdapter.attach(this);
        harmonyAdapter.setViewModel(harmonyViewModel);
        harmonyAdapter.setPlayListener(new HarmonyItemListener());
        harmonyAdapter.setActionListener(new HarmonyCommentAdapter.HarmonyCommentActionListener() {

            @Override
            public void a(View view, HarmonyWrapper wrapper) {
                Harmony harmony = wrapper.getHarmony();
                if (harmony == null) {
                    return;
                }
                FriendsSongActivity.this.selectedWrapper = wrapper;
                mCommentMode = 0x3;
                String nick = harmony.getUserInfo() != null ? harmony.getUserInfo().nick : null;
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
                if (!canDeleteHarmonyComment(wrapper.getComment())) {
                    return;
                }
                ArrayList<MenuDialogs.MenuItem> items = new ArrayList<>();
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
                // A tap on a harmony row selects and plays that harmony.
                onHarmonyItemClick(position);
            }

            @Override
            public void d(View view, HarmonyWrapper wrapper) {
                FriendsHarmonyCommentBean comment = wrapper.getComment();
                if (comment == null) {
                    return;
                }
                selectedWrapper = wrapper;
                if (comment.getMReceiver() != null && !TextUtils.isEmpty(comment.getMReceiver().nick)) {
                    mCommentMode = 3;
                    prepareReply(comment.getMSender().uid, comment.getId(), comment.getEmojiId(), comment.getContent(), comment.getMSender().nick, comment.getMReceiver().nick, comment.isReply());
                }
                else {
                    mCommentMode = 3;
                    prepareReply(comment.getMSender().uid, comment.getId(), comment.getEmojiId(), comment.getContent(), comment.getMSender().nick, null, comment.isReply());
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("harmony_id", comment.getHid());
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
                harmonyViewModel.getLoadMorePosition().postValue(position);
                Bundle bundle = new Bundle();
                bundle.putInt("extra_song_id", harmonyAdapter.getSongId());
                harmonyViewModel.loadMoreReplies(tip.getHid(), tip.getCommentId(), bundle);
            }

        });

        // No item animator: rows are inserted and changed by index in place.
        binding.harmonyList.setItemAnimator(null);
        binding.harmonyList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        binding.harmonyList.setAdapter(harmonyAdapter);
        // The harmony tab's end asks onLoadMore for the next page, as the comments' end does.
        harmonyAdapter.setLoadMoreListener(this);

        binding.giftList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        binding.giftList.setVisibility(View.GONE);
        binding.bottomTip.setBackgroundColor(HSingApplication.getAppColor(R.color.color_fafafa));
        binding.bottomTip.setOnClickListener(this);
        binding.bottomTip.setVisibility(View.GONE);
        binding.bottomPlaceholder.setVisibility(View.GONE);
        binding.bottomTip.setGravity(Gravity.CENTER);

        harmonyListAdapter = new HarmonyListAdapter();
        // The menu tabs get three tabs and report clicks to onTabSelected.
        binding.menuTabs.setTabCount(3);
        binding.menuTabs.setTextMarginBottom(DimenUtils.dpToPxInt(5));
        binding.menuTabs.setAdapter(harmonyListAdapter);
        binding.menuTabs.setOnTabClickListener(this);
        binding.commentBar.setOnClickListener(this);
        binding.emptyView.setOnClickListener(this);
        binding.interceptLayout.setWatcher(this);
        // Touches outside the chat input call onIntercept, which hides it.
        binding.interceptLayout.setWatchView(chatInputLayout);

        tabViews = new ArrayList<>();
        tabViews.add(tabBinding.commentTab);
        tabViews.add(tabBinding.middleTab);
        tabViews.add(tabBinding.goodTab);

        extraViews = new ArrayList<>();
        extraViews.add(binding.commentList);
        extraViews.add(binding.harmonyList);
        extraViews.add(binding.giftList);

        // Input is limited to 300 characters.
        chatInputLayout.setMaxWords(300);
        chatInputLayout.panelManager.addPanelListener(3, this::onChatPanelEvent);
        chatInputLayout.panelManager.refresh();

        bottomBinding.actionView.setOnClickListener(this);

        binding.floatButton.setOnClickListener(this);
        binding.floatButton.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) binding.floatButton.getLayoutParams()).rightMargin = DimenUtils.getScreenWidth() / 5 + DimenUtils.getScreenWidth() / 40;

        guideCommentLayout = (GuideCommentLayout) findViewById(R.id.guide_comment_layout);
        // Posted so the root has its size when the cover ratio is computed.
        binding.getRoot().post(this::onContentViewReady);

        // Last, because it builds the avatar controller from the music layout.
        setupHarmonyListeners();
    }

    private boolean bindMediaServices() {
        // Registers as headset, state, progress and player listener. Without a media service it
        // returns false and onCreate finishes.
        HSingService service = HSingApplication.getInstance().getHSingService();
        if (service != null) {
            service.addHeadsetCallback(this);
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
        EventTracker.logSongRankLabelClick(item.mUid == HSingApplication.getInstance().getUid(), item.mRankingLabelBeans.get(0).getJumpType());
        RankActivity.companion.start(item.mRankingLabelBeans.get(0).getJumpPosition());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindClanBadges(ClanTagView tagView, ClanNameplateView nameplateView, SongFriendsCircleItem item, int i) {
        // i is 1 for the owner and 2 for the partner. No user or a clan id of 0 hides both views;
        // a clan without an alias shows the tag, one with an alias the nameplate.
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
        if (userInfo == null || userInfo.fid == 0) {
            tagView.setVisibility(View.GONE);
            nameplateView.setVisibility(View.GONE);
            return;
        }

        final String alias = userInfo.getFamilyAlias();
        if (TextUtils.isEmpty(alias)) {
            tagView.setVisibility(View.VISIBLE);
            nameplateView.setVisibility(View.GONE);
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

    private void updateChorusModeViews(SongFriendsCircleItem item) {
        // Mode 1 shows follow-sing, play and the challenge tag; mode 2 shows the chorus count,
        // avatars and gift state; other modes hide all of these.
        switch (item.mMode) {
            case 1:
                chorusBinding.followSingButton.setVisibility(View.VISIBLE);
                chorusBinding.playButton.setVisibility(View.VISIBLE);
                chorusBinding.challengeTag.setVisibility(View.VISIBLE);
                ViewBackgroundHelper.of(chorusBinding.challengeTagText).solid(HSingApplication.getResColor(R.color.color_ff4d4d), DimenUtils.dpToPx(1f));
                chorusBinding.chorusCountLayout.setVisibility(View.GONE);
                chorusBinding.cpLayout.setVisibility(View.GONE);
                chorusBinding.chorusAvatarLayout.setVisibility(View.GONE);
                break;
            case 2:
                chorusBinding.followSingButton.setVisibility(View.GONE);
                chorusBinding.playButton.setVisibility(View.GONE);
                chorusBinding.challengeTag.setVisibility(View.GONE);
                chorusBinding.cpLayout.setVisibility(View.GONE);
                chorusBinding.chorusCountLayout.setVisibility(View.VISIBLE);
                chorusBinding.chorusAvatarLayout.setVisibility(View.VISIBLE);
                chorusBinding.chorusCountText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.chorus_people_joined), item.mChorusCount));
                chorusBinding.chorusStateIcon.setImageResource(R.drawable.ic_friends_song_chorused);
                // Mode 2 with gifts: remaining gifts show the remain tip; with none left the
                // history tip shows if nonzero, and the owner of a public work gets the add-gift
                // button.
                if (item.isGiftChorusSong()) {
                    if (item.hasChorusGift()) {
                        showChorusGiftRemain(item.mSong.getSongId(), item.gp_info.gp_remain_num, item.gp_info.gp_divide_num);
                    } else {
                        if (item.gp_info.gp_history_num != 0) {
                            chorusBinding.chorusGiftTip.setVisibility(View.VISIBLE);
                            chorusBinding.chorusGiftTip.setText(StringFormatter.format(HSingApplication.getResString(R.string.chorus_gift_no_remains_tip), item.gp_info.gp_history_num));
                        } else {
                            chorusBinding.chorusGiftTip.setVisibility(View.GONE);
                        }
                        // The owner of a public song may add a gift
                        if (item.mUid == HSingApplication.getInstance().getUid() && !item.isPrivacy()) {
                            chorusBinding.addGiftButton.setText(HSingApplication.getResString(R.string.add_gift));
                            chorusBinding.addGiftButton.setVisibility(View.VISIBLE);
                            chorusBinding.chorusGiftLayout.setVisibility(View.GONE);
                            if (item.mChorusCount == 0)
                                chorusBinding.chorusCountText.setText(HSingApplication.getResString(R.string.attract_more_chorus));
                        }
                    }
                } else {
                    if (item.mUid == HSingApplication.getInstance().getUid() && !item.isPrivacy()) {
                        chorusBinding.addGiftButton.setVisibility(View.VISIBLE);
                        chorusBinding.addGiftButton.setText(HSingApplication.getResString(R.string.add_gift));
                        chorusBinding.chorusGiftLayout.setVisibility(View.GONE);
                        chorusBinding.chorusGiftTip.setVisibility(View.GONE);
                        if (item.mChorusCount == 0)
                            chorusBinding.chorusCountText.setText(HSingApplication.getResString(R.string.attract_more_chorus));
                    } else {
                        chorusBinding.chorusCountText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.chorus_people_joined), item.mChorusCount));
                        chorusBinding.chorusGiftTip.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                chorusBinding.followSingButton.setVisibility(View.GONE);
                chorusBinding.playButton.setVisibility(View.GONE);
                chorusBinding.challengeTag.setVisibility(View.GONE);
                chorusBinding.chorusCountLayout.setVisibility(View.GONE);
                chorusBinding.cpLayout.setVisibility(View.GONE);
                chorusBinding.chorusAvatarLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void onChorusGiftResult(int songId, Object result) {
        // Missing keys read as 0.
        JSONObject object = (JSONObject) result;
        int gift = object.optInt("gift");
        int people = object.optInt("people");
        onAddChorusGift(gift, people, songId);
    }

    private void updateGiftIcon(boolean firstLoad) {
        // Four icons: shown or hidden, in a light or dark variant by app-bar state.
        this.isFirstLoad = firstLoad;
        musicLayout.setGiftShowed(firstLoad);
        if (giftMenuItem != null) {
            if (mAppBarState == (0)) {
                if (isFirstLoad) {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_showed);
                } else {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_hided);
                }
            } else {
                if (isFirstLoad) {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_showed_dark);
                } else {
                    CustomMenuView.setIcon(giftMenuItem, R.drawable.gift_hided_dark);
                }
            }
        }
    }

    private void initTitleBar() {
        // The title is limited to 60% of the screen width.
        ToolbarHelper.setupWithIconAndStyle(getToolbar(), this, "", getResources().getDrawable( R.drawable.selector_back_btn_white), backClickListener, R.style.WhiteTitleStyle);
        ToolbarHelper.setTitleMaxWidth(getToolbar(), (int) (DimenUtils.getScreenWidth() * 0.6f));
        updateStatusBarColor();
        getToolbar().setBackgroundColor(ColorUtil.blend(0.f, 100.f, 0xFFFFFF, 0xFFFFFFFF));
        hideToolBarLine();
        StatusBarHelper.apply(this);
    }

    private static void dismissDialog(DialogHandle dialog, int which) {
        dialog.cancel();
    }

    private void resetTabStyle(boolean refresh) {
        // With refresh set on the harmony tab nothing changes; otherwise the comment tab becomes
        // current and bold.
        if (refresh && tabIndex == 1)
            return;
        tabIndex = 0;
        tabBinding.middleTab.setTypeface(Typeface.DEFAULT);
        tabBinding.goodTab.setTypeface(Typeface.DEFAULT);
        tabBinding.commentTab.setTypeface(Typeface.DEFAULT_BOLD);
    }


    private void observeViewModel2() {
        // Harmony events and results, each tied to this activity's lifecycle.
        HarmonyManager.INSTANCE.observeHarmonyAdded(this, harmony -> onHarmonyAdded(harmony));
        HarmonyManager.INSTANCE.observeHarmonyChanged(this, harmony -> onHarmonyChanged(harmony));
        HarmonyManager.INSTANCE.observeHarmonyList(this, list -> updateHarmonyList(list));
        HarmonyManager.INSTANCE.observeHarmonyDeleted(this, pair ->  onHarmonyDeleted(pair));
        harmonyViewModel.getHarmonyListResult().observe(this, pair -> onHarmonyListLoaded(pair));
        harmonyViewModel.getPickResult().observe(this, pair -> onHarmonyPicked(pair));
        harmonyViewModel.getUnpickResult().observe(this, pair -> onHarmonyUnpicked(pair));
        harmonyViewModel.getPraiseResult().observe(this, pair -> onPraiseResult(pair));
        harmonyViewModel.getUnpraiseResult().observe(this, pair -> onUnpraiseResult(pair));
        harmonyViewModel.getDeleteResult().observe(this, pair -> onDeleteHarmonyResult(pair));
        harmonyViewModel.getCommentsResult().observe(this, pair -> onCommentsResult(pair));
        harmonyViewModel.getRepliesResult().observe(this, pair -> onRepliesResult(pair));
        harmonyViewModel.getDetailResult().observe(this, pair -> onHarmonyDetailResult(pair));
        harmonyViewModel.getHarmonyResult().observe(this, harmony -> onHarmonyResult(harmony));
        harmonyViewModel.getDownloadResult().observe(this, harmony -> onHarmonyDownloaded(harmony));
        harmonyViewModel.getCommentSentResult().observe(this, pair -> onCommentSentResult(pair));
        harmonyViewModel.getCommentState().observe(this, state -> onCommentState(state));
        harmonyViewModel.getCommentResult().observe(this, result -> onHarmonyCommentResult(result));
        harmonyViewModel.getDeleteCommentResult().observe(this, result -> onDeleteCommentResult(result));
        harmonyViewModel.getLoadRepliesResult().observe(this, result -> onLoadRepliesResult(result));
    }

    /**
     * The dialog is cancelled first, then the item is passed to deleteComment.
     */
    private void onDeleteCommentConfirmed(FriendsSongCommentItem item, DialogHandle dialog, int which) {
        dialog.cancel();
        deleteComment(item);
    }


    private void resetGiftIcon() {
        // Restores the 35 dp square pill and a zero badge margin, and clears the text.
        if (chorusTextParams != null) {
            chorusTextParams.width = DimenUtils.dpToPxInt(35);
            chorusTextParams.height = DimenUtils.dpToPxInt(35);
            binding.chorusGiftButton.setLayoutParams(chorusTextParams);
        }
        if (chorusBadgeParams != null) {
            chorusBadgeParams.setMarginEnd(0);
            binding.chorusButtonContainer.setLayoutParams(chorusBadgeParams);
        }
        binding.chorusGiftButton.setText("");
    }

    private boolean canDeleteHarmonyComment(FriendsHarmonyCommentBean item) {
        // Allowed for the work's owner and for the comment's sender.
        SongFriendsCircleItem circelItem = mediaService.getCurrentItem();
        if (circelItem == null)
            return false;
        return mediaService.getCurrentItem().mUid == (HSingApplication.getInstance().getUid())
                || item.getMSender().uid == (HSingApplication.getInstance().getUid());
    }

    private static void dismissDialog2(DialogHandle dialog, int which) {
        dialog.cancel();
    }

    private void updateHotLabel(int hotValue, String hotCount) {
        // Scores of 3000 and up get an amber background, lower scores gray; the label text is the
        // level string.
        chorusBinding.hotLabel.setVisibility(View.VISIBLE);
        chorusBinding.hotLabel.setTextColor(HSingApplication.getResColor(R.color.white));
        if (hotValue >= 9000) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 8000) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 7000) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 3000) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#FFBA13"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 2000) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 1000) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        } else if (hotValue >= 500) {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        } else {
            ViewBackgroundHelper.of(chorusBinding.hotLabel).solid(Color.parseColor("#CCCCCC"), DimenUtils.dpToPx(2f));
        }
        chorusBinding.hotLabel.setText(hotCount);
    }

    private boolean canDeleteComment(FriendsSongCommentItem item) {
        // Same rule as for harmony comments: the work's owner or the sender.
        SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
        if (circleItem == null)
            return false;
        return mediaService.getCurrentItem().mUid == (HSingApplication.getInstance().getUid())
                || item.mSender.uid == (HSingApplication.getInstance().getUid());
    }

    private void onReplyConfirmed(FriendsHarmonyCommentBean item, DialogHandle dialog, int which) {
        // Deletes the harmony comment by its harmony id and comment id; the result reaches
        // onDeleteCommentResult.
        dialog.cancel();
        Bundle extra = new Bundle();
        extra.putInt("extra_song_id", harmonyAdapter.getSongId());
        harmonyViewModel.deleteHarmonyComment(item.getHid(), item.getId(), extra);
    }

    private void bindDescription(SongFriendsCircleItem item) {
        // The builder holds the tag link first, then the description.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.mSong.tagName) && !TextUtils.isEmpty(item.mSong.tagUrl)) {
            builder.append(item.mSong.tagName);
            // Text appended after the tag name does not extend the link span.
            builder.setSpan(new TagLinkSpan(item.mSong.tagUrl, this), 0, item.mSong.tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**话题*/
        if (!TextUtils.isEmpty(item.mTagName)) {
            // When a tag name exists but isShowTag() is false, the topic view's visibility is left
            // as it was. tagUrl is updated only when the tag is shown and its url is non-empty.
            if (item.isShowTag()) {
                chorusBinding.topicTag.setVisibility(View.VISIBLE);
                chorusBinding.topicTag.setText(item.mTagName);
                ViewBackgroundHelper.of(chorusBinding.topicTag).solid(HSingApplication.getResColor(R.color.color_1afc3a3a), DimenUtils.dpToPx(14f));
                if (!TextUtils.isEmpty(item.mTagUrl))
                    tagUrl = item.mTagUrl;
            }
        } else {
            chorusBinding.topicTag.setVisibility(View.GONE);
        }

        /**歌曲描述*/
        if (!TextUtils.isEmpty(item.mDesc)) {
            chorusBinding.descText.setVisibility(View.VISIBLE);
            // Runs of three or more line breaks become two: the first pattern is a carriage return
            // followed by three or more line feeds, the second three or more line feeds; a, four
            // line feeds, b becomes a, two line feeds, b.
            String noEmptyLine = item.mDesc.replaceAll("\r\n{3,}", "\r\n\r\n").replaceAll("\n{3,}", "\n\n");
            String temp = noEmptyLine.trim();
            // The description is parsed as HTML and appended after the tag.
            builder.append(HtmlParser.INSTANCE.fromHtml("<html>" + temp + "</html>", htmlOptions));
            chorusBinding.descText.setMovementMethod(TouchableMovementMethod.getInstance());
            chorusBinding.descText.setText(builder);
        } else {
            // Without a description the tag is not shown and a default line chosen by mode is
            // used.
            switch (item.mMode) {
                case 1:
                    chorusBinding.descText.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.public_chorus_hint_start),
                            item.mPartnerUserInfo.nick,
                            item.mSong.SongName));
                    break;
                case 2:
                    chorusBinding.descText.setText(ResourceProvider.getInstance().getString(R.string.public_chorus_accompany_hint));
                    break;
                default:
                    chorusBinding.descText.setText(String.format(Locale.US, HSingApplication.getResString(R.string.public_solo_hint), item.mSong.SongName));
                    break;
            }
        }
        /**排行榜榜单*/
        if (item.mRankingLabelBeans == null || item.mRankingLabelBeans.isEmpty()) {
            chorusBinding.rankingLabel.setVisibility(View.GONE);
        } else {
            chorusBinding.rankingLabel.setVisibility(View.VISIBLE);
            chorusBinding.rankingLabel.setText(item.mRankingLabelBeans.get(0).getRankDesc());
            View.OnClickListener onClickListener = view -> {
                onRankingLabelClick(item, view);
            };
            chorusBinding.rankingLabel.setOnClickListener(onClickListener);
        }
        /**调整描述边距*/
        if (item.mMode == 1 || item.mMode == 2) {
            ViewGroup.MarginLayoutParams margins = (ConstraintLayout.LayoutParams) chorusBinding.descText.getLayoutParams();
            margins.setMarginStart(DimenUtils.dpToPx(71.04f));
            chorusBinding.descText.setLayoutParams(margins);
        } else {
            ViewGroup.MarginLayoutParams margins = (ConstraintLayout.LayoutParams) chorusBinding.descText.getLayoutParams();
            margins.setMarginStart(DimenUtils.dpToPx(14.4f));
            chorusBinding.descText.setLayoutParams(margins);
        }
        chorusBinding.descText.setMovementMethod(TouchableMovementMethod.getInstance());
    }

    private boolean shouldShowQipaoDate() {
        // True once per calendar day: the date is stored when it first differs from the saved one.
        String key = PreferenceStore.getInstance().getString("key_show_qipao_date", "");
        String date = DateUtils.formatDate(System.currentTimeMillis());
        if (!key.equals(date)) {
            PreferenceStore.getInstance().putString("key_show_qipao_date", date);
            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void openMyPack(View v) {
        Intent intent = new Intent(HSingApplication.getInstance(), MyPackActivity.class);
        intent.putExtra("\u79bb\u5f00\u672c\u9875\u9762\u7684\u65f6\u5019\u5237\u65b0\u80cc\u5305", 0);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void bindTopics(SongFriendsCircleItem item) {
        // Each topic gets its own view; the container is cleared before refilling.
        ArrayList<String> topics = item.mSongTopics;
        if (topics != null && topics.size() > 0) {
            chorusBinding.topicContainer.setVisibility(View.VISIBLE);
            chorusBinding.topicContainer.removeAllViews();
            for (String topic : topics) {
                TopicView topicView = new TopicView(this);
                topicView.setTopic(topic);
                topicView.render();
                chorusBinding.topicContainer.addView(topicView);
            }
        } else {
            chorusBinding.topicContainer.setVisibility(View.GONE);
        }
    }

    private void onGiftUpdated(int remains, int people, int sid, Object result) {
        // The current item's gift info is replaced whichever song the answer is for; the views
        // change only if that song is still current.
        SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
        GPInfo gpInfo = new GPInfo();
        gpInfo.gp_remain_num = remains;
        gpInfo.gp_divide_num = people;
        circleItem.gp_info = gpInfo;
        if (sid == circleItem.mSong.getSongId()) {
            showChorusGiftRemain(sid, remains, people);
            resetGiftIcon();
            binding.chorusGiftButton.setPadding(DimenUtils.dpToPxInt(6), DimenUtils.dpToPxInt(6), DimenUtils.dpToPxInt(6), DimenUtils.dpToPxInt(6));
            ViewBackgroundHelper.of(binding.chorusGiftButton).setCornerRadius(DimenUtils.dpToPxInt(21));
            chorusIcon = getResources().getDrawable(R.drawable.ic_gift_chorus);
            chorusIcon.setBounds(0, 0, DimenUtils.dpToPxInt(22), DimenUtils.dpToPxInt(22));
            setIconDirection(binding.chorusGiftButton, chorusIcon);
        }
    }

    private static Unit nullConfigResult(H5Config config, Boolean shown) {
        return null;
    }

    private void showChorusGiftDialog(int songId) {
        // One dialog is reused, and its listener is set again on each call.
        if (addChorusGiftDialog == null) {
            addChorusGiftDialog = new AddChorusGiftDialog();
        }
        // The listener is attached on every call, so each result is reported with the
        // song id of the current call.
        addChorusGiftDialog.setOnResultListener(result -> onChorusGiftResult(songId, result));
        // Showing a DialogFragment that is already added throws, so any earlier instance is
        // removed first.
        if (addChorusGiftDialog.isAdded() || getSupportFragmentManager().findFragmentByTag("AddChorusGiftDialog") != null) {
            getSupportFragmentManager().beginTransaction().remove(addChorusGiftDialog).commit();
        }
        addChorusGiftDialog.show(getSupportFragmentManager(), "AddChorusGiftDialog");
    }

    private void bindCpInfo(CheckCPInfo cpModel) {
        // Status 1 shows the pair's CP info and hides the challenge and count views; any other
        // status shows the become-CP entry; no info hides the layout.
        if (isFinishing())
            return;
        if (cpModel != null) {
            if (cpModel.getStatus() == 1) {
                chorusBinding.becomeCpButton.setVisibility(View.GONE);
                chorusBinding.cpInfoLayout.setVisibility(View.VISIBLE);
                chorusBinding.cpLayout.setVisibility(View.VISIBLE);
                chorusBinding.challengeTag.setVisibility(View.GONE);
                chorusBinding.chorusCountLayout.setVisibility(View.GONE);
            } else {
                showCpEntry(cpModel);
            }
        } else {
             chorusBinding.cpLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onMoreItemClick(AdapterView<?> parent, View view, int position, long id) {
        moreMenu.dismiss();
        // The item id selects the action: 0 share, 1 collect toggle, 2 report, 3 collect to works, 4 song bill.
        // Every early return records the click first, so each path tracks it exactly once.
        switch ((int) id) {
            case 0://Share
                if (collecting) {
                    handleAction(10010);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                SongFriendsCircleItem item = mediaService.getCurrentItem();
                // Non-owners cannot share a private song. The owner reaches showSharePopup() both through
                // the mode 2 branch and through the fall-through below.
                if (item.isPrivacy()) {
                    if (item.mUid != UserManager.getInstance().getCurrentUser().uid) {
                        ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.privacy_not_allow_share));
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    } else if (item.mMode == 2) {
                        showSharePopup();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                }
                showSharePopup();
                break;
            case 1:
                onCollectClick();
                break;
            case 2://Report
                // The report page gets the song id, the owner's uid and page 3.
                SongFriendsCircleItem item11 = mediaService.getCurrentItem();
                if (item11 == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Intent report = new Intent(this, BaseWebViewActivity.class);
                report.putExtra("actionbar_title", ResourceProvider.getInstance().getString(R.string.report_complain));
                report.putExtra("base_webview_url", ApiConfig.REPORT_URL);
                report.putExtra("extra_sid", item11.mSong.getSongId());
                report.putExtra("extra_uid", item11.mUserInfo.uid);
                report.putExtra("report_from_page", 3);
                startActivity(report);
                break;
            case 3: //Collect
                // Private works cannot be collected into one's works.
                SongFriendsCircleItem item1 = mediaService.getCurrentItem();
                if (item1.isPrivacy()) {
                    ToastHelper.show(getApplicationContext(), ResourceProvider.getInstance().getString(R.string.privacy_not_allow_collect));
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                Intent intent = new Intent(this, UploadWorksActivity.class);
                SongFriendsCircleItem item2 = mediaService.getCurrentItem();
                intent.putExtra("partner_nick", item2.mUserInfo.nick);
                intent.putExtra("song", item2.mSong);
                intent.putExtra("work_author", item2.mUserInfo);
                intent.setAction("action_store_chorus");
                startActivity(intent);
                break;
            case 4:
                addToSongBill(mediaService.getCurrentItem());
                break;
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

	private void showLeadPopup() {
		// Waits through layout passes until tab 1 has a width, then places the popup and removes
		// this listener.
		if (businessLead != null) {
			binding.bottomTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					FriendSongBottomTabView view = binding.bottomTabLayout.getTabView(1);
					if (view.getWidth() == 0) {
						return;
					}
					if (businessLead instanceof ChorusLead) {
						ChorusLead lead = (ChorusLead) businessLead;
						String bmpUrl = lead.getHeadImg();
						String content = HSingApplication.getResString(R.string.lead_chorus);
						// Chorus lead: anchored at the bottom end, 10 dp in and 46 dp up.
						GuidePopupWindow popup = TipPopupManager.getInstance().createTipPopup(FriendsSongActivity.this, 0, 7, content, true);
						popup.getGuidePopView().setTriangleMarginEnd(20);
						popup.getGuidePopView().setTextMaxWidth(DimenUtils.dp2px(173));
						popup.getGuidePopView().setAvatar(bmpUrl);
						popup.showAtLocation(binding.rootLayout, Gravity.END | Gravity.BOTTOM, DimenUtils.dp2px(10), DimenUtils.dp2px(46));
						leadPopup = popup;
					} else if (businessLead instanceof WorksLead) {
						WorksLead lead = (WorksLead) businessLead;
						String bmpUrl = lead.getHeadImg();
						String content = HSingApplication.getResString(R.string.lead_friend_song);
						GuidePopupWindow popup = TipPopupManager.getInstance().createTipPopup(FriendsSongActivity.this, 0, 7, content, true);
						popup.getGuidePopView().setTriangleMarginStart(55);
						popup.getGuidePopView().setTextMaxWidth(DimenUtils.dp2px(173));
						popup.getGuidePopView().setAvatar(bmpUrl);
						// Works lead: the offset puts the arrow, 55 dp into the popup, over the
						// tab's icon; at density 1 a tab at 200 with its icon at 30 gives 175.
						int marginStart = view.getLeft() + view.getIconLeft() - DimenUtils.dp2px(55);
						popup.showAtLocation(binding.rootLayout, Gravity.START | Gravity.BOTTOM, marginStart, DimenUtils.dp2px(46));
						leadPopup = popup;
					}
					binding.bottomTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	private void updateCpStatus(CheckCPInfo checkCPInfo) {
		if (isFinishing()) {
			return;
		}
		if (checkCPInfo != null && giftPopWindow != null) {
			// The CP status sets the gift panel type.
			giftPopWindow.setPanelType(checkCPInfo.getStatus());
		}
	}

	private static void resetConsumptionTaskCounts() {
		// Resets the stored show count to 3.
		PreferenceStore.getInstance().putInt("key_new_consumption_task_show_counts", 3);
	}

	private void prepareReply(int senderUid, long commentId, int emojiId, String content, String senderNick,
							  String receiverNick, boolean isReply) {
		// The song is captured now, so a song change before sending still posts to the song that
		// was commented on.
		songItem = mediaService.getCurrentSong();
		binding.bottomBar.setVisibility(View.INVISIBLE);
		// The hint names the person replied to, or is the plain comment hint.
		if (senderNick != null) {
			commentEdit.setHint(ResourceProvider.getInstance().getString(R.string.friends_song_comment_layout_answer) + HSingApplication.getResString(R.string.colon) + senderNick);
		} else {
			commentEdit.setHint(ResourceProvider.getInstance().getString(R.string.comment_hint));
		}
		binding.bottomTabLayout.setVisibility(View.GONE);
		entryLayout.setVisibility(View.GONE);
		chatInputLayout.showInput(true, true);
		// These fields are read by every send path until the next call.
		mCommentSongIndex = senderUid;
		mCommentTimestamp = commentId;
		mSongName = content;
		mSongTitle = receiverNick;
		replyEmojiId = emojiId;
		answerToReply = isReply;
	}

	private void handleCanAddGiftResponse(int songId, int code, String body, int requestId, Object extra) {
		// Only an HTTP 200 answer is read; a true response_data opens the dialog, and parse errors
		// are ignored.
		if (code == 200) {
			try {
				JSONObject json = new JSONObject(body);
				boolean ok = json.optBoolean("response_data");
				// Only a true response_data opens the gift dialog for this song. Otherwise the
				// server's error text is toasted, if there is any.
				if (ok) {
					showChorusGiftDialog(songId);
				} else {
					JSONObject status = json.optJSONObject("response_status");
					String error = status.optString("error");
					if (!TextUtils.isEmpty(error)) {
						ToastHelper.show(this, error);
					}
				}
			} catch (Exception ignored) {
			}
		}
	}

	private void showDropdownMenu() {
		// 30 dp above the bottom bar; RTL shifts it 300 dp left, LTR 120 dp right.
		if (ApiConfig.isRtl()) {
			dropDownMenu.showAsDropDown(binding.bottomBar, -DimenUtils.dp2px(300),
					-DimenUtils.dp2px(30) - binding.bottomBar.getMeasuredHeight());
		} else {
			dropDownMenu.showAsDropDown(binding.bottomBar, DimenUtils.dp2px(120),
					-DimenUtils.dp2px(30) - binding.bottomBar.getMeasuredHeight());
		}
	}

	private void confirmDeleteComment(FriendsSongCommentItem item) {
		// The dialog is built once; the positive button is bound again on each call so it deletes
		// the item just chosen.
		if (deleteCommentDialog == null) {
			deleteCommentDialog = new ConfirmDialog(this);
			deleteCommentDialog.setContentGravity(Gravity.CENTER);
			deleteCommentDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
			deleteCommentDialog.setMessage(ResourceProvider.getInstance().getString(R.string.confirm_delete));
			deleteCommentDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.no),
					(handle, which) -> dismissDialog(handle, which));
		}
		deleteCommentDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes),
				(handle, which) -> onDeleteCommentConfirmed(item, handle, which));
		deleteCommentDialog.show();
	}

	private void sendQuickComment(CharSequence text) {
		// Empty text closes the input. Otherwise the text goes to sendComment, which needs
		// selectedWrapper, with the stored target, and the guide records step 2.
		if (TextUtils.isEmpty(text)) {
			resetCommentInput(true);
		} else {
			sendComment(text.toString(), mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
			GuideManager.getInstance().record(2);
			clearCommentInput();
			HashMap<String, String> map = new HashMap<>();
			map.put("click_content", "点击快速评论");
			Analytics.trackClick(map);
		}
	}

	private void onShareSuccess(ShareItem item) {
		// Only outside shares count as success events, but every share sets the pending flag.
		if (ShareItem.isOutSideShare(item.mType)) {
			Analytics.trackEvent("click_songPage_shareButton_shareSuccess", null);
		}
		shareDialogPending = true;
	}

	private void confirmDeleteHarmony(FriendsHarmonyCommentBean bean) {
		// Same reuse pattern as confirmDeleteComment.
		if (deleteHarmonyDialog == null) {
			deleteHarmonyDialog = new ConfirmDialog(this);
			deleteHarmonyDialog.setContentGravity(Gravity.CENTER);
			deleteHarmonyDialog.setTitle(ResourceProvider.getInstance().getString(R.string.tip));
			deleteHarmonyDialog.setMessage(ResourceProvider.getInstance().getString(R.string.confirm_delete));
			deleteHarmonyDialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.no),
					(handle, which) -> dismissDialog2(handle, which));
		}
		deleteHarmonyDialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.yes),
				(handle, which) -> onReplyConfirmed(bean, handle, which));
		deleteHarmonyDialog.show();
	}

	private void onDialogDismiss(DialogInterface dialog) {
		resetCommentInput(true);
	}

	private void setShareIcon(Object result) {
		// Puts the share icon back on tab 3.
		binding.bottomTabLayout.setTabIcon(3, R.drawable.song_share);
	}

	private void hideAddSongBar() {
		// A finishing page leaves the guide alone.
		if (!isFinishing()) {
			binding.addSongGuideText.setVisibility(View.GONE);
		}
	}

	private void onAddSongClicked(Object value) {
		binding.addSongGuideText.setVisibility(View.GONE);
		addToSongBill(mediaService.getCurrentSong());
	}

	private void updateComments(List comments) {
		// The adapter keeps the list, so its contents are replaced rather than the reference; once
		// there are no more pages the reply tips are built.
		if (comments != null && commentItems != null) {
			commentItems.clear();
			commentItems.addAll(comments);
			commentAdapter.notifyDataSetChanged();
			if (tabIndex == 0) {
				updateEmptyView();
			}
			if (!commentAdapter.hasMore()) {
				viewModel.setCommentTips(CommentManager.getInstance().buildTipItems(commentItems));
			}
		}
	}

	@SensorsDataInstrumented
	private void onAddSongBarClick(View v) {
		binding.addSongGuideText.setVisibility(View.GONE);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void showH5Dialog() {
		H5DialogViewModel.Companion.show(this, this, "song_enter",
				H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null,
				(config, value) -> nullConfigResult(config, value));
	}

	private void updateLikeUsers(List users) {
		// Likes keep loading page by page while more exist and the total is at most 20.
		if (users != null && likeUsers != null) {
			likeUsers.clear();
			likeUsers.addAll(users);
			adapter.notifyDataSetChanged();
			if (tabIndex == 2) {
				updateEmptyView();
			}
			int likes = viewModel.getLikeCount().getValue();
			if (adapter.hasMore() && likes <= 20) {
				int lastId = adapter.getLastId();
				viewModel.loadLikes(lastId);
			}
		}
	}

	private void showAddToBillGuide(Object obj) {
		// Only the add-to-bill phrase inside the sentence is clickable.
		if ((Boolean) obj) {
			String addSongToBill = HSingApplication.getResString(R.string.add_it_to_song_bill);
			String content = StringFormatter.format(
					HSingApplication.getResString(R.string.do_you_like_it_you_can),
					addSongToBill);
			int start = content.indexOf(addSongToBill);
			SpannableString span = new SpannableString(content);
			span.setSpan(new ClickableTextSpan(value -> onAddSongClicked(value)),
					start, start + addSongToBill.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.addSongGuideText.setMovementMethod(LinkTouchMovementMethod.getInstance());
			binding.addSongGuideText.setText(span);
			updateTitleBackground(content);
			binding.addSongGuideText.setVisibility(View.VISIBLE);
			// The time is stored for deciding when to show the guide again.
			PreferenceHelper.getInstance().putLong("key_last_show_add_song_to_bill_guide_mil",
					System.currentTimeMillis());
			scheduleRefresh();
			binding.addSongGuideText.setOnClickListener(v -> onAddSongBarClick(v));
		}
	}

	private void showHarmonyGuide() {
		// Shown once; the flag is cleared after showing.
		if (PreferenceHelper.getInstance().isShowHarmonyGuide()) {
			new HarmonyGuideDialog().show(getSupportFragmentManager(),
					"HarmonGuideDialog");
			PreferenceHelper.getInstance().setShowHarmonyGuide(false);
		}
	}

	private void updateCount(Integer count) {
		// Passes the share count to tab 3.
		binding.bottomTabLayout.setTabIcon(3, count);
	}

	private void animateWidth(int value, ValueAnimator animation) {
		// Per frame: the first frame narrower than the threshold drops the padding and sets
		// chorusState to 1, and the badge's end margin follows width − 35 dp.
		int width = (Integer) animation.getAnimatedValue();
		if (width < chorusState) {
			chorusState = 1;
			binding.chorusView.setPadding(DimenUtils.dp2px(6), 0, DimenUtils.dp2px(6), 0);
		}
		chorusTextParams.width = width;
		binding.chorusView.setLayoutParams(chorusTextParams);
		chorusBadgeParams.setMarginEnd(width - value);
		binding.bottomTabLayout.setLayoutParams(chorusBadgeParams);
	}

	/**
	 * Created only while guidePopView is null, so repeat calls do nothing. The popup is passed 5000
	 * ms.
	 */
	private synchronized void showGuidePop() {
		if (guidePopView == null && GuideSwitch.getInstance().isEnabled()) {
			guidePopView = new GuidePopView(this);
			guideHelper = new GuidePopHelper();
			guideHelper.show(getWindow(), tabBinding.getAnchorView(), guidePopView,
					5000L);
		}
	}

	@Override
	public void onPlayClick() {
		if (mediaService != null) {
			mediaService.play();
		}
	}

	@Override
	public void onItemClick(BaseListAdapter listAdapter, int position) {
		if (listAdapter instanceof FriendsCommentAdapter) {
			if (commentItems != null && commentItems.size() > position) {
				FriendsSongCommentItem item = commentItems.get(position);
				if (item instanceof FriendsSongCommentTipItem) {
					CommentManager.getInstance().onTipItemClick(this.songId, (FriendsSongCommentTipItem) item);
					return;
				}

				if (item.mReceiver != null
						&& !TextUtils.isEmpty(item.mReceiver.nick)) {
					this.mCommentMode = 2;
					this.prepareReply(item.mSender.uid, item.mId,
							item.getEmojiId(), item.mContent, item.mSender.nick,
							item.mReceiver.nick, item.mIsReply);
				} else {
					this.mCommentMode = 2;
					this.prepareReply(item.mSender.uid, item.mId,
							item.getEmojiId(), item.mContent, item.mSender.nick,
							null, item.mIsReply);
				}

				this.replyTarget = item;
				CharSequence draft = this.commentDrafts.get(item.mId);
				if (commentDrafts.containsKey(this.replyTarget.mId)
						&& !TextUtils.isEmpty(draft)) {
					this.commentEdit.setText(draft);
				} else {
					this.commentEdit.setText("");
				}
			}
		} else if (listAdapter instanceof FriendsGoodAdapter) {
			if (likeUsers != null && likeUsers.size() > position) {
				UserInfo user = likeUsers.get(position);
				openUserSpace(user.uid);
			}

			HashMap<String, String> map = new HashMap<>();
			map.put("click_content", "作品页-点赞列表点进个人页");
			Analytics.trackClick(map);
		}

	}

	@Override
	public void onSongReset() {
		// Resets the player views when the service resets.
		if (musicLayout != null) {
			musicLayout.reset();
			avatarController.bindSong(null);
		}
	}

	@Override
	public boolean onItemLongClick(BaseListAdapter listAdapter, int position) {
		if (commentItems == null || position >= commentItems.size()) {
			return false;
		}
		final FriendsSongCommentItem item = commentItems.get(position);
		if (item instanceof FriendsSongCommentTipItem) {
			return false;
		}
		ArrayList<MenuDialogs.MenuItem> menuData = new ArrayList<>();
		menuData.add(new MenuDialogs.MenuItem(
				ResourceProvider.getInstance().getString(R.string.report_complain_comment), false, 0, 2));
		if (canDeleteComment(item)) {
			menuData.add(new MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.delete), false, 0,
					1));
		}

		commentMenu = MenuDialogs.create(this, menuData,
				(view, anchor, menuPosition, id) -> onCommentItemClick(item, view, anchor, menuPosition, id));
		if (item.mSender.uid == HSingApplication.getInstance().getUid()) {
			if (menuData.size() > 2) {
				menuData.remove(0);
				MenuDialogs.update(menuData, this.commentMenu);
			}
		} else if (mediaService.getCurrentSong().mUid == HSingApplication.getInstance()
				.getUid() && menuData.size() < 3) {
			menuData.add(0,
					new MenuDialogs.MenuItem(ResourceProvider.getInstance()
							.getString(R.string.friends_song_comment_layout_answer), false, 0, 0));
			MenuDialogs.update(menuData, commentMenu);
		}

		this.commentMenu.show();
		return true;
	}

	@Override
	public void onGuideShown() {
		GuideListenerDefaults.onGuideShown(this);
	}

	@Override
	public void onGuideClosed() {
		GuideListenerDefaults.onGuideClosed(this);
	}

	@Override
	public void onDownloadFinished(long id, boolean success, long size) {
		if (!this.destroyed) {
			if (this.loadingView != null) {
				this.loadingView.stopLoading();
			}

			if (success) {
				if (this.musicLayout != null) {
					this.musicLayout.onDownloadSuccess();
				}
			} else {
				ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.download_failed));
				if (this.loadingDialog != null) {
					this.loadingDialog.cancel();
				}
			}
		}

	}

	@Override
	public void onSongDetailResult(boolean success, int code, int resultSongId, SongFriendsCircleItem item, Object extra) {
		if (!this.isFinishing() && this.songId == resultSongId) {
			ArrayList<Integer> playList = this.mediaService.getPlayList();
			if (success) {
				if (playList != null && playList.size() != 0) {
					this.bindSongDetail(item);
					if (item.mRankingLabelBeans != null
							&& !item.mRankingLabelBeans.isEmpty()) {
						EventTracker.trackRankingLabel(true,
								item.mRankingLabelBeans.get(0).getJumpType());
					} else {
						EventTracker.trackRankingLabel(false, 0);
					}
				} else {
					this.bindSongItem(item);
				}
			} else {
				if (code == 10010) {
					this.handleCommentError(10010);
				}

				if (playList == null || playList.size() == 0 || this.mediaService.isPlayListEnd()) {
					this.finish();
				}
			}
		}

	}

	public void setPlayerState(boolean isLive, int songId) {
		// Forwards to the harmony view model with the arguments in the order (songId, isLive).
		harmonyViewModel.setPlayerState(songId, isLive);
	}

	@Override
	public void onChildClick(int viewId, int position) {
		// A head tap in a comment row opens the sender's space.
		if (viewId == R.id.friends_song_comment_head) {
			if (this.commentItems.size() > position) {
				FriendsSongCommentItem item = this.commentItems.get(position);
				this.openUserSpace(item.mSender.uid);
			}

			HashMap<String, String> map = new HashMap<>();
			map.put("click_content", "作品页-评论列表点进个人页");
			Analytics.trackClick(map);
		}
	}

	@Override
	public void onGrabStateChanged(boolean state) {
		GrapsingCallbacks.onGrabStateChanged(this, state);
	}

	@Override
	public void onPauseClick() {
		if (this.mediaService != null) {
			this.mediaService.pause();
		}

	}

	@Override
	public void onGrabCountChanged(int count) {
		GrapsingCallbacks.onGrabCountChanged(this, count);
	}

	@Override
	public void onIntercept() {
		onInputHide();
	}

	@Override
	public boolean onInputHide() {
		this.chatInputLayout.hideInput();
		this.binding.bottomBar.setVisibility(View.VISIBLE);
		this.binding.bottomTabLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.abc_fade_in));
		this.binding.bottomTabLayout.setVisibility(View.VISIBLE);
		this.entryLayout.setShow(true);
		if (this.hasNewComment) {
			this.entryLayout.setVisibility(View.VISIBLE);
		}

		return true;
	}

	@Override
	public void onFloatViewVisible(boolean visible) {
		// Visible restarts the 5 s hide timer.
		if (visible) {
			this.scheduleHideTimer();
		}

		this.binding.floatButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPlayStateRefresh() {
		if (this.musicLayout != null) {
			this.musicLayout.refreshPlayState();
		}

	}

	@Override
	public void onGuideLayout(int left, int top, int right, int bottom) {
		GuideListenerDefaults.onGuideLayout(this, left, top, right, bottom);
	}

	@Override
	public void onCollectChanged(boolean isCollected) {
		this.isCollected = isCollected;
		if (this.musicLayout != null) {
			this.musicLayout.setCollected(isCollected);
		}

		H5DialogViewModel.Companion.show(this, this, "song_collect",
				H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
	}

	@Override
	public void onSeek(int position) {
		if (this.mediaService != null) {
			this.mediaService.seekTo(position);
		}

	}

	public void deleteComment(FriendsSongCommentItem item) {
		// Needs a connected network state; LoadingHelper shown here is dismissed in onEvent's
		// 10001 case, which removes the deleted rows.
		if (NetworkUtils.getNetworkState() != null && NetworkUtils.getNetworkState().connected) {
			LoadingHelper.show(this);
			CommentManager.getInstance()
					.deleteComment(item, this.songId);
		} else {
			Toast.makeText(this, ResourceProvider.getInstance().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGrabEnabled(boolean enabled) {
		GrapsingCallbacks.onGrabEnabled(this, enabled);
	}

    @Override
    public void onActionSelected(int action, boolean isAudioControllerShown) {
        // No current item, or a collect under way (10010), stops every action.
        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            return;
        }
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
                // A null like state ignores the tap.
                Boolean value = viewModel.getLikedState().getValue();
                if (value == null){
                    return;
                }
                if (value) {
                    cancelLike(item);
                } else {
                    onLikeClicked(item);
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
                // Private works: non-owners are refused, and the owner's mode-2 work shares
                // without the analytics.
                if (item2.isPrivacy()){
                    UserManager instance = UserManager.getInstance();
                    if (item2.mUid != instance.getUser().uid){
                        ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.privacy_not_allow_share));
                        return;
                    }
                    if (item2.mMode == 2){
                        showSharePopup();
                        return;
                    }
                }
                showSharePopup();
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
        // Offline: an empty list shows no network, otherwise a toast; nothing is requested.
        if(!NetworkUtils.isConnected()){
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
        // A false first value pauses playback.
        if (!boolPair0 && mediaService != null) {
            mediaService.pause(true);  //暂停播放
        }
    }

    /**
     * 点赞评论
     */
    public void likeComment(final int index, int itemId) {
        // Offline shows the no-network state and sends nothing.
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
        // The song service, view model and layout are released as the page finishes.
        super.finish();
        SongService.Companion.getInstance().release();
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
    //监听appbarlayout偏移
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Any offset other than 0 is the collapsed state; icons and colors change only when
        // mAppBarState flips.
        if (verticalOffset != mLastOffset){
            getToolbar().setVisibility(View.VISIBLE);
            mLastOffset = verticalOffset;
        }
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
        // Messages after finishing or destruction are dropped.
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
            case 4: {
                GuideManager.getInstance().markShown(1);
                // Like guide: 20 dp past tab 0's x and 47 dp up; RTL mirrors across the screen
                // width, held in deviceHeight. At density 1 with width 1080 and tab x 100: 120,
                // mirrored to 1080 − 120 − 40 = 920.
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
        // Each call restarts the 5 s timer.
        if (handler != null) {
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
        // Progress for other songs is ignored.
        SongFriendsCircleItem friendsSsongItem = mediaService.getCurrentItem();
        if (friendsSsongItem != null && songId == friendsSsongItem.mSong.getSongId()) {
            // The first progress for the page records its song and position.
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

            // A pending harmony seek waits for positive progress; if both sources match, the
            // displayHarmony seek is the last one sent.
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
        // Stops loading and moves to the next song.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
        Logger.record("播放失敗率", "開始播放NEXT");
        mediaService.playNext(true);
    }

    /**
     * 输入框回复评论
     */
    @Override
    public void replyToUser(UserInfo replyTargetUser, String keyword) {
        H5DialogViewModel.Companion.showIfNeeded(this, this, "song_comment", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
        // keyword is the typed text; mode 3 sends a harmony comment, every other mode a song
        // comment, with emoji 0.
        switch (mCommentMode) {
            case 3:
                sendComment(keyword, mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
                break;
            case 2:
                sendCommentPlain(keyword, mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
                break;

            default:
                sendCommentPlain(keyword, mCommentSongIndex, mCommentTimestamp, mSongName, mSongTitle, 0);
                break;
        }

        //收起键盘
        hideInputPanel();
    }

    //各种Activity返回转发
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 refreshes the user's info; other requests go to the delegate.
        if (requestCode == 101) {
            UserManager.getInstance().refreshMyInfo(null);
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
        // Back closes the extra panel first, then the input, and only then releases the service
        // listeners and leaves.
        if (chatInputLayout.extraPanel.getVisibility() == View.VISIBLE) {
            chatInputLayout.extraPanel.setVisibility(View.GONE);
        } else if (chatInputLayout.getVisibility() == View.VISIBLE) {
            hideInputPanel();
        } else {
            //释放mediaservice的资源
            MediaService service = mediaService;
            if (service != null) {
                service.release();
                service.removePlayListener(this);
                service.removeErrorListener(this);
                service.removeStateListener(this);
            }
            destroyed = true;
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Without a current item no click acts.
        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_add_chorus_gift) {
            // Rapid repeats are dropped before asking whether a gift can be added.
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
                NavUIHelper.openPrivateChatDetailed(item.mUid, item.mUserInfo.nick, false, false,
                        "作品页详情页私聊按钮");
            } else {
                requestFollow(item.mUserInfo.uid);
                H5DialogViewModel.Companion.showIfNeeded(this, this, "song_focus", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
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
                NavUIHelper.openPrivateChatDetailed(item.mPartnerUid, item.mPartnerUserInfo.nick, false, false,
                        "作品页详情页私聊按钮");
            } else {
                requestFollow(partnerUserInfo.uid);
                H5DialogViewModel.Companion.showIfNeeded(this, this, "song_focus", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
            }
            Analytics.trackEvent("work_chat_click", "");
        } else if (id == R.id.comment_count) {
            // 评论页签
            ArrayList<FriendsSongCommentItem> list = commentItems;
            // Tab taps load data when the list is empty, then switch unless already on that tab.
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
            tabBinding.goodTab.setTypeface(Typeface.DEFAULT);
            tabBinding.middleTab.setTypeface(Typeface.DEFAULT);
            tabBinding.commentTab.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (id == R.id.harmony_count) {
            // 和声页签
            if (harmonyAdapter.getDataList().isEmpty()) {
                setPlayerState(true, songId);
            }
            if (tabIndex == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            tabIndex = 1;
            updateTabIndicator();
            updateEmptyView();
            tabBinding.goodTab.setTypeface(Typeface.DEFAULT);
            tabBinding.middleTab.setTypeface(Typeface.DEFAULT_BOLD);
            tabBinding.commentTab.setTypeface(Typeface.DEFAULT);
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
            tabBinding.goodTab.setTypeface(Typeface.DEFAULT_BOLD);
            tabBinding.middleTab.setTypeface(Typeface.DEFAULT);
            tabBinding.commentTab.setTypeface(Typeface.DEFAULT);
        } else if (id == R.id.heard_count) {
            Intent intent = new Intent(this, ListenersActivity.class);
            intent.putExtra("song_id", songId);
            intent.putExtra("from_activity", 2);
            startActivity(intent);
            Analytics.trackEvent("work_listen_click", "");
            Analytics.trackViewClick(view, "作品页-点击听过的人");
        } else if (id == R.id.friends_want_sing_iv || id == R.id.action_view) {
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
        } else if (id == R.id.like_button) {
            onActionSelected(0, false);
        } else if (id == R.id.comment_button || id == R.id.input_button || id == R.id.comment_bar) {
            onActionSelected(1, false);
        } else if (id == R.id.gift_button) {
            onActionSelected(2, false);
        } else if (id == R.id.share_button) {
            onActionSelected(3, false);
        } else if (id == R.id.more_button) {
            showShareMenu();
        } else if (id == R.id.gsv_avatar) {
            NavUIHelper.openUserSpaceWithSource(item.mUid, 4);
            Analytics.trackEvent("work_to_mypage", "");
            Analytics.trackViewClick(view, "作品页-点头像进个人页");
        } else if (id == R.id.gsv_avatar_chorus) {
            NavUIHelper.openUserSpaceWithSource(item.mPartnerUid, 4);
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
            LiveUserStatus status = this.liveUserStatus;
            // Live status 1 enters the live room; otherwise a KTV room id posts 6601 with the room
            // id and name, and failing that a guide room does the same.
            if (status != null && status.getStatus() == 1) {
                LiveRoomEntry.Companion.getInstance().enterRoomWithList(item.mUserInfo, 0, 4, null, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Analytics.trackViewClick(view, "作品页-点进房间");
            UserInfo.KTVInfo ktvInfo = item.mUserInfo.mKTVInfo;
            if (ktvInfo != null && ktvInfo.mRid != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_kroom_id", ktvInfo.mRid);
                bundle.putString("extra_kroom_name", ktvInfo.mRname);
                EventBus.EventMessage event = new EventBus.EventMessage(6601);
                event.extra = bundle;
                EventBus.getInstance().post(event);
                int roomStatus = item.mUserInfo.mRoomStatus;
                if (roomStatus == 1 || roomStatus == 2) {
                    Analytics.trackEvent("work_to_ktvroom", "");
                }
            } else if (item.getGuide() != null && item.getGuide().getRid() != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_kroom_id", item.getGuide().getRid());
                bundle.putString("extra_kroom_name", item.getGuide().getMsg());
                EventBus.EventMessage event = new EventBus.EventMessage(6601);
                event.extra = bundle;
                EventBus.getInstance().post(event);
                Analytics.trackEvent("work_to_ktvroom", "");
            }
        } else {
            // Any other view hides the tip.
            binding.tipView.clearAnimation();
            binding.tipView.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: views and view models, then the media service (finish without it), title
		// bar, views, intent, listeners, observers, first loads.
		super.onCreate(savedInstanceState);

		callbackGroup.setCallback((uid) -> {
			openProfileById(uid);
		});

		binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.friends_song);
		harmonyViewModel = new ViewModelProvider(this).get(HarmonyViewModel.class);
		viewModel = new ViewModelProvider(this).get(FriendSongViewModel.class);
		userViewModel = new ViewModelProvider(this).get(CoupleViewModel.class);

		binding.titleView.setTextColor(
				getResources().getColorStateList(R.drawable.selector_main_font_black_80_tv));

		bottomBinding = binding.header;
		chorusBinding = bottomBinding.chorusLayout;
		tabBinding = binding.tabLayout;
		// Binds the action bar views found in the root.
		actionBinding = ActionLayoutBinding.bind(binding.getRoot());

		isRefreshing = false;

		if (!bindMediaServices()) {
			finish();
			return;
		}

		initTitleBar();

		requestPhonePermission();

		initView();
		handleIntent();
		registerListeners();
		observeViewModel();
		observeViewModel2();
		loadInitialData();

		showSeeWorkTips();
		SongService.Companion.getInstance().init();
		SongService.Companion.getInstance().createController();
		SongService.Companion.getInstance().getController().attach(this);
		// Harmony menu actions go to onActionSelected.
		viewModel.setHarmonyCallback(e -> onHarmonyClick(e));

		// The page view is reported 800 ms later, with songId set by then.
		HandlerManager.getInstance().getMainHandler().postDelayed(() -> {
			reportPageView();

		}, 800);
		// Lead state 1 skips the lead popup.
		if (GuideManager.getInstance().getLeadState() != 1) {
			showLeadPopup();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu view is built once; its item views are looked up on every call.
		if (customMenuView == null) {
			getMenuInflater().inflate(R.menu.menu_more_write, menu);
			customMenuView = ToolbarHelper.createMenuView(getToolbar(), menu, this);
		}
		headerView = customMenuView.findViewById(R.id.menu_more);
		giftMenuItem = customMenuView.findViewById(R.id.menu_gift);
		footerView = customMenuView.findViewById(R.id.menu_rule);
		// Rebinds the current item so the menu icons match it.
		SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
		if (circleItem != null) {
			applyCircleItem(circleItem);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Marked first so callbacks during teardown return.
		destroyed = true;
		binding.titleView.release();
		NetworkUtils networkUtils = NetworkUtils.INSTANCE;
		networkUtils.setListener(null);
		avatarController.setListener(null);
		if (mediaService != null) {
			mediaService.removePlayListener(this);
			mediaService.removeItemListener(this);
			mediaService.removeStateListener(this);
			mediaService.removeErrorListener(this);
		}
		HSingService controller = HSingApplication.getInstance().getHSingService();
		if (controller != null) {
			controller.removeHeadsetCallback(this);
		}
		EventBus.getInstance().unregister(this);
		CommentEventListener.getInstance().unregister(this);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (musicLayout != null) {
			musicLayout.release();
			musicLayout = null;
		}
		if (commentItems != null) {
			commentItems.clear();
			commentItems = null;
		}
		if (likeUsers != null) {
			Log.i("TEST", "FriendsSongActivity mFriendsSongGoodItems set null");
			likeUsers.clear();
			likeUsers = null;
		}
		if (giftItems != null) {
			giftItems.clear();
			giftItems = null;
		}
		if (tabViews != null) {
			tabViews.clear();
			tabViews = null;
		}
		if (extraViews != null) {
			extraViews.clear();
			extraViews = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (giftPopWindow != null) {
			giftPopWindow.dismiss();
			giftPopWindow.release();
		}
		if (tipDialog != null) {
			tipDialog.dismiss();
			tipDialog = null;
		}
		if (actionMenu != null) {
			actionMenu.dismiss();
			actionMenu = null;
		}
		if (chorusMateDialog != null) {
			chorusMateDialog.cancel();
			chorusMateDialog = null;
		}
		if (chatInputLayout != null) {
			chatInputLayout.release();
		}
		ResourceCleaner.clear();
		networkUtils.unregisterChorus(this);
		networkUtils.unregisterFollow(this);
		networkUtils.unregisterComment(this);
		networkUtils.unregisterLive(this);
		releaseComponents();
		TrackHelper.Companion.getInstance().release();
		super.onDestroy();
	}

	@Override
	public void onEvent(EventBus.EventMessage msg) {
		// Every event hides the loading dialog first, then needs a live page and a current item.
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
		if (isFinishing() || mediaService == null) {
			return;
		}
		SongFriendsCircleItem circleItem = mediaService.getCurrentItem();
		if (circleItem == null) {
			return;
		}
		switch (msg.what) {
			case -114: {
				// -114 and -113 rebind the chorus-mate dialog for the current song.
				Song song = (Song) msg.arg1;
				Runnable callback = (Runnable) msg.arg2;
				if (song.getSongId() == circleItem.mSong.getSongId()) {
					chorusMateDialog.bindItem(circleItem, callback, false);
				}
				break;
			}
			case -113:
				if (((Song) msg.arg1).getSongId() == circleItem.mSong.getSongId()) {
					chorusMateDialog.bindItem(circleItem, null, true);
				}
				break;
			case 102: {
				// Users for the owner's uid go to the music layout.
				ArrayList users = (ArrayList) msg.obj;
				if ((int) msg.arg1 != circleItem.mUid) {
					return;
				}
				if (musicLayout != null) {
					musicLayout.setUsers(true, users);
				}
				break;
			}
			case 201:
			case 211:
				LoadingHelper.dismiss();
				// Success for the current song stops playback, opens home and closes the page.
				if ((int) msg.arg1 != circleItem.mSong.getSongId()) {
					return;
				}
				if (msg.success) {
					mediaService.stopPlay();
					PageNavigator.open(PageNavigator.HOME);
					finish();
				}
				break;
			case 220:
				// Expired events are ignored. 220 with arg 1 caches and rebinds the item; 222 with
				// arg 2 hides the privacy tag when the work is public.
				if (msg.isExpired()) {
					return;
				}
				if ((Integer) msg.arg1 == 1) {
					if (msg.success) {
						updateWorkState(circleItem);
						refreshWorkInfo(circleItem);
					} else {
						ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
					}
				}
				break;
			case 222:
				if (msg.isExpired()) {
					return;
				}
				if ((Integer) msg.arg1 == 2) {
					if (msg.success) {
						if (!circleItem.isPrivacy()) {
							chorusBinding.privacyTag.setVisibility(View.GONE);
						}
						ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.work_set_public_success));
					} else {
						ToastHelper.show(this, ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip));
					}
				}
				break;
			case 413:
				if (msg.success) {
					// Live status 1 shows the live entry with its title.
					liveUserStatus = (LiveUserStatus) msg.obj;
					if (liveUserStatus != null && liveUserStatus.getStatus() == 1) {
						bottomBinding.liveEntry.setVisibility(View.VISIBLE);
						ViewBackgroundHelper.of(bottomBinding.liveEntry)
								.gradient(new int[]{Color.parseColor("#863DFF"), Color.parseColor("#CB4FFF")}, GradientDrawable.Orientation.LEFT_RIGHT,
										0, DimenUtils.dp2px(8F), 0, 0);
						bottomBinding.liveSvga.playAsset("k_live_ing2.svga");
						if (liveUserStatus.getAnchor_info() != null) {
							bottomBinding.liveTitle.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.live_room_living),
									liveUserStatus.getAnchor_info().getLive_title()));
						}
					}
				}
				break;
			case 3003:
				if (mediaService != null) {
					mediaService.pause(true);
				}
				break;
			case 3103:
			case 3105:
				if (msg.success) {
					// A follow result for the owner or the partner rebinds that icon and shows a
					// side dialog; 3203 also updates the fans count.
					if (circleItem.mUid == (int) msg.obj2) {
						isMasterAvatarShown = bindFollowIcon(circleItem.mUid, chorusBinding.singerFollowButton);
						SideDialogHelper.show(1, circleItem.mUserInfo.nick, circleItem.mUserInfo.uid);
					}
					if (circleItem.mPartnerUid == (int) msg.obj2) {
						isPartnerAvatarShown = bindFollowIcon(circleItem.mPartnerUid, chorusBinding.partnerFollowButton);
						SideDialogHelper.show(1, circleItem.mPartnerUserInfo.nick, circleItem.mPartnerUid);
					}
				}
				break;
			case 3203:
				if (msg.success) {
					if (circleItem.mUid == (int) msg.obj2) {
						isMasterAvatarShown = bindFollowIcon(circleItem.mUid, chorusBinding.singerFollowButton);
						int fans = (int) msg.result;
						chorusBinding.fansCount.setText(String.format(Locale.US, ResourceProvider.getInstance().getString(R.string.fans_count_d), fans));
					}
					if (circleItem.mPartnerUid == (int) msg.obj2) {
						isPartnerAvatarShown = bindFollowIcon(circleItem.mPartnerUid, chorusBinding.partnerFollowButton);
					}
				} else {
					ToastHelper.show(this, (String) msg.result);
				}
				break;
			case 6201: {
				// The field is incremented and shown, so each event raises the display by one.
				listenCount++;
				chorusBinding.listenCountText.setText(CountFormatter.format(listenCount));
				// The item and the cache rise too; with no cached copy the current item is stored.
				circleItem.mListenCount++;
				SongFriendsCircleItem cachedItem = SongFriendsCache.getInstance().get(circleItem.mSong.getSongId());
				if (cachedItem != null) {
					cachedItem.mListenCount++;
					SongFriendsCache.getInstance().update(cachedItem);
				} else {
					SongFriendsCache.getInstance().update(circleItem);
				}
				break;
			}
			case 6205:
				// A praise result adjusts the shown state and the item's count.
				if (msg.success) {
					onPraiseSuccess();
					circleItem.mPraiseCount++;
				}
				break;
			case 6206:
				if (msg.success) {
					cancelPraise();
					circleItem.mPraiseCount--;
				}
				break;
			case 6207:
				if (msg.success) {
					viewModel.getLinkState().setValue((Boolean) msg.obj);
				}
				break;
			case 6502: {
				// A gift sent from the menu is reported once and cleared.
				if (menuGiftItem != null) {
					TrackHelper.Companion.getInstance().onGiftSent(menuGiftItem);
					menuGiftItem = null;
				}
				// Gift amounts add to flowers and coins, and the cached gift count rises by one.
				flowersCount += (int) msg.arg1;
				coinsCount += (int) msg.arg2;
				SongFriendsCircleItem cacheItem = mediaService.getCurrentItem();
				CommentHelper.getInstance().updateGiftCount(cacheItem.mSong.getSongId(), cacheItem.mGiftCount + 1);
				bottomBinding.giftCount.setText(CountFormatter.format(coinsCount));
				SideDialogHelper.show(12, "", 0);
				break;
			}
			case 6506:
				// Only arg 0 updates the like state.
				if ((int) msg.arg1 == 0) {
					Object obj = msg.obj;
					boolean isFavor = obj != null && (boolean) obj;
					updateLikeState(isFavor);
				}
				break;
			case 10001:
				LoadingHelper.dismiss();
				if (msg.success) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.delete_success));
					FriendsSongCommentItem commentItem = (FriendsSongCommentItem) msg.obj;
					// A reply or the last row removes one row; a top-level comment goes with the
					// replies that follow it. With rows [A, A.r1, A.r2, B], deleting A stops at B
					// and removes three rows; if the replies run to the end, removal runs to the
					// end.
					int itemPos = CommentHelper.getInstance().indexOf(commentItems, commentItem.mId);
					if (commentItem.mIsReply || itemPos == commentItems.size() - 1) {
						commentItems.remove(commentItem);
						commentAdapter.notifyItemRemoved(itemPos);
						commentAdapter.notifyItemRangeChanged(itemPos, commentItems.size() - itemPos);
					} else {
						for (int i = itemPos + 1; i < commentItems.size(); i++) {
							if (commentItems.get(i).mIsReply) {
								if (i == commentItems.size() - 1) {
									commentItems.subList(itemPos, i + 1).clear();
									commentAdapter.notifyItemRangeRemoved(itemPos, i + 1 - itemPos);
									commentAdapter.notifyItemRangeChanged(itemPos, commentItems.size());
								}
							} else {
								// 非回复评论
								commentItems.subList(itemPos, i).clear();
								commentAdapter.notifyItemRangeRemoved(itemPos, i - itemPos);
								commentAdapter.notifyItemRangeChanged(itemPos, commentItems.size());
								break;
							}
						}
					}
					// The count is recounted from the list.
					viewModel.setCommentCount(CommentHelper.getInstance().countComments(commentItems));
					if (tabIndex == 0) {
						updateEmptyView();
					}
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.deal_error));
				}
				break;
			case 10002:
				if (msg.success) {
					if (commentItems == null) {
						return;
					}
					ArrayList<FriendsSongCommentItem> r = (ArrayList<FriendsSongCommentItem>) msg.obj;
					FriendsSongCommentItem targetComment = (FriendsSongCommentItem) msg.obj2;
					// A page is accepted only if it is the first (no target) or continues from the
					// current last comment; any other is stale.
					FriendsSongCommentItem lastComment = CommentHelper.getInstance().findComment(commentItems, commentItems.size() - 1);
					if (targetComment == null || lastComment == null || lastComment.mId == targetComment.mId) {
						if (targetComment == null) {
							viewModel.setComments(r);
						} else {
							viewModel.addComments(r);
						}

						boolean hasMore = (boolean) msg.obj3;
						commentAdapter.setHasMore(hasMore);
						commentAdapter.setNoMoreText(HSingApplication.getResString(R.string.no_more_comments));
						commentAdapter.notifyDataSetChanged();
					}
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.deal_error));
				}
				break;
			case 10003:
				if (msg.success) {
					if (giftItems == null) {
						return;
					}
					giftItems.clear();
					// Gift senders are replaced and redrawn.
					giftItems.addAll((ArrayList<FriendsSongGiftItem>) msg.obj);
					refreshGiftAvatars();
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.deal_error));
				}
				break;
			case 10005:
				if (msg.success) {
					Bundle bundle = (Bundle) msg.obj;
					SideDialogHelper.show(15, "", 0);
					// A sent comment goes to handleCommentSent; arg1 says whether it was a reply.
					handleCommentSent(true, bundle, (FriendsSongCommentItem) msg.obj2, 0, (boolean) msg.arg1);
				} else if (msg.noNetwork) {
					ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.no_net));
				} else if (!TextUtils.isEmpty((CharSequence) msg.message)) {
					ToastHelper.show(HSingApplication.getInstance(), (String) msg.message);
				} else {
					handleCommentSent(false, null, null, 0, true);
				}
				break;
			case 10006:
				if (msg.success) {
					if (commentItems == null) {
						return;
					}
					// Loaded replies replace the tip row with the same reply-to id. The tip's
					// cursor moves to the last reply and its remaining count drops; it is re-added
					// after the replies only while some remain. 5 remaining and 3 loaded leave a
					// tip with 2.
					ArrayList<FriendsSongCommentItem> replies = (ArrayList<FriendsSongCommentItem>) msg.obj;
					if (replies == null || replies.isEmpty()) {
						return;
					}
					FriendsSongCommentTipItem tipItem = (FriendsSongCommentTipItem) msg.obj2;
					if (tipItem == null) {
						return;
					}
					for (int i = 0; i < commentItems.size(); i++) {
						FriendsSongCommentItem commentItem = commentItems.get(i);
						if (commentItem instanceof FriendsSongCommentTipItem) {
							if (((FriendsSongCommentTipItem) commentItem).getReplyToId() == tipItem.getReplyToId()) {
								commentItems.remove(i);
								commentItems.addAll(i, replies);
								FriendsSongCommentItem lastItem = replies.get(replies.size() - 1);
								tipItem.setCommentId(lastItem.mId);
								tipItem.setRemainNum(tipItem.getRemainNum() - replies.size());
								tipItem.setRemainTip(HSingApplication.getResString(R.string.show_more_replies_more));
								if (tipItem.getRemainNum() > 0) {
									commentItems.add(i + replies.size(), tipItem);
								}
								// The rows from the tip's on are redrawn: the list grew, so the later rows moved down.
								commentAdapter.notifyItemRangeChanged(i, commentItems.size() - i);
								break;
							}
						}
					}
				}
				break;
			case 10115:
				if (msg.success) {
					giftPopWindow.refresh();
					GuideManager.getInstance().markShown(3);
				}
				break;
			case 10643: {
				GiftPanelHolder.Companion holder = GiftPanelHolder.Companion;
				// Quick gift: a valid message hides it; otherwise it shows, with the started flag.
				if (holder.isTarget(msg)) {
					if (holder.isValid(msg)) {
						SongService.Companion.getInstance().getController().hide(bottomBinding.quickGiftView);
						return;
					}
					boolean pkStarted = holder.isStarted(msg);
					SongService.Companion.getInstance().getController().show(bottomBinding.quickGiftView, pkStarted);
				}
				break;
			}
			case 10644:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					showH5Dialog();
				}
				break;
			case 10645:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					try {
						if (bottomBinding.quickGiftLayout.isShown()) {
							refreshBottomLayout();
						}
					} catch (Exception e) {
					}
				}
				break;
			case 10646:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					try {
						boolean ifValid = GiftPanelHolder.Companion.isValid(msg);
						QuickGiveGiftConfigResp respone = GiftPanelHolder.Companion.getQuickGiftConfig(msg);
						updateQuickGive(ifValid, respone);
					} catch (Exception e) {
					}
				}
				break;
			case 10647:
				if (GiftPanelHolder.Companion.isTarget(msg)) {
					try {
						FriendsSongMenuGiftItem giftItem = GiftPanelHolder.Companion.getGiftItem(msg);
						// From 2 remembers the item for reporting after it is sent.
						if ("2".equals(GiftPanelHolder.Companion.getFrom(msg))) {
							menuGiftItem = giftItem;
						}
						if (giftItem == null) {
							return;
						}
						giftPopWindow.setPendingGift(giftItem, 1);
						giftPopWindow.setSource(GiftPanelHolder.Companion.getFrom(msg));
						giftPopWindow.show();
					} catch (Exception e) {
					}
				}
				break;
			case 10750:
				UserManager.getInstance().refreshMyInfo(null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadMore() {
		// Pages the visible tab: harmonies through the view model, comments after the last one;
		// likes page in updateLikeUsers.
		if (isFinishing()) {
			return;
		}
		if (mediaService == null) {
			return;
		}
		SongFriendsCircleItem currentItem = mediaService.getCurrentItem();
		if (currentItem == null || currentItem.mSong == null) {
			return;
		}
		if (tabIndex == 1) {
			harmonyViewModel.loadList(songId, false);
		} else if (tabIndex == 0) {
			if (commentItems != null && commentItems.size() > 0) {
				FriendsSongCommentItem lastItem = CommentHelper.getInstance().findComment(commentItems, commentItems.size() - 1);
				if (lastItem != null) {
					replyToComment(currentItem.mSong.getSongId(), lastItem);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Launch options are read again from the new intent.
		readIntentExtras(intent);
	}

    public void showGiftPanelWithGift(int giftId) {
        Analytics.trackEvent("click_song_gift");
        Analytics.trackEvent("display_song_gift_panel");
        // Selection is reset; a positive id preselects that gift after showing.
        giftPopWindow.resetSelection();
        giftPopWindow.setPackClickListener(v -> openMyPack(v));
        if (giftId <= 0) {
            giftPopWindow.show();
        } else {
            giftPopWindow.show();
            giftPopWindow.setAutoSelectGift2(giftId);
        }
    }

    public void showGiftPanel() {
        showGiftPanelWithGift(-1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving for good closes the floating player.
        if (this.isFinishing() && FloatPlayerManager.getInstance().isShowing()) {
            FloatPlayerManager.getInstance().close(4);
        }
        if (this.mediaService != null && !this.destroyed) {
            this.mediaService.onPageHidden();
        }
        if (musicLayout != null) {
            musicLayout.onActivityPause(this.isFinishing());
        }

        // Play time is reported on each pause.
        reportPlayDuration();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mResultDelegate != null) {
            mResultDelegate.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.musicLayout.onActivityResume();
        EventBus.getInstance().post(new EventMessage(6111));

        AudioEngine.Companion.getInstance().refreshPlayedTime();
        ImMessageDispatcher.getInstance().setMessageState(ImMessageDispatcher.getInstance().getMessageState(), false);
        Analytics.trackPageDisplay("display_songDetailPage");
        if (this.mediaService != null) {
            this.mediaService.onPageShown();
        }
        entryLayout.resumeEntries();

        // Timing restarts for the next report.
        resetPlayStats();

        // 检测是否需要显示已转发弹窗
        if (shareDialogPending) {
            shareDialogPending = false;
            H5DialogViewModel.Companion.show(this, this, "song_share", H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY, null, null);
        }

        entryLayout.requestEntries(18);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The bubble animation shows once per day.
        if (shouldShowQipaoDate()) {
            binding.bubbleView.setVisibility(View.VISIBLE);
            AnimUtils.startBubbleAnim(binding.bubbleView);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        entryLayout.pauseEntries();
    }

    // Opens the comment input or the gift panel that the launching intent asked for.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // The launch request runs once: the extra is removed and the field reset, so focus
            // returning does nothing.
            if (bottomTabCount == 2) {
                entryLayout.setShow(false);

                mCommentMode = 2;
                prepareReply(0, 0, 0, null, null, null, false);

                Analytics.trackClick("work_comment_click", "");
                getIntent().removeExtra("extra_type");
                bottomTabCount = 0;
            } else if (bottomTabCount == 1) {
                showGiftPanel();
                Analytics.trackClick("work_send_gift_click", "");
                getIntent().removeExtra("extra_type");
                bottomTabCount = 0;
            }
        }
    }

    @Override
    public void onPlayStateChanged(long clientId, boolean playing) {
        if (destroyed) return;

        // Playing shows the current song in the layout; stopping clears it.
        if (playing) {
            if (mediaService.getCurrentItem() != null)
                musicLayout.setPlayingSong(mediaService.getCurrentItem().mSong, true);
        } else {
            musicLayout.setPlayingSong(null, false);
        }
    }

    @Override
    public void onSongChanged(SongFriendsCircleItem item) {
        applySongItem(item, false);
    }

    @Override
    public void onCollectClick() {
        // A collect under way blocks the tap.
        if (collecting) return;

        SongFriendsCircleItem item = mediaService.getCurrentItem();
        if (item == null) {
            return;
        }
        Song song = item.mSong;
        if (song == null) {
            return;
        }
        if (isCollected) {
            uncollectSong(song.getSongId());
        } else {
            collectSong(song.getSongId());
            Analytics.trackClick("work_collect_click", "");
        }
    }

    @Override
    public void onProgress(long clientId, long totalTime, long currentTime, String filePath) {
        if (destroyed) return;

        if (musicLayout != null) {
            musicLayout.updateProgress(totalTime, currentTime);
        }
    }

    @Override
    public void onMenuItemClick(int menuId) {
        switch (menuId) {
            case R.id.menu_gift: {
                // The gift icon toggles between shown and hidden.
                updateGiftIcon(!isFirstLoad);
                break;
            }
            case R.id.menu_rule: {
                SongFriendsCircleItem song = mediaService.getCurrentItem();
                if (song != null) {
                    showRuleDialog(song);
                }
                break;
            }
            case R.id.menu_more: {
                binding.moreRedDot.setVisibility(View.GONE);
                showShareMenu();
                break;
            }
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCollectStateChanged(boolean isCollected) {
        this.isCollected = isCollected;
        if (musicLayout != null) {
            musicLayout.setCollected(isCollected);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (musicLayout != null) {
            musicLayout.setPlaying(playing);
            avatarController.refreshRotation();
        }
    }

    private void applyCircleItem(SongFriendsCircleItem item) {
        // The same-song flag is true when the item is already the page's song, which makes
        // applySongItem close the guides.
        applySongItem(item, item.mSong != null && item.mSong.getSongId() == songId);
    }

    private void bindChorusGift(SongFriendsCircleItem item) {
        // Without a chorus gift the remain tip hides.
        if (item.hasChorusGift()) {
            showChorusGiftRemain(item.mSong.getSongId(), item.gp_info.gp_remain_num, item.gp_info.gp_divide_num);
        } else {
            chorusBinding.remainTipLayout.setVisibility(View.GONE);
        }
    }

    private void bindFooterView(SongFriendsCircleItem item) {
        updateNewUgcBadge(item);
    }

    private void bindHarmonyMore() {
        updateHarmonyCount();
    }

    private void bindLyricInfo(SongFriendsCircleItem item) {
        updateMusicLayout(item);
    }

    private void bindRandomHarmonyList() {
        harmonyViewModel.loadList(songId, true);
    }

    private void bindShareInfo(SongFriendsCircleItem item) {
        updateCount(item.mShareCount);
    }

    private void cancelLike(SongFriendsCircleItem item) {
        SongController.getInstance().unlikeItem(item);
    }

    private void onPraiseSuccess() {
        updateLikeState(true);
        // The count is the current like count plus one; cancelPraise takes one away.
        viewModel.setPraiseCount(viewModel.getLikeCount().getValue() + 1);
    }

    private void cancelPraise() {
        updateLikeState(false);
        viewModel.setPraiseCount(viewModel.getLikeCount().getValue() - 1);
    }

    private void updateLikeState(boolean liked) {
        isLiked = liked;
        viewModel.getLikedState().setValue(liked);
    }

    private void clearCommentInput() {
        // Also forgets the reply target, so the next text is not saved as its draft.
        commentEdit.setText("");
        replyTarget = null;
    }

    /** Empties the input; with hide, the input panel closes too. */
    private void resetCommentInput(boolean hide) {
        clearCommentInput();
        if (hide) {
            hideInputPanel();
        }
    }

    private void hideInputPanel() {
        onInputHide();
    }

    private void collectSong(int songId) {
        SongController.getInstance().collect(songId, true);
    }

    private void uncollectSong(int songId) {
        SongController.getInstance().collect(songId, false);
    }

    /** An action the page refuses for now (code 10010: a collect is under way) is told with its tip. */
    private void handleAction(int code) {
        showCollectingTip(code);
    }

    private void showCollectingTip(int code) {
        ToastHelper.showText(this, HttpClient.getErrorMessage(code));
    }

    private void handleCloseEvent() {
        finish();
    }

    private void initBaseViews() {
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        tabViews = new ArrayList<>();
        extraViews = new ArrayList<>();
    }

    private void initListViews() {
        binding.commentList.setLayoutManager(new LinearLayoutManagerWrapper(this));
        binding.commentList.setAdapter(commentAdapter);
        commentAdapter.setLoadMoreListener(this);
    }

    /** In RTL the gift badge is laid out again once the senders' avatars are in. */
    private void layoutGiftBadge() {
        bottomBinding.giftPanel.requestLayout();
    }

    private void loadComments(SongFriendsCircleItem item) {
        replyToComment(item.mSong.getSongId(), null);
    }

    private void loadLikeUsers(SongFriendsCircleItem item) {
        // Last id 0; updateLikeUsers passes the adapter's last id for later pages.
        viewModel.loadLikes(0);
    }

    private void loadInitialData() {
        // Like status and CP status are requested at start.
        viewModel.loadLikeStatus(HSingApplication.getInstance().getUid());
        fetchCpStatus();
    }

    private void manageSong(SongFriendsCircleItem item) {
        if (item != null) {
            SongMenuHelper.showOwnerMenu(this, item, item.isPrivacy(), true, item.mSong.SongId, item.mMode);
        }
    }

    private void onActionItemClick(MenuAction action) {
        if (action != null) {
            onActionSelected(action.id, false);
        }
    }

    private void onAddChorusGift(int gift, int people, int songId) {
        requestChorusGift(gift, people, songId);
    }

    /** The input's sticker panel opened: the bottom bar makes room for it. */
    private void onChatPanelEvent() {
        binding.bottomBar.setVisibility(View.GONE);
    }

    private void onCommentResult(Integer code) {
        if (tabIndex == 0) {
            updateEmptyView();
        }
    }

    private void onLikeResult(Integer code) {
        if (tabIndex == 2) {
            updateEmptyView();
        }
    }

    private void onCommentSentResult(Pair<Integer, Boolean> result) {
        // Only a false second value shows the failure toast.
        if (result != null && !result.getSecond()) {
            ToastHelper.showText(this, HSingApplication.getResString(R.string.friends_song_operator_comment_fail));
        }
    }

    private void onCommentState(Boolean sending) {
        if (loadingDialog == null) {
            return;
        }
        // True shows the loading dialog; false or null hides it.
        if (Boolean.TRUE.equals(sending)) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /** The comment rows of a harmony go right after its row. */
    private void onCommentsResult(Pair<Integer, List<HarmonyWrapper>> result) {
        if (result == null || result.getSecond() == null || result.getSecond().isEmpty()) {
            return;
        }
        // -1 when the harmony's row is absent, and nothing is inserted then.
        int position = CommentListHelper.getInstance().indexOfHarmony(harmonyAdapter.getItems(), result.getFirst());
        if (position >= 0) {
            harmonyAdapter.getItems().addAll(position + 1, result.getSecond());
            harmonyAdapter.notifyItemRangeInserted(position + 1, result.getSecond().size());
        }
    }

    /** Replies reach the list through onLoadRepliesResult; here the rows are only redrawn. */
    private void onRepliesResult(Pair<Integer, List<HarmonyWrapper>> result) {
        harmonyAdapter.refreshPlayState();
    }

    private void onContentViewReady() {
        updateVideoRatio();
    }

    private void onCpStatusLoaded(CheckCPInfo info) {
        updateCpStatus(info);
    }

    private void onEntryStateChanged() {
        if (entryLayout.getVisibility() == View.VISIBLE) {
            entryLayout.bringToFront();
        }
    }

    private void onHarmonyAdded(Harmony harmony) {
        avatarController.addHarmony(harmony);
        harmonyViewModel.loadList(songId, true);
    }

    private void onHarmonyChanged(Harmony harmony) {
        replaceHarmony(harmony);
    }

    private void onHarmonyResult(Harmony harmony) {
        replaceHarmony(harmony);
    }

    /** Plays the work as a list of one. */
    private void playItem(SongFriendsCircleItem item, boolean play) {
        // The list becomes this one song at index 0; play false pauses right after the start.
        if (item == null || item.mSong == null) {
            return;
        }
        requestSongId = item.mSong.getSongId();
        songIdList = new ArrayList<>();
        songIdList.add(requestSongId);
        songIndex = 0;
        appendMode = false;
        playCurrentSong();
        if (!play) {
            mediaService.pause(true);
        }
    }

    private void refreshBottomLayout() {
        bottomBinding.quickGiftLayout.requestLayout();
    }

    private void refreshHarmonyList() {
        harmonyViewModel.loadList(songId, true);
    }

    private void refreshTabViews() {
        updateHarmonyCount();
        updateFooterView(viewModel.getCommentCount().getValue());
    }

    private void refreshWorkInfo(SongFriendsCircleItem item) {
        bindSongItem(item);
    }

    private void updateWorkState(SongFriendsCircleItem item) {
        cacheSongItem(item);
    }

    private void releaseComponents() {
        if (musicLayout != null) {
            musicLayout.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void reportPageView() {
        Analytics.trackEvent("display_song_page", songId);
    }

    private void resetPlayStats() {
        resetPlayDuration();
    }

    private void setupHeader() {
        bottomBinding.giftContainer.setOnClickListener(this);
        bottomBinding.liveEntry.setOnClickListener(this);
    }

    private void showCpEntry(CheckCPInfo info) {
        chorusBinding.cpInfoLayout.setVisibility(View.GONE);
        chorusBinding.becomeCpButton.setVisibility(View.VISIBLE);
        chorusBinding.cpLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the gift panel (position: the panel's page, which the panel chooses itself). */
    private void showGiftPanelAt(int position) {
        showGiftPanel();
    }

    /** The rules of the work's chorus gifts, on the web page of the work. */
    private void showRuleDialog(SongFriendsCircleItem item) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        // The rules page URL is built from the base URL and the song id.
        intent.putExtra("base_webview_url", ApiConfig.baseUrl + "?action=ChorusGiftPacket.rule&song_id=" + item.mSong.getSongId());
        startActivity(intent);
    }

    private void updateChorusBadge(SongFriendsCircleItem item) {
        // A chorus count of zero shows no text.
        binding.chorusTipView.setText(item.mChorusCount > 0 ? CountFormatter.format(item.mChorusCount) : null);
        binding.chorusTipView.refresh();
    }

    /** A tap on a harmony row: that harmony is the one selected (and played). */
    private void onHarmonyItemClick(int position) {
        ArrayList<HarmonyWrapper> rows = harmonyAdapter.getItems();
        if (position >= 0 && position < rows.size() && rows.get(position).getHarmony() != null) {
            setSelectedHarmony(rows.get(position).getHarmony());
            harmonyAdapter.refreshPlayState();
        }
    }

    @Override
    public void onTabSelected(int index, boolean showAnim) {
        tabIndex = index;
        updateEmptyView();
    }

    class HarmonyItemListener implements HarmonyCommentAdapter.HarmonyCommentCallbackListener {

        private Unit confirmDelete(Harmony harmony) {
            // Loading shows until onDeleteHarmonyResult; analytics get the song and harmony ids.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            harmonyViewModel.deleteHarmony(songId, harmony.getId());

            HashMap<String, Object> params = new HashMap<>();
            params.put("sid", String.valueOf(harmony.getSid()));
            params.put("harmony_id", harmony.getId());
            Analytics.trackEventParams("click_harmony_delete", params);
            return null;
        }

        @Override
        public void onHarmonyClick(int pos, View view, Harmony harmony) {
            // Avatar opens the space; player toggles the harmony; cancel drops its recommendation;
            // pick count picks or unpicks; like toggles; recommend opens a new page.
            switch (view.getId()) {
                case R.id.ivAvatar:
                    NavUIHelper.openUserSpaceWithSource(harmony.getUid(), 4);
                    break;
                case R.id.lyPlayer:
                    Log.e("FriendSongActivity", "click");
                    harmonyViewModel.clearPreviewState();
                    // The same object playing: stop it and clear every holder.
                    if (harmonyViewModel.getPlayingHarmony() == harmony) {
                        Log.e("FriendSongActivity", "stop");
                        avatarController.showHarmony(null);
                        HarmonyManager.INSTANCE.setHarmony(null);
                        harmonyViewModel.setPlayingHarmony(null);
                        harmonyAdapter.notifyDataSetChanged();
                    } else {
                        Analytics.trackEventParams("click_harmonyList_play", new HashMap<>());

                        // A harmony with no local file is downloaded first (onHarmonyDownloaded then
                        // seeks to its part). It is marked playing only on a later tap, once a path
                        // exists and the media service is bound.
                        if (harmony.getLocalPath() == null) {
                            Log.e("FriendSongActivity", "download");
                            harmonyViewModel.downloadHarmony(harmony);
                            harmonyAdapter.notifyDataSetChanged();
                        } else if (mediaService != null) {
                            Log.e("FriendSongActivity", "play");
                            mediaService.setMuted(false);
                            // Start two seconds before the harmony part.
                            mediaService.seekTo((int) Math.max(0, harmony.getStime() - 2 * 1000));
                            avatarController.showHarmony(harmony);
                            HarmonyManager.INSTANCE.setHarmony(harmony);
                            harmonyViewModel.setPlayingHarmony(harmony);
                            harmonyAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.ivCancel:
                    Analytics.trackEventParams("click_harmonyList_recommendedSong_close", new HashMap<>());
                    harmony.setRecommend(null);
                    harmonyAdapter.notifyDataSetChanged();
                    break;
                case R.id.tvPickCount: {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }

                    // Pick type 0 for one's own harmony or a friend's, 1 otherwise.
                    int type = 0;
                    HashMap<String, Object> params = new HashMap<>();
                    if (harmony.getPicked() == 1) {
                        harmonyViewModel.unpickHarmony(harmony.getSid(), harmony.getId());

                        params.put("sid", String.valueOf(harmony.getSid()));
                        params.put("harmony_id", harmony.getId());
                        Analytics.trackEventParams("click_harmony_unpick", params);
                    } else {
                        if (harmony.getUid() == HSingApplication.getInstance().getUid()) {
                            type = 0;
                        } else {
                            if (FriendCache.Companion.getInstance(FriendsSongActivity.this).isFriend(harmony.getUid())) {
                                type = 0;
                            } else {
                                type = 1;
                            }
                        }

                        harmonyViewModel.pickHarmony(harmony.getSid(), harmony.getId(), type);

                        SongFriendsCircleItem item = mediaService.getCurrentItem();
                        if (item != null) {
                            params.put("sid", String.valueOf(harmony.getSid()));
                            params.put("harmony_id", harmony.getId());
                            if (item.mType == 1) {
                                params.put("songType", "MV快唱");
                            } else {
                                params.put("songType", "MP3快唱");
                            }
                            params.put("is_follow", RoomManager.getInstance().isFollowing(item.mUid));

                            Analytics.trackEventParams("click_harmony_pick", params);
                        }
                    }
                }

                break;
                case R.id.tvLike:
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    if (harmony.getPraised() == 1) {
                        harmonyViewModel.unlikeHarmony(harmony.getSid(), harmony.getId());
                    } else {
                        harmonyViewModel.likeHarmony(harmony.getSid(), harmony.getId());

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("sid", String.valueOf(harmony.getSid()));
                        params.put("harmony_id", harmony.getId());
                        Analytics.trackEventParams("click_harmony_like", params);
                    }
                    break;
                case R.id.lyRecommend:
                    if (harmony.getRecommend() != null) {
                        // Opens a new page of this activity for the recommended song and clears
                        // the recommendation.
                        Intent intent = new Intent(FriendsSongActivity.this, FriendsSongActivity.class);
                        intent.putExtra("extra_song_id", harmony.getRecommend().mSong.SongId);
                        startActivity(intent);

                        harmony.setRecommend(null);

                        HashMap<String, Object> params = new HashMap<>();
                        Analytics.trackEventParams("click_harmonyList_recommendedSong_go", params);

                        harmonyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        @Override
        public void onHarmonyLongClick(int pos, Harmony harmony) {
            // The delete confirm opens only for the page's song and for its owner or the harmony's
            // author.
            SongFriendsCircleItem item = mediaService.getCurrentItem();
            if (item != null && harmony.getSid() == item.mSong.SongId &&
                    (item.mUid == HSingApplication.getInstance().getUid()
                            || harmony.getUid() == HSingApplication.getInstance().getUid())) {
                new ConfirmDialog(FriendsSongActivity.this).showConfirm(() -> confirmDelete(harmony));
            }
        }
    }

}
