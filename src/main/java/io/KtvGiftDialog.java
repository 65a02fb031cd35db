/*
 * Runs the karaoke-room gift panel: it tracks who a gift goes to, checks per-scene send rules,
 * hands the chosen gift to the GiftPresenter held in giftPan, and handles the send result. Callers
 * set the scene and target through setSeatList, updateTarget or refreshCurrentUser, which go
 * through applySendScene to switch between the single-user layout and the multi-seat picker, and
 * they offer a receiver through setPendingUid. sendGift validates with checkSendConditions unless
 * a repeat send is pending, copies the target onto giftPan and sends. onGiftSent later finds the
 * gift by its param key, then posts room events and updates the balance, or clears repeat data and
 * shows a recharge dialog or an error. The show, dismiss and reset hooks reset receiveUid,
 * pendingUid, repeatData and challengeData.
 */
package io;

import JNI.pack.KMicJNI;
import JNI.pack.KRoomDataHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.KTVGiftInfo;
import com.quavovo.hsing.model.LuckyBoxGiftItem;
import com.quavovo.hsing.model.PackGiftItem;
import com.quavovo.hsing.model.TagDesc;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel;
import com.quavovo.hsing.room.kroom.bean.KRoomRadioSeatInfo;
import com.quavovo.hsing.room.live.bean.GiftChallengeData;
import com.quavovo.hsing.room.live.bean.GiftRepeatData;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.utils.KRoomHandler;
import com.quavovo.hsing.utils.RoomEventSource;
import com.quavovo.hsing.views.ToastHelper;

import gm.RoomManager;

import app.gift.GiftViewModel;

import app.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import settings.SettingsManager;

import app.util.Analytics;
import app.util.ResourceProvider;
import app.util.UserManager;

import app.gift.RechargeData;

import app.stats.FirstTwoDaysTracker;

import xn.GiftPresenter;
import xn.GiftRepeatInfo;

/**
 * The base GiftPopWindow supplies giftPan, giftItem, giftPosition, repeatData, tagDesc,
 * userLayout, inputLayout and multiRadioSeatGiftView, which every method here reads or drives.
 */
public class KtvGiftDialog extends GiftPopWindow<GiftPresenter> {
    /**
     * PK mode value from setPkMode: 1 turns on PK mode in the input layout, 0 lets non-self
     * senders auto-select the pending user, and 1, 2 or 3 trigger resetState1 on show.
     */
    private int mode;
    /**
     * One of the ROOM_SEND_SCENE_ values, replaced only by applySendScene; it picks the checks in
     * checkSendConditions, the visible target views and the uid getTargetUid returns.
     */
    private int sendScene = ROOM_SEND_SCENE_NORMAL;
    /**
     * Receiver of the next non-repeat send: -1 means nobody is chosen, and 0 is set in PK scenes,
     * where receivers come from the seat picker's uid list instead.
     */
    private int receiveUid = -1;
    /**
     * When true, receiveUid falls back to pendingUid after dismiss or when updateTarget gets no
     * user; otherwise it falls back to -1.
     */
    private boolean autoSelect;
    /**
     * Uid offered through setPendingUid; while the panel shows it waits here and is applied only
     * at the next dismiss or null-user updateTarget.
     */
    private int pendingUid = -1;
    /**
     * Last user passed to updateTarget, sent as toUser on non-repeat sends; a null user leaves it
     * unchanged.
     */
    private KRoomUserInfo roomUser;
    /**
     * The seat picker's callback reports its scene in this same value space, because
     * applyUserSelection passes it straight to updateTarget.
     */
    private static final int ROOM_SEND_SCENE_NORMAL = 0; // 普通模式
    private static final int ROOM_SEND_SCENE_SINGER_CHANGE = 1; // 主唱切换
    private static final int ROOM_SEND_SCENE_C_SEAT_CHANGE = 2; // C位切换
    private static final int ROOM_SEND_SCENE_NORMAL_WITHOUT_DISPLAY = 3; //无展示礼物
    private static final int ROOM_SEND_SCENE_PK_BEGIN = 4; // pk开始
    private static final int ROOM_SEND_SCENE_PK_PROGRESS = 5; // pk进行中

