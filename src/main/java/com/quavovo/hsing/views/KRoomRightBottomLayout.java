/*
 * Runs the right-bottom controls of a room screen: the host seat avatar and its speaking
 * animation, the order-song button with its chorus-request badge, the boss quick-gift button, a
 * slot-machine pendant, a friend-room operation panel and a swipeable screenshot-share strip.
 * Public callbacks such as onHostChanged, onHostRemoved, handleRoomMessage and onMicChanged bring
 * room state in. They update hostUid and hostMid, which every host-related view decision reads.
 * Views are bound in onFinishInflate, so they are null until inflation finishes, and setHostLayout
 * must run before any method that touches chatInputLayout. Two bus events arrive only between
 * onAttachedToWindow and onDetachedFromWindow.
 */
package com.quavovo.hsing.views;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;
import JNI.pack.KRoomJNI;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.event.EventBus;
import app.radio.RadioManager;
import app.util.Analytics;
import app.util.DimenUtils;
import app.util.GuideManager;
import app.util.Logger;
import app.util.ResourceProvider;
import app.util.TipPopupManager;
import app.util.ViewBackgroundHelper;

import image.ImageOptions;

import image.ImageLoader;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.fragment.KRoomSongListFragment;
import com.quavovo.hsing.function.business_lead.model.KtvLead;
import com.quavovo.hsing.function.game_pendant.ui.SlotMachinePendantView;
import com.quavovo.hsing.function.worldboss.ui.BossGiftQuicklyButtonView;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.MsgItem;
import com.quavovo.hsing.room.kroom.views.FriendOperationView;
import com.quavovo.hsing.ui.photopicker.entity.Item;
import com.quavovo.hsing.utils.KRoomHandler;

import room.RoomManager;

import handler.HandlerManager;

import io.agora.rtc2.IRtcEngineEventHandler;

import util.WindowUtils;

import settings.SettingsManager;

import kotlin.Unit;

import app.audio.AudioRoomController;

import kotlin.jvm.functions.Function0;

/**
 * Serves as the click listener for the host avatar, host setting, order-song and share-close
 * views, and as the bus listener for the two events it registers.
 */
public class KRoomRightBottomLayout extends ConstraintLayout implements View.OnClickListener, EventBus.EventListener {
    private RoundImageView1 hostIconIv;
    private ConstraintLayout hostIconLayout;
    private ImageView hostSettingIv;

    private HSingTextXView chorusNumText;

    private WrapSVGAImageView speakAnimView;
    private ImageView orderMicIv;
    private BossGiftQuicklyButtonView bossGiftButton;
    private KRoomBannerLayout bannerLayout;
    private KRoomGameMiniLayout gameMiniLayout;

    private KRoomChatInputLayout chatInputLayout;

    private SlotMachinePendantView slotPendantView;

    private AudioRoomController netAudio;

    private KRoomSongListFragment songListFragment;

    private FriendOperationView friendOperationView;

    private HSingTextXView shareKtvText;

    private ConstraintLayout shareLayout;

    private ImageView shareCloseIv;

    private TranslateAnimation shareAnimation;

    /**
     * Raw screen coordinates of the previous touch event on the share text; the swipe check
     * compares each move with these, not with the down point.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * Raw coordinates of the touch-down point, used on release to tell a tap from a drag.
     */
    private int touchDownX;
    private int touchDownY;

    /**
     * 0 when the click came from the avatar or setting icon, 1 when it came from bus event 10676;
     * onHostIconClick reads it to choose between requestHostSeat and createMic, and to skip the
     * occupied-seat menus.
     */
    private int hostFrom = 0;

    /**
     * An empty tag disables tap-to-share; showScreenshotShare fills both fields.
     */
    private String shareTag = "";
    private Item shareItem = null;

    /**
     * chorusPending remembers that chorus requests exist even while the badge is hidden, and
     * orderMicShown records whether the room type shows the order button; the badge is visible
     * only when both are true.
     */
    private boolean chorusPending;
    private boolean orderMicShown;

    /**
     * Pending auto-hide task for shareLayout, kept so that a newer showScreenshotShare call can
     * cancel it.
     */
    private Runnable shareHideRunnable;

    public KRoomRightBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1 in both means the seat is empty; most host logic branches on hostUid == -1 or compares it
     * with the local uid.
     */
    private int hostUid = -1;
    private int hostMid = -1;
    /**
     * Set for one second after the order button opens the song list, so that rapid taps don't open
     * it twice.
     */
    private boolean songListOpening = false;

    /**
     * Runs on bus event 6146; it only calls bindDynamicConfig on the pendant and does nothing
     * before the views are bound.
     */
    private void stopSlotPendant() {
        if (slotPendantView != null) {
            slotPendantView.bindDynamicConfig();
        }
    }


