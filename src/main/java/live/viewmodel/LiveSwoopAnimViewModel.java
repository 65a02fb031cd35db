/*
 * Turns gift events into swoop animation data while the room is in a PK, and hands every other
 * room callback to static helpers. Callbacks arrive through LiveRoomListener. Most of them pass
 * this instance and their arguments straight to LiveRoomEventDispatcher, and two pass them to
 * LiveRoomNotifier. Only onLiveGiftSent has its own logic. It skips visitors and rooms whose PK
 * state, read from the shared LiveViewModel, is not 1. It then builds a SwoopAnimData from the
 * gift image, count, sender nickname and a list of receiver uids, and posts it to swoopAnimData
 * for observers.
 */
package live.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;
import com.quavovo.hsing.room.live.bean.SwoopAnimData;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.coroutines.SharedViewModelFactorySupplier;
import app.event.LiveRoomNotifier;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import util.UidListParser;

import org.json.JSONObject;

import app.util.AppConfig;
import app.util.Logger;

/**
 * <p>房间里特殊动效显示执行器 </p>
 */
public final class LiveSwoopAnimViewModel extends ViewModel implements LiveRoomListener {
    /**
     * Holds the latest animation request. It is only written through postValue, so writes may come
     * from any thread, and observers receive values on the main thread.
     */
    private final MutableLiveData<SwoopAnimData> swoopAnimData = new MutableLiveData<>(); // 动效数据

    /**
     * Returns the mutable instance itself rather than a read-only view, so callers can both
     * observe it and set values on it.
     */
    public final MutableLiveData<SwoopAnimData> getSwoopAnimData() {
        return swoopAnimData;
    }

