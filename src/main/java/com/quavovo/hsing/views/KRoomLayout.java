/*
 * Acts as the root view of a singing-room screen: it finds and wires the panels of a two-page
 * ViewPager (a main page and a full-screen message page), keeps mode-specific panels in step with
 * the room's current mode, and relays room events to them. init must run before nearly every other
 * method, since it creates mainPageView, stores hostCallback and looks up the child views that
 * most public methods use without null checks. Shared room state (mode flags, host ids, seats,
 * messages, gifts) is read from the RoomManager accessors, so the order of writes there matters.
 * Room Handler messages enter through handleRoomMessage and reach every child through
 * dispatchToChildren. Gift swoops resolve a seat location per mode, friendship events play
 * one-shot SVGA overlays, and the combo-gift button follows a LiveData that is observed only while
 * the view is attached.
 */
package com.quavovo.hsing.views;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ViewListPagerAdapter;

import app.audio.AudioRoomController;

import app.coroutines.ResultCallback;

import app.chat.DanmuCallback;
import app.chat.SyvaviaListener;

import ext.GuideAnimator;
import res.ResUtils;

import app.compose.ComposeRepository;

import com.bumptech.glide.load.DecodeFormat;

import app.dialog.GiftTipPopup;

import app.event.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.gift.GiftViewModel;

import app.syvavia.SyvaviaMsgAdapter;

import image.ImageLoader;
import image.ImageOptions;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import settings.SettingsManager;

import gm.RoomManager;

import fq.NetworkUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import app.radio.RadioManager;

import app.session.IMMessageManager;

import app.taskstate.TaskPopupState;

import app.user.UserClickListener;

import app.util.ApiConfig;
import app.util.ChatSessionManager;
import app.util.DimenUtils;
import app.util.EventTracker;
import app.util.FriendshipHelper;
import app.util.GiftSwoopAnimator;
import app.util.ImMessageManager;
import app.util.Logger;
import app.util.PreferenceStore;
import app.util.ResourceProvider;
import app.util.RingController;
import app.util.SlideAnimUtils;
import app.util.StringFormatter;
import app.util.SvgaCache;

import app.web.WebArgsBuilder;