    /**
     * Supplies the repeat session for sends not started by the bottom send button; cleared on
     * show, on reset and after every send.
     */
    private GiftChallengeData challengeData = null; // 连送挑战
    /**
     * Set only in the C-seat scene when the mic list is non-empty, so otherwise it keeps its last
     * value; passed to userLayout.updateGift.
     */
    private boolean matchesMic; //当前选中用户是否是第一个麦位上的用户
    /**
     * When true, autoSelect is always on and the show/dismiss analytics events are not reported.
     */
    private boolean isSelfSend;
    /**
     * Scoped to the top activity, so repeat data set here is shared with anything else using the
     * same activity's GiftViewModel.
     */
    private GiftViewModel giftViewModel;
    //守护礼物
    private FriendsSongMenuGiftItem guardGift;

    /**
     * The presenter gets the scene and selfSend, but the sendScene field stays NORMAL until
     * applySendScene runs. isSelfSend must be set before updateAutoSelect, which reads it.
     */
    public KtvGiftDialog(Activity activity, boolean selfSend, int sendScene) {
        super(activity, new GiftPresenter(activity, sendScene, selfSend));
        this.isSelfSend = selfSend;
        updateAutoSelect();
        initViewModel();
    }

    /**
     * Same as the other constructor with the arguments in the other order.
     */
    public KtvGiftDialog(Activity activity, int sendScene, boolean selfSend) {
        this(activity, selfSend, sendScene);
        this.isSelfSend = selfSend;
    }

