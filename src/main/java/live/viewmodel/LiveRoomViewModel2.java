/*
 * Keeps a live room's screen state in LiveData: the user list, the user count, a focus (follow)
 * state, a time state and a counter. As a LiveRoomListener it passes each overridden callback,
 * with itself as the first argument, to a static handler on LiveRoomEventDispatcher, or for two
 * callbacks on LiveRoomNotifier, so this class holds the state while the handling sits in those
 * classes. Focus state is rebuilt by updateFocusState from LiveRoomJNI.g() and from RoomManager's
 * follow record for the living uid of a LiveViewModel that is created lazily on first use. Every
 * state change goes through setValue, so each of these methods must run on the main thread or
 * LiveData throws.
 */
package live.viewmodel;

import JNI.pack.LiveRoomJNI;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import app.coroutines.AppViewModelStoreSupplier;
import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.coroutines.SharedViewModelFactorySupplier;
import app.event.LiveRoomNotifier;
import app.util.Logger;
import app.util.RoomManager;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class LiveRoomViewModel2 extends ViewModel implements LiveRoomListener {

    // Shared room view model, resolved lazily
    private final Lazy<LiveViewModel> userViewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LiveViewModel.class), AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE);

    /**
     * Backing list of room users; in this class only setUserList writes it, and it starts with no
     * value, so observers receive nothing until the first call.
     */
    private final MutableLiveData<List<LRoomUserInfo>> userList = new MutableLiveData();

    /**
     * Same object as userList, typed as read-only LiveData so that getUserList lets callers
     * observe without offering setValue.
     */
    private final LiveData<List<LRoomUserInfo>> userListLive = this.userList;

    /**
     * Holds the last count read by refreshUserNumber; it stays empty until the first refresh.
     */
    private final MutableLiveData<Integer> userNumber = new MutableLiveData();

    /**
     * Read-only view of userNumber, returned by getUserNumber.
     */
    private final LiveData<Integer> userNumberLive = this.userNumber;

    /**
     * This class sets only TIME_STOP itself, in setTimeStopped; because getTimeState hands out the
     * mutable object, any other value such as TIME_ING has to be set by callers.
     */
    private final MutableLiveData<LiveRoomViewModel2.TimeState> timeState = new MutableLiveData();

    /**
     * Written by setFocused and setUnfocused, which updateFocusState chooses between; empty until
     * one of them runs.
     */
    private final MutableLiveData<LiveRoomViewModel2.FocusState> focusState = new MutableLiveData();

    /**
     * No method of this class writes it; getCounter returns the mutable object, so callers both
     * set and observe it.
     */
    private final MutableLiveData<Integer> counter = new MutableLiveData();

    /**
     * The first call makes ViewModelLazy ask the two suppliers for a store and a factory and get
     * the LiveViewModel from them; later calls return the cached instance.
     */
    private final LiveViewModel getUserViewModel() {
        return (LiveViewModel) this.userViewModel$delegate.getValue();
    }

    /**
     * Sets FOCUSED directly and skips the checks in updateFocusState, so the next updateFocusState
     * call can overwrite it.
     */
    public final void setFocused() {
        this.focusState.setValue(LiveRoomViewModel2.FocusState.FOCUSED);
    }

    public final MutableLiveData<Integer> getCounter() {
        return this.counter;
    }

    /**
     * Returns the mutable holder, so observers can also write it; updateFocusState replaces any
     * such value the next time it runs.
     */
    public final MutableLiveData<LiveRoomViewModel2.FocusState> getFocusState() {
        return this.focusState;
    }

    public final MutableLiveData<LiveRoomViewModel2.TimeState> getTimeState() {
        return this.timeState;
    }

    /**
     * Checks run in order and stop at the first match. When LiveRoomJNI.g() returns true the state
     * is FOCUSED with no follow lookup; otherwise RoomManager is asked about the living uid.
     * Example: g() false and isFollowing(uid) true gives FOCUSED; g() false and isFollowing false
     * gives NOT_FOCUSED.
     */
    public final void updateFocusState() {
        if (LiveRoomJNI.g()) {
            this.setFocused();
      } else if (RoomManager.getInstance().isFollowing(this.getUserViewModel().getLivingUid())) {
            this.setFocused();
      } else {
            this.setUnfocused();
        }
    }

    /** Reads the room's user count and the follow state again. */
    public final void refresh() {
        // setValue notifies observers synchronously, so userNumber observers run before focusState
        // observers within one refresh call.
        refreshUserNumber();
        updateFocusState();
    }

    public final void refreshUserNumber() {
        // Read from native code on every call; nothing is cached between calls.
        int number = LiveRoomJNI.getUserNum();
        // Logged before it is published, so the log records the value even when no observer is
        // active.
        Logger.log("refreshUserNumber", String.valueOf(number));
        // LiveData notifies active observers on every setValue, even when the number has not
        // changed, so repeated refreshes with the same count still reach them.
        this.userNumber.setValue(number);
    }

    public final void setUserList(List<LRoomUserInfo> list) {
        // The list reference is stored as given, null included; later changes the caller makes to
        // that list are not announced to observers.
        this.userList.setValue(list);
    }

    public final LiveData<List<LRoomUserInfo>> getUserList() {
        return this.userListLive;
    }

    public final LiveData<Integer> getUserNumber() {
        return this.userNumberLive;
    }

    public final void setTimeStopped() {
        this.timeState.setValue(LiveRoomViewModel2.TimeState.TIME_STOP);
    }

    /**
     * Each override below has this shape: the callback's arguments are passed unchanged and in
     * order to a static handler, with this in front, so the handler can reach this view model's
     * state. Nothing is filtered or checked at this level.
     */
    @Override
    public void onUserRewarded(int uid, int giftId, LRoomUserInfo sender, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserAction(this, uid, giftId, sender, entryObj);
    }

    @Override
    public void onLiveMessageReceived(int type, JSONObject entryObj) {
        LiveRoomEventDispatcher.onRoomEvent(this, type, entryObj);
    }

    @Override
    public void onLiveLevelChanged(int level, int dataLength, JSONObject entryObj) {
        LiveRoomEventDispatcher.onRoomCounter(this, level, dataLength, entryObj);
    }

    @Override
    public void onLiveEnded() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveUsersRefreshed(List entryList, JSONObject jsonObject) {
        // The list has no element type, so nothing here checks what it contains before passing it
        // on.
        LiveRoomEventDispatcher.onListEvent(this, entryList, jsonObject);
    }

    @Override
    public void onUserJoined(LRoomUserInfo roomUser, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserEntered(this, roomUser, jsonObject);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserLeave(this, entry, jsonObject);
    }

    @Override
    public void onAudienceUpdatedLive(int action, JSONObject entryObj, List<LRoomUserInfo> entry) {
        LiveRoomEventDispatcher.onMicListUpdate(this, action, entryObj, entry);
        // Runs after the dispatcher has handled the audience change. Because updateFocusState
        // calls setValue, this callback must arrive on the main thread.
        this.updateFocusState();
    }

    @Override
    public void onUserFollowed(LRoomUserInfo entry, JSONObject jsonObject) {
        // onUserFollowed and onUserBlocked both go to the same onUserNotice handler, and neither
        // passes a flag that tells the two apart.
        LiveRoomEventDispatcher.onUserNotice(this, entry, jsonObject);
    }

    @Override
    public void onUserStateChanged(LRoomUserInfo entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserEvent(this, entry, jsonObject);
    }

    @Override
    public void onLiveSignal(int code, int sub, String text, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomAction(this, code, sub, text, jsonObject);
    }

    @Override
    public void onLiveAlerted(int action, JSONObject entryObj) {
        LiveRoomEventDispatcher.onRoomSwitch(this, action, entryObj);
    }

    @Override
    public void onMicsUpdated(List entry, int action, JSONObject entryObj) {
        LiveRoomEventDispatcher.onListUpdate(this, entry, action, entryObj);
    }

    @Override
    public void onLiveCounterUpdated(int type, String name, int entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomCount(this, type, name, entry, jsonObject);
    }

    @Override
    public void onUserAssignedSeat(int type, LRoomUserInfo roomUser, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserTag(this, type, roomUser, entryObj);
    }

    @Override
    public void onLiveInfoReceived(JSONObject entryObj) {
        LiveRoomEventDispatcher.onRoomAlert(this, entryObj);
    }

    @Override
    public void onUserIntStatus(LRoomUserInfo entry, int type, int entryStatus, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserCountChanged(this, entry, type, entryStatus, entryObj);
    }

    @Override
    public void onUserLiveEvent(LRoomUserInfo entry, int type, int value, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserStatus(this, entry, type, value, entryObj);
    }

    @Override
    public void onLiveTwoDataEvent(int type, String text, JSONObject jsonObject, JSONObject jsonObjectAlt) {
        LiveRoomEventDispatcher.onRoomExtra(this, type, text, jsonObject, jsonObjectAlt);
    }

    @Override
    public void onUserBanned(LRoomUserInfo roomUser, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserSignal(this, roomUser, jsonObject);
    }

    @Override
    public void onUserWarned(LRoomUserInfo roomUser, int type, int entryStatus, String name, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserMessage(this, roomUser, type, entryStatus, name, jsonObject);
    }

    @Override
    public void onUserUnbanned(LRoomUserInfo roomUser, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserJoin(this, roomUser, entryObj);
    }

    @Override
    public void onLiveEventTriggered(int type, int entry, int action, String text, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomBroadcast(this, type, entry, action, text, jsonObject);
    }

    @Override
    public void onGiftListUpdated(int page, int type, List entry) {
        LiveRoomEventDispatcher.onUserListPage(this, page, type, entry);
    }

    @Override
    public void onLiveCodeReceived(int code, int entry, String name) {
        LiveRoomEventDispatcher.onRoomCode(this, code, entry, name);
    }

    @Override
    public void onUserIntEvent(int type, LRoomUserInfo entry, int entryStatus, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserSeat(this, type, entry, entryStatus, entryObj);
    }

    @Override
    public void onLiveUsersUpdated(List entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserListRefresh(this, entry, jsonObject);
    }

    @Override
    public void onPkInviteListUpdated(LivePkInviteInfo entry, List entryList1, List entryList2, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onPkInviteList(this, entry, entryList1, entryList2, jsonObject);
    }

    @Override
    public void onUserPairListUpdated(LRoomUserInfo entry1, LRoomUserInfo entry2, JSONObject jsonObject, List entryList) {
        LiveRoomEventDispatcher.onUserGroupUpdate(this, entry1, entry2, jsonObject, entryList);
    }

    @Override
    public void onPkInvited(int entry, LivePkInviteInfo entryObj, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onPkInvite(this, entry, entryObj, jsonObject);
    }

    @Override
    public void onLiveNoticeReceived(JSONObject entryObj) {
        LiveRoomEventDispatcher.onRoomSignal(this, entryObj);
    }

    @Override
    public void onRoomStateRefreshed(JSONObject jsonObject) {
        // onLiveDataReceived uses the same handler, so both callbacks reach onRoomJson in the same
        // way.
        LiveRoomEventDispatcher.onRoomJson(this, jsonObject);
    }

    @Override
    public void onRedPacketSent(int senderUid, String senderName, LiveRoomRedPacket redPacket, JSONObject entryObj) {
        LiveRoomEventDispatcher.onRedPacketInfo(this, senderUid, senderName, redPacket, entryObj);
    }

    @Override
    public void onRedPacketUpdated(int type, String name, LiveRoomRedPacket entryObj, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRedPacketDetail(this, type, name, entryObj, jsonObject);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket redPacket, int total, int remaining) {
        LiveRoomEventDispatcher.onRedPacketCount(this, redPacket, total, remaining);
    }

    @Override
    public void onMicUserAssigned(LRoomUserInfo roomUser, int level, LMicItem lMicItem) {
        LiveRoomEventDispatcher.onMicAssign(this, roomUser, level, lMicItem);
    }

    @Override
    public void onMicOccupied(LRoomUserInfo entry, LMicItem lMicItem) {
        LiveRoomEventDispatcher.onMicUserChange(this, entry, lMicItem);
    }

    @Override
    public void onLiveTextReceived(int type, String text, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomText(this, type, text, jsonObject);
    }

    @Override
    public void onLiveTextUpdated(int type, String text, String optionalText) {
        LiveRoomEventDispatcher.onRoomTextPair(this, type, text, optionalText);
    }

    @Override
    public void onRedPacketListUpdated(ArrayList entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRedPacketUpdate(this, entry, jsonObject);
    }

    @Override
    public void onTacitGiftsSent(int entryCount, int type, List entryList, int entryCountAlt, JSONObject jsonObject) {
        // The two counts stay in separate positions, entryCount before the list and entryCountAlt
        // after it, matching the handler's parameter order.
        LiveRoomEventDispatcher.onRoomBatch(this, entryCount, type, entryList, entryCountAlt, jsonObject);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onPkUpdate(this, entry, jsonObject);
    }

    @Override
    public void onLiveFullState(int isShow, int isLock, int coin, int onlineCount, int lockClientIdx, JSONObject jsonObject) {
        // The handler receives isShow, isLock, coin, onlineCount and lockClientIdx as plain ints
        // in exactly this order, so reordering either signature would mix them up with no compile
        // error.
        LiveRoomEventDispatcher.onRoomStats(this, isShow, isLock, coin, onlineCount, lockClientIdx, jsonObject);
    }

    @Override
    public void onRedPacketsUpdated(ArrayList entryListAlt, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRedPacketList(this, entryListAlt, jsonObject);
    }

    @Override
    public void onLiveFlagChanged(int type, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomToggle(this, type, jsonObject);
    }

    @Override
    public void onUserPairInvite(String text, LRoomUserInfo entry1, LRoomUserInfo entry2, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onNamedUserPair(this, text, entry1, entry2, jsonObject);
    }

    @Override
    public void onRedPacketGrabbed(LiveRoomRedPacket redPacket, int sendCoin, int totalSendCount) {
        LiveRoomEventDispatcher.onRedPacketReceived(this, redPacket, sendCoin, totalSendCount);
    }

    @Override
    public void onUserBlocked(LRoomUserInfo roomUser, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserNotice(this, roomUser, jsonObject);
    }

    @Override
    public void onCountSet(int value, int count, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomLevel(this, value, count, jsonObject);
    }

    @Override
    public void onLiveModeChanged(int level, int mode, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomMode(this, level, mode, jsonObject);
    }

    @Override
    public void onLiveIdsUpdated(int first, int second, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomVote(this, first, second, jsonObject);
    }

    @Override
    public void onMicsSwapped(LRoomUserInfo roomUser, LMicItem lMicItem1, LMicItem lMicItem2) {
        LiveRoomEventDispatcher.onMicSwap(this, roomUser, lMicItem1, lMicItem2);
    }

    @Override
    public void onLiveSettingChanged(int value, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomStatus(this, value, jsonObject);
    }

    @Override
    public void onCoinsUpdated(int value, JSONObject jsonObject) {
        // Goes to LiveRoomNotifier and not to the dispatcher, like onLiveStateSet.
        LiveRoomNotifier.notifyIntData(this, value, jsonObject);
    }

    @Override
    public void onLiveDataReceived(JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomJson(this, jsonObject);
    }

    @Override
    public void onUserPairAction(int action, LRoomUserInfo actor, LRoomUserInfo target, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserPairAction(this, action, actor, target, entryObj);
    }

    @Override
    public void onPkInvitesUpdated(List entry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onTacitGifts(this, entry, jsonObject);
    }

    @Override
    public void onUserPairGift(int entryA, int entryB, LRoomUserInfo sender, LRoomUserInfo receiver, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserPairUpdate(this, entryA, entryB, sender, receiver, entryObj);
    }

    @Override
    public void onUserMoved(LRoomUserInfo user1, LRoomUserInfo user2, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserInteraction(this, user1, user2, jsonObject);
    }

    @Override
    public void onUserPairMessage(LRoomUserInfo sender, LRoomUserInfo receiver, int senderId, String message, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserMessagePair(this, sender, receiver, senderId, message, entryObj);
    }

    @Override
    public void onUserIntPair(LRoomUserInfo entry1, int entryEntry, LRoomUserInfo entry3) {
        LiveRoomEventDispatcher.onUserSwap(this, entry1, entryEntry, entry3);
    }

    @Override
    public void onPkUserUpdated(LivePkUserInfo entry1, LivePkUserInfo entry2, int entryEntry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onPkUserChange(this, entry1, entry2, entryEntry, jsonObject);
    }

    @Override
    public void onLiveStatusChanged(int value, int index, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomState(this, value, index, jsonObject);
    }

    @Override
    public void onUserConnected(LRoomUserInfo entry, LRoomUserInfo entryEntry, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserTransfer(this, entry, entryEntry, jsonObject);
    }

    @Override
    public void onLiveGiftSent(LGiftInfo gift, LRoomUserInfo sender, LRoomUserInfo receiver, int sendCount, List receiverIdList, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onGiftSent(this, gift, sender, receiver, sendCount, receiverIdList, jsonObject);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket redPacket, JSONObject entryObj) {
        LiveRoomEventDispatcher.onRedPacketOpened(this, redPacket, entryObj);
    }

    @Override
    public void onUserPairSync(LRoomUserInfo roomUserInfo, LRoomUserInfo optionalRoomUserInfo, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onUserPair(this, roomUserInfo, optionalRoomUserInfo, jsonObject);
    }

    @Override
    public void onUsersSeated(int entry, int value, List entryList) {
        LiveRoomEventDispatcher.onRoomSnapshot(this, entry, value, entryList);
    }

    @Override
    public void onUserTacitGifts(LRoomUserInfo roomUser, int type, List entryList, JSONObject entryObj) {
        LiveRoomEventDispatcher.onUserGroup(this, roomUser, type, entryList, entryObj);
    }

    @Override
    public void onRedPacketOpened(LiveRoomRedPacket redPacket, JSONObject entryObj) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, redPacket, entryObj);
    }

    @Override
    public void onUserAdmitted(LRoomUserInfo info) {
        LiveRoomEventDispatcher.onUserRemoved(this, info);
    }

    @Override
    public void onLiveStarted() {
        LiveRoomEventDispatcher.onRoomReset(this);
    }

    @Override
    public void onLiveTitleChanged(int uid, String title) {
        LiveRoomEventDispatcher.onRoomMessage(this, uid, title);
    }

    @Override
    public void onLiveNotified(int type, String message, JSONObject jsonObject) {
        LiveRoomEventDispatcher.onRoomTag(this, type, message, jsonObject);
    }

    @Override
    public void onLiveStateSet(int entry, int coin, JSONObject jsonObject) {
        // The other callback routed to LiveRoomNotifier; the int pair is passed as entry and then
        // coin.
        LiveRoomNotifier.notifyIntIntNotice(this, entry, coin, jsonObject);
    }

    /**
     * Counterpart of setFocused, chosen by updateFocusState when both of its checks fail.
     */
    public final void setUnfocused() {
        this.focusState.setValue(LiveRoomViewModel2.FocusState.NOT_FOCUSED);
    }

    /**
     * Each constant has a fixed int code (NOT_FOCUSED 0, FOCUSED 1) that matches its ordinal; the
     * code has no accessor in this class.
     */
    public static enum FocusState {
        NOT_FOCUSED(0),
        FOCUSED(1);

        private final int code;

        private FocusState(int code) {
            this.code = code;
        }
    }

    /**
     * Codes are TIME_ING 0 and TIME_STOP 1, matching the ordinals; as with FocusState, nothing
     * here reads the code.
     */
    public static enum TimeState {
        TIME_ING(0),
        TIME_STOP(1);

        private final int code;

        private TimeState(int code) {
            this.code = code;
        }
    }
}