    /**
     * Created on the first getValue from the store that AppViewModelStoreSupplier provides, using
     * the factory from SharedViewModelFactorySupplier, and then cached. Any other code that
     * resolves LiveViewModel from the same store gets this same instance, which is what lets this
     * class read room state set elsewhere.
     */
    private final Lazy<LiveViewModel> roomViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LiveViewModel.class), AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE); // 房间数据
    private final Lazy<LiveLinkViewModel> seatViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LiveLinkViewModel.class), AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE); // 连麦数据
    /**
     * The first call resolves the lazy holder. onLiveGiftSent calls it for the PK state and the
     * anchor uid.
     */
    private LiveViewModel getRoomViewModel() {
        return this.roomViewModel.getValue();
    }

    /**
     * Both the start and end callbacks forward to the same dispatcher entry, onRoomClosed.
     */
    @Override
    public void onLiveStarted() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveEnded() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    /**
     * Forwards to onRoomText; onLiveNotified uses the same target.
     */
    @Override
    public void onLiveTextReceived(int type, String text, JSONObject data) {
        LiveRoomEventDispatcher.onRoomText(this, type, text, data);
    }

    @Override
    public void onLiveTitleChanged(int type, String text) {
        LiveRoomEventDispatcher.onRoomMessage(this, type, text);
    }

    /**
     * Forwards the raw packet list with its data unchanged; onRedPacketListUpdated uses a
     * different target, onRedPacketUpdate.
     */
    @Override
    public void onRedPacketsUpdated(ArrayList packets, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketList(this, packets, data);
    }

    /**
     * One of only two callbacks that go to LiveRoomNotifier instead of LiveRoomEventDispatcher.
     */
    @Override
    public void onCoinsUpdated(int value, JSONObject data) {
        LiveRoomNotifier.notifyIntData(this, value, data);
    }

    /**
     * Forwards the list, the int and the JSON in the same order they arrive.
     */
    @Override
    public void onMicsUpdated(List list, int value, JSONObject data) {
        LiveRoomEventDispatcher.onListUpdate(this, list, value, data);
    }

    @Override
    public void onLiveInfoReceived(JSONObject data) {
        LiveRoomEventDispatcher.onRoomAlert(this, data);
    }

    @Override
    public void onUsersSeated(int type, int value, List list) {
        LiveRoomEventDispatcher.onRoomSnapshot(this, type, value, list);
    }

    /**
     * Forwards the user and the mic item unchanged; onMicUserAssigned and onMicsSwapped go to
     * their own targets.
     */
    @Override
    public void onMicOccupied(LRoomUserInfo user, LMicItem micItem) {
        LiveRoomEventDispatcher.onMicUserChange(this, user, micItem);
    }

    @Override
    public void onMicUserAssigned(LRoomUserInfo user, int value, LMicItem micItem) {
        LiveRoomEventDispatcher.onMicAssign(this, user, value, micItem);
    }

    @Override
    public void onMicsSwapped(LRoomUserInfo user, LMicItem micItem, LMicItem targetMicItem) {
        LiveRoomEventDispatcher.onMicSwap(this, user, micItem, targetMicItem);
    }

    /**
     * Passes both PK sides unchanged; the first argument is this side's info and the second is the
     * opponent's.
     */
    @Override
    public void onPkUserUpdated(LivePkUserInfo myLivePkUserInfo, LivePkUserInfo otherLivePkUserInfo, int value, JSONObject data) {
        LiveRoomEventDispatcher.onPkUserChange(this, myLivePkUserInfo, otherLivePkUserInfo, value, data);
    }

    /**
     * Shares onUserListRefresh with onLiveUsersRefreshed, so both callbacks reach the same
     * handler.
     */
    @Override
    public void onLiveUsersUpdated(List list, JSONObject data) {
        LiveRoomEventDispatcher.onUserListRefresh(this, list, data);
    }

    @Override
    public void onLiveGiftSent(LGiftInfo giftInfo, LRoomUserInfo fromUser, LRoomUserInfo toUser, int count, List<LRoomUserInfo> uids, JSONObject data) {
        // Logs before any check, so gifts that are later ignored (visitor, no PK) still appear in
        // the log.
        Logger.log("LiveSwoopAnimViewModel", "onRoomGift " + giftInfo + ' ' + fromUser + ' ' + toUser + ' ' + count + ' ' + uids + ' ' + data);
        // Checked first, so a visitor returns before the room view model is created or read.
        if (AppConfig.isVisitor()) { // 未登录
            return;
        }
        // 当前房间的pk状态
        int value = this.getRoomViewModel().getFastPkState();
        // Only state 1 passes; 0 or any other value ends here with nothing posted.
        if (value != 1) { // 不是pk状态，不处理
            return;
        }
        // pk中，显示动画

        // 动画图片；赠送数量；赠送者昵称；接收人列表
        List<Integer> animQueue = new ArrayList<>();
        // A null gift or sender gives a null url or nickname instead of failing. animQueue is
        // handed in empty and filled by the branches below.
        SwoopAnimData animData = new SwoopAnimData(giftInfo != null ? giftInfo.getUrl() : null, count, fromUser != null ? fromUser.nick : null, animQueue);
        // 从额外参数中解析接收人uid
        List<Integer> receiverUids = UidListParser.parse(data != null ? data.optString("uids") : null);

        // data.optString gives an empty string when the "uids" key is absent, and a null data
        // passes null to the parser. Which branch runs depends only on UidListParser.hasUids for
        // the parsed list.
        boolean needShortDelaysByUids = !UidListParser.hasUids(receiverUids);
        if (needShortDelaysByUids) {
            // The receiver is compared with the anchor's uid, getLivingUid(). The first parsed uid
            // is used when receiverUids has entries; toUser is used only when receiverUids is null or
            // empty. A null first entry or a null toUser counts as not the anchor.
            boolean toAnchor = (receiverUids == null || receiverUids.isEmpty()) ? (toUser != null && toUser.uid == this.getRoomViewModel().getLivingUid()) : (receiverUids.get(0) != null && receiverUids.get(0).intValue() == this.getRoomViewModel().getLivingUid());

            // 接收人是主播时取主播uid，否则取接收人uid
            int recvUid = toAnchor ? this.getRoomViewModel().getLivingUid() : ((receiverUids == null || receiverUids.isEmpty()) ? (toUser != null ? toUser.uid : 0) : receiverUids.get(0).intValue());
            // This branch always queues exactly one uid. Example: no parsed uids, toUser.uid 1001,
            // anchor uid 1001, so toAnchor is true and the queue is [1001]. With a null toUser the
            // queue is [0].
            animQueue.add(Integer.valueOf(recvUid));
            // Posted even when the queued uid is 0.
            swoopAnimData.postValue(animData);
        } else {
            // Parses the same "uids" string a second time, so the result matches receiverUids.
            List<Integer> uidListParse = UidListParser.parse(data != null ? data.optString("uids") : null);
            // Keeps the parsed order, so receivers are queued in the order the string lists them.
            animQueue.addAll(uidListParse);
            if (animQueue.isEmpty()) { // 没有接收人，不刷动画
                return;
            }
            // postValue can be called off the main thread. If several gifts post before the main
            // thread runs, observers see only the last one.
            swoopAnimData.postValue(animData);
        }
    }

    /**
     * Forwards the invite list; onPkInviteListUpdated and onPkInvited each use their own targets.
     */
    @Override
    public void onPkInvitesUpdated(List list, JSONObject data) {
        LiveRoomEventDispatcher.onListEvent(this, list, data);
    }

    @Override
    public void onLiveIdsUpdated(int type, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomVote(this, type, value, data);
    }

    /**
     * Shares onRoomCounter with onCountSet; the type argument here sits where onCountSet passes
     * roomId.
     */
    @Override
    public void onLiveLevelChanged(int type, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomCounter(this, type, value, data);
    }

    /**
     * Shares onRoomEvent with onLiveAlerted, so both callbacks reach the same handler with a type
     * and JSON.
     */
    @Override
    public void onLiveMessageReceived(int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomEvent(this, type, data);
    }

    @Override
    public void onLiveCodeReceived(int type, int value, String text) {
        LiveRoomEventDispatcher.onRoomCode(this, type, value, text);
    }

    /**
     * Passes both JSON objects in the order received: data first, then extra.
     */
    @Override
    public void onLiveTwoDataEvent(int type, String text, JSONObject data, JSONObject extra) {
        LiveRoomEventDispatcher.onRoomExtra(this, type, text, data, extra);
    }

    @Override
    public void onRoomStateRefreshed(JSONObject data) {
        LiveRoomEventDispatcher.onRoomRefresh(this, data);
    }

    /**
     * Forwards all five ints in order (type, value, count, index, state) followed by the data.
     */
    @Override
    public void onLiveFullState(int type, int value, int count, int index, int state, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStats(this, type, value, count, index, state, data);
    }

    @Override
    public void onLiveSignal(int type, int value, String text, JSONObject data) {
        LiveRoomEventDispatcher.onRoomAction(this, type, value, text, data);
    }

    /**
     * The second callback routed to LiveRoomNotifier; roomId, countdown and extra are passed in
     * order.
     */
    @Override
    public void onLiveStateSet(int roomId, int countdown, JSONObject extra) {
        LiveRoomNotifier.notifyIntIntNotice(this, roomId, countdown, extra);
    }

    @Override
    public void onLiveAlerted(int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomEvent(this, type, data);
    }

    @Override
    public void onLiveDataReceived(JSONObject data) {
        LiveRoomEventDispatcher.onRoomJson(this, data);
    }

    @Override
    public void onLiveNoticeReceived(JSONObject data) {
        LiveRoomEventDispatcher.onRoomSignal(this, data);
    }

    @Override
    public void onPkInviteListUpdated(LivePkInviteInfo inviteInfo, List list, List otherList, JSONObject data) {
        LiveRoomEventDispatcher.onPkInviteList(this, inviteInfo, list, otherList, data);
    }

    @Override
    public void onLiveEventTriggered(int type, int value, int count, String text, JSONObject data) {
        LiveRoomEventDispatcher.onRoomBroadcast(this, type, value, count, text, data);
    }

    @Override
    public void onLiveSettingChanged(int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStatus(this, type, data);
    }

    @Override
    public void onLiveCounterUpdated(int type, String text, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomCount(this, type, text, value, data);
    }

    @Override
    public void onLiveModeChanged(int type, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomMode(this, type, value, data);
    }

    /**
     * Shares onUserChanged with onUserUnbanned.
     */
    @Override
    public void onUserStateChanged(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserChanged(this, user, data);
    }

    @Override
    public void onUserTacitGifts(LRoomUserInfo user, int value, List list, JSONObject data) {
        LiveRoomEventDispatcher.onUserGroup(this, user, value, list, data);
    }

    @Override
    public void onUserJoined(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserJoin(this, user, data);
    }

    /**
     * Same target as onLiveUsersUpdated.
     */
    @Override
    public void onLiveUsersRefreshed(List list, JSONObject data) {
        LiveRoomEventDispatcher.onUserListRefresh(this, list, data);
    }

    @Override
    public void onLiveFlagChanged(int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomSwitch(this, type, data);
    }

    @Override
    public void onUserLiveEvent(LRoomUserInfo user, int type, int value, JSONObject data) {
        LiveRoomEventDispatcher.onUserCountChanged(this, user, type, value, data);
    }

    /**
     * Same target as onLiveTextReceived.
     */
    @Override
    public void onLiveNotified(int type, String text, JSONObject data) {
        LiveRoomEventDispatcher.onRoomText(this, type, text, data);
    }

    @Override
    public void onUserIntEvent(int type, LRoomUserInfo user, int value, JSONObject data) {
        LiveRoomEventDispatcher.onUserSeat(this, type, user, value, data);
    }

    @Override
    public void onUserAssignedSeat(int type, LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserTag(this, type, user, data);
    }

    @Override
    public void onUserFollowed(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserNotice(this, user, data);
    }

    /**
     * The argument order changes between the two calls' names but not their values: type, value,
     * user, data.
     */
    @Override
    public void onUserRewarded(int type, int value, LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserAction(this, type, value, user, data);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserLeave(this, user, data);
    }

    @Override
    public void onPkInvited(int type, LivePkInviteInfo inviteInfo, JSONObject data) {
        LiveRoomEventDispatcher.onPkInvite(this, type, inviteInfo, data);
    }

    @Override
    public void onUserWarned(LRoomUserInfo user, int type, int value, String text, JSONObject data) {
        LiveRoomEventDispatcher.onUserMessage(this, user, type, value, text, data);
    }

    @Override
    public void onUserBanned(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserSignal(this, user, data);
    }

    /**
     * Reaches the same handler as onUserStateChanged.
     */
    @Override
    public void onUserUnbanned(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserChanged(this, user, data);
    }

    @Override
    public void onUserPairAction(int type, LRoomUserInfo myUserInfo, LRoomUserInfo toUserInfo, JSONObject data) {
        LiveRoomEventDispatcher.onUserPairAction(this, type, myUserInfo, toUserInfo, data);
    }

    /**
     * Forwards to onUserEntered even though the callback reports a blocked user.
     */
    @Override
    public void onUserBlocked(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserEntered(this, user, data);
    }

    /**
     * Forwards to onUserListPage with the type, int and list in order.
     */
    @Override
    public void onGiftListUpdated(int type, int value, List list) {
        LiveRoomEventDispatcher.onUserListPage(this, type, value, list);
    }

    @Override
    public void onRedPacketSent(int type, String text, LiveRoomRedPacket packet, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketInfo(this, type, text, packet, data);
    }

    /**
     * Opened and received red packets both forward to onRedPacketClaimed.
     */
    @Override
    public void onRedPacketOpened(LiveRoomRedPacket packet, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, packet, data);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket packet, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, packet, data);
    }

    /**
     * Forwards to onRedPacketReceived with the packet, type and value; onRedPacketReceived above
     * uses onRedPacketClaimed instead.
     */
    @Override
    public void onRedPacketGrabbed(LiveRoomRedPacket packet, int type, int value) {
        LiveRoomEventDispatcher.onRedPacketReceived(this, packet, type, value);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket packet, int type, int value) {
        LiveRoomEventDispatcher.onRedPacketCount(this, packet, type, value);
    }

    /**
     * Passes the existing user first and the new user second.
     */
    @Override
    public void onUserMoved(LRoomUserInfo myUserInfo, LRoomUserInfo newUserInfo, JSONObject data) {
        LiveRoomEventDispatcher.onUserInteraction(this, myUserInfo, newUserInfo, data);
    }

    @Override
    public void onUserConnected(LRoomUserInfo user, LRoomUserInfo linkUser, JSONObject data) {
        LiveRoomEventDispatcher.onUserTransfer(this, user, linkUser, data);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo updateInfo, JSONObject data) {
        LiveRoomEventDispatcher.onPkUpdate(this, updateInfo, data);
    }

    /**
     * Forwards the room id with the old and new titles in that order.
     */
    @Override
    public void onLiveTextUpdated(int roomId, String oldTitle, String newTitle) {
        LiveRoomEventDispatcher.onRoomTextPair(this, roomId, oldTitle, newTitle);
    }

    @Override
    public void onUserPairInvite(String text, LRoomUserInfo user, LRoomUserInfo targetUser, JSONObject data) {
        LiveRoomEventDispatcher.onNamedUserPair(this, text, user, targetUser, data);
    }

    /**
     * The list moves from last place in this callback's arguments and stays last in the forwarded
     * call.
     */
    @Override
    public void onUserPairListUpdated(LRoomUserInfo info1, LRoomUserInfo info2, JSONObject data, List list) {
        LiveRoomEventDispatcher.onUserGroupUpdate(this, info1, info2, data, list);
    }

    @Override
    public void onUserPairGift(int type, int value, LRoomUserInfo user, LRoomUserInfo targetUser, JSONObject data) {
        LiveRoomEventDispatcher.onUserPairUpdate(this, type, value, user, targetUser, data);
    }

    /**
     * Forwards the flag and the h5 string between the two users and the data, in the order
     * received.
     */
    @Override
    public void onUserPairMessage(LRoomUserInfo user1, LRoomUserInfo user2, int flag, String h5, JSONObject data) {
        LiveRoomEventDispatcher.onUserMessagePair(this, user1, user2, flag, h5, data);
    }

    @Override
    public void onUserPairSync(LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onUserPair(this, user1, user2, data);
    }

    /**
     * Forwards the admitted user to onUserRemoved.
     */
    @Override
    public void onUserAdmitted(LRoomUserInfo newUserInfo) {
        LiveRoomEventDispatcher.onUserRemoved(this, newUserInfo);
    }

    /**
     * pagingToken is forwarded as a plain int between the two users.
     */
    @Override
    public void onUserIntPair(LRoomUserInfo myUserInfo, int pagingToken, LRoomUserInfo newUserInfo) {
        LiveRoomEventDispatcher.onUserSwap(this, myUserInfo, pagingToken, newUserInfo);
    }

    /**
     * Forwards room id, count, list, value and JSON in the order received.
     */
    @Override
    public void onTacitGiftsSent(int roomId, int count, List list, int value, JSONObject json) {
        LiveRoomEventDispatcher.onRoomBatch(this, roomId, count, list, value, json);
    }

    @Override
    public void onRedPacketUpdated(int roomId, String text, LiveRoomRedPacket newPacket, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketDetail(this, roomId, text, newPacket, data);
    }

    /**
     * Shares onRoomCounter with onLiveLevelChanged; roomId takes the place of type there.
     */
    @Override
    public void onCountSet(int roomId, int count, JSONObject data) {
        LiveRoomEventDispatcher.onRoomCounter(this, roomId, count, data);
    }

    /**
     * Forwards to onMicListUpdate with the data placed before the list, as it arrives.
     */
    @Override
    public void onAudienceUpdatedLive(int roomId, JSONObject data, List list) {
        LiveRoomEventDispatcher.onMicListUpdate(this, roomId, data, list);
    }

    @Override
    public void onUserIntStatus(LRoomUserInfo info, int roomId, int count, JSONObject data) {
        LiveRoomEventDispatcher.onUserStatus(this, info, roomId, count, data);
    }

    /**
     * Forwards room id, status and extra unchanged to onRoomState.
     */
    @Override
    public void onLiveStatusChanged(int roomId, int status, JSONObject extra) {
        LiveRoomEventDispatcher.onRoomState(this, roomId, status, extra);
    }

    /**
     * Uses onRedPacketUpdate, a different target from onRedPacketsUpdated, which uses
     * onRedPacketList.
     */
    @Override
    public void onRedPacketListUpdated(ArrayList packets, JSONObject json) {
        LiveRoomEventDispatcher.onRedPacketUpdate(this, packets, json);
    }
}