    @Override
    protected void initUserLayout() {
        super.initUserLayout();
        userLayout.setCallback(userInfo -> {
            sendUserInfoToRoom(userInfo);
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onPanelHidden() {
        if (multiRadioSeatGiftView.getVisibility() == View.VISIBLE || userLayout.getVisibility() == View.VISIBLE) {
            super.onPanelHidden();
        } else {
            super.onPanelHidden();
        }
    }

    @Override
    protected void onAfterShow() {
        if (!isSelfSend) {
            Analytics.reportEventId(100147);
        }
        inputLayout.setBalance(UserManager.getInstance().getUserInfo().balance);

        if (mode == 1 || mode == 3 || mode == 2) {
            this.resetState1();
        }
        //清空连送挑战的数据
        clearChallengeData();
    }

    private void clearChallengeData() {
        challengeData = null;
    }


    private void initViewModel() {
        giftViewModel = new ViewModelProvider(RoomManager.getActivityHelper().getTopActivity()).get(GiftViewModel.class);
    }

    @Override
    protected void onAfterDismiss() {
        if (!isSelfSend) {
            Analytics.reportEventId(100148);
        }

        if (autoSelect) {
            receiveUid = pendingUid;
        } else {
            receiveUid = -1;
        }
        multiRadioSeatGiftView.setDatas(null);
        userLayout.setVisibility(View.GONE);
        inputLayout.pausePages();

        // In the C-seat scene the user layout's gift is cleared so an old ticket gift isn't shown
        // on the next opening.
        if (sendScene == ROOM_SEND_SCENE_C_SEAT_CHANGE) {
            userLayout.updateGift(null, matchesMic);
        }

    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        clearRepeatData();
        clearChallengeData();
        clearPendingGifts();
    }

    /**
     * autoSelect depends on mode, so it is recomputed every time the mode changes.
     */
    public void setPkMode(int mode) {
        this.mode = mode;
        inputLayout.setPKMode(mode == 1);
        updateAutoSelect();
    }

    //更新 是否默认选中 pendingUid
    private void updateAutoSelect() {
        // Example: a non-self sender with mode 1 gets autoSelect false, so the receiver resets to
        // -1 instead of the pending uid.
        if (isSelfSend) {
            autoSelect = true;
        } else {
            autoSelect = (mode == 0) ? true : false;
        }
    }


    /**
     * While showing, only pendingUid is stored so the user's current choice is not replaced
     * mid-selection; when hidden it also becomes the receiver at once.
     */
    public void setPendingUid(int pendingUid) {
        if (isShowing()) {
            this.pendingUid = pendingUid;
        } else {
            this.pendingUid = pendingUid;
            this.receiveUid = pendingUid;
        }
    }

    @Override
    protected Boolean shouldInterceptGiftEvent(EventBus.EventMessage eventMessage) {
        checkChorusTicket();
        return super.shouldInterceptGiftEvent(eventMessage);
    }

    //礼物发送结果的回调
    public void onGiftSent(int retCode, String retMsg, long param, int coin, int balance) {
        KTVGiftInfo giftInfo = null;
        if (giftPan != null) {
            ((GiftPresenter) giftPan).dismissGiftDialog();
            giftInfo = (KTVGiftInfo) ((GiftPresenter) giftPan).getSendingGifts().get(param);
            ((GiftPresenter) giftPan).getSendingGifts().remove(Long.valueOf(param));
        }

        // Only code 200 counts as success; the balance and coin update runs even when no sending
        // gift was found for param.
        if (retCode == 200) {
            if (giftInfo != null) {
                // A free ticket starts the PK ticket countdown using the host's
                // pk_ticket_countdown property; nothing happens if the host info is missing.
                if (giftInfo.isFreeTicket) {
                    KRoomUserInfo hostInfo = KRoomDataHelper.getUserInfo(KRoomDataHelper.getHostUid());
                    if (hostInfo != null) {
                        RoomEventSource.getInstance().startPkTicketCountdown(hostInfo.getPropers().getPk_ticket_countdown());
                    }
                }
                // Posts event 10678 carrying the guard gift only when the gift just confirmed is
                // the recorded guard gift.
                if (guardGift != null && giftInfo.id == guardGift.mId) {
                    EventBus.EventMessage message = new EventBus.EventMessage(10678);
                    message.data = guardGift;
                    EventBus.getDefault().post(message);
                }
                // Event 140 is posted flagged true with the gift's to field as target, then the
                // success analytics follow.
                EventBus.EventMessage receiveMessage = new EventBus.EventMessage(140);
                receiveMessage.flag = true;
                receiveMessage.target = giftInfo.to;
                EventBus.getDefault().post(receiveMessage);
                Analytics.reportResEvents(R.string.se_send_gift_room, R.string.sec_send_gift_room, R.string.fir_send_gift_room);
                FirstTwoDaysTracker.eventLogger.logEvent("Gave_gifts_in_Karaoke_room");

                // click_content tells apart a live-show mic item from ordinary room singing,
                // checked at the time of the result.
                HashMap<String, String> firstDaysEventParamsMap = new HashMap<>();
                KMicItem item2 = KMicJNI.getCurrentMicItem();
                if (item2 != null && item2.isLiveShow()) {
                    firstDaysEventParamsMap.put("click_content", "在直播间送礼成功");
                } else {
                    firstDaysEventParamsMap.put("click_content", "在唱歌房内送礼成功");
                }
                Analytics.reportClick(firstDaysEventParamsMap);
                Analytics.reportEvent("send_ktv_gift_succeeded", "gift_id", giftInfo.id);
            }
            if (inputLayout != null) {
                inputLayout.setBalanceAndCoin(coin, balance);
            }
        } else {
            // On any failure the shared repeat data is cleared so no repeat send is offered for a
            // gift that failed.
            if (giftViewModel != null) {
                giftViewModel.getRepeatData().setValue(null);
            }
            // Code 10022 opens the recharge dialog, with its source id taken from the currently
            // selected giftItem rather than the failed gift. Other codes show retMsg, or the
            // generic failure text when it is empty.
            if (retCode == 10022) {
                if (null != giftPan) {
                    ((GiftPresenter) giftPan).showRechargeDialog(new RechargeData(false, 0, giftItem.getSourceId(1002)));
                }
            } else {
                if (!TextUtils.isEmpty(retMsg)) {
                    ToastHelper.showText(HSingApplication.getInstance(), retMsg);
                } else {
                    ToastHelper.showText(HSingApplication.getInstance(), HSingApplication.getResString(R.string.faile));
                }
            }
        }
    }


    /**
     * Closes only the presenter's dialog; the sending-gift entry stays until onGiftSent removes
     * it.
     */
    public void cancelSend() {
        if (giftPan != null) {
            ((GiftPresenter) giftPan).dismissGiftDialog();
        }
    }

    //设置送礼的sign参数
    public void setSignParams(String env, int salt, String sign) {
        Bundle data = new Bundle();
        data.putString("env", env);
        data.putInt("salt", salt);
        data.putString("sign", sign);
        this.giftPan.setExtraParams(data);
    }


    /**
     * Takes effect only on the next non-repeat send that is not started by the bottom send button.
     */
    public void setChallengeData(GiftChallengeData giftChallengeData) {
        this.challengeData = giftChallengeData;
    }

    @Override
    public void onGiftSelected(FriendsSongMenuGiftItem giftItem, GiftCategoryMenuSortItem data, boolean subMenuNeedShow, View clickedView, boolean fromBackpackPage) {
        super.onGiftSelected(giftItem, data, subMenuNeedShow, clickedView, fromBackpackPage);
    }

    @Override
    protected void openTagLink() {
        TagDesc usingTagDesc = giftItem != null ? giftItem.getTagDesc() : tagDesc;
        usingTagDesc = usingTagDesc != null ? usingTagDesc : tagDesc;

        if (usingTagDesc != null) {
            String targetUrl = usingTagDesc.link;
            if (giftItem != null && giftItem.isImpressionGift()) {
                targetUrl = String.format("%s&targetUid=%s", targetUrl, getTargetUid());
            }
            float disScale = usingTagDesc.display_scale;
            super.openUrl(targetUrl, disScale == 0, disScale);
        }
    }

    @Override
    public void sendGift() {
        if (repeatData != null) {
            //重复送礼不再检查送礼条件
        } else if (!checkSendConditions()) {
            return;
        }

        int sendUid;
        String uids;
        FriendsSongMenuGiftItem selectGift;
        int position;
        KRoomUserInfo toUser;

        // A repeat send takes receiver, uid list, user, gift, count and session from repeatData;
        // otherwise they come from the panel's live selection.
        if (repeatData != null) {
            sendUid = repeatData.getReceiveUserId();
            uids = repeatData.getUids();
            toUser = repeatData.getToKRoomUserInfo();
            selectGift = repeatData.getSelectGift();
            position = repeatData.getSendGiftCount();
            giftPan.setRepeatSession(repeatData.getRepeatSession());
        } else {
            sendUid = receiveUid;
            uids = multiRadioSeatGiftView.getSendUids();
            toUser = roomUser;
            selectGift = giftItem;
            position = giftPosition;
            // The bottom send button starts a new session named by the current time in seconds;
            // other sends use the challenge's session, or "1" when none is set.
            if (clickedViewId == R.id.bottom_layout_send_gift_tv) {
                giftPan.setRepeatSession(String.valueOf(System.currentTimeMillis() / 1000));
            } else {
                GiftChallengeData challengeData = this.challengeData;
                if (null != challengeData) {
                    giftPan.setRepeatSession(challengeData.getRepeatSession());
                } else {
                    giftPan.setRepeatSession("1");
                }
            }
        }

        // The target must be on giftPan before sendSelectedGift, which sends whatever gift and
        // target giftPan holds.
        giftPan.setGiftType(sendUid);
        giftPan.setUids(uids);
        giftPan.setToUser(toUser);

        giftPan.setSelectedGift(selectGift, position);
        giftPan.sendSelectedGift();

        //守护礼物
        if (selectGift != null && selectGift.isGuard()) {
            if (!(selectGift instanceof PackGiftItem)) {
                guardGift = selectGift;
            }
        }
        // pageType is read before the clears below reset the selection.
        int pageType = giftPan.getPageType();
        clearRepeatData();
        clearChallengeData();
        clearPendingGifts(); //清空多选礼物数据

        // Page types other than 0, 1 and 2 take the repeat/H5 path; for the others the panel stays
        // open.
        if (pageType != 0 && pageType != 1 && pageType != 2) {
            boolean showPageFromH5 = true;
            GiftRepeatInfo repeatInfo = giftPan.getRepeatInfo();
            // A repeat is offered only when the presenter's repeat info is unhandled, from source
            // 2 or repeatable, and has status 1; then the new repeat data is published to the view
            // model.
            if (!repeatInfo.isHandled() && (repeatInfo.getSource() == 2 || repeatInfo.isRepeatable())) {
                if (repeatInfo.getStatus() == 1) {
                    postRareGiftEvent();
                    GiftRepeatData repeatData = new GiftRepeatData();
                    repeatData.setToKRoomUserInfo(repeatInfo.getToKRoomUserInfo());
                    repeatData.setReceiveUserId(repeatInfo.getReceiveUserId());
                    repeatData.setSelectGift(repeatInfo.getSelectGift());
                    repeatData.setUids(repeatInfo.getUids());
                    repeatData.setRepeatSession(repeatInfo.getRepeatSession());
                    repeatData.setEasyGiftFrom(repeatInfo.getEasyGiftFrom());
                    repeatData.setEasyGiftGiving(repeatInfo.getEasyGiftGiving());
                    if (giftViewModel != null) {
                        giftViewModel.getRepeatData().setValue(repeatData);
                    }
                    // Backpack gifts are counted down here: at 0 the panel closes and the H5 page
                    // opens; otherwise the gift box page is refreshed.
                    if (repeatInfo.getSelectGift() instanceof PackGiftItem) {
                        PackGiftItem packGift = (PackGiftItem) repeatInfo.getSelectGift();
                        packGift.mNum--;
                        if (packGift.mNum <= 0) {
                            dismiss();
                        } else {
                            //刷新送礼面板
                            inputLayout.refreshGiftBoxPage();
                            showPageFromH5 = false;
                        }
                    } else {
                        showPageFromH5 = false;
                    }
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
            // The H5 page opens when no repeat was offered or the backpack gift ran out; the panel
            // is then dismissed on every branch of this path.
            if (showPageFromH5) {
                H5DialogViewModel.Companion.show(KRoomHandler.getInstance().getH5Url(), (AppCompatActivity) activity, "ktv_gift", H5DialogViewModel.RoomType.KROOM, null, null);
            }
            dismiss();
        }
    }

    /** The song on the mic is a chorus that a partner has joined: two singers, no single receiver. */
    private boolean isChorusMode() {
        return RoomManager.getModeHelper().isChorus(KMicJNI.getCurrentMicItem());
    }

    /**
     * Empties the presenter's multi-selected gift list in place.
     */
    private void clearPendingGifts() {
        giftPan.getSelectedGifts().clear();
    }

    private void clearRepeatData() {
        repeatData = null;
    }

    @Override
    protected void initMultiRadioView() {
        super.initMultiRadioView();
        multiRadioSeatGiftView.setCallback((retSendScene, userInfo) -> {
            applyUserSelection(retSendScene, userInfo);
        });
    }

    /**
     * Multi-user sending is switched on only for the two PK scenes and off for every other scene.
     */
    private void applyUserSelection(int retSendScene, KRoomUserInfo userInfo) {
        updateTarget(retSendScene, userInfo);
        inputLayout.setSendMultiUser(retSendScene == ROOM_SEND_SCENE_PK_BEGIN || retSendScene == ROOM_SEND_SCENE_PK_PROGRESS);
    }

    /**
     * Converts the picked profile into a room user, passes it to SettingsManager.onUserSelected
     * and closes the panel.
     */
    private void sendUserInfoToRoom(UserInfo user) {
        KRoomUserInfo kRoomUserInfo = new KRoomUserInfo();
        SettingsManager.getInstance().onUserSelected(KRoomUserInfo.convertKroomFromUserInfo(kRoomUserInfo, user));
        dismiss();
    }

    /**
     * Only scenes 3, 4 and 5 use the seat picker, so other scenes ignore seat updates.
     */
    public void updateRadioSeats(ArrayList<KRoomRadioSeatInfo> arrayList) {
        if ((sendScene != ROOM_SEND_SCENE_NORMAL && sendScene != ROOM_SEND_SCENE_SINGER_CHANGE) && sendScene != ROOM_SEND_SCENE_C_SEAT_CHANGE) {
            multiRadioSeatGiftView.updateDatas(arrayList);
        }
    }

    /**
     * Targets the current mic user, or the host when nobody is on the mic.
     */
    public void refreshCurrentUser() {
        KMicItem item = KMicJNI.getCurrentMicItem();
        KRoomUserInfo user = item != null ? item.userInfo : RoomManager.getRoomHelper().getHostUserInfo();
        updateTarget(sendScene, user);
    }

    // 设置麦位
    public void setSeatList(int sendScene, ArrayList<KRoomRadioSeatInfo> arrayList) {
        updateTarget(sendScene, null);

        if ((sendScene != ROOM_SEND_SCENE_NORMAL && sendScene != ROOM_SEND_SCENE_SINGER_CHANGE) && sendScene != ROOM_SEND_SCENE_C_SEAT_CHANGE) {
            multiRadioSeatGiftView.setDatas(arrayList);
        }
    }

    /**
     * Sets the scene first so the null-user branch below checks the new scene; for a real user the
     * receiver becomes that user's uid.
     */
    public void updateTarget(int retSendScene, KRoomUserInfo userInfo) {
        applySendScene(retSendScene);

        // Without a user the receiver falls back, e.g. autoSelect on and pendingUid 7 gives 7,
        // except that the PK scenes always give 0.
        if (userInfo == null) {
            if (autoSelect) {
                receiveUid = pendingUid;
            } else {
                receiveUid = -1;
            }
            if (sendScene == ROOM_SEND_SCENE_PK_BEGIN || sendScene == ROOM_SEND_SCENE_PK_PROGRESS) {
                receiveUid = 0;
            }
            return;
        }

        roomUser = userInfo;
        receiveUid = userInfo.getUid();
        UserInfo user = new UserInfo();
        UserInfo.convertFromKUser(userInfo,user);
        // Only the single-user scenes fill the user layout; the PK scenes replace the uid with 0
        // because the seat picker supplies receivers.
        switch (retSendScene) {
            case ROOM_SEND_SCENE_SINGER_CHANGE:
                userLayout.setUserInfo(user);
                break;
            case ROOM_SEND_SCENE_C_SEAT_CHANGE:
                userLayout.setUserInfo(user);
                // matchesMic is true only when the receiver is the first user on the mic list.
                List<KMicItem> userChorusList = KMicJNI.getMicList();
                if (userChorusList != null && !userChorusList.isEmpty()) {
                    matchesMic = userChorusList.get(0).getUid() == receiveUid;
                }
                break;
            case ROOM_SEND_SCENE_PK_BEGIN:
            case ROOM_SEND_SCENE_PK_PROGRESS:
                receiveUid = 0;
                break;
        }
    }

    /**
     * 根据场景，更新送礼场景
     *
     * @param retSendScene
     */
    private void applySendScene(int retSendScene) {
        sendScene = retSendScene;
        giftPan.setSendScene(sendScene);
        switch (sendScene) {
            case ROOM_SEND_SCENE_NORMAL:
                userLayout.setVisibility(View.GONE);
                multiRadioSeatGiftView.setVisibility(View.GONE);
                onPanelHidden();
                break;
            case ROOM_SEND_SCENE_SINGER_CHANGE:
            case ROOM_SEND_SCENE_C_SEAT_CHANGE:
                userLayout.setVisibility(View.VISIBLE);
                multiRadioSeatGiftView.setVisibility(View.GONE);
                onPanelHidden();
                break;
            case ROOM_SEND_SCENE_NORMAL_WITHOUT_DISPLAY:
            case ROOM_SEND_SCENE_PK_BEGIN:
            case ROOM_SEND_SCENE_PK_PROGRESS:
                userLayout.setVisibility(View.GONE);
                if (multiRadioSeatGiftView.isEmpty()) {
                    multiRadioSeatGiftView.setVisibility(View.GONE);
                } else {
                    multiRadioSeatGiftView.setVisibility(View.VISIBLE);
                }
                onPanelHidden();
                break;
        }
    }

    /**
     * 送礼前各种判断条件
     */
    private boolean checkSendConditions() {
        switch (sendScene) {
            case ROOM_SEND_SCENE_NORMAL:
                // Outside radio rooms and free-send mode the gift always goes to the current
                // singer, so someone must be singing.
                if (!(RoomManager.getRoomHelper().isRadioRoom()) && !(RoomManager.getRoomHelper().isFreeSendMode())) {
                    if (!RoomManager.getRoomHelper().isSinging()) {
                        ToastHelper.makeText(activity, R.string.no_insing, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    KMicItem kMicItem = RoomManager.getRoomHelper().getSingingMic();
                    if (kMicItem == null) {
                        ToastHelper.makeText(activity, R.string.no_insing, Toast.LENGTH_SHORT).show();
                        return false;
                    } else if (kMicItem.getPropers().getChorus_v1() == 1) {
                        // 合唱不能送礼
                        if (isChorusMode()) {
                            ToastHelper.makeText(activity, R.string.cannot_send_gift_under_the_chorus, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (kMicItem.getPropers().getStart() == 0) {
                            ToastHelper.makeText(activity, R.string.no_insing, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    this.receiveUid = kMicItem.getUid();
                }
                // Radio rooms and free-send mode keep the receiver chosen earlier, so -1 means
                // nobody was picked.
                if (receiveUid == -1) {
                    ToastHelper.makeText(activity, R.string.send_gift_to_user, Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (HSingApplication.getInstance().getUid() == this.receiveUid) {
                    ToastHelper.makeText(activity, R.string.cannot_post_gift_to_self, Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case ROOM_SEND_SCENE_SINGER_CHANGE:
                //判断 被送用户是否是 在当前房间内
                if (RoomManager.getRoomHelper().isRadioRoom()) {
                    //判断是否在座次内
                    if (!(RoomManager.getSeatHelper().isOnSeat(this.receiveUid)) && !(RoomManager.getRoomHelper().hasUser(receiveUid)) && !(RoomManager.getMemberHelper().isMember(receiveUid))) {
                        ToastHelper.makeText(activity, R.string.send_gift_error3, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                break;
            // The C-seat scene needs singing, a receiver other than self and a current mic item;
            // without chorus_v1 1 the receiver must also be on the mic list, and a null list
            // fails.
            case ROOM_SEND_SCENE_C_SEAT_CHANGE:
                if (!RoomManager.getRoomHelper().isSinging()) {
                    ToastHelper.makeText(activity, R.string.no_insing_ticket, Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (HSingApplication.getInstance().getUid() == this.receiveUid) {
                    ToastHelper.makeText(activity, R.string.cannot_post_gift_to_self, Toast.LENGTH_SHORT).show();
                    return false;
                }
                KMicItem chorusMic = KMicJNI.getCurrentMicItem();
                if (chorusMic == null) {
                    ToastHelper.makeText(activity, R.string.ticket_failed, Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (chorusMic.getPropers().getChorus_v1() != 1) {
                    List<KMicItem> list = KMicJNI.getMicList();
                    boolean illegal = true;
                    if (list != null) {
                        for (KMicItem kMicItem : list) {
                            if (kMicItem.getUid() == receiveUid) {
                                illegal = false;
                                break;
                            }
                        }
                    }
                    if (illegal) {
                        ToastHelper.makeText(activity, R.string.ticket_failed, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (giftItem != null && giftItem.isFreeTicket()) {

                }
                break;
            // PK scenes reject lucky boxes and an empty uid list, and impression gifts may go only
            // to free seats.
            case ROOM_SEND_SCENE_PK_BEGIN:
            case 5:
                if (giftItem instanceof LuckyBoxGiftItem) {
                    ToastHelper.showText(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.lucky_box_all_mic_send_tip));
                    return false;
                }

                String uids = multiRadioSeatGiftView.getSendUids();
                if (TextUtils.isEmpty(uids)) {
                    ToastHelper.makeText(HSingApplication.getInstance(), R.string.send_gift_to_user, Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (null != giftItem && giftItem.isImpressionGift()) {
                    if (multiRadioSeatGiftView.containsNonFreeSeat()) {//所选用户包含非免费麦位
                        ToastHelper.showText(HSingApplication.getInstance(),
                                ResourceProvider.getInstance().getString(R.string.impression_gift_does_not_support_more_than_wheat_free));
                        return false;
                    }
                }
                break;
            // Same radio-room presence rule as the singer-change scene, after checking that a
            // receiver is chosen.
            case ROOM_SEND_SCENE_NORMAL_WITHOUT_DISPLAY:
                if (receiveUid == -1) {
                    ToastHelper.makeText(activity, R.string.send_gift_to_user, Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (RoomManager.getRoomHelper().isRadioRoom()) {
                    if (!(RoomManager.getSeatHelper().isOnSeat(this.receiveUid)) && !(RoomManager.getRoomHelper().hasUser(receiveUid)) && !(RoomManager.getMemberHelper().isMember(receiveUid))) {
                        ToastHelper.makeText(activity, R.string.send_gift_error3, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                break;
        }
        // A scene with no case passes without checks.
        return true;
    }

    /**
     * The next sendGift uses this data and skips checkSendConditions.
     */
    public void setRepeatData(GiftRepeatData repeatData) {
        this.repeatData = repeatData;
    }

    /**
     * Gives the uid for tag links: in PK the picker's selected uid; in the normal scene outside
     * radio and free-send the singer, or 0. Negatives map to 0, so -1 becomes 0.
     */
    private int getTargetUid() {
        int uid = receiveUid;
        switch (sendScene) {
            case ROOM_SEND_SCENE_PK_BEGIN:
            case ROOM_SEND_SCENE_PK_PROGRESS:
                uid = multiRadioSeatGiftView.getSelectedUid();
                break;
            case 0:
                if (RoomManager.getRoomHelper().isRadioRoom() || RoomManager.getRoomHelper().isFreeSendMode()) {
                    break;
                }
                //默认用当前正在演唱的人
                if (RoomManager.getRoomHelper().isSinging()) {
                    KMicItem current = RoomManager.getRoomHelper().getSingingMic();
                    if (current != null) {
                        uid = current.getUid();
                    } else {
                        uid = 0;
                    }
                } else {
                    uid = 0;
                }
                break;
        }
        return uid > 0 ? uid : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * In the C-seat scene, when there is no current mic item or it is not chorus_v1 1, the user
     * layout's ticket gift is refreshed from the selected gift.
     */
    private void checkChorusTicket() {
        if (sendScene == ROOM_SEND_SCENE_C_SEAT_CHANGE) {
            if (KMicJNI.getCurrentMicItem() == null || KMicJNI.getCurrentMicItem().getPropers().getChorus_v1() != 1) {
                userLayout.updateGift(giftItem, matchesMic);
            }
        }
    }
}