    /**
     * Time of the last accepted host click, shared by taps and bus-driven clicks.
     */
    private long lastClickTime = 0;

    private void onHostIconClick(View v) {
        if (v == null) return;
        // Debounce: the timestamp is stored before any role or permission check, so even a click
        // that ends in a tip blocks the next 500 ms. Example: of clicks at 1000 and 1400 ms the
        // second is dropped, while one at 1600 ms passes.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        Analytics.trackViewClick(v, "K房页面-点击主持位");
        KRoomUserInfo kRoomInfoItem = KRoomDataHelper.getUserInfo(KRoomDataHelper.getMyUid());
        if (kRoomInfoItem == null) {
            return;
        }
        // Empty seat: the user may take it only with role 400 or 500 or the host flag in their
        // propers, and not while holding the current mic (as its owner or its partner) or a
        // game-room or independent-room mic.
        if (hostUid == -1) {
            if (!(kRoomInfoItem.getRole() == 400
                    || kRoomInfoItem.getRole() == 500
                    || kRoomInfoItem.getPropers().getHost())) {
                SettingsManager.getInstance().showNoHostPermissionTip();
                return;
            }
            KMicItem kMicItem = KMicJNI.getCurrentMic();
            if (kMicItem != null && (kMicItem.isMyMic() || kMicItem.getPropers().getPartner_v1() == HSingApplication.getInstance().getUid())) {
                ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.please_drop_mic_first));
                return;
            }
            if (RoomManager.getRoomType().isGameRoom()) {
                if (RoomManager.getGameManager().isOnMic()) {
                    ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.please_drop_mic_first));
                    return;
                }
            }

            if (RoomManager.getRoomType().isIndependentRoom()) {
                if (RoomManager.getIndependentManager().isOnMic()) {
                    ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.please_drop_mic_first));
                    return;
                }

            }

            // From API 23, recording needs a runtime grant. If it is missing, the grant is
            // requested with code 12 and this click ends, so the user must click again after
            // granting. With no top activity the check is skipped.
            if (Build.VERSION.SDK_INT >= 23) {
                Activity activity = SettingsManager.getInstance().getTopActivity();
                if (activity != null) {
                    int recordAudioPermission = ContextCompat.checkSelfPermission(activity, permission.RECORD_AUDIO);
                    if (recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission.RECORD_AUDIO}, 12);
                        return;
                    }
                }
            }
            // Clicks from the avatar request the seat through the settings manager; clicks from
            // bus event 10676 create a mic directly with type 1 and empty strings.
            if (hostFrom == 0) {
                //点击主持位
                SettingsManager.getInstance().requestHostSeat();
            } else {
                KRoomJNI.createMic(1, "", "");

            }
        } else {

            // Occupied seat: a bus-driven click has nothing to show, so only user clicks open a
            // menu or card.
            if (hostFrom == 1) {
                return;
            }
            // Roles 400 and 500 and host-flag users get the host menu when they are the host
            // themselves. Otherwise every branch shows the host's user card, except role 500
            // outside radio rooms, which gets the host menu for another user's seat.
            if (kRoomInfoItem.getRole() == 500) {
                if (hostUid == KRoomDataHelper.getMyUid()) {
                    SettingsManager.getInstance().showHostMenu(true, hostMid, hostUid);
                } else {
                    if (RoomManager.getRoomType().isRadioRoom()) {
                        SettingsManager.getInstance().showUserCard(KRoomDataHelper.getUserInfo(hostUid));
                    } else {
                        SettingsManager.getInstance().showHostMenu(hostUid == KRoomDataHelper.getMyUid(), hostMid, hostUid);
                    }
                }
            } else if (kRoomInfoItem.getRole() == 400) {
                if (hostUid == KRoomDataHelper.getMyUid()) {
                    SettingsManager.getInstance().showHostMenu(true, hostMid, hostUid);
                } else {
                    if (RoomManager.getRoomType().isRadioRoom()) {
                        SettingsManager.getInstance().showUserCard(KRoomDataHelper.getUserInfo(hostUid));
                    } else {
                        SettingsManager.getInstance().showUserCard(KRoomDataHelper.getUserInfo(hostUid));
                    }
                }
            } else {
                if (kRoomInfoItem.getPropers().getHost()) {
                    if (hostUid == KRoomDataHelper.getMyUid()) {
                        SettingsManager.getInstance().showHostMenu(true, hostMid, hostUid);
                    } else {
                        SettingsManager.getInstance().showUserCard(KRoomDataHelper.getUserInfo(hostUid));
                    }
                } else {
                    SettingsManager.getInstance().showUserCard(KRoomDataHelper.getUserInfo(hostUid));
                }
            }
        }
    }


    /**
     * Called once from onFinishInflate. The host icon, setting, order, pendant, share text and
     * close views are used at once, so the layout must contain them.
     */
    private void bindViews() {
        hostIconLayout = (ConstraintLayout) findViewById(R.id.ll_host_icon);
        hostIconIv = findViewById(R.id.host_icon_iv);
        hostSettingIv = findViewById(R.id.ivHostSetting);
        hostIconIv.setOnClickListener(this);
        hostSettingIv.setOnClickListener(this);
        speakAnimView = findViewById(R.id.speak_anim);
        orderMicIv = findViewById(R.id.order_mic_iv);
        orderMicIv.setOnClickListener(this);

        bossGiftButton = findViewById(R.id.boss_gift_quickly_button_view);
        chorusNumText = findViewById(R.id.order_mic_applynum);
        bannerLayout = findViewById(R.id.banner_layout);
        gameMiniLayout = findViewById(R.id.game_mini_layout);

        friendOperationView = findViewById(R.id.view_friend_operation);
        shareKtvText = findViewById(R.id.tvShareKTV);
        shareLayout = findViewById(R.id.clShare);
        slotPendantView = findViewById(R.id.slotMachinePendantView);
        // Expand and collapse both shift the pendant by 27dp, passing the same two offsets in
        // opposite order.
        slotPendantView.setOnClickExpandListener(new SlotMachinePendantView.ExpandListener() {
            @Override
            public void onExpandChanged(boolean expand) {
                if (expand) {
                    slotPendantView.animateTranslation(DimenUtils.dp2pxF(27f), 0);
                } else {
                    slotPendantView.animateTranslation(0, DimenUtils.dp2pxF(27f));
                }
            }
        });
        // Returning true consumes the whole gesture, so the share text gets no regular click; taps
        // are detected here on ACTION_UP instead.
        shareKtvText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        touchDownX = curX;
                        touchDownY = curY;

                        lastTouchX = (int) event.getRawX();
                        lastTouchY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int mx = (int) event.getRawX();
                        int my = (int) event.getRawY();

                        // Moving right makes this negative. Example: last x 100 and current x 120
                        // give -20, which is below -15, so the strip slides away; jitters of up to
                        // 15 px do nothing.
                        int distance = lastTouchX - curX;

                        if (distance < -15) {

                            hideShareLayout();
                        }

                        // The last position advances on every move, so the 15 px threshold applies
                        // to each move event, not to the total drag.
                        lastTouchX = mx;
                        lastTouchY = my;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The tap test uses the distance from the down point, truncated to int.
                        // Example: dx 9 and dy 12 give 15, which is not below 15, so it counts as
                        // a drag and no share starts.
                        int dx = (int) event.getRawX() - touchDownX;
                        int dy = (int) event.getRawY() - touchDownY;
                        //不移动
                        if ((int) Math.sqrt(dx * dx + dy * dy) < 15) {

                            if (!TextUtils.isEmpty(shareTag)) {
                                SettingsManager.getInstance().shareScreenshot(shareItem, shareTag);
                            }
                        }

                        break;

                }

                return true;
            }
        });


        shareCloseIv = findViewById(R.id.ivShareClose);
        shareCloseIv.setOnClickListener(this::onClick);
        ViewBackgroundHelper.of(shareLayout).solid(HSingApplication.getColorById(R.color.black_40), DimenUtils.dp2px(6));
    }

    /**
     * Posted one second after the song list opens, to re-enable the order button.
     */
    private void resetSongListFlag() {
        songListOpening = false;
    }


    private void hideShareLayout() {
        // Slides the strip right by twice its width over 500 ms. The view hides only in
        // onAnimationEnd, and fillAfter false drops the offset once the view is GONE, so a later
        // showScreenshotShare shows it in place.
        shareAnimation = new TranslateAnimation(0, shareLayout.getWidth() * 2, 0, 0);
        shareAnimation.setDuration(500);
        //动画结束的时候，不保持
        shareAnimation.setFillAfter(false);
        //动画开始的时候，保持
        shareAnimation.setFillBefore(true);
        shareAnimation.setInterpolator(new DecelerateInterpolator());

        shareAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shareLayout.setVisibility(GONE);
            }
        });
        shareLayout.startAnimation(shareAnimation);
    }

    private void updatePendantLayout(boolean expand) {
        // Every branch writes both topToBottom and bottomToTop, one of them UNSET, so an anchor left
        // over from a previous room type never survives.
        LayoutParams lp = (LayoutParams) slotPendantView.getLayoutParams();
        lp.endToEnd = LayoutParams.PARENT_ID;
        lp.goneBottomMargin = LayoutParams.PARENT_ID;

        // Independent rooms hang the pendant above the banner with a negative 40dp margin; friend
        // rooms put it under the friend panel; all other rooms put it under the host seat.
        if (RoomManager.getRoomType().isIndependentRoom()) {
            lp.topToBottom = LayoutParams.UNSET;
            lp.bottomToTop = R.id.banner_layout;
            lp.bottomMargin = DimenUtils.dp2px(-40);
        } else if (RoomManager.getRoomType().isFriendRoom()) {
            lp.topToBottom = R.id.view_friend_operation;
            lp.bottomToTop = LayoutParams.UNSET;
            lp.bottomMargin = 0;
        } else {
            lp.topToBottom = R.id.ll_host_icon;
            lp.bottomToTop = LayoutParams.UNSET;
            lp.bottomMargin = 0;
        }
        slotPendantView.setLayoutParams(lp);

    }

    /**
     * 刷新布局
     */
    public void refreshLayout() {
        // The positions and visibility below follow the current room type only when this method
        // runs; none of the other setters re-read the room type for them.
        updatePendantLayout(slotPendantView.getExpand());
        // boss 按钮
        LayoutParams bossLayoutParams = (LayoutParams) bossGiftButton.getLayoutParams();
        // Independent rooms push the boss button 300dp down and 100dp in from the end; other rooms
        // use 0 and 62dp.
        if (RoomManager.getRoomType().isIndependentRoom()) {
            bossLayoutParams.topMargin = DimenUtils.dp2px(300);
            bossLayoutParams.setMarginEnd(DimenUtils.dp2px(100));
        } else {
            bossLayoutParams.topMargin = DimenUtils.dp2px(0);
            bossLayoutParams.setMarginEnd(DimenUtils.dp2px(62));
        }
        bossGiftButton.setLayoutParams(bossLayoutParams);

        // 点歌按钮
        if (RoomManager.getRoomType().isRadioRoom() || RoomManager.getRoomType().isIndependentRoom()) {
            orderMicShown = false;
            orderMicIv.setVisibility(GONE);
            chorusNumText.setVisibility(GONE);
        } else {
            orderMicShown = true;
            orderMicIv.setVisibility(VISIBLE);
            if (chorusPending) {
                chorusNumText.setVisibility(VISIBLE);
            }
        }

        // banner 按钮
        bannerLayout.refreshLayout();

        // Independent rooms also hide the host seat and the friend panel here; updateHostView
        // applies the same rule on its own refreshes.
        if (RoomManager.getRoomType().isIndependentRoom()) {
            hostIconLayout.setVisibility(View.GONE);
            friendOperationView.setVisibility(View.GONE);
        }
    }

    /**
     * Each friend message only moves the friend panel to its matching step; the Message itself is
     * not read.
     */
    public void onFriendMsgOne(Message msg) {
        friendOperationView.showFirstStep();
    }

    public void onFriendMsgTwo(Message msg) {
        friendOperationView.showSecondStep();
    }

    public void onFriendMsgThree(Message msg) {
        friendOperationView.showThirdStep();
    }

    public void onFriendMsgFour(Message msg) {
        friendOperationView.showFourthStep();
    }

    public void onFriendMsgFive(Message msg) {
        friendOperationView.showFifthStep();
    }

    public void onSceneMatch(Message msg) {
        // A missing key reads as 0. match 2 resets the scene to 0 and match 1 sets scene 3, each
        // refreshing the panel; any other value changes nothing.
        int match = msg.getData().getInt("match", 0);
        if (match == 2) {
            RoomManager.getSceneManager().setScene(0);
            Logger.debug("KRoomEventDispatch", "設置當前場景：SCENE_NULL");
            friendOperationView.refreshSceneState();
        } else if (match == 1) {
            RoomManager.getSceneManager().setScene(3);
            Logger.debug("KRoomEventDispatch", "設置當前場景：SCENE_START");
            friendOperationView.refreshSceneState();
        }
    }

    public void hideBanner() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    //檢查房間師傅發音狀況，顯示動畫/close
    public void handleRoomMessage(Message msg) {
        // Speaking state is split by who holds the seat: code 51 is acted on only when the local
        // user is the host, and codes 49 and 50 only when a different user is.
        switch (msg.what) {
            case 51:
                // obj must be a Boolean here, or the cast fails.
                boolean vol = (boolean) msg.obj;
                if (hostUid == KRoomDataHelper.getMyUid()) {
                    if (vol) {
                        showSpeakAnim();
                    } else {
                        hideSpeakAnim();
                    }
                }
                break;
            case 49:
                if (hostUid > -1 && hostUid != KRoomDataHelper.getMyUid()) {
                    // obj must be the volume array. The host counts as speaking if its uid appears
                    // in it at all, whatever the volume. Example: uids [12, 34] with hostUid 34
                    // show the animation, and [12] hides it.
                    IRtcEngineEventHandler.AudioVolumeInfo[] msgs = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;
                    boolean toSpeaking = false;
                    for (IRtcEngineEventHandler.AudioVolumeInfo tItem : msgs) {
                        if (tItem.uid == hostUid) {
                            toSpeaking = true;
                            break;
                        }
                    }
                    if (toSpeaking) {
                        showSpeakAnim();
                    } else {
                        hideSpeakAnim();
                    }
                }
                break;
            case 50:
                // Hides the animation only for a host other than the local user; the local host's
                // animation follows code 51.
                if (hostUid > -1 && hostUid != KRoomDataHelper.getMyUid()) {
                    hideSpeakAnim();
                }
                break;
            // Refreshes the chorus badge from the current request count.
            case 87:
                updateChorusNum();
                break;
            default:
                break;
        }

    }

    public void hideBossGiftButton() {
        if (bossGiftButton != null) {
            bossGiftButton.setVisibility(View.GONE);
        }
    }

    // The boss quick gift stays only while the room's world boss appears.
    public void refreshGiftEntrance() {
        if (!RoomManager.getInstance().isBossAppear()) {
            hideBossGiftButton();
        }
    }

    /**
     * Only stores the ids; no view or audio state changes until refreshHostSeat or refreshHost
     * runs.
     */
    public void setHostIds(int hUid, int hMid) {
        hostUid = hUid;
        hostMid = hMid;
    }

    /**
     * Stops the child views' work and the speak animation; bus registration is undone separately
     * on detach.
     */
    public void release() {
        if (bannerLayout != null) {
            bannerLayout.release();
        }
        if (gameMiniLayout != null) {
            gameMiniLayout.release();
        }
        if (speakAnimView != null) {
            speakAnimView.stopAnimation();
        }
        if (friendOperationView != null) {
            friendOperationView.release();
        }
    }

    //重置主持位
    public void resetHost(boolean removeSelf) {
        // With removeSelf true the reset happens only if the local user holds the seat. Example:
        // local uid 7 with hostUid 9 returns at once, and with hostUid 7 it clears.
        boolean fromHostRemove = KRoomDataHelper.getMyUid() == hostUid;
        if (removeSelf && !fromHostRemove) return;
        hostUid = -1;
        hostMid = -1;
        // Runs after the ids are cleared, so the seat is drawn as empty. chatInputLayout must
        // already be set through setHostLayout.
        refreshHostSeat();
        chatInputLayout.setHost(-1);
        if (netAudio != null) {
            netAudio.setHostMid(-1);
        }

        // The animation is stopped directly, because with hostUid at -1 none of the volume codes
        // in handleRoomMessage can start or stop it.
        speakAnimView.setVisibility(GONE);
        speakAnimView.stopAnimation();
    }

    public void refreshHostSeat() {
        updateHostView(false);
    }

    //刷新主持位顯示狀態
    public void updateHostView(boolean onRemove) {
        // Visibility is decided in order: a live-show mic or an independent room hides the seat
        // and the friend panel outright; otherwise the seat shows only if allow_host is 1 and the
        // handler has not hidden it.
        KMicItem kMicItem = KMicJNI.getCurrentMic();
        if (kMicItem != null && kMicItem.isLiveShow()) {
            hostIconLayout.setVisibility(View.GONE);
            friendOperationView.setVisibility(View.GONE);
            return;
        }
        if (RoomManager.getRoomType().isIndependentRoom()) {
            hostIconLayout.setVisibility(View.GONE);
            friendOperationView.setVisibility(View.GONE);
            return;
        }

        KRoomInfo info = KRoomDataHelper.getRoomInfo();
        boolean showHost = false;
        if (info != null && info.getPropers().getAllow_host() == 1) {
            showHost = true;
        }
        if (showHost && KRoomHandler.getInstance().isHostSeatHidden()) {
            showHost = false;
        }
        if (showHost) {
            hostIconLayout.setVisibility(View.VISIBLE);
            // Occupied seat: a bordered avatar, the setting icon only for the local host, and the
            // friend panel only when the local host is in a multi-radio room with match state 0.
            // If the host's info is missing, the old avatar stays and only the setting icon is
            // hidden.
            if (hostUid != -1) {
                KRoomUserInfo userInfo = KRoomDataHelper.getUserInfo(hostUid);
                if (userInfo != null) {
                    hostIconIv.setBorder(0.33f, Color.parseColor("#d8d8d8"));
                    if (hostUid == KRoomDataHelper.getMyUid()) hostSettingIv.setVisibility(View.VISIBLE);
                    else hostSettingIv.setVisibility(View.GONE);

                    ImageLoader.getInstance().loadImage(hostIconIv, userInfo.getAvatar(), ImageOptions.AVATAR);
                    if (hostUid == KRoomDataHelper.getMyUid() && KRoomDataHelper.getRoomInfo().isKMultiRadio() && RoomManager.getSceneManager().getMatchState() == 0) {
                        friendOperationView.setVisibility(View.VISIBLE);
                        int scene = RoomManager.getSceneManager().getScene();
                        // Scenes 1 and 2 pick the panel's first and second step, scene 3 refreshes
                        // it, and any other scene leaves the panel as it was.
                        switch (scene) {
                            case 1:
                                friendOperationView.showFirstStep();
                                break;
                            case 2:
                                friendOperationView.showSecondStep();
                                break;
                            case 3:
                                friendOperationView.refreshSceneState();
                                break;
                        }
                    } else {
                        friendOperationView.setVisibility(View.GONE);
                    }

                } else hostSettingIv.setVisibility(GONE);
            } else {
                hostSettingIv.setVisibility(GONE);
                // Empty seat: in a multi-radio room with a non-zero scene, the
                // friend_host_finish_mic_tips string is posted as a chat message of type 6 unless
                // onRemove is true; refreshHostSeat always passes false.
                if (KRoomDataHelper.getRoomInfo().isKMultiRadio() && RoomManager.getSceneManager().getScene() != 0 && !onRemove) {
                    MsgItem tMsg = new MsgItem(null, null, HSingApplication.getStringById(R.string.friend_host_finish_mic_tips), 6);
                    RoomManager.getChatManager().addMessage(tMsg);
                }
                friendOperationView.setVisibility(View.GONE);
                hostIconIv.clearBorder();
                // An empty seat falls back to the host_seat drawable, without the border.
                ImageLoader.getInstance().loadResource(hostIconIv, R.drawable.host_seat);
            }

        } else {
            hostSettingIv.setVisibility(GONE);
            hostIconLayout.setVisibility(View.GONE);
            friendOperationView.setVisibility(View.GONE);
        }

    }

    /**
     * Applies the same friend-panel rule as updateHostView without touching the seat itself.
     */
    public void onSeatUpdate(Message msg) {
        if (hostUid != -1 && hostUid == KRoomDataHelper.getMyUid()) {
            if (KRoomDataHelper.getRoomInfo().isKMultiRadio() && RoomManager.getSceneManager().getMatchState() == 0) {
                friendOperationView.setVisibility(View.VISIBLE);
            } else {
                friendOperationView.setVisibility(View.GONE);
            }
        } else {
            friendOperationView.setVisibility(View.GONE);
        }
    }


    public void onHostRemoved(Message msg) {
        LoadingHelper.dismiss();
        // arg2 is compared with the local uid to pick the notice. The notices are chosen before
        // resetHost(false) at the end, because that call clears hostUid, which these checks read.
        int host = msg.arg2;

        KMicItem kMicItem = KMicJNI.getCurrentMic();
        KRoomInfo info = KRoomDataHelper.getRoomInfo();
        // A local host during a live show gets one dialog. A local host where arg2 is another uid
        // gets another dialog. A non-host whose uid is arg2 gets a success toast. The last two
        // need allow_host 1.
        if (hostUid == KRoomDataHelper.getMyUid() && kMicItem != null && kMicItem.isLiveShow()) {
            SettingsManager.getInstance().showTipDialog(ResourceProvider.getInstance().getString(R.string.remove_host_in_live_show));
        } else if (hostUid == KRoomDataHelper.getMyUid() && host != KRoomDataHelper.getMyUid() && info != null && info.getPropers().getAllow_host() == 1) {
            SettingsManager.getInstance().showTipDialog(ResourceProvider.getInstance().getString(R.string.removed_form_host));
        } else if (hostUid != KRoomDataHelper.getMyUid() && host == KRoomDataHelper.getMyUid() && info != null && info.getPropers().getAllow_host() == 1) {
            ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.remove_host_success));
        }
        // When the local user held the seat, the radio manager is switched to role 2, with audio
        // live and publishing enabled.
        if (hostUid == HSingApplication.getInstance().getUid()) {
            RadioManager.getInstance().setRole(2);
            RadioManager.getInstance().setAudioLive(true);
            RadioManager.getInstance().applyRole(2);
            RadioManager.getInstance().setPublishEnabled(true);
        }
        resetHost(false);
    }

    //接收新的主持位
    public void onHostChanged(int mid, int uid, int droptime) {
        // The ids are stored first because refreshHostSeat reads hostUid to draw the avatar.
        hostMid = mid;
        hostUid = uid;
        refreshHostSeat();
        chatInputLayout.setHostSpeakTime(droptime);
        chatInputLayout.setHost(hostMid);
        if (netAudio != null) {
            netAudio.setHostMid(hostMid);
        }
        // The local user taking the seat switches the radio manager to role 1; onHostRemoved later
        // moves it to role 2.
        if (hostUid == HSingApplication.getInstance().getUid()) {
            RadioManager.getInstance().setRole(1);
            RadioManager.getInstance().setAudioLive(true);
        }
    }


    public void onMicChanged(KMicItem kMicItem) {
        // The chorus badge refreshes on every mic change. A live-show mic hides the seat, and any
        // other mic or null redraws it.
        updateChorusNum();
        if (kMicItem != null && kMicItem.isLiveShow()) {
            hostIconLayout.setVisibility(View.GONE);
            friendOperationView.setVisibility(View.GONE);
        } else refreshHostSeat();
    }

    //显示动画
    public void showSpeakAnim() {
        // Plays the host's voice effect. With no host info or propers nothing changes, so an
        // animation already running keeps running.
        KRoomUserInfo userInfo = KRoomDataHelper.getUserInfo(hostUid);
        if (userInfo == null || userInfo.getPropers() == null) return;

        speakAnimView.setVisibility(VISIBLE);
        speakAnimView.playVoiceEffect(userInfo.getPropers().getVoice_effect());
    }

    //隐藏动画
    public void hideSpeakAnim() {
        speakAnimView.setVisibility(GONE);
        speakAnimView.stopAnimation();
    }

    //刷新主持位麦序
    public void refreshHost() {
        // Pushes hostMid to the chat input and the audio controller without redrawing the seat.
        chatInputLayout.setHost(hostMid);
        if (netAudio != null) {
            netAudio.setHostMid(hostMid);
        }
    }

    //更新礼物資訊
    public void showBossGift(FriendsSongMenuGiftItem item, Function0<Unit> clickCallback) {
        // item must be non-null; only the button is null-checked.
        if (null != bossGiftButton) {
            bossGiftButton.setGift(item.mImage, item.mPrice);
            bossGiftButton.setVisibility(View.VISIBLE);
            bossGiftButton.setClickCallback(clickCallback);
        }
    }

    //显示引导
    public void showKtvLead(KtvLead ktvLead) {
        // Runs only in KTV rooms with a top activity that is not finishing.
        Activity activity = SettingsManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || !RoomManager.getRoomType().isKtvRoom()) {
            return;
        }
        String leadText = "";
        String imageUrl = null;
        boolean needDelay = false;
        // Guide step 11 takes priority and is finished here; otherwise a non-null lead supplies
        // its head image. With neither, no tip appears.
        if (GuideManager.getInstance().getCurrentStep() == 11) {
            GuideManager.getInstance().finishStep(11);
            leadText = HSingApplication.getStringById(R.string.guide_ktv_sing);
            needDelay = true;
        } else if (ktvLead != null) {
            imageUrl = ktvLead.getHeadImg();
            leadText = HSingApplication.getStringById(R.string.lead_ktv_orger_song);
            needDelay = true;
        }

        if (needDelay) {
            // The tip is anchored end and top, offset by the order button's width plus 12dp, at
            // the button's top measured in the grandparent's frame. Example: parent top 100, this
            // view at 400 and button top 20 give y 520. getParent must be a View here.
            TipPopupManager.getInstance().showTip(
                    activity,
                    null,
                    0,
                    Gravity.END | Gravity.TOP,
                    orderMicIv.getWidth() + DimenUtils.dp2pxRound(12f),
                    ((View) getParent()).getTop() + getTop() + orderMicIv.getTop(),
                    2,
                    leadText,
                    imageUrl,
                    null).autoDismiss = true;
        }
    }

    public void showScreenshotShare(Item item, String shareTag) {
        // Tag and item are stored before the null check on the strip.
        this.shareTag = shareTag;
        this.shareItem = item;
        if (shareLayout != null) {
            // When the top activity has no float window, an analytics event named roomScreenshot
            // is logged; the strip shows either way.
            if (!WindowUtils.FloatWindowChecker.hasFloatWindow(SettingsManager.getInstance().getTopActivity())) {
                String fromWhere = "roomScreenshot";
                Logger.debug("hasFloatWindowByToken", fromWhere);
                Analytics.trackEvent(fromWhere, null);
            }
            shareLayout.setVisibility(VISIBLE);
            // The layout hides itself 8 seconds after the latest call, whether or not it was swiped
            // away earlier.
            shareLayout.removeCallbacks(shareHideRunnable);
            shareHideRunnable = new Runnable() {
                @Override
                public void run() {
                    shareLayout.setVisibility(GONE);
                }
            };
            shareLayout.postDelayed(shareHideRunnable, 8 * 1000);

        }
    }

    public int getHostFrom() {
        return hostFrom;
    }

    public RoundImageView1 getHostIv() {
        return hostIconIv;
    }

    /**
     * Returns the avatar's centre in screen pixels. Example: top-left (40, 900) and a 48x48 avatar
     * give (64, 924).
     */
    public int[] getHostLocation() {
        int[] location = new int[2];
        hostIconIv.getLocationOnScreen(location);
        location[0] += hostIconIv.getWidth() / 2;
        location[1] += hostIconIv.getHeight() / 2;
        return location;
    }

    public int getHostMid() {
        return hostMid;
    }

    public int getHostUid() {
        return hostUid;
    }

    public void setPendantVisible(boolean visible) {
        if (visible) {
            slotPendantView.setVisibility(VISIBLE);
        } else {
            slotPendantView.setVisibility(GONE);
        }
    }

    public void onHostModeClosed(Message msg) {
        // An arg1 of 1 suppresses the notice. Otherwise a local host who is not the room owner
        // gets a dialog, and everyone else gets a toast. The seat is redrawn in every case.
        int operator = msg.arg1;
        if (operator != 1) {
            KRoomInfo info = KRoomDataHelper.getRoomInfo();
            if (hostUid == KRoomDataHelper.getMyUid() && info != null
                    && info.getOwner() != KRoomDataHelper.getMyUid()) {
                SettingsManager.getInstance().showTipDialog(ResourceProvider.getInstance().getString(R.string.host_mode_closed));
            } else {
                ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.host_mode_closed));
            }
        }
        refreshHostSeat();
    }

    //更新对唱邀请
    public void updateChorusNum() {
        // The count comes from KMicJNI with argument 0. A positive count updates the text even
        // while the badge is hidden, so that refreshLayout can reveal it later; zero hides the
        // badge whatever the room type.
        int chorusReqCount = KMicJNI.getChorusReqTotal(0);
        Logger.debug("KMicEventDispatch", "updateChrousNum:" + chorusReqCount);
        if (chorusReqCount > 0) {
            if (orderMicShown) {
                chorusNumText.setVisibility(VISIBLE);
            }
            chorusPending = true;
            chorusNumText.setText(String.valueOf(chorusReqCount));
        } else {
            chorusNumText.setVisibility(GONE);
            chorusPending = false;
        }
    }

    public void showBanner() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events 10676 and 6146 reach onEvent only while the view is attached; detaching
        // unregisters it.
        EventBus.getInstance().register(this, 10676, 6146);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventBus.EventMessage event) {
        switch (event.what) {
            case 10676:
                // hostFrom is set before the click path runs, because that path reads it. After
                // the same debounce, role, mic and permission checks, an empty seat creates a mic
                // directly and an occupied seat returns early.
                hostFrom = 1;
                onHostIconClick(hostIconIv);
                break;
            case 6146:
                stopSlotPendant();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        // All views are bound here, so the other methods rely on inflation having finished.
        super.onFinishInflate();
        bindViews();
    }

    public void setHostLayout(KRoomChatInputLayout view) {
        chatInputLayout = view;
    }

    public void setKRoomSongListFragment(KRoomSongListFragment fragment) {
        songListFragment = fragment;
    }

    public void setNetAudio(AudioRoomController netAudio) {
        this.netAudio = netAudio;
        // chatInputLayout must already be set through setHostLayout, and netAudio must be
        // non-null, because both are dereferenced here.
        chatInputLayout.setAudioParams(netAudio.getAudioParams());
    }

    //點擊事件區塊
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.host_icon_iv:
            case R.id.ivHostSetting:
                // Avatar and setting clicks reset hostFrom to 0, so the seat is requested rather
                // than a mic being created.
                hostFrom = 0;
                onHostIconClick(v);
                break;
            case R.id.order_mic_iv:
                Analytics.trackClick("click_ktv_mic");
                Analytics.trackViewClick(v, "K房页面-聊天区点击排麦");
                Logger.info("TEST", "onClick order_mic_iv");
                // Repeat taps within one second are dropped but still tracked, because this early
                // return skips the tracking call at the end. Example: taps at 0 and 300 ms open
                // the list once, and the flag clears at 1000 ms.
                if (songListOpening) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SettingsManager.getInstance().onOrderSongClick();
                songListOpening = true;
                // The list is shown only when it is not already added. The top activity must be an
                // AppCompatActivity for the cast.
                if (!songListFragment.isAdded()) {
                    Analytics.trackEventId(100134);
                    songListFragment.show(((AppCompatActivity) SettingsManager.getInstance().getTopActivity()).getSupportFragmentManager(), "KRoomSongListFragment");
                }
                HandlerManager.getInstance().getMainHandler().postDelayed(() -> resetSongListFlag(), 1000);

                break;
            case R.id.ivShareClose:
                // Close hides the strip at once, without the slide, and leaves the 8-second timer
                // pending.
                shareLayout.setVisibility(GONE);
                break;
            default:
                break;
        }
        // Every path except the early return above reports the click once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