import lk.WorldBossRepository;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.GiftFloatData;
import com.quavovo.hsing.fragment.KRoomSongListFragment;
import com.quavovo.hsing.function.business_lead.model.KtvLead;
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleFloatView;
import com.quavovo.hsing.function.worldboss.ui.WorldBossBattleFragment;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.FriendshipEnd;
import com.quavovo.hsing.model.FriendshipIdentify;
import com.quavovo.hsing.model.GiftBean;
import com.quavovo.hsing.model.IMMessage;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.MsgItem;
import com.quavovo.hsing.model.QuickSpeech;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.TaskBean;
import com.quavovo.hsing.model.TaskData;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.model.WorldBossInfoBean;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.room.kroom.KRoomMainPageView;
import com.quavovo.hsing.room.kroom.KRoomMeleeView;
import com.quavovo.hsing.room.kroom.KRoomModeDialog;
import com.quavovo.hsing.room.kroom.KRoomMsgView;
import com.quavovo.hsing.room.kroom.KRoomMultiKtvView;
import com.quavovo.hsing.room.kroom.KRoomMultiRadioView;
import com.quavovo.hsing.room.kroom.KRoomScreenView;
import com.quavovo.hsing.room.kroom.KtvLyricView;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;
import com.quavovo.hsing.room.kroom.dialog.FriendOperationDialog;
import com.quavovo.hsing.room.kroom.views.FriendResultView;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;
import com.quavovo.hsing.ui.photopicker.entity.Item;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.utils.SvgaResourcePlayer;
import com.quavovo.hsing.views.guide.GuidePopView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class KRoomLayout extends RelativeLayout implements KRoomModeDialog.ModeCallback, KRoomMultiRadioView.SeatCallback, KRoomChatInputLayout.Callback, SyvaviaListener, KRoomMultiKtvView.Callback, EventBus.EventListener, SyvaviaMsgAdapter.RecordConfig {

    /**
     * Holds the combo-button guide state: whether the guide should still appear, marking it as
     * shown, and being told of each combo click.
     */
    private final ComposeRepository roomManager = ComposeRepository.getInstance();
    /**
     * Uid string taken from the latest repeat-gift data; onGiftRepeatData resets it to "" when
     * that data becomes null.
     */
    public String giftUids = "";
    /**
     * Mic id set by onScreenEvent: type 1 stores the given id, any other type stores 0. In mode 0,
     * updateLyricLayout compares the current mic id with it to choose the lyric anchor, then
     * resets it to -1, so each value affects one layout pass.
     */
    private int lyricPendingId = -1;
    private KRoomTopLayout coverLayout;
    private KRoomChatInputLayout chatInputLayout;
    private KRoomTopInfoLayout topInfoLayout;
    private KRoomMsgView mainMsgView;
    private KRoomMsgView topMsgView;
    private ConstraintLayout msgLayout;
    private KtvLyricView lyricView;
    private com.quavovo.hsing.views.chatinput.ChatInputLayout chatInputBox;
    private KRoomSongListFragment songListFragment;
    private KRoom kRoom;
    /**
     * Current room layout mode, written by changeMode and setMode. updateMsgLayoutParams and
     * updateLyricLayout branch on it; the values checked in this file are 0, 1, 2, 3 and 8.
     */
    private int mode;
    private KroomPKSupplyLayout pkSupplyLayout;
    private KRoomMeleeView meleeView;
    private KRoomMultiRadioView multiRadioView;
    private KroomRingLayout ringLayout;
    private KRoomRightBottomLayout rightBottomLayout;
    private LinearLayout nobilityLayout;
    private GiftViewModel giftRepeatViewModel;
    /**
     * Kept in one final field so that onDetachedFromWindow passes removeObserver the same instance
     * that observeForever registered; a fresh method reference would not match.
     */
    private final Observer<GiftRepeatData> giftRepeatObserver = this::onGiftRepeatData;
    private GiftTipPopup giftTipPopup;
    /**
     * Host bridge passed to init. It supplies the host activity and fragment manager for dialogs
     * and fragments, and receives mode, volume, seat and gift requests. It is null until init
     * runs.
     */
    private SettingsManager hostCallback;
    /**
     * Y position just under the singer text row plus 14 dp. It stays 0 until the global layout
     * listener from initCoverLayout fires, and serves as the base for every top-anchored lyric
     * margin.
     */
    private int coverBottomY;
    private SVGAImageView bgSvgaView;
    private LoadingDialogView loadingView;
    private WorldBossBattleFloatView worldBossFloatView;
    private KRoomCoinRewardAnnouncementView coinRewardView;
    private KRoomScreenView screenView;
    private KRoomFullScaleAnnouncementView fullScaleAnnounceView;
    private GuidePopView giftExpireGuide;
    private RocketBarLayout rocketBarLayout;
    private WrapSVGAImageView friendIdentifySvga;
    private WrapSVGAImageView friendEndSvga;
    private WrapSVGAImageView friendSelectSvga;
    private FriendResultView friendResultView;
    private FriendIdentifySuccessView identifySuccessView;
    private FriendIdentifySuccessView endSuccessView;
    /**
     * May be null until setHandler is called; changeMode and setMode skip the delayed gift refresh
     * while it is null.
     */
    private Handler handler;
    private ReturnMoneyView returnMoneyView;
    private ViewPager viewPager;
    private KRoomMainPageView mainPageView;
    private ShowGift showGift;
    /**
     * Index of the selected ViewPager page, updated in onPageSelected: 0 is the main page and 1 is
     * the full-screen message page. The keyboard show and hide handlers branch on it.
     */
    private int currentPage;
    private RepeatSend repeatSend;
    private LinearLayout repeatGuideLayout;
    private SyvaviaMsgAdapter diversionPopup;
    private HSingWebView slotMachineWebView;
    private WorldBossBattleFragment worldBossFragment;
    private FragmentContainerView worldBossContainer;
    private KroomStarVoiceLayout starVoiceLayout;
    /**
     * Bottom margin used to anchor the lyric view above the cover bottom when the current mic is a
     * video.
     */
    private final int lyricBottomMargin = DimenUtils.dpToPx(16);
    public FriendsSongMenuGiftItem selectedGift;
    /**
     * Background decode options: full ARGB_8888 colour, a fixed 240 by 426.67 dp target (a 9:16
     * portrait box), and the default room background as placeholder while a URL loads.
     */
    private ImageOptions bgImageOptions = new ImageOptions.Builder().format(DecodeFormat.PREFER_ARGB_8888)
            .override(DimenUtils.dpToPx(240.0F), DimenUtils.dpToPx(426.67F)).placeholder(R.drawable.bg_kroom).build();
    private SeatActionCallback callback;
    private GiftSwoopAnimator swoopAnimHelper;
    private RingController ringController;
    /**
     * Menu entries for the seat menu now showing. onSeatClick rebuilds the list and
     * onSeatMenuItemClick reads its action by the clicked position, so the list must not change
     * while that menu is open. showSeatMenu closes any earlier menu before a new one opens.
     */
    private final List<MenuDialogs.Item> seatMenuItems = new ArrayList<>();
    private BaseDialog2 seatMenuDialog;
    private KroomChorusLayout chorusLayout;
    /**
     * Posted 5 seconds after the combo guide appears. It hides the guide and records it as shown;
     * onGiftRepeatClick and hideGiftRepeatTip remove it when the guide is closed earlier, so a
     * stale run does not fire later.
     */
    private final Runnable hideGuideRunnable = new Runnable() {
        @Override
        public void run() {
            repeatGuideLayout.clearAnimation();
            repeatGuideLayout.setVisibility(GONE);
            roomManager.markComboGuideShown();
        }
    };
    /**
     * True only between initSlotMachine and the first showSlotMachine call. The web page loads on
     * that first show, and later shows only slide the already loaded view back in.
     */
    private boolean slotMachineFirstShow;

    /**
     * Receives seat and mode actions that this layout cannot finish alone. The action ids sent
     * here are 0, 1 and 4 from onChangeRoomMode, 2 from sendUserInfoToCallback and 5 from
     * onStarVoiceInfo; the extras carry "seat_users" or "send_user".
     */
    public interface SeatActionCallback {
        void onRoomAction(int action, Bundle extras);
    }

    /**
     * Only the inflation constructor exists; all wiring waits for init, because it needs the host
     * objects passed there.
     */
    public KRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initTopInfoLayout() {
        // Needs mainPageView from initViewPager. reset puts the top bar back to its initial state
        // before any room data arrives.
        topInfoLayout = mainPageView.findViewById(R.id.kroom_bt_rlayout);
        topInfoLayout.reset();
    }

    /**
     * Sets up two message lists: the main one lives inside the main page and shows simple notices,
     * while the top one is a child of this layout and is shown only while the keyboard is open.
     * Both get the current handler, which may still be null and is forwarded again by setHandler.
     */
    private void initMsgViews() {
        mainMsgView = mainPageView.findViewById(R.id.kroom_msg_view);
        mainMsgView.setMainScreen(true);
        mainMsgView.setShowSimpleNotify(true);
        mainMsgView.setHandler(handler);
        topMsgView = findViewById(R.id.kroom_msg_view_top);
        topMsgView.setMainScreen(false);
        topMsgView.setShowSimpleNotify(false);
        topMsgView.setHandler(handler);
        msgLayout = mainPageView.findViewById(R.id.kroom_msg_rl);
        nobilityLayout = findViewById(R.id.nobility_ll);
        // Passes the signed-in user's id back into the room data helper so that later room data is
        // matched against this user.
        KRoomDataHelper.syncUid(KRoomDataHelper.getMyUid());
    }

    /**
     * Hands the floating-game container to the shared float-game manager, which draws into it.
     */
    private void initFloatGameLayout() {
        ViewGroup viewGroup = findViewById(R.id.float_game_layout);
        RoomManager.floatGames().attach(viewGroup);
    }

    /**
     * Looks up the friendship overlays: a result banner, three one-shot SVGA players (identify,
     * end, match success) and two success banners, all driven later by the onFriendship handlers.
     */
    private void initFriendViews() {
        friendResultView = findViewById(R.id.k_room_friend_result_view);
        friendIdentifySvga = findViewById(R.id.svga_friend_identify);
        friendEndSvga = findViewById(R.id.svga_friend_end);
        // With MATRIX scale type the view draws through its image matrix; that matrix is scaled by
        // 680 horizontally and 1500 vertically for the end animation.
        friendEndSvga.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.setScale(680.0F, 1500.0F);
        friendEndSvga.setImageMatrix(matrix);
        friendSelectSvga = findViewById(R.id.svga_friend_selectedSuccess);
        identifySuccessView = findViewById(R.id.fsv_identify);
        endSuccessView = findViewById(R.id.fsv_end);
    }

    private void initAnnouncementViews() {
        coinRewardView = findViewById(R.id.live_coin_reward_announce);
        fullScaleAnnounceView = findViewById(R.id.k_room_full_announce);
    }

    /**
     * Created lazily on the first showGiftExpireGuide call. It uses the host activity as context,
     * sits 58 dp above the bottom edge at the end side with its arrow pointing down, and starts
     * hidden.
     */
    private void initGuidePop() {
        giftExpireGuide = new GuidePopView(SettingsManager.getInstance().getHostActivity());
        giftExpireGuide.setText(getContext().getString(R.string.pack_gift_expire));
        giftExpireGuide.showArrowBottom();
        giftExpireGuide.setTriangleMarginEnd(20);
        giftExpireGuide.setVisibility(GONE);
        RelativeLayout.LayoutParams spLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spLp.setMargins(0, 0, 0, DimenUtils.dpToPx(58));
        spLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        spLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        giftExpireGuide.setLayoutParams(spLp);
        // Inserted at the index one below the chat bottom bar's index, which puts it earlier in
        // drawing order than the bar so the bar draws over it.
        addView(giftExpireGuide, indexOfChild(chatInputLayout) - 1);
    }

    /**
     * Configures the shared chat input box: 300-word limit, gift entry on, this layout as chat
     * callback, and the danmu callback passed in. It must run before initChatBottomBar, which
     * binds this box, and the intercepting frame is told to watch the box.
     */
    private void initChatInput(InterceptFrameLayout interceptFrameLayout, DanmuCallback danmuCallback) {
        chatInputBox = findViewById(R.id.chat_input_box);
        chatInputBox.setFromType(1);
        chatInputBox.setAdjustChatInputBottomMargin(true);
        chatInputBox.setMaxWords(300);
        chatInputBox.setActionType(101);
        chatInputBox.setChatCallback(this);
        chatInputBox.setDanmuCallback(danmuCallback);
        chatInputBox.setGiftEnabled(true);
        chatInputBox.editText.setHint(HSingApplication.getAppString(R.string.chat_with_us));
        chatInputBox.editText.setBackgroundColor(getResources().getColor(R.color.bg_gray_white));
        chatInputBox.editText.setHintTextColor(getResources().getColor(R.color.gray));
        chatInputBox.editText.setTextColor(getResources().getColor(R.color.black));
        chatInputBox.panel.setType(1, null);
        chatInputBox.panel.refresh();
        interceptFrameLayout.setWatchView(chatInputBox);
    }

    /**
     * Builds a line-only page indicator for the two ViewPager pages and binds it to the pager, so
     * initViewPager must run first.
     */
    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.kroom_viewpager_indicator);
        magicIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_10_ffffff_round_3, null));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match the two views that initViewPager adds to the adapter.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 24 × 0.32 gives a 7.68 dp line width and 9 × 0.32 gives a 2.88 dp height.
                linePagerIndicator.setLineWidth(DimenUtils.dpToPxF(24 * 0.32f));
                linePagerIndicator.setLineHeight(DimenUtils.dpToPxF(9 * 0.32f));
                linePagerIndicator.setRoundRadius(DimenUtils.dpToPxF(3.0F));
                // The E6 alpha byte makes the line about 90 percent opaque white.
                linePagerIndicator.setColors(Color.parseColor("#E6FFFFFF"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Dummy titles keep the navigator's slots without text, so only the moving line is
                // visible.
                return new DummyPagerTitleView(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Each mode-specific init returns at once unless the room is in that mode, and then leaves its
     * field as it was. Melee mode stores the melee view and makes this layout its callback.
     */
    private void initMelee() {
        if (!RoomManager.room().isMelee()) {
            return;
        }
        meleeView = mainPageView.getKRoomMeleeView();
        meleeView.setCallback(this);
    }

    /**
     * Only in multi-KTV mode: gives the multi-KTV panel the song list fragment and this layout as
     * callback.
     */
    private void initMultiKtv(KRoomSongListFragment songListFragment) {
        if (!RoomManager.room().isMultiKtv()) {
            return;
        }
        KRoomMultiKtvView multiKtvView = mainPageView.getKRoomMultiKtvView();
        multiKtvView.setKRoomSongListFragment(songListFragment);
        multiKtvView.setCallback(this);
    }

    /**
     * The view model is scoped to the current top activity. observeForever is not tied to any
     * lifecycle, so the observer is removed in onDetachedFromWindow. This runs on every
     * onAttachedToWindow, and registering the same observer instance again adds nothing.
     */
    private void observeGiftRepeat() {
        if (giftRepeatViewModel == null) {
            // Created once from the activity on top at first attach and then reused on every later
            // attach.
            giftRepeatViewModel = new ViewModelProvider(RoomManager.activities().getTopActivity()).get(GiftViewModel.class);
        }
        giftRepeatViewModel.getRepeatData().observeForever(giftRepeatObserver);
    }

    /**
     * Only in multi-radio mode: stores the seat grid and makes this layout its seat callback.
     * updateRoomInfo also calls it again.
     */
    private void initMultiRadio() {
        if (!RoomManager.room().isMultiRadio()) {
            return;
        }
        multiRadioView = mainPageView.getKRoomMultiRadioView();
        multiRadioView.setCallback(this);
    }

    /**
     * Mode 8 sizes the main message list to the star voice play area. All other modes fill the
     * parent and keep an 80 dp end padding.
     */
    private void updateMsgLayoutParams() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mainMsgView.getLayoutParams();
        if (mode == 8) {
            mainMsgView.setPaddingEnd(0);
            lp.height = DimenUtils.dpToPx(142);
            // Width is read now but may be out of date before the star voice panel has been laid
            // out, so the listener below reads it again.
            lp.width = starVoiceLayout.getPlayLayoutWidth();
            // In right-to-left layouts the 10 dp side margin moves to the right edge; the 8 dp
            // bottom margin stays the same.
            if (ApiConfig.isRtl()) {
                lp.setMargins(0, 0, DimenUtils.dpToPx(10), DimenUtils.dpToPx(8));

            } else {
                lp.setMargins(DimenUtils.dpToPx(10), 0, 0, DimenUtils.dpToPx(8));
            }
            starVoiceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself first so that the width is copied only once, on the first
                    // layout pass after this call.
                    starVoiceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    lp.width = starVoiceLayout.getPlayLayoutWidth();
                    mainMsgView.setLayoutParams(lp);
                }
            });
        } else {
            mainMsgView.setPaddingEnd(DimenUtils.dpToPxF(80.0F));
            lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            lp.setMargins(0, 0, 0, 0);
        }
        mainMsgView.setLayoutParams(lp);
    }

    /**
     * The loading view starts hidden. Each mode-change confirmation shows it, and changeMode or
     * room messages 16 and 23 hide it again.
     */
    private void initBackgroundViews() {
        bgSvgaView = findViewById(R.id.kroom_bg);
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(GONE);
        returnMoneyView = findViewById(R.id.return_money);
        rocketBarLayout = findViewById(R.id.include_rocket_bar_layout);
        KRoomEnterTextView enterTv = findViewById(R.id.kroom_enter_tv);
    }

    /**
     * Only in PK mode: stores the PK supply panel, which showGiftSwoop uses as a fallback seat
     * location.
     */
    private void initPkSupply() {
        if (!RoomManager.room().isPk()) {
            return;
        }
        pkSupplyLayout = mainPageView.getPKSupplyLayout();
        mainPageView.getPKLayout();
    }

    /**
     * The combo button's click sends the current repeat gift and its cancel reports the final
     * repeat count. The guide bubble above it gets its text and an upward arrow with a 10 dp end
     * offset, and the price tip popup is created here.
     */
    private void initGiftRepeatSend() {
        repeatSend = findViewById(R.id.giftInputRepeatSend);
        repeatSend.setOnClickListener(v -> onGiftRepeatClick(v));
        repeatSend.setOnCancelListener(isShowDialog -> onGiftRepeatCancel(isShowDialog));
        repeatGuideLayout = findViewById(R.id.ll_guide_gift_repeat_send_fragment);
        GuidePopView repeatGuideText = findViewById(R.id.guide_pop_view_gift_repeat_send_fragment);
        repeatGuideText.setText(R.string.gift_combo_surprise);
        repeatGuideText.showArrowTop();
        repeatGuideText.setTriangleMarginEnd(DimenUtils.dpToPx(10));
        giftTipPopup = new GiftTipPopup(getContext());
    }

    /**
     * Needs chatInputLayout, so init calls it after initChatBottomBar. It shares the song list
     * fragment and the audio controller with the host panel.
     */
    private void initRightBottom(KRoomSongListFragment songListFragment, AudioRoomController netAudio) {
        rightBottomLayout = mainPageView.findViewById(R.id.kroom_right_bottom_layout);
        rightBottomLayout.setHostLayout(chatInputLayout);
        rightBottomLayout.setKRoomSongListFragment(songListFragment);
        rightBottomLayout.setNetAudio(netAudio);
    }

    /**
     * Only in ring mode: stores the ring panel used for gift swoop locations.
     */
    private void initRing() {
        if (!RoomManager.room().isRing()) {
            return;
        }
        ringLayout = mainPageView.getKRoomRingLayout();
    }

    /**
     * The mode dialog's choice goes through the same checks as a direct requestModeChange call.
     */
    @Override
    public void onModeSelected(int type) {
        requestModeChange(type);
    }

    /**
     * Handles only choice type 1. A current choice uid above 0 means a pick already exists:
     * picking the same seat again sends 0 to clear it, and picking another seat switches to that
     * uid. Example: with 1001 chosen, tapping seat 1001 sends 0 and tapping seat 1002 sends 1002.
     */
    @Override
    public void onFriendshipChoice(KRoomRadioSeatInfo seatInfo, int index, int type) {
        if (type != 1) {
            return;
        }
        int vuid = RoomManager.radioSeats().getChoiceUid();
        if (vuid > 0) {
            if (vuid == seatInfo.uid) {
                KRoomJNI.FriendshipChoice(0);
                Logger.d("KRoomEventDispatch", "发起 FriendshipChoice 请求 取消选择:0");
            } else {
                KRoomJNI.FriendshipChoice(seatInfo.uid);
                Logger.d("KRoomEventDispatch", "发起 FriendshipChoice 请求 选择其他人:0");
            }
        } else {
            KRoomJNI.FriendshipChoice(seatInfo.uid);
            Logger.d("KRoomEventDispatch", "发起 FriendshipChoice 选择 请求:" + seatInfo.uid);
        }
    }

    @Override
    public void onNobilityClose() {
        nobilityLayout.setVisibility(GONE);
    }

    /**
     * Returns without recording the target mode while no SeatActionCallback is set. Multi-radio
     * sends action 1 with the current seat users and star voice sends action 4; the star voice
     * users are copied into an ArrayList so the bundle gets a Serializable list. Every other mode
     * sends action 0 with no extras.
     */
    @Override
    public void onChangeRoomMode(int targetMode) {
        if (callback == null) {
            return;
        }
        hostCallback.setTargetMode(targetMode);
        if (RoomManager.room().isMultiRadio()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("seat_users", multiRadioView.getAllSeatUsers());
            callback.onRoomAction(1, bundle);
        } else if (RoomManager.room().isStarVoice()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("seat_users", new ArrayList<>(RoomManager.starVoice().getSeatUsers()));
            callback.onRoomAction(4, bundle);
        } else {
            callback.onRoomAction(0, null);
        }
    }

    /**
     * Only the host can do this, only at friendship stage 3, and only for an index canIdentify
     * accepts. Pair index i covers seats 2i and 2i+1; for example, index 2 pairs seats 4 and 5. An
     * already identified pair shows a toast instead of the dialog.
     */
    @Override
    public void onFriendshipIdentifyClick(int index) {
        if (!(RoomManager.room().getHostUid() == KRoomDataHelper.getMyUid())) {
            return;
        }
        if (!(RoomManager.radioSeats().getStage() == 3)) {
            return;
        }
        if (!RoomManager.radioSeats().canIdentify(index)) {
            return;
        }
        if (RoomManager.radioSeats().getIdentifiedIds().contains(index)) {
            ToastHelper.show(hostCallback.getHostActivity(), HSingApplication.getAppString(R.string.friend_already_identify));
        } else {
            FriendOperationDialog identifyDialog = new FriendOperationDialog();
            List<KRoomRadioSeatInfo> infos = RoomManager.radioSeats().getSeatInfos();
            identifyDialog.setUserA(infos.get(index * 2).getUserInfo());
            identifyDialog.setUserB(RoomManager.radioSeats().getSeatInfos().get(index * 2 + 1).getUserInfo());
            identifyDialog.setIndex(index);
            identifyDialog.setType(3);
            identifyDialog.show(hostCallback.getHostFragmentManager(), "FriendOperationDialog");
        }
    }

    /**
     * Builds the seat menu from the viewer's role. A non-host ignores disabled seats, applies for
     * an empty seat unless already seated, forwards another user's info, and gets leave and cancel
     * only for their own seat. The host gets info, gift, mic toggle, leave and cancel for an
     * occupied seat; close, hold-people and cancel for an empty enabled seat; open and cancel for
     * a disabled seat.
     */
    @Override
    public void onSeatClick(KRoomRadioSeatInfo roomRadioSeatInfo, int uid) {
        seatMenuItems.clear();
        if (!RoomManager.room().isSelfHost()) {
            if (!roomRadioSeatInfo.enable) {
                return;
            }
            if (!roomRadioSeatInfo.isHold()) {
                if (RoomManager.radioSeats().isOnSeat(KRoomDataHelper.getMyUid())) {
                    return;
                }
                chatInputLayout.applySeat();
                return;
            } else {
                if (roomRadioSeatInfo.uid != KRoomDataHelper.getMyUid()) {
                    sendUserInfoToCallback(roomRadioSeatInfo.getUserInfo());
                    return;
                }
                seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.down_seat), false, 0, 6));
                seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.cancel), false, 0, 15.33f, null));
            }
        } else {
            if (roomRadioSeatInfo.enable) {
                if (roomRadioSeatInfo.isHold()) {
                    seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.look_info), false, 0, 3));
                    seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.friends_song_menu_gift), false, 0, 4));
                    String muteContent;
                    if (roomRadioSeatInfo.mute) {
                        muteContent = HSingApplication.getAppString(R.string.open_mic);
                    } else {
                        muteContent = HSingApplication.getAppString(R.string.close_mic);
                    }
                    seatMenuItems.add(new MenuDialogs.Item(muteContent, false, 0, 5));
                    // Leave is hidden only while a melee game is playing; in any other mode it is
                    // always offered.
                    if (!RoomManager.room().isMelee() || !RoomManager.melee().isPlaying()) {
                        seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.leave_seat), false, 0, 6));
                    }
                    seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.cancel), false, 0, 0));
                } else {
                    seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.kroom_radio_seat_close), false, 0, 1));
                    seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.kroom_radio_seat_hold_people), false, 0, 2));
                    seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.cancel), false, 0, 0));
                }
            } else {
                seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.kroom_radio_seat_open), false, 0, 7));
                seatMenuItems.add(new MenuDialogs.Item(HSingApplication.getAppString(R.string.cancel), false, 0, 0));
            }
        }
        showSeatMenu(roomRadioSeatInfo, roomRadioSeatInfo.uid, roomRadioSeatInfo.getUserInfo());
    }

    /**
     * Closes any earlier menu so only one is open. The click lambda keeps the seat info, user and
     * uid from this call, while the action is still read from seatMenuItems at click time.
     */
    private void showSeatMenu(KRoomRadioSeatInfo seatInfo, int uid, KRoomUserInfo userInfo) {
        if (seatMenuDialog != null) {
            seatMenuDialog.dismiss();
            seatMenuDialog = null;
        }
        seatMenuDialog = MenuDialogs.create(hostCallback.getHostActivity(), seatMenuItems,
                (parent, view, position, id) -> onSeatMenuItemClick(seatInfo, userInfo, uid, parent, view, position, id));
        seatMenuDialog.show();
    }

    /**
     * Runs the action of the clicked item. Actions 1 and 7 change the seat's enabled flag, action
     * 5 sends the opposite of the current mute flag (muted gives 0, unmuted gives 1), and action 6
     * removes someone from the seat. Cancel items use action 0 and fall to default. The dialog is
     * always dismissed, and the click is passed to the analytics list tracker.
     */
    @SensorsDataInstrumented
    private void onSeatMenuItemClick(KRoomRadioSeatInfo seatInfo, KRoomUserInfo userInfo, int uid, AdapterView<?> parent, View view, int position, long id) {
        switch (seatMenuItems.get(position).getAction()) {
            case 1:
                KRoomJNI.changeSeatStatus(seatInfo.position, 1, 0, 0);
                break;
            case 2:
                hostCallback.showHoldPeople(2, seatInfo.position, null);
                break;
            case 3:
                hostCallback.showUserCard(userInfo);
                break;
            case 4:
                sendUserInfoToCallback(userInfo);
                break;
            case 5:
                KRoomJNI.changeSeatStatus(seatInfo.position, 0, !seatInfo.mute ? 1 : 0, 0);
                break;
            case 6:
                // A current multi-KTV singer cannot be removed from the seat, whether it is the
                // viewer or someone else.
                if (RoomManager.multiKtv().isSinger(uid)) {
                    ToastHelper.show(HSingApplication.getInstance(),
                            HSingApplication.getAppString(R.string.kroom_multi_ktv_cannot_drop_multi_seat));
                    break;
                }
                if (uid == KRoomDataHelper.getMyUid()) {
                    // While a friendship stage is running (stage not 0), leaving goes through the
                    // host's confirmation instead of quitting at once.
                    if (RoomManager.radioSeats().getStage() != 0) {
                        hostCallback.confirmLeaveSeat(uid);
                        break;
                    }
                    KRoomJNI.quitSeat();
                    break;
                }
                // Same stage rule for removing another user: confirm while a stage runs, otherwise
                // kick directly.
                if (RoomManager.radioSeats().getStage() != 0) {
                    hostCallback.confirmLeaveSeat(uid);
                    break;
                }
                KRoomJNI.kickSeat(uid);
                break;
            case 7:
                KRoomJNI.changeSeatStatus(seatInfo.position, 1, 1, 0);
                break;
            default:
                break;
        }
        seatMenuDialog.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Stores 3 under the consumption-task show-count key.
     */
    @Override
    public void onTaskPopupClosed() {
        PreferenceStore.getInstance().putInt("key_new_consumption_task_show_counts", 3);
    }

    /**
     * Goes to the SettingsManager singleton, not to the hostCallback passed to init.
     */
    @Override
    public void onUserClick(KRoomUserInfo item) {
        SettingsManager.getInstance().showUserCard(item);
    }

    @Override
    public void onHeartChanged(boolean isHeart) {
        SyvaviaListener.super.onHeartChanged(isHeart);
    }

    @Override
    public void onHeartVisibilityChanged(boolean isHeart) {
        SyvaviaListener.super.onHeartVisibilityChanged(isHeart);
    }

    @Override
    public void onMention(UserInfo user, String name) {
        addAtMessage(user, name, "");
    }

    /**
     * On the main page it undoes onInputShow: posts event 6182 with FALSE, marks input hidden,
     * brings back the banner, top bar and main list, and hides the top list. On page 1 the screen
     * view handles it. Unlike onInputShow it does no null checks, so init must have run.
     */
    @Override
    public void onInputHide() {
        Logger.d("onInput", "onInputHide");
        if (currentPage == 0) {
            EventBus.EventMessage bm = new EventBus.EventMessage(6182);
            bm.extra = Boolean.FALSE;
            EventBus.getInstance().post(bm);
            RoomManager.room().setInputHidden(true);
            rightBottomLayout.showBanner();
            topInfoLayout.setVisibility(View.VISIBLE);
            mainMsgView.setVisibility(View.VISIBLE);
            topMsgView.setVisibility(View.GONE);
        }
        if (currentPage == 1) {
            screenView.onInputHide();
        }
    }

    /**
     * On the main page it posts event 6182 with TRUE, hides the banner, top bar and main list, and
     * shows the top list just above the keyboard. Example: a 700 px keyboard gives the top list a
     * 700 px bottom margin under a 23 dp top margin. Auto-scroll is turned off here and turned
     * back on by room message 114.
     */
    @Override
    public void onInputShow(int height) {
        Logger.d("onInput", "onInputShow");
        if (currentPage == 0) {
            EventBus.EventMessage bm = new EventBus.EventMessage(6182);
            bm.extra = Boolean.TRUE;
            EventBus.getInstance().post(bm);
            RoomManager.room().setInputHidden(false);
            if (rightBottomLayout != null)
                rightBottomLayout.hideBanner();
            if (topInfoLayout != null)
                topInfoLayout.setVisibility(View.INVISIBLE);
            if (mainMsgView != null)
                mainMsgView.setVisibility(View.GONE);
            if (topMsgView != null) {
                topMsgView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topMsgView.getLayoutParams();
                lp.bottomMargin = height;
                lp.topMargin = DimenUtils.dpToPx(23.0F);
                topMsgView.setLayoutParams(lp);
                topMsgView.setAutoScroll(false);
            }
        } else if (currentPage == 1) {
            if (screenView != null)
                screenView.onInputShow(height);
        }
    }

    /**
     * Full mode switch: sets mode, re-runs the mode panels, pushes the mode to the top bar and
     * chat bar, rebuilds the message list size, and clears message padding. Unlike setMode it also
     * hides the loading view, refreshes the host panel when the viewer is host, and tells the
     * settings manager. The gift area is re-placed 100 ms later, and only if a handler is set.
     */
    public void changeMode(int targetMode) {
        Logger.d("KRoomUI", "changeMode：" + targetMode);
        mode = targetMode;
        initLayoutPanels();
        topInfoLayout.setMode(mode);
        rightBottomLayout.refreshLayout();
        chatInputLayout.setMode(mode);
        loadingView.dismiss();
        updateMsgLayoutParams();

        if (RoomManager.room().isSelfHost()) {
            hostCallback.refreshHostPanel();
        }
        msgLayout.setPaddingRelative(0, 0, 0, 0);
        if (handler != null) {
            handler.postDelayed(this::refreshShowGift, 100);
        }
        SettingsManager.getInstance().onModeChanged();
    }

    /**
     * Same layout work as changeMode but without hiding the loading view, refreshing the host
     * panel or telling the settings manager.
     */
    public void setMode(int targetMode) {
        Logger.d("KRoomUI", "setMode：" + targetMode);
        mode = targetMode;
        initLayoutPanels();
        topInfoLayout.setMode(mode);
        rightBottomLayout.refreshLayout();
        chatInputLayout.setMode(mode);
        updateMsgLayoutParams();
        msgLayout.setPaddingRelative(0, 0, 0, 0);
        if (handler != null) {
            handler.postDelayed(this::refreshShowGift, 100);
        }
    }

    /**
     * Runs every mode-specific init; each one checks the room's current mode itself.
     * songListFragment must already be set by init.
     */
    private void initLayoutPanels() {
        initPkSupply();
        initMultiKtv(songListFragment);
        initStarVoice(songListFragment);
        initMultiRadio();
        initMelee();
        initRing();
        initBarrier();
    }

    private void initBarrier() {
        Barrier barrier = mainPageView.findViewById(R.id.mBarrier);
    }

    public void setOnMic(boolean isWheat) {
        if (chatInputLayout != null)
            chatInputLayout.setOnMic(isWheat);
    }

    /**
     * Forwards the handler to message lists that already exist. Views created later get the
     * field's value when they are built, so this may be called before or after init.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
        if (mainMsgView != null)
            mainMsgView.setHandler(handler);
        if (topMsgView != null)
            topMsgView.setHandler(handler);
        if (screenView != null)
            screenView.setHandler(handler);
    }

    /**
     * Needs chatInputBox from initChatInput. The bar starts in mode 0, with mic and speaker state
     * read from the audio controller, and this layout as chat, mode and listener callback.
     */
    private void initChatBottomBar(View.OnClickListener onClickProxy, DanmuCallback danmuCallback, AudioRoomController roomController) {
        chatInputLayout = findViewById(R.id.kroom_chat_bottombar);
        chatInputLayout.bindChatInput(chatInputBox);
        chatInputLayout.setOnClickProxy(onClickProxy);
        chatInputLayout.setCallback(this);
        chatInputLayout.bindCallbacks(this, danmuCallback);
        chatInputLayout.setKRoomModeCallback(this);
        chatInputLayout.setMode(0);
        chatInputLayout.setMicOn(roomController.isMicOn());
        chatInputLayout.setSpeakerOn(roomController.isSpeakerOn());
    }

    public void refreshBottomBar() {
        chatInputLayout.refresh();
    }

    /**
     * Runs chorus-mic targets first and stops if any swoop was drawn there. A uid is animated only
     * when tips are on for everyone, or the viewer is that receiver, or the viewer sent the gift.
     * Seat locations come from the radio, melee or star voice panel, so other modes draw no seat
     * swoop. The host then gets one swoop at the host slot, except in star voice mode.
     */
    public void showGiftSwoopToSeats(KRoomUserInfo user, GiftBean model, int count, List<Integer> uids) {
        if (uids == null || uids.size() == 0)
            return;
        if (sendGiftToMicSeats(user, model, count, uids)) {
            return;
        }
        for (Integer uid : uids) {
            if (!(KRoomHandler.getInstance().isShowTip() || uid == HSingApplication.getInstance().getUid() || user.getUid() == HSingApplication.getInstance().getUid())) {
                continue;
            }
            int[] location = null;
            if (RoomManager.room().isRadioSeatMode()) {
                if (multiRadioView != null)
                    location = multiRadioView.getSeatLocation(uid);
            } else if (RoomManager.room().isMelee()) {
                if (meleeView != null)
                    location = meleeView.getSeatLocation(uid);
            } else if (RoomManager.room().isStarVoice()) {
                location = starVoiceLayout.getSeatLocation(uid);
            }
            if (location != null && swoopAnimHelper != null) {
                swoopAnimHelper.showSwoop(model.getUrl(), count, user.getName(), location);
            }
        }

        // The host is handled separately because its location comes from the right-bottom panel,
        // not from a seat grid.
        int ownId = RoomManager.room().getHostUid();
        if (RoomManager.room().isStarVoice()) {
            return;
        }
        if (uids.contains(ownId)) {
            // Same visibility rule for the host. Example: tips off, receivers [1001, host], viewer
            // 1001 and sender someone else, so 1001's seat animates but the host slot does not.
            if (!(KRoomHandler.getInstance().isShowTip() || ownId == HSingApplication.getInstance().getUid() || user.getUid() == HSingApplication.getInstance().getUid())) {
                return;
            }
            if (rightBottomLayout != null) {
                int[] location = rightBottomLayout.getHostLocation();
                if (location != null && swoopAnimHelper != null) {
                    swoopAnimHelper.showSwoop(model.getUrl(), count, user.getName(), location);
                }
            }
        }
    }

    /**
     * The cover panel may be missing; the right-bottom panel is expected to exist after init.
     */
    public void onMicChanged(KMicItem micInfo) {
        if (coverLayout != null)
            coverLayout.setMicWithoutPlay(micInfo);
        rightBottomLayout.onMicChanged(micInfo);
    }

    /**
     * Adds the battle fragment only when none is held. commitAllowingStateLoss lets the add go
     * through even after the host has saved its state.
     */
    public void showWorldBossFragment() {
        if (worldBossFragment == null) {
            worldBossFragment = WorldBossBattleFragment.newInstance();
            worldBossFragment.setCloseCallback(() -> onWorldBossFragmentClose());
            hostCallback.getHostFragmentManager().beginTransaction().add(R.id.world_boss_fragment_container, worldBossFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Closing the fragment removes it, brings back the floating pendant and logs the click;
     * returning null is how this Java code satisfies Kotlin's Function0 of Unit.
     */
    private Unit onWorldBossFragmentClose() {
        removeWorldBossFragment();
        showWorldBossFloat();
        EventTracker.logWorldBossCloseButtonClick(2);
        return null;
    }

    /**
     * Places the lyric view and message list for the current mic. Paddings reset first, so each
     * call starts clean. With no mic, mode 3 without an active ring adds 49 dp top padding. Modes
     * 1 and 2 anchor the lyric 30 dp above coverBottomY, and mode 3 anchors it at 72 percent of
     * the cover height. Mode 0 picks a top or bottom anchor and then adjusts for chorus and
     * scoring. Last, the message list gets a 48 dp top offset in mode 3 and 0 otherwise.
     */
    public void updateLyricLayout(KMicItem micInfo, Song song) {
        lyricView.setPaddingRelative(0, 0, 0, 0);
        msgLayout.setPaddingRelative(0, 0, 0, 0);
        if (micInfo == null) {
            if (mode == 3 && !ringController.isActive()) {
                msgLayout.setPaddingRelative(0, DimenUtils.dpToPx(49), 0, 0);
            }
        } else if (mode == 1 || mode == 2) {
            setLyricMarginTop(coverBottomY - DimenUtils.dpToPx(30));
        } else if (mode == 3) {
            setLyricMarginTop(coverBottomY);
            ((ConstraintLayout.LayoutParams) lyricView.getLayoutParams()).topMargin = (int) (coverLayout.getHeight() * 0.72f);
        } else if (mode == 0) {
            BaseBundle bundle = KRoomHandler.getInstance().getExtras();
            // op 1 in the room extras, on a mic other than the pending one, always anchors at the
            // top, even for video mics.
            if (bundle != null && bundle.getInt("op", 0) == 1 && micInfo.getId() != lyricPendingId) {
                setLyricMarginTop(coverBottomY);
            } else if (micInfo.isVideo()) {
                setLyricMarginBottom(lyricBottomMargin);
            } else {
                setLyricMarginTop(coverBottomY);
            }
            lyricPendingId = -1;
            // A chorus mic pins the lyric 37 dp above the cover bottom, replacing the anchor
            // chosen above.
            if (RoomManager.room().isChorusMic(micInfo)) {
                setLyricMarginBottom(DimenUtils.dpToPx(37));
            } else {
                // Counts as a duet when chorus_v1 is 1 and either start is 0 or a partner is set.
                boolean isDouble = micInfo.getPropers().getChorus_v1() == 1 &&
                        (micInfo.getPropers().getStart() == 0 || micInfo.getPropers().getPartner_v1() > 0);
                if (RoomManager.room().isSinging()) {
                    String score = RoomManager.room().getMicItem().getPropers().getScore_st();
                    // A non-video song with score_st "1" that is not a duet moves the lyric 30 dp
                    // lower to leave room for scoring.
                    if (RoomManager.room().getMicItem().getPropers().getVideo() == 0 && score != null && score.equals("1") && !isDouble) {
                        setLyricMarginTop(coverBottomY + DimenUtils.dpToPx(30));
                    }
                }
            }
        }
        if (mode == 3) {
            setMsgLayoutTopOffset();
        } else {
            resetMsgLayoutTop();
        }
    }

    /**
     * Anchors the lyric view's top to the cover's top and clears the bottom constraint (-1 is
     * ConstraintLayout's unset value), so only one vertical anchor is active.
     */
    private void setLyricMarginTop(int margin) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lyricView.getLayoutParams();
        lp.topToTop = coverLayout.getId();
        lp.bottomToBottom = -1;
        lp.topMargin = margin;
    }

    /**
     * Shifts the message area 48 dp down; updateLyricLayout uses it only in mode 3.
     */
    private void setMsgLayoutTopOffset() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) msgLayout.getLayoutParams();
        lp.topMargin = DimenUtils.dpToPx(48);
        msgLayout.setLayoutParams(lp);
    }

    private void resetMsgLayoutTop() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) msgLayout.getLayoutParams();
        lp.topMargin = DimenUtils.dpToPx(0);
        msgLayout.setLayoutParams(lp);
    }

    /**
     * Mirror of setLyricMarginTop: anchors to the cover's bottom and clears the top constraint.
     */
    private void setLyricMarginBottom(int margin) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lyricView.getLayoutParams();
        lp.topToTop = -1;
        lp.bottomToBottom = coverLayout.getId();
        lp.bottomMargin = margin;
    }

    /**
     * Shows the pendant even when the repository has no battle info yet; content and the tap
     * action are set only once info exists.
     */
    public void showWorldBossFloat() {
        if (worldBossFloatView != null) {
            worldBossFloatView.setVisibility(VISIBLE);
            WorldBossInfoBean info = (WorldBossInfoBean) WorldBossRepository.getInstance().getInfo().getValue();
            if (info != null) {
                worldBossFloatView.setContent(info);
                worldBossFloatView.setClickCallback(() -> onWorldBossFloatTap());
            }
        }
    }

    /**
     * Tapping the pendant hides it, opens the battle fragment and logs the click.
     */
    private Unit onWorldBossFloatTap() {
        worldBossFloatView.setVisibility(GONE);
        showWorldBossFragment();
        EventTracker.logWorldBossClosePendantClick(2);
        return null;
    }

    public void addRoomMessage(MsgItem msgItem) {
        RoomManager.messages().addMessage(msgItem);
    }

    /**
     * Registers for four event ids, though onEvent acts only on 10657 and 6518. The posted task
     * runs after the current message and needs hostCallback from init; it gives the chat box its
     * activity, initialises it and starts observing repeat-gift data.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getInstance().register(this, 6501, 6517, 6518, 10657);
        post(new Runnable() {
            @Override
            public void run() {
                chatInputBox.setActivity((FragmentActivity) hostCallback.getHostActivity());
                chatInputBox.init();
                observeGiftRepeat();
            }
        });
    }

    public void showInputBar() {
        chatInputLayout.showInputBar();
    }

    /**
     * Undoes onAttachedToWindow: closes any combo tip, drops the forever observer so the view
     * model no longer holds this view, and leaves the event bus.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideGiftRepeatTip();
        if (giftRepeatViewModel != null) {
            giftRepeatViewModel.getRepeatData().removeObserver(giftRepeatObserver);
        }
        EventBus.getInstance().unregister(this);
    }

    /**
     * Event 10657 carries an Integer volume that goes to the host and then to the chat bar; a
     * missing or wrong payload throws, and the empty catch drops the event. Event 6518 closes the
     * combo tip, and every other id is ignored.
     */
    @Override
    public void onEvent(EventBus.EventMessage msg) {
        int type = msg.what;
        if (type != 10657) {
            if (type == 6518) {
                hideGiftRepeatTip();
            }
            return;
        }
        try {
            int volume = (Integer) msg.data;
            hostCallback.setMusicVolume(volume);
            setMusicVolume(volume);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Adds 50 dp top padding to the message area. changeMode, setMode, updateLyricLayout and a
     * type 1 onScreenEvent set it back to 0.
     */
    public void setMsgLayoutTopPadding() {
        msgLayout.setPaddingRelative(0, DimenUtils.dpToPx(50), 0, 0);
    }

    public void hideInputBar() {
        chatInputLayout.hideInputBar();
    }

    public void refreshMicState() {
        if (chatInputLayout != null) {
            chatInputLayout.refreshMicState();
        }
    }

    public void onHostModeClosed(Message msg) {
        rightBottomLayout.onHostModeClosed(msg);
    }

    /**
     * Writes the host ids to shared room state first, so any host check reads the new host, then
     * updates the panel if it exists.
     */
    public void setHostIds(int hostId, int hostMid) {
        RoomManager.room().setHostUid(hostId);
        RoomManager.room().setHostMid(hostMid);
        if (rightBottomLayout != null)
            rightBottomLayout.setHostIds(hostId, hostMid);
    }

    public void startSpeaking() {
        rightBottomLayout.showSpeakAnim();
        coverLayout.onHostResume();
    }

    public void setScreenshotEnabled(boolean isScreenshot) {
        if (chatInputLayout != null) {
            chatInputLayout.setScreenshotEnabled(isScreenshot);
        }
    }

    public void stopSpeaking() {
        rightBottomLayout.hideSpeakAnim();
        chatInputLayout.resetMicButton();
    }

    public void setHeartVisible(boolean isShowHeart) {
        if (chatInputLayout != null) {
            chatInputLayout.setHeartVisible(isShowHeart);
        }
    }

    public boolean isChatPanelShowing() {
        if (chatInputBox != null)
            return chatInputBox.isPanelShowing();
        return false;
    }

    public void refreshChorus() {
        if (chorusLayout != null) {
            chorusLayout.refresh();
        }
    }

    public void addEnterMessage(KRoomUserInfo roomUserInfo) {
        RoomManager.messages().addEnterMessage(roomUserInfo);
    }

    public void updateChorusNum() {
        if (rightBottomLayout != null) {
            rightBottomLayout.updateChorusNum();
        }
    }

    public void setTopUsers(List<KRoomUserInfo> infos) {
        topInfoLayout.setTopUsers(infos);
    }

    /**
     * Adds the same system line to each message list that exists, including the full-screen page,
     * so all of them show it.
     */
    public void addSystemText(String msgContent) {
        if (mainMsgView != null) {
            mainMsgView.addSystemText(msgContent);
        }
        if (topMsgView != null) {
            topMsgView.addSystemText(msgContent);
        }
        if (screenView != null) {
            screenView.addSystemText(msgContent);
        }
    }

    public void addIconMessage(String icon) {
        RoomManager.messages().addIconMessage(icon);
    }

    public void updateCountdown(int event) {
        if (coverLayout != null) {
            coverLayout.updateCountdown(event);
        }
    }

    /**
     * Same score rule as in updateLyricLayout but without the duet check. It reads the room's
     * current mic item directly, so one must exist.
     */
    public void adjustLyricForScore() {
        String score = RoomManager.room().getMicItem().getPropers().getScore_st();
        if (RoomManager.room().getMicItem().getPropers().getVideo() == 0 && score != null && score.equals("1")) {
            setLyricMarginTop(coverBottomY + DimenUtils.dpToPx(30));
        }
    }

    /**
     * Refreshes only a visible pendant. The tap handler set here does the same as the one in
     * showWorldBossFloat.
     */
    public void refreshWorldBossFloat() {
        if (worldBossFloatView != null && worldBossFloatView.getVisibility() == View.VISIBLE) {
            WorldBossInfoBean info = (WorldBossInfoBean) WorldBossRepository.getInstance().getInfo().getValue();
            if (info != null) {
                worldBossFloatView.setContent(info);
                worldBossFloatView.setClickCallback(() -> onWorldBossFloatTapAlt());
            }
        }
    }

    private Unit onWorldBossFloatTapAlt() {
        worldBossFloatView.setVisibility(GONE);
        showWorldBossFragment();
        EventTracker.logWorldBossClosePendantClick(2);
        return null;
    }

    public void setMusicVolume(int volume) {
        if (chatInputLayout != null) {
            chatInputLayout.setMusicVolume(volume);
        }
    }

    public void setMusicClosed(boolean isClose) {
        if (chatInputLayout != null) {
            chatInputLayout.setMusicClosed(isClose);
        }
    }

    /**
     * Checks for a network connection first and shows a toast when there is none. Type 0 closes
     * the current mode, asking first for PK, family PK or ring (all share the PK hint),
     * multi-radio or star voice; in any other mode, extras with op 1 clear the gift challenge at
     * once. Types 1, 2, 3, 5 and 6 ask for confirmation only when not already in that mode, type 4
     * asks to dismiss, and type 8 opens star voice directly. Each confirm handler here only shows
     * the loading view.
     */
    public void requestModeChange(int type) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show(HSingApplication.getInstance(), R.string.net_is_invalid_tip);
            return;
        }
        switch (type) {
            case 0:
                if (!(RoomManager.room().isPk() || RoomManager.room().isFamilyPk() || RoomManager.room().isRing())) {
                    if (RoomManager.room().isMultiRadio()) {
                        hostCallback.showModeConfirm(0, ResourceProvider.getInstance().getString(R.string.close_multi_radio_hint), (dialog, which) -> onConfirmCloseMultiRadio(dialog, which));
                    } else if (RoomManager.room().isStarVoice()) {
                        hostCallback.showModeConfirm(0, ResourceProvider.getInstance().getString(R.string.close_star_voice_hint), (dialog, which) -> onConfirmCloseStarVoice(dialog, which));
                    } else {
                        BaseBundle bundle = KRoomHandler.getInstance().getExtras();
                        if (bundle != null && bundle.getInt("op", 0) == 1) {
                            KRoomJNI.setGiftChallenge(0, 0, 0);
                            hostCallback.closeGiftChallenge();
                        }
                    }
                } else {
                    hostCallback.showModeConfirm(0, ResourceProvider.getInstance().getString(R.string.close_pk_hint), (dialog, which) -> onConfirmClosePk(dialog, which));
                }
                break;
            case 1:
                if (!RoomManager.room().isPk()) {
                    hostCallback.showModeConfirm(1, ResourceProvider.getInstance().getString(R.string.open_pk_hint), (dialog, which) -> onConfirmOpenPk(dialog, which));
                }
                break;
            case 2:
                if (!RoomManager.room().isFamilyPk()) {
                    hostCallback.showModeConfirm(2, ResourceProvider.getInstance().getString(R.string.open_family_pk_hint), (dialog, which) -> onConfirmOpenFamilyPk(dialog, which));
                }
                break;
            case 3:
                if (!RoomManager.room().isRing()) {
                    hostCallback.showModeConfirm(3, ResourceProvider.getInstance().getString(R.string.open_ring_hint), (dialog, which) -> onConfirmOpenRing(dialog, which));
                }
                break;
            case 4:
                hostCallback.showDismissConfirm((dialog, which) -> onConfirmDismissHint(dialog, which));
                break;
            case 5:
                if (!RoomManager.room().isAmuse()) {
                    hostCallback.showModeConfirm(5, ResourceProvider.getInstance().getString(R.string.open_amuse_mode), (dialog, which) -> onConfirmOpenAmuse(dialog, which));
                }
                break;
            case 6:
                if (!RoomManager.room().isMultiKtv()) {
                    hostCallback.showModeConfirm(6, ResourceProvider.getInstance().getString(R.string.open_multi_ktv_mode), (dialog, which) -> onConfirmOpenMultiKtv(dialog, which));
                }
                break;
            case 8:
                if (!RoomManager.room().isStarVoice()) {
                    hostCallback.openStarVoice();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finds the gift display on first use and places it for the current mic and mode. Every branch
     * removes the RelativeLayout rules the other branches add, because rules stay in the params
     * between calls. A live-show mic puts it 217 dp from the top. Star voice aligns it with the
     * star voice panel, multi-radio puts it 30 dp below the main page's bottom view, and other
     * modes pin it to the bottom.
     */
    public void refreshShowGift() {
        if (showGift == null) {
            showGift = findViewById(R.id.kroom_showGift);
        }
        final KMicItem micItem = KMicJNI.getCurrentMic();
        if (micItem != null && micItem.isLiveShow()) {
            showGift.setShowMode(1);
            showGift.setOrderPriority(false);
            RelativeLayout.LayoutParams giftRlp = (RelativeLayout.LayoutParams) showGift.getLayoutParams();
            giftRlp.removeRule(RelativeLayout.ALIGN_TOP);
            giftRlp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            giftRlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            giftRlp.topMargin = DimenUtils.dpToPx(217);
            giftRlp.bottomMargin = 0;
            showGift.setLayoutParams(giftRlp);
        } else {
            showGift.setShowMode(2);
            RelativeLayout.LayoutParams giftRlp = (RelativeLayout.LayoutParams) showGift.getLayoutParams();
            giftRlp.topMargin = 0;
            giftRlp.bottomMargin = 0;
            if (RoomManager.room().isStarVoice()) {
                giftRlp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                giftRlp.topMargin = mainPageView.getStarVoiceMarginTop();
                giftRlp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                giftRlp.addRule(RelativeLayout.ALIGN_TOP, R.id.kroom_star_voice_layout);
                showGift.setOrderPriority(true);
            } else if (RoomManager.room().isMultiRadio()) {
                giftRlp.removeRule(RelativeLayout.ALIGN_TOP);
                giftRlp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                giftRlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                giftRlp.topMargin = mainPageView.getBottomViewMarginTop() + DimenUtils.dpToPx(30);
                showGift.setOrderPriority(true);
            } else {
                giftRlp.removeRule(RelativeLayout.ALIGN_TOP);
                giftRlp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                giftRlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                giftRlp.bottomMargin = mainPageView.getTopViewMarginBottom();
                showGift.setOrderPriority(false);
            }
            showGift.setLayoutParams(giftRlp);
        }
    }

    public void setAdmire(int admire) {
    }

    public void setHost(int host) {
        if (topInfoLayout != null)
            topInfoLayout.setHost(host);
    }

    public void setUserNum(int count) {
        topInfoLayout.setUserNum(count);
    }

    /**
     * Until this is set, onChangeRoomMode does nothing, while seat and star voice actions are
     * dropped.
     */
    public void setCallback(SeatActionCallback callback) {
        this.callback = callback;
    }

    public void setReply(KRoomUserInfo userInfo) {
        chatInputBox.setReply(userInfo);
    }

    public void addAtMessage(UserInfo user, String name, String callLink) {
        RoomManager.messages().addAtMessage(user, name, callLink);
    }

    /**
     * Uses the native current mic, not the room's mic item, and pins the lyric 37 dp above the
     * cover bottom only for a chorus mic.
     */
    public void adjustLyricForChorus() {
        KMicItem micItem = KMicJNI.getCurrentMic();
        if (micItem != null && RoomManager.room().isChorusMic(micItem)) {
            setLyricMarginBottom(DimenUtils.dpToPx(37));
        }
    }

    public void refreshHost() {
        rightBottomLayout.refreshHost();
    }

    /**
     * Reads the singer row's bottom once it is laid out. Early layout passes can report 0, so the
     * listener stays until the bottom is positive. Example: bottom 540 px and 14 dp at density 3
     * gives coverBottomY 582.
     */
    private void initCoverLayout() {
        coverLayout = mainPageView.findViewById(R.id.kroom_cover_rlayout);
        lyricView = mainPageView.findViewById(R.id.audience_lyric_view);
        View singerTvRl = coverLayout.findViewById(R.id.singer_tv_ll);
        singerTvRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (singerTvRl.getBottom() > 0) {
                    singerTvRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    coverBottomY = singerTvRl.getBottom() + DimenUtils.dpToPx(14);
                }
            }
        });
    }

    /**
     * Chooses the room background: a fixed image in melee mode, the default image when there is no
     * room info, the preview image or a plain image URL for non-SVGA themes, and an animated SVGA
     * for .svga themes. The view's tag holds the SVGA URL being shown and is cleared on every
     * other path, so a repeat call for the same SVGA returns at once.
     */
    public void loadBackground() {
        if (RoomManager.room().isMelee()) {
            bgSvgaView.setTag(null);
            ImageLoader.getInstance().loadResource(bgSvgaView, R.drawable.kroom_melee_bg, bgImageOptions);
        } else {
            KRoomInfo info = KRoomDataHelper.getRoomInfo();
            if (info == null || info.getPropers() == null) {
                ImageLoader.getInstance().loadResource(bgSvgaView, R.drawable.bg_kroom, bgImageOptions);
                bgSvgaView.setTag(null);
            } else {
                String url = KRoomDataHelper.getRoomInfo().getPropers().getTheme_preview_img();
                String resourceUrl = KRoomDataHelper.getRoomInfo().getPropers().getTheme_resource_url();
                if (TextUtils.isEmpty(resourceUrl)) {
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.getInstance().loadUrl(bgSvgaView, url, bgImageOptions);
                        bgSvgaView.setTag(null);
                    } else {
                        ImageLoader.getInstance().loadResource(bgSvgaView, R.drawable.bg_kroom, bgImageOptions);
                        bgSvgaView.setTag(null);
                    }
                } else {
                    if (resourceUrl.endsWith(".svga")) {
                        if (resourceUrl.equals(bgSvgaView.getTag()))
                            return;
                        // The default image shows while the SVGA decodes, and again if decoding
                        // fails.
                        ImageLoader.getInstance().loadResource(bgSvgaView, R.drawable.bg_kroom, bgImageOptions);
                        parseCompletion = new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity mVideoItem) {
                                // Applies the result only if the tag still holds this URL; a later
                                // loadBackground for another theme changes the tag, so an older
                                // decode that finishes late is dropped.
                                if (resourceUrl.equals(bgSvgaView.getTag())) {
                                    bgSvgaView.setVisibility(View.VISIBLE);
                                    SVGADrawable drawable = new SVGADrawable(mVideoItem);
                                    bgSvgaView.setImageDrawable(drawable);
                                    bgSvgaView.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                                ImageLoader.getInstance().loadResource(bgSvgaView, R.drawable.bg_kroom, bgImageOptions);
                                bgSvgaView.setTag(null);
                            }
                        };
                        loadSvgaBackground(resourceUrl);
                    } else {
                        ImageLoader.getInstance().loadUrl(bgSvgaView, resourceUrl, bgImageOptions);
                        bgSvgaView.setTag(null);
                    }
                }
            }
        }
    }

    /**
     * Replaced on each SVGA load; loadSvgaBackground hands the parser whatever completion this
     * field holds at call time.
     */
    SVGAParser.ParseCompletion parseCompletion;

    /**
     * Sets the tag before decoding so the completion can tell whether its result is still wanted.
     * A cached local file is decoded from disk, otherwise the URL is fetched. A bad URL or a
     * missing file is caught silently, which leaves the placeholder image shown.
     */
    private void loadSvgaBackground(String resourceUrl) {
        bgSvgaView.setTag(resourceUrl);
        String filePath = SvgaCache.getInstance().getLocalPath(resourceUrl);
        SVGAParser parser = new SVGAParser(getContext());
        if (TextUtils.isEmpty(filePath)) {
            try {
                parser.decodeFromURL(new URL(resourceUrl), parseCompletion, null);
            } catch (MalformedURLException e) {
            }
        } else {
            try {
                parser.decodeFromInputStream(new FileInputStream(filePath), resourceUrl, parseCompletion, true, null, null);
            } catch (FileNotFoundException e) {
            }
        }
    }

    /**
     * Does nothing before init has found the top bar. Otherwise it also reloads the background and
     * runs initMultiRadio again, since the new room info may have changed the mode.
     */
    public void updateRoomInfo(KRoom room, KRoomInfo roomInfo) {
        if (topInfoLayout != null) {
            topInfoLayout.setRoomInfo(room, roomInfo);
            topInfoLayout.setUserNum(KRoomDataHelper.getUserNum());
            loadBackground();
            initMultiRadio();
        }
    }

    public void clearMessages() {
        RoomManager.messages().clear();
    }

    public boolean isTopInfoExpanded() {
        return topInfoLayout.isExpanded();
    }

    public void showTopTip(String text, int limit, int limitCount) {
        topInfoLayout.showTopTip(text, limit, limitCount);
    }

    public void removeStrip(boolean removeStrip) {
        if (topInfoLayout != null) {
            topInfoLayout.removeStrip(removeStrip);
        }
    }

    public void updateFloor(int floor, long champion, boolean isAnim) {
        topInfoLayout.updateFloor(floor, champion, isAnim);
    }

    public void hideLiveTime() {
        if (coverLayout != null) {
            coverLayout.setLiveTimeVisiblity(GONE);
            chatInputLayout.hideLiveTime();
        }
    }

    public void showActivity(String acTitle, String acUrl) {
        if (topInfoLayout != null) {
            topInfoLayout.showActivity(acTitle, acUrl);
        }
    }

    public void onFriendshipStart(Message msg) {
        if (multiRadioView != null)
            multiRadioView.onFriendshipStart(msg);
    }

    public void showBossGift(GiftFloatData giftFloat, Function0<Unit> clickCallback) {
        rightBottomLayout.showBossGift(giftFloat.getGift(), clickCallback);
    }

    public void onFriendshipStage(Message msg) {
        if (multiRadioView != null)
            multiRadioView.onFriendshipStage(msg);
    }

    /**
     * Refreshes the seats, forwards the end to the seat grid and host panel, shows the host's end
     * guide once, and shows the result banner. It then parses "propers"; a null string gives null
     * from Gson, and null or id -1 stops here. Otherwise it plays the end animation with both
     * avatars and nicknames, and the end stays recorded in the gift state until that animation
     * reports that it has ended.
     */
    public void onFriendshipEnd(Message msg) {
        RoomManager.radioSeats().refresh();
        if (multiRadioView != null)
            multiRadioView.onFriendshipEnd(msg);
        rightBottomLayout.onFriendMsgOne(msg);
        if (RoomManager.room().getHostUid() == KRoomDataHelper.getMyUid()) {
            FriendshipHelper.Companion friendStatus = FriendshipHelper.Companion;
            if (friendStatus.shouldShowEndGuide()) {
                friendStatus.markEndGuideShown();
                FriendOperationDialog endDialog = new FriendOperationDialog();
                endDialog.setType(0);
                endDialog.show(hostCallback.getHostFragmentManager(), "FriendOperationDialog");
            }
        }
        if (friendResultView != null) {
            friendResultView.setMType(0);
            friendResultView.show();
        }

        Bundle bundle = msg.getData();
        String propers = bundle.getString("propers");
        Gson gson = new Gson();
        FriendshipEnd end = gson.fromJson(propers, FriendshipEnd.class);
        if (end == null || end.getFriendshipId() == -1) {
            return;
        }

        SvgaResourcePlayer.CachedResource resourceMode = new SvgaResourcePlayer.CachedResource();
        resourceMode.path = "friendship/svga_friend_end.svga";
        resourceMode.type = "svga";
        resourceMode.local = true;
        resourceMode.put("username_length", 120);
        resourceMode.put("user1", end.getAvatarA());
        resourceMode.put("user2", end.getAvatarB());
        resourceMode.put("username1", end.getNickA());
        resourceMode.put("username2", end.getNickB());
        Logger.d("KRoomEventDispatch", "nick:" + end.getNickA() + "," + end.getNickB());

        friendEndSvga.setLoops(1);
        friendEndSvga.setVisibility(View.VISIBLE);
        friendEndSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                friendEndSvga.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        SvgaResourcePlayer svgaController = RoomManager.room().getSvgaPlayer();
        if (svgaController != null) {
            svgaController.setTarget(friendEndSvga);
            svgaController.play(resourceMode);
        }
        RoomManager.gifts().setFriendshipEnd(end);
        friendEndSvga.setAnimationEndListener(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean param) {
                RoomManager.gifts().clearFriendshipEnd();
            }
        });

        endSuccessView.setEndContent(end.getType());
        endSuccessView.show();

    }

    /**
     * Forwards the identify stage to the host panel and seat grid; the host also sees the identify
     * guide dialog once.
     */
    public void onFriendshipIdentifyStage(Message msg) {
        rightBottomLayout.onFriendMsgTwo(msg);
        if (multiRadioView != null)
            multiRadioView.onFriendshipIdentifyStage(msg);
        if (RoomManager.room().getHostUid() == KRoomDataHelper.getMyUid()) {
            FriendshipHelper.Companion friendStatus = FriendshipHelper.Companion;
            if (friendStatus.shouldShowIdentifyGuide()) {
                friendStatus.markIdentifyGuideShown();
                FriendOperationDialog identifyDialog = new FriendOperationDialog();
                identifyDialog.setType(1);
                identifyDialog.show(hostCallback.getHostFragmentManager(), "FriendOperationDialog");
            }
        }
    }

    public void refreshTopInfo() {
        if (topInfoLayout != null) {
            topInfoLayout.refresh();
        }
    }

    /**
     * Clears the current choice with -1 before forwarding, so a later onFriendshipChoice starts
     * with no pick. Unlike onFriendshipEnd, the id and type come from the bundle, and the bundle
     * type replaces the parsed one. Bundle.getInt gives 0 for a missing key, so only an explicit
     * -1 skips the animation. The host-ended notice is always added.
     */
    public void onFriendshipHostEnd(Message msg) {
        RoomManager.radioSeats().refresh();
        RoomManager.radioSeats().setChoiceUid(-1);
        if (multiRadioView != null)
            multiRadioView.onFriendshipHostEnd(msg);
        rightBottomLayout.onFriendMsgThree(msg);

        Bundle bundle = msg.getData();
        String propers = bundle.getString("propers");
        Gson gson = new Gson();
        FriendshipEnd end = gson.fromJson(propers, FriendshipEnd.class);
        int friendShipId = bundle.getInt("friendshipId");
        int type = bundle.getInt("type");
        if (end != null && friendShipId != -1) {
            end.setType(type);
            SvgaResourcePlayer.CachedResource resourceMode = new SvgaResourcePlayer.CachedResource();
            resourceMode.path = "friendship/svga_friend_end.svga";
            resourceMode.type = "svga";
            resourceMode.local = true;
            resourceMode.put("username_length", 120);
            resourceMode.put("user1", end.getAvatarA());
            resourceMode.put("user2", end.getAvatarB());
            resourceMode.put("username1", end.getNickA());
            resourceMode.put("username2", end.getNickB());
            Logger.d("KRoomEventDispatch", "nick:" + end.getNickA() + "," + end.getNickB());

            friendEndSvga.setLoops(1);
            friendEndSvga.setVisibility(View.VISIBLE);
            SvgaResourcePlayer svgaController = RoomManager.room().getSvgaPlayer();
            if (svgaController != null) {
                svgaController.setTarget(friendEndSvga);
                svgaController.play(resourceMode);
            }
            RoomManager.gifts().setFriendshipEnd(end);
            friendEndSvga.setAnimationEndListener(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean param) {
                    RoomManager.gifts().clearFriendshipEnd();
                }
            });

            endSuccessView.setEndContent(type);
            endSuccessView.show();
        }

        MsgItem item = new MsgItem(null, null, HSingApplication.getAppString(R.string.friend_host_end_tips), 6);
        RoomManager.messages().addMessage(item);
    }

    /**
     * Forwards the hit to whichever boss view is visible; both may receive it.
     */
    public void onWorldBossHurt(int rank, String nick) {
        if (worldBossFloatView != null && worldBossFloatView.getVisibility() == View.VISIBLE) {
            worldBossFloatView.onHurt(rank, nick);
        }
        if (worldBossFragment != null && worldBossFragment.isAdded() && worldBossFragment.isVisible()) {
            worldBossFragment.onHurt(rank, nick);
        }
    }

    /**
     * When the viewer is one of the pair, the session with the other user is updated and a local
     * IM tip is written with the viewer as user1. The success banner and the room message appear
     * for every viewer. With a friendship id other than -1, the pair is marked identified and the
     * animation picks its file by type 10, 20, 30 or 40, using the avatars of seats 2·id and
     * 2·id+1; for example, id 1 uses seats 2 and 3.
     */
    public void onFriendshipIdentify(Message msg) {
        if (multiRadioView != null)
            multiRadioView.onFriendshipIdentify(msg);
        Bundle bundle = msg.getData();
        String propers = bundle.getString("propers");
        Gson gson = new Gson();
        FriendshipIdentify identify = gson.fromJson(propers, FriendshipIdentify.class);
        if (identify != null) {
            int uidA = identify.getUidA();
            int uidB = identify.getUidB();
            String nickA = identify.getNickA();
            String nickB = identify.getNickB();
            String avatarA = identify.getAvatarA();
            String avatarB = identify.getAvatarB();
            int type = identify.getType();
            if (uidA == HSingApplication.getInstance().getUid()) {
                ChatSessionManager.getInstance().updateSession(uidB, 6103);
                sendFriendshipMessage(type, uidA, nickA, avatarA, uidB, nickB, avatarB);
            }
            if (uidB == HSingApplication.getInstance().getUid()) {
                ChatSessionManager.getInstance().updateSession(uidA, 6103);
                sendFriendshipMessage(type, uidB, nickB, avatarB, uidA, nickA, avatarA);
            }
            identifySuccessView.setIdentifyContent(uidA, uidB, identify.getNickA(), identify.getNickB(), identify.getType());
            identifySuccessView.show();

            String body = StringFormatter.format(ResUtils.getString(R.string.friend_identify_success), nickA, nickB, FriendshipHelper.Companion.getFriendshipText(type));
            MsgItem item = new MsgItem(null, null, body, 6);
            RoomManager.messages().addMessage(item);

        }

        rightBottomLayout.onFriendMsgFour(msg);
        int friendShipId = bundle.getInt("friendshipId");
        if (friendShipId != -1) {
            RoomManager.radioSeats().addIdentified(friendShipId);
            SvgaResourcePlayer.CachedResource resourceMode = new SvgaResourcePlayer.CachedResource();
            int friendshipType = bundle.getInt("type");
            // A type outside these four leaves path unset, and that value still goes to play.
            switch (friendshipType) {
                case 10:
                    resourceMode.path = "friendship/svga_friend_build_secret.svga";
                    break;
                case 20:
                    resourceMode.path = "friendship/svga_friend_build_brother.svga";
                    break;
                case 30:
                    resourceMode.path = "friendship/svga_friend_build_maji.svga";
                    break;
                case 40:
                    resourceMode.path = "friendship/svga_friend_build_teacher.svga";
                    break;
            }
            resourceMode.type = "svga";
            resourceMode.local = true;
            List<KRoomRadioSeatInfo> roomRadioSeatInfos = RoomManager.radioSeats().getSeatInfos();
            KRoomRadioSeatInfo roomRadioSeatInfo1 = roomRadioSeatInfos.get(friendShipId * 2);
            KRoomRadioSeatInfo roomRadioSeatInfo2 = RoomManager.radioSeats().getSeatInfos().get(friendShipId * 2 + 1);
            resourceMode.put("user1", roomRadioSeatInfo1.avatar);
            resourceMode.put("user2", roomRadioSeatInfo2.avatar);
            friendIdentifySvga.setLoops(1);
            friendIdentifySvga.setVisibility(View.VISIBLE);
            friendIdentifySvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    friendIdentifySvga.setVisibility(View.GONE);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
            SvgaResourcePlayer svgaController = RoomManager.room().getSvgaPlayer();
            if (svgaController != null) {
                svgaController.setTarget(friendIdentifySvga);
                svgaController.play(resourceMode);
            }
        }
    }

    public void showChatInput() {
        chatInputBox.show(true);
    }

    public void onFriendshipChoose(Message msg) {
        if (multiRadioView != null)
            multiRadioView.onFriendshipChoose(msg);
        rightBottomLayout.onFriendMsgFive(msg);
    }

    /**
     * Also re-places the gift display, since refreshShowGift gives live-show mics a different
     * position.
     */
    public void showLiveTime(boolean isSend) {
        if (coverLayout != null) {
            coverLayout.setLiveTimeVisiblity(VISIBLE);
            chatInputLayout.showLiveTime(isSend);
        }
        refreshShowGift();
    }

    public void onFriendshipSeatUpdate(Message msg) {
        if (multiRadioView != null)
            multiRadioView.onFriendshipSeatUpdate(msg);
    }

    /**
     * Needs showGift, which refreshShowGift finds during init.
     */
    public void playGift(GiftBean giftBean, int cnt, KRoomUserInfo sender, KRoomUserInfo receiver, int totalCount, int valueType, int correctScore, int targetScore, boolean hasCorrectGuess) {
        showGift.addGift(giftBean, cnt, sender, receiver, false, totalCount, valueType, correctScore, targetScore, hasCorrectGuess);
    }

    public void onFriendshipTimer(Message msg) {
        if (multiRadioView != null)
            multiRadioView.onFriendshipTimer(msg);
    }

    public void bindShowGift(SvgaResourcePlayer svgaController) {
        svgaController.bindShowGift(showGift);
    }

    /**
     * Stores the friendships list first. Match 1 means results are in: the host sees the match
     * guide once, and each entry above 0 marks pair index i, seats 2i and 2i+1. A success
     * animation plays only when the viewer sits in such a pair, and the result banner shows type 1
     * when none matched. Match 2 shows type 2. Example: [0, 7, 0] checks only seats 2 and 3.
     */
    public void onFriendshipMatch(Message msg) {
        Bundle bundle = msg.getData();
        int selectStatus = bundle.getInt("match", 0);
        ArrayList<Integer> friendId = bundle.getIntegerArrayList("friendships");
        RoomManager.radioSeats().setFriendships(friendId);
        if (selectStatus == 1) {
            if (RoomManager.room().getHostUid() == KRoomDataHelper.getMyUid()) {
                FriendshipHelper.Companion friendStatus = FriendshipHelper.Companion;
                if (friendStatus.shouldShowMatchGuide()) {
                    friendStatus.markMatchGuideShown();
                    FriendOperationDialog endDialog = new FriendOperationDialog();
                    endDialog.setType(2);
                    endDialog.show(hostCallback.getHostFragmentManager(), "FriendOperationDialog");
                }
            }
            boolean selectResult = false;
            int index = 0;
            for (Integer integer : friendId) {
                if (integer > 0) {
                    List<KRoomRadioSeatInfo> roomRadioSeatInfos = RoomManager.radioSeats().getSeatInfos();
                    KRoomRadioSeatInfo roomRadioSeatInfo1 = roomRadioSeatInfos.get(index * 2);
                    KRoomRadioSeatInfo roomRadioSeatInfo2 = RoomManager.radioSeats().getSeatInfos().get(index * 2 + 1);
                    if (KRoomDataHelper.getMyUid() == roomRadioSeatInfo1.uid || KRoomDataHelper.getMyUid() == roomRadioSeatInfo2.uid) {
                        SvgaResourcePlayer.CachedResource resourceMode = new SvgaResourcePlayer.CachedResource();
                        resourceMode.path = "friendship/svga_k_room_friend_select_success.svga";
                        resourceMode.type = "svga";
                        resourceMode.local = true;
                        resourceMode.put("username_length", 170);
                        resourceMode.put("mig1", R.drawable.ic_friend_selected_success_title);
                        resourceMode.put("user1", roomRadioSeatInfo1.avatar);
                        resourceMode.put("user2", roomRadioSeatInfo2.avatar);
                        resourceMode.put("username1", roomRadioSeatInfo1.nick);
                        resourceMode.put("username2", roomRadioSeatInfo2.nick);
                        Logger.d("KRoomEventDispatch", "nick:" + roomRadioSeatInfo1.nick + "," + roomRadioSeatInfo2.nick);
                        friendSelectSvga.setLoops(1);
                        friendSelectSvga.setVisibility(View.VISIBLE);
                        friendSelectSvga.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                                friendSelectSvga.setVisibility(View.GONE);
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                            }
                        });
                        SvgaResourcePlayer svgaController = RoomManager.room().getSvgaPlayer();
                        if (svgaController != null) {
                            svgaController.setTarget(friendSelectSvga);
                            svgaController.play(resourceMode);
                        }
                        selectResult = true;
                    }
                }
                index++;
            }
            if (friendResultView != null) {
                if (!selectResult) {
                    friendResultView.setMType(1);
                    friendResultView.show();
                }
            }
        } else if (selectStatus == 2) {
            if (friendResultView != null) {
                friendResultView.setMType(2);
                friendResultView.show();
            }
        }
        rightBottomLayout.onSceneMatch(msg);
        if (multiRadioView != null) {
            multiRadioView.onFriendshipMatch(msg);
        }
        RoomManager.radioSeats().refresh();
    }

    /**
     * Creates the guide on first use, then shows it with its animation or hides it and stops the
     * animation.
     */
    public void showGiftExpireGuide(boolean isOpen) {
        if (giftExpireGuide == null) {
            initGuidePop();
        }
        if (isOpen) {
            giftExpireGuide.setVisibility(VISIBLE);
            GuideAnimator.start(giftExpireGuide);
        } else {
            giftExpireGuide.setVisibility(GONE);
            giftExpireGuide.clearAnimation();
        }
    }

    public void showKtvLead(Context context, KtvLead ktvLead) {
        topInfoLayout.onKtvLead();
        rightBottomLayout.showKtvLead(ktvLead);
    }

    public void onWorldBossRank(int rank, String nick) {
        if (worldBossFloatView != null && worldBossFloatView.getVisibility() == View.VISIBLE) {
            worldBossFloatView.onRank(rank, nick);
        }
        if (worldBossFragment != null && worldBossFragment.isAdded() && worldBossFragment.isVisible()) {
            worldBossFragment.onRank(rank, nick);
        }
    }

    public void setGiftMsgVisible(boolean isOpen) {
        if (mainMsgView != null)
            mainMsgView.setGiftMsgVisible(isOpen);
        if (topMsgView != null)
            topMsgView.setGiftMsgVisible(isOpen);
        if (screenView != null)
            screenView.setGiftMsgVisible(isOpen);
    }

    /**
     * Positions the return banner from the left edge of the chat bar's gift tab.
     */
    public void showReturnMoney(int type) {
        returnMoneyView.show(type, getGiftTabLeft());
    }

    /**
     * Handles a few message types itself and then passes every message, handled or not, to all
     * children. 16 (code in arg1) and 23 (code in obj) both hide the loading view and reset the
     * mic button for code 1318400; 23 also shows a timeout toast. 34 warns of a network error only
     * in multi-radio or star voice mode, and 114 turns auto-scroll back on for all message lists.
     */
    public void handleRoomMessage(Message message) {
        int what = message.what;
        if (what == 11) {
            List micList = (List) message.obj;
            hostCallback.onMicList(micList);
        } else if (what == 16) {
            int code = message.arg1;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            if (code == 1318400) {
                chatInputLayout.resetMicButton();
            }
        } else if (what == 23) {
            int code = (Integer) message.obj;
            if (loadingView != null) {
                loadingView.dismiss();
            }
            if (code == 1318400) {
                chatInputLayout.resetMicButton();
            }
            ToastHelper.show(HSingApplication.getInstance(), HSingApplication.getAppString(R.string.time_out));
        } else if (what == 34) {
            if (RoomManager.room().isMultiRadio() || RoomManager.room().isStarVoice()) {
                ToastHelper.show(HSingApplication.getInstance(), HSingApplication.getAppString(R.string.agora_net_error3));
            }
        } else if (what == 87) {
            rightBottomLayout.handleRoomMessage(message);
        } else if (what == 93) {
            rightBottomLayout.onSeatUpdate(message);
            if (multiRadioView != null) {
                multiRadioView.onSeatUpdate(message);
            }
        } else if (what == 114) {
            if (mainMsgView != null) {
                mainMsgView.setAutoScroll(true);
            }
            if (topMsgView != null) {
                topMsgView.setAutoScroll(true);
            }
            if (screenView != null) {
                screenView.setAutoScroll(true);
            }
        } else if (what == 159) {
            chatInputLayout.refreshGiftBag();
        }
        dispatchToChildren(message);
    }

    /**
     * Each child is skipped while it is still null, so messages that arrive before init reach only
     * the views that already exist.
     */
    private void dispatchToChildren(Message message) {
        if (chatInputLayout != null) {
            chatInputLayout.handleRoomMessage(message);
        }
        if (rightBottomLayout != null) {
            rightBottomLayout.handleRoomMessage(message);
        }
        if (mainMsgView != null) {
            mainMsgView.handleRoomMessage(message);
        }
        if (topMsgView != null) {
            topMsgView.handleRoomMessage(message);
        }
        if (screenView != null) {
            screenView.handleRoomMessage(message);
        }
        if (topInfoLayout != null) {
            topInfoLayout.handleMessage(message);
        }
    }

    public void resetTopInfo() {
        if (topInfoLayout != null) {
            topInfoLayout.reset();
        }
    }

    public int getGiftTabLeft() {
        return chatInputLayout.getGiftTabLeft();
    }

    public int getHostUid() {
        return rightBottomLayout.getHostUid();
    }

    public int getHostMid() {
        return rightBottomLayout.getHostMid();
    }

    /**
     * False until the guide has been created lazily.
     */
    public boolean getGiftExpireGuideVisible() {
        if (giftExpireGuide == null)
            return false;
        return giftExpireGuide.getVisibility() == VISIBLE;
    }

    public KRoomMainPageView getMainLayout() {
        return mainPageView;
    }

    public KRoomChatInputLayout getChatInputLayout() {
        return chatInputLayout;
    }

    public KRoomRightBottomLayout getKRoomRightBottomLayout() {
        return rightBottomLayout;
    }

    public View getSlotMachineFragmentContainer() {
        return findViewById(R.id.slotMachineFragmentContainer);
    }

    public KroomStarVoiceLayout getStarVoiceLayout() {
        return starVoiceLayout;
    }

    /**
     * Closes the combo guide early and cancels its hide timer, then sends whatever repeat data the
     * LiveData holds now. The view model must exist, which is only true after the first attach
     * task has run.
     */
    @SensorsDataInstrumented
    private void onGiftRepeatClick(View v) {
        if (repeatGuideLayout.getVisibility() == VISIBLE) {
            repeatGuideLayout.clearAnimation();
            repeatGuideLayout.setVisibility(GONE);
            repeatGuideLayout.removeCallbacks(hideGuideRunnable);
        }
        roomManager.onComboClick();
        hostCallback.sendRepeatGift(giftRepeatViewModel.getRepeatData().getValue());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reports the final combo count to the view model; when asked, it also opens the gift H5
     * dialog over the room fragment.
     */
    private void onGiftRepeatCancel(boolean isShowDialog) {
        if (giftRepeatViewModel != null) {
            giftRepeatViewModel.onRepeatEnd(repeatSend.getRepeatCount());
        }
        if (isShowDialog) {
            H5DialogViewModel.Companion.showDialog(KRoomHandler.getInstance().getRoomFragment(), (AppCompatActivity) hostCallback.getHostActivity(), "ktv_gift", H5DialogViewModel.RoomType.KROOM, null, null);
        }
    }

    public void setControlNeed(int controlNeed) {
        if (topInfoLayout != null) {
            topInfoLayout.setControlNeed(controlNeed);
        }
    }

    public void setControlData(Bundle bundle) {
        topInfoLayout.setControlData(bundle);
    }

    public void setRingControler(RingController ringController) {
        this.ringController = ringController;
    }

    /**
     * Passes the star's info to the host as action 5; nothing happens without a callback.
     */
    private void onStarVoiceInfo(KRoomUserInfo starInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send_user", starInfo);
        if (callback != null)
            callback.onRoomAction(5, bundle);
    }

    private void showFirstPage() {
        viewPager.setCurrentItem(0, true);
    }

    /**
     * Non-null data stores the gift and receivers and starts the combo button; null clears both
     * and closes every tip.
     */
    private void onGiftRepeatData(GiftRepeatData giftRepeatData) {
        if (giftRepeatData != null) {
            selectedGift = giftRepeatData.getSelectGift();
            giftUids = giftRepeatData.getUids();
            onGiftRepeatTap();
        } else {
            selectedGift = null;
            giftUids = "";
            hideGiftRepeatTip();
        }
    }

    /**
     * Handles chorus mics only. The receiver is matched to the host slot, the lead singer (the mic
     * owner, singer 0) or the partner (singer 1). It returns true only when a swoop was actually
     * drawn, so showGiftSwoop continues with its normal lookup whenever this returns false.
     */
    private boolean sendGiftToHostSeat(String url, int combo, KRoomUserInfo userInfo, KRoomUserInfo acceptUser) {
        KMicItem hostMic = KMicJNI.getCurrentMic();
        int roomUid = acceptUser.getUid();

        if (RoomManager.room().isChorusMic(hostMic)) {
            if (!(KRoomHandler.getInstance().isShowTip() || acceptUser.getUid() == HSingApplication.getInstance().getUid() || userInfo.getUid() == HSingApplication.getInstance().getUid())) {
                return false;
            }

            int[] location = null;
            if (RoomManager.room().isHost(roomUid)) {
                if (rightBottomLayout != null) {
                    location = rightBottomLayout.getHostLocation();
                }
            } else if (roomUid == hostMic.getUid()) {
                if (chorusLayout != null) {
                    location = chorusLayout.getSingerLocation(0);
                }
            } else if (roomUid == hostMic.getPropers().getPartner_v1()) {
                if (chorusLayout != null)
                    location = chorusLayout.getSingerLocation(1);
            }
            if (location != null && swoopAnimHelper != null) {
                swoopAnimHelper.showSwoop(url, combo, userInfo.getName(), location);
                return true;
            }
        }
        return false;
    }

    /**
     * Loop version of sendGiftToHostSeat for several receivers; it returns true when at least one
     * swoop was drawn, which makes showGiftSwoopToSeats skip its per-mode pass.
     */
    private boolean sendGiftToMicSeats(KRoomUserInfo end, GiftBean model, int count, List<Integer> uids) {
        KMicItem hostMic = KMicJNI.getCurrentMic();
        boolean isSend = false;
        if (RoomManager.room().isChorusMic(hostMic)) {
            for (Integer uid : uids) {
                if (!(KRoomHandler.getInstance().isShowTip() || uid == HSingApplication.getInstance().getUid() || end.getUid() == HSingApplication.getInstance().getUid())) {
                    continue;
                }
                int[] location = null;
                if (RoomManager.room().isHost(uid)) {
                    if (rightBottomLayout != null) {
                        location = rightBottomLayout.getHostLocation();
                    }
                } else if (uid == hostMic.getUid()) {
                    if (chorusLayout != null)
                        location = chorusLayout.getSingerLocation(0);
                } else if (uid == hostMic.getPropers().getPartner_v1()) {
                    if (chorusLayout != null)
                        location = chorusLayout.getSingerLocation(1);
                }
                if (location != null && swoopAnimHelper != null) {
                    swoopAnimHelper.showSwoop(model.getUrl(), count, end.getName(), location);
                    isSend = true;
                }
            }
        }
        return isSend;
    }

    /**
     * Each confirm handler below only shows the loading view until the host reports the result.
     */
    private void onConfirmOpenAmuse(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmOpenRing(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmOpenFamilyPk(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmOpenPk(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmCloseStarVoice(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmCloseMultiRadio(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmClosePk(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmOpenMultiKtv(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    private void onConfirmDismissHint(DialogHandle dialog, int buttonId) {
        loadingView.show();
    }

    /**
     * Builds the tip's extra JSON with subType 1, the friendship type, and user1 and user2 objects
     * of uid, nick and avatar, where user1 is the viewer. Android's JSONObject.put drops a key
     * whose value is null. The message is saved locally and the conversation with the other user
     * is told to refresh.
     */
    private void sendFriendshipMessage(int type, int idA, String nickA, String pngA, int idB, String nickB, String pngB) {
        final JSONObject extra = new JSONObject();
        try {
            extra.put("subType", 1);
            extra.put("type", type);
            JSONObject item1 = new JSONObject();
            item1.put("uid", idA);
            item1.put("nick", nickA);
            item1.put("avatar", pngA);
            JSONObject item2 = new JSONObject();
            item2.put("uid", idB);
            item2.put("nick", nickB);
            item2.put("avatar", pngB);
            extra.put("user1", item1);
            extra.put("user2", item2);
        } catch (JSONException e) {
        }
        IMMessage message = buildFriendTipMessage(type, idB, nickB, extra);
        ImMessageManager imMessageManager = new ImMessageManager(HSingApplication.getInstance());
        imMessageManager.saveMessage(message, false, false);
        IMMessageManager.getInstance(HSingApplication.getInstance()).notifyConversation(idB);
    }

    /**
     * Fills a local tip message addressed to the other user, with the friendship text formatted
     * into the body and the current time as timestamp.
     */
    private IMMessage buildFriendTipMessage(int type, int idB, String nickB, JSONObject extra) {
        IMMessage message = new IMMessage();
        message.info = extra.toString();
        message.type = 129;
        String s = HSingApplication.getAppString(R.string.friend_im_build_tips);
        message.body = StringFormatter.format(s, FriendshipHelper.Companion.getFriendshipText(type));
        message.oppositeId = idB;
        message.oppositeName = nickB;
        message.mItemViewType = 50;
        message.status = 3;
        message.read = 1;
        message.timestamp = System.currentTimeMillis();
        return message;
    }

    public void refreshGiftEntrance() {
        rightBottomLayout.refreshGiftEntrance();
    }

    /**
     * Only in star voice mode: stores the panel, shares the song list fragment, and routes star
     * taps to onStarVoiceInfo.
     */
    private void initStarVoice(KRoomSongListFragment songListFragment) {
        if (!RoomManager.room().isStarVoice()) {
            return;
        }
        starVoiceLayout = mainPageView.getStarVoiceLayout();
        starVoiceLayout.setKRoomSongListFragment(songListFragment);
        starVoiceLayout.setStarVoiceCallback((starInfo) -> onStarVoiceInfo(starInfo));
    }

    /**
     * Sends gift action 2 only in multi-radio mode and only for a known user; in other modes the
     * tap does nothing.
     */
    private void sendUserInfoToCallback(KRoomUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        if (RoomManager.room().isMultiRadio()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("send_user", userInfo);
            if (callback != null) {
                callback.onRoomAction(2, bundle);
            }
        }
    }

    private void initSlotMachine() {
        slotMachineWebView = findViewById(R.id.slotMachineFragmentContainer);
        slotMachineFirstShow = true;
    }

    public boolean isChatInputOpen() {
        if (chatInputBox != null) {
            return chatInputBox.isInputOpen();
        }
        return false;
    }

    public void updateTopCount(int type, int num) {
        if (topInfoLayout != null) {
            topInfoLayout.updateCount(type, num);
        }
    }

    /**
     * Works only while the slot machine is on screen. The pendant comes back at once, while the
     * view is hidden and made inactive only when the slide-out ends.
     */
    public void hideSlotMachine() {
        if (slotMachineWebView != null && slotMachineWebView.isShown()) {
            SlideAnimUtils.slideOut(slotMachineWebView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (slotMachineWebView != null) {
                        slotMachineWebView.setVisibility(GONE);
                        slotMachineWebView.setActive(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rightBottomLayout.setPendantVisible(true);
        }
    }

    private void initWorldBoss() {
        worldBossFloatView = findViewById(R.id.world_boss_battle_float_view);
        worldBossContainer = findViewById(R.id.world_boss_fragment_container);
    }

    public void hideWorldBossFloat() {
        if (worldBossFloatView != null) {
            worldBossFloatView.setVisibility(GONE);
        }
    }

    /**
     * Clears the field after removal so the next showWorldBossFragment adds a new instance.
     */
    public void removeWorldBossFragment() {
        if (worldBossFragment != null) {
            hostCallback.getHostFragmentManager().beginTransaction().remove(worldBossFragment).commitAllowingStateLoss();
            worldBossFragment = null;
        }
    }

    /**
     * -1 is the "no host" value written to shared room state for both ids.
     */
    public void resetHost(boolean ktvWarning) {
        RoomManager.room().setHostUid(-1);
        RoomManager.room().setHostMid(-1);
        rightBottomLayout.resetHost(ktvWarning);
    }

    public void setRocketInfo(String info) {
        rocketBarLayout.setRocketInfo(info);
    }

    /**
     * Releases each child that exists; init need not have finished.
     */
    public void release() {
        if (topInfoLayout != null)
            topInfoLayout.release();
        if (chatInputLayout != null)
            chatInputLayout.release();
        if (rightBottomLayout != null)
            rightBottomLayout.release();
        if (swoopAnimHelper != null)
            swoopAnimHelper.release();
        if (rocketBarLayout != null)
            rocketBarLayout.release();
        if (mainMsgView != null)
            mainMsgView.release();
        if (topMsgView != null)
            topMsgView.release();
        if (screenView != null)
            screenView.release();
        if (coinRewardView != null)
            coinRewardView.release();
        if (fullScaleAnnounceView != null) {
            fullScaleAnnounceView.release();
        }
    }

    /**
     * Type 1 stores the mic id for the next mode 0 lyric placement and clears the message padding;
     * any other type sets the pending id to 0.
     */
    public void onScreenEvent(int type, int micSeatId) {
        if (type == 1) {
            lyricPendingId = micSeatId;
            msgLayout.setPaddingRelative(0, 0, 0, 0);
        } else {
            lyricPendingId = 0;
        }
    }

    /**
     * Order matters: hostCallback and songListFragment are set before initViewPager creates
     * mainPageView, which every later step reads. initChatInput runs before initChatBottomBar
     * binds the box, that bar exists before initRightBottom, and initTopInfoLayout runs before
     * initAudienceLayout hands it the audience panel. Quick speeches load asynchronously and reach
     * the bar only if it still exists.
     */
    public void init(InterceptFrameLayout interceptFrameLayout, SettingsManager hostCallback, KRoomSongListFragment songListFragment, AudioRoomController roomController, KRoom kRoom, View.OnClickListener onClickProxy, UserClickListener userClick, DanmuCallback danmuCallback) {
        Logger.d("KRoomUI", "init：" + mode);
        this.songListFragment = songListFragment;
        this.kRoom = kRoom;
        swoopAnimHelper = new GiftSwoopAnimator((ViewGroup) findViewById(R.id.swoop_anim_container));
        this.hostCallback = hostCallback;
        initViewPager();
        initLayoutPanels();
        initIndicator();
        initCoverLayout();
        initChatInput(interceptFrameLayout, danmuCallback);
        initChatBottomBar(onClickProxy, danmuCallback, roomController);
        initTopInfoLayout();
        refreshShowGift();
        initAudienceLayout();
        initRightBottom(songListFragment, roomController);
        initMsgViews();
        initBackgroundViews();
        initAnnouncementViews();
        initFloatGameLayout();
        initFriendViews();
        initGiftRepeatSend();
        initWorldBoss();
        initSlotMachine();

        this.hostCallback.loadQuickSpeeches(this.kRoom.rid, new QuickSpeechLoader.Callback() {
            @Override
            public void onLoaded(List<QuickSpeech> speeches) {
                if (chatInputLayout != null) {
                    chatInputLayout.setQuickSpeeches(speeches);
                }
            }
        });
    }

    public void showScreenshotShare(Item item, String netUrl) {
        if (rightBottomLayout != null)
            rightBottomLayout.showScreenshotShare(item, netUrl);
    }

    /**
     * Updates the host panel, and the seat grid when multi-radio has set it up.
     */
    public void updateHostView(boolean isHost) {
        rightBottomLayout.updateHostView(isHost);
        if (multiRadioView != null)
            multiRadioView.updateHostView(isHost);
    }

    /**
     * Checks isSelfHost before clearing the host ids, because the check reads the stored host uid.
     * A leaving self host gets playback volume 100 and effect level 50 back.
     */
    public void onHostRemoved(Message msg) {
        if (RoomManager.room().isSelfHost()) {
            RadioManager.getInstance().setPlaybackVolume(100);
            RadioManager.getInstance().setEffectLevel(50);
        }
        RoomManager.room().setHostUid(-1);
        RoomManager.room().setHostMid(-1);
        rightBottomLayout.onHostRemoved(msg);
    }

    /**
     * Loads the page only on the first show, then slides the view in and hides the pendant; it
     * becomes active only when the slide-in ends.
     */
    public void showSlotMachine(String webUrl) {
        if (slotMachineWebView == null) {
            initSlotMachine();
        }
        if (slotMachineWebView != null) {
            if (!slotMachineWebView.isShown()) {
                if (slotMachineFirstShow) {
                    Bundle param = new WebArgsBuilder().url(webUrl).build();
                    slotMachineWebView.load(hostCallback.getHostActivity(), param);
                }
                slotMachineFirstShow = false;
                SlideAnimUtils.slideIn(slotMachineWebView, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        slotMachineWebView.setActive(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                rightBottomLayout.setPendantVisible(false);
            }
        }
    }

    /**
     * Stores the new host ids first so isSelfHost tests the new host. A viewer who becomes host in
     * multi-radio cancels any seat application, leaves a held seat, and restores volumes from
     * preferences scaled by 100 (0.8 becomes 80). In star voice mode only the volumes are
     * restored.
     */
    public void onHostChanged(int hostMid, int hostId, int actionType) {
        RoomManager.room().setHostUid(hostId);
        RoomManager.room().setHostMid(hostMid);
        rightBottomLayout.onHostChanged(hostMid, hostId, actionType);
        if (RoomManager.room().isSelfHost()) {
            if (RoomManager.room().isMultiRadio()) {
                KRoomJNI.cancelApplySeat();
                hostCallback.setApplyState(0);
                boolean isSelected = RoomManager.radioSeats().isOnSeat(KRoomDataHelper.getMyUid());
                if (isSelected) {
                    KRoomJNI.quitSeat();
                }
                RadioManager.getInstance().setPlaybackVolume((int) (PreferenceStore.getInstance().getMusicVolume() * 100.0F));
                RadioManager.getInstance().setEffectLevel((int) (PreferenceStore.getInstance().getVoiceVolume() * 100.0F));
            } else if (RoomManager.room().isStarVoice()) {
                RadioManager.getInstance().setPlaybackVolume((int) (PreferenceStore.getInstance().getMusicVolume() * 100.0F));
                RadioManager.getInstance().setEffectLevel((int) (PreferenceStore.getInstance().getVoiceVolume() * 100.0F));
            }
        }
    }

    /**
     * Tries chorus targets first. In host-only gift mode, without family PK (op 1), gifts to
     * anyone other than the host draw nothing. The same visibility rule as for seats applies.
     * Locations are tried in order: host slot (outside star voice), radio seat, melee seat, star
     * voice seat, ring seat, and otherwise the cover singer with the PK supply panel as fallback.
     */
    public void showGiftSwoop(String url, int count, KRoomUserInfo userInfo, KRoomUserInfo acceptUser) {
        if (sendGiftToHostSeat(url, count, userInfo, acceptUser)) {
            return;
        }

        BaseBundle bundle = KRoomHandler.getInstance().getExtras();
        boolean isFamilyPk = (bundle != null && bundle.getInt("op") == 1);
        if (RoomManager.room().isHostOnlyGift() && !isFamilyPk) {
            if (!RoomManager.room().isHost(acceptUser.getUid())) {
                return;
            }
        }
        int roomUid = acceptUser.getUid();
        if (!(KRoomHandler.getInstance().isShowTip() || acceptUser.getUid() == HSingApplication.getInstance().getUid() || userInfo.getUid() == HSingApplication.getInstance().getUid())) {
            return;
        }
        int[] location = null;
        if (RoomManager.room().isHost(roomUid) && !RoomManager.room().isStarVoice()) {
            if (rightBottomLayout != null) {
                location = rightBottomLayout.getHostLocation();
            }
        } else if (RoomManager.room().isRadioSeatMode()) {
            if (multiRadioView != null) {
                location = multiRadioView.getSeatLocation(roomUid);
            }
        } else if (RoomManager.room().isMelee()) {
            if (meleeView != null) {
                location = meleeView.getSeatLocation(roomUid);
            }
        } else if (RoomManager.room().isStarVoice()) {
            if (starVoiceLayout != null) {
                location = starVoiceLayout.getSeatLocation(roomUid);
            }
        } else if (RoomManager.room().isRing()) {
            if (ringLayout != null) {
                location = ringLayout.getSeatLocation(roomUid);
            }
        } else {
            if (coverLayout != null) {
                location = coverLayout.getSingerLocation(roomUid);
            }
            if (location == null && pkSupplyLayout != null) {
                location = pkSupplyLayout.getSeatLocation(roomUid);
            }
        }
        if (location != null && swoopAnimHelper != null) {
            swoopAnimHelper.showSwoop(url, count, userInfo.getName(), location);
        }
    }

    /**
     * Creates the two pages in the order the indicator counts them and gives the screen page a way
     * back to page 0. Page 1 hides the boss container and makes the pendant transparent but leaves
     * it VISIBLE, so hurt, rank and refresh updates still reach it. Gift placement is posted to
     * run after the main page's first layout, and the chorus panel is looked up here.
     */
    private void initViewPager() {
        List<View> views = new ArrayList<>();
        mainPageView = new KRoomMainPageView(getContext());
        screenView = new KRoomScreenView(getContext());
        screenView.setHandler(handler);
        screenView.setCallback(() -> showFirstPage());
        views.add(mainPageView);
        views.add(screenView);
        viewPager = findViewById(R.id.kroom_viewpager);
        viewPager.setAdapter(new ViewListPagerAdapter<>(views));
        viewPager.setCurrentItem(0);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (currentPage == 0) {
                    mainMsgView.setVisibility(View.VISIBLE);
                    topMsgView.setVisibility(View.GONE);
                }
                if (currentPage == 1) {
                    worldBossContainer.setVisibility(View.GONE);
                    worldBossFloatView.setAlpha(0);
                } else {
                    worldBossContainer.setVisibility(View.VISIBLE);
                    worldBossFloatView.setAlpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mainPageView.post(this::refreshShowGift);
        chorusLayout = mainPageView.findViewById(R.id.kroom_chorus_layout);
    }

    /**
     * A pending result popup wins over a normal one, and with neither pending it returns without
     * showing anything. Icon and text come from the first task in the cached JSON, when that cache
     * is not empty. The popup opens 10 dp from the side and 80 dp from the bottom, at the end side
     * (the start side in right-to-left layouts), and its state flag is consumed only after it is
     * shown.
     */
    public void showTaskPopup(Context context) {
        boolean isResult = TaskPopupState.getInstance().shouldShowResult();
        if (isResult) {
            diversionPopup = new SyvaviaMsgAdapter(true, context);
        } else if (TaskPopupState.getInstance().shouldShowNormal()) {
            diversionPopup = new SyvaviaMsgAdapter(false, context);
        }
        if (diversionPopup == null) {
            return;
        }

        if (!diversionPopup.isShowing()) {
            String cache = PreferenceStore.getInstance().getString("key_consumption_task_cache", "");
            if (!cache.isEmpty()) {
                TaskBean taskBean = new Gson().fromJson(cache, TaskBean.class);
                TaskData taskData = taskBean.getTaskList().get(0);
                diversionPopup.setIcon(taskData.getIcon());
                diversionPopup.setText(taskData.getDiversionCopyWriting());
            }
            diversionPopup.setRecordConfig(this);
            diversionPopup.setOutsideTouchable(true);
            diversionPopup.setTouchable(false);
            diversionPopup.setFocusable(true);
            diversionPopup.setAnimationStyle(0);
            if (ApiConfig.isRtl()) {
                diversionPopup.showAtLocation(this, Gravity.START | Gravity.BOTTOM, DimenUtils.dpToPx(10.0F), DimenUtils.dpToPx(80.0F));
            } else {
                diversionPopup.showAtLocation(this, Gravity.END | Gravity.BOTTOM, DimenUtils.dpToPx(10.0F), DimenUtils.dpToPx(80.0F));
            }
            if (isResult) {
                TaskPopupState.getInstance().consumeResult();
            } else {
                TaskPopupState.getInstance().consumeNormal();
            }
        }
    }

    /**
     * Stops the combo button, closes the price tip, and cancels and hides the guide. It uses
     * repeatGuideLayout without a null check, so initGiftRepeatSend must have run.
     */
    private void hideGiftRepeatTip() {
        if (repeatSend != null)
            repeatSend.stop(false);
        if (giftTipPopup != null)
            giftTipPopup.dismiss();
        repeatGuideLayout.removeCallbacks(hideGuideRunnable);
        repeatGuideLayout.clearAnimation();
        repeatGuideLayout.setVisibility(GONE);
    }

    /**
     * A visible combo button only restarts. Otherwise, the first time the guide is due it shows
     * for 5 seconds; after that, the price tip shows instead.
     */
    private void onGiftRepeatTap() {
        if (repeatSend.isShown()) {
            repeatSend.start();
        } else {
            repeatSend.start();
            if (roomManager.shouldShowComboGuide()) {
                repeatGuideLayout.setVisibility(VISIBLE);
                GuideAnimator.start(repeatGuideLayout);
                repeatGuideLayout.removeCallbacks(hideGuideRunnable);
                repeatGuideLayout.postDelayed(hideGuideRunnable, 5000);
            } else {
                showGiftTip(selectedGift, repeatSend);
            }
        }
    }

    /**
     * Shows only for coin gifts priced above 0, so giftPrice is never 0. The count is the balance
     * divided by the price, rounded up, and at least 1. Example: balance 250 at price 100 gives 2,
     * and 200 < 250 raises it to 3; balance 300 gives 3; balance 0 gives 1. The tip closes after 5
     * seconds.
     */
    private void showGiftTip(FriendsSongMenuGiftItem selectedGift, View anchor) {
        if (!RoomManager.gifts().isTipEnabled())
            return;

        if (giftTipPopup != null && selectedGift.isCoin() && selectedGift.mPrice > 0) {
            int giftPrice = getGiftPrice(selectedGift);
            int remain = RoomManager.gifts().getBalance();
            int minimumQuantity = remain / giftPrice;
            if (minimumQuantity == 0) {
                minimumQuantity = 1;
            }
            if (giftPrice * minimumQuantity < remain)
                minimumQuantity++;
            giftTipPopup.setOutsideTouchable(false);
            giftTipPopup.setFocusable(false);

            String tip = StringFormatter.format(HSingApplication.getAppString(R.string.notification_gift_tips_2), minimumQuantity);

            giftTipPopup.setTip(tip);

            if (ApiConfig.isRtl()) {
                giftTipPopup.showAsDropDown(anchor, -DimenUtils.dpToPx(65), DimenUtils.dpToPx(5.0F));
            } else {
                giftTipPopup.showAsDropDown(anchor);
            }

            repeatSend.postDelayed(() -> dismissGiftTip(), 5000);
        }
    }

    private void dismissGiftTip() {
        giftTipPopup.dismiss();
    }

    /**
     * Uses the discount only when it is above 0 and below the normal price. Example: price 100
     * with discount 80 gives 80, while a discount of 120 or 0 gives 100.
     */
    public int getGiftPrice(FriendsSongMenuGiftItem selectedGift) {
        if (selectedGift.mDiscountPrice > 0 && selectedGift.mDiscountPrice < selectedGift.mPrice) {
            return selectedGift.mDiscountPrice;
        }

        return selectedGift.mPrice;
    }

    /**
     * Starts the audience panel in state 0 and hands it to the top bar, so initTopInfoLayout must
     * run first.
     */
    private void initAudienceLayout() {
        KRoomAudienceLayout kRoomAudienceLayout = mainPageView.findViewById(R.id.kroom_audience_layout);
        kRoomAudienceLayout.init(0);
        topInfoLayout.setOutAudienceLayout(kRoomAudienceLayout);
    }

}
