/*
 * Holds live-room screen state in eight LiveData fields. As a LiveRoomListener, it routes each
 * room callback except one to the same LiveRoomEventDispatcher or LiveRoomNotifier method that
 * LiveBottomViewModel uses. The exception, onAudienceUpdatedLive, only calls dismissLoading on the
 * helper returned by LiveDialogHelperProvider.get(). The writers follow two thread rules:
 * setUserInfo, markPending, show and setFinished use setValue and must run on the main thread,
 * while setCount and postMessage use postValue and may be called from any thread. The
 * positive-count flag is exposed only as the boolean query hasCount, which reads what setCount
 * posted.
 */
package live.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.event.LiveRoomNotifier;

import app.coroutines.LiveDialogHelperProvider;

import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class LiveRoomStateViewModel extends ViewModel implements LiveRoomListener {
    /**
     * No method in this class writes it. Its value comes only from code that holds the object
     * returned by getPosition.
     */
    private final MutableLiveData<Integer> position = new MutableLiveData<>();
    /**
     * This class's own writer, show, only ever stores true. Any other value must be written
     * through the object getVisible returns.
     */
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>();
    /**
     * markPending only ever stores true, and it stays null until that call.
     */
    private final MutableLiveData<Boolean> pending = new MutableLiveData<>();
    /**
     * Set on the main thread by setUserInfo; it may hold null if null is passed.
     */
    private final MutableLiveData<LRoomUserInfo> userInfo = new MutableLiveData<>();
    /**
     * Written by postMessage with postValue, so it can be fed from a background thread.
     */
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * setFinished only ever stores true.
     */
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    /**
     * A derived flag that setCount writes together with count. No getter exposes this LiveData;
     * readers use hasCount().
     */
    private final MutableLiveData<Boolean> hasCount = new MutableLiveData<>();
    /**
     * Holds the raw value given to setCount, including zero or negative numbers.
     */
    private final MutableLiveData<Integer> count = new MutableLiveData<>();

    @Override
    public void onLiveDataReceived(JSONObject data) {
        // This callback and the others here pass their arguments on unchanged with this added in
        // front, using the same targets as in LiveBottomViewModel.
        LiveRoomEventDispatcher.onRoomJson(this, data);
    }

    @Override
    public void onLiveInfoReceived(JSONObject data) {
        // Goes to onRoomAlert, the same target as onRoomStateRefreshed.
        LiveRoomEventDispatcher.onRoomAlert(this, data);
    }

    @Override
    public void onLiveTwoDataEvent(int type, String str, JSONObject data1, JSONObject data2) {
        LiveRoomEventDispatcher.onRoomExtra(this, type, str, data1, data2);
    }

    @Override
    public void onLiveCounterUpdated(int type, String str, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomCount(this, type, str, value, data);
    }

    @Override
    public void onLiveTextReceived(int type, String str, JSONObject data) {
        LiveRoomEventDispatcher.onRoomText(this, type, str, data);
    }

    @Override
    public void onLiveMessageReceived(int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomEvent(this, type, data);
    }

    @Override
    public void onLiveCodeReceived(int type, int value, String str) {
        LiveRoomEventDispatcher.onRoomCode(this, type, value, str);
    }

    @Override
    public void onLiveNotified(int type, String str, JSONObject data) {
        LiveRoomEventDispatcher.onRoomTag(this, type, str, data);
    }

    @Override
    public void onLiveNoticeReceived(JSONObject data) {
        LiveRoomEventDispatcher.onRoomSignal(this, data);
    }

    @Override
    public void onLiveSignal(int type, int value, String str, JSONObject data) {
        LiveRoomEventDispatcher.onRoomAction(this, type, value, str, data);
    }

    @Override
    public void onLiveAlerted(int type, JSONObject data) {
        LiveRoomEventDispatcher.onRoomSwitch(this, type, data);
    }

    @Override
    public void onLiveEventTriggered(int type, int value1, int value2, String str, JSONObject data) {
        LiveRoomEventDispatcher.onRoomBroadcast(this, type, value1, value2, str, data);
    }

    @Override
    public void onLiveTextUpdated(int type, String str, String str1) {
        LiveRoomEventDispatcher.onRoomTextPair(this, type, str, str1);
    }

    @Override
    public void onLiveIdsUpdated(int type, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomVote(this, type, value, data);
    }

    @Override
    public void onLiveTitleChanged(int type, String str) {
        LiveRoomEventDispatcher.onRoomMessage(this, type, str);
    }

    @Override
    public void onLiveLevelChanged(int type, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomCounter(this, type, value, data);
    }

    @Override
    public void onLiveModeChanged(int type, int mode, JSONObject data) {
        LiveRoomEventDispatcher.onRoomMode(this, type, mode, data);
    }

    @Override
    public void onLiveFlagChanged(int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomToggle(this, value, data);
    }

    @Override
    public void onLiveFullState(int value1, int value2, int value3, int value4, int value5, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStats(this, value1, value2, value3, value4, value5, data);
    }

    @Override
    public void onCountSet(int value1, int value2, JSONObject data) {
        LiveRoomEventDispatcher.onRoomLevel(this, value1, value2, data);
    }

    @Override
    public void onRoomStateRefreshed(JSONObject data) {
        // Shares onRoomAlert with onLiveInfoReceived.
        LiveRoomEventDispatcher.onRoomAlert(this, data);
    }

    @Override
    public void onLiveEnded() {
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveStarted() {
        LiveRoomEventDispatcher.onRoomReset(this);
    }

    @Override
    public void onLiveSettingChanged(int state, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStatus(this, state, data);
    }

    @Override
    public void onLiveStateSet(int type, int value, JSONObject data) {
        // Sent to LiveRoomNotifier instead of the dispatcher, as onCoinsUpdated also is.
        LiveRoomNotifier.notifyIntIntNotice(this, type, value, data);
    }

    @Override
    public void onLiveStatusChanged(int status, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomState(this, status, value, data);
    }

    @Override
    public void onLiveUsersUpdated(List list, JSONObject data) {
        LiveRoomEventDispatcher.onUserListRefresh(this, list, data);
    }

    @Override
    public void onPkInvitesUpdated(List list, JSONObject data) {
        // Routed to onTacitGifts, the dispatcher method assigned to this callback.
        LiveRoomEventDispatcher.onTacitGifts(this, list, data);
    }

    @Override
    public void onPkInvited(int type, LivePkInviteInfo inviteInfo, JSONObject data) {
        LiveRoomEventDispatcher.onPkInvite(this, type, inviteInfo, data);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo updateInfo, JSONObject data) {
        LiveRoomEventDispatcher.onPkUpdate(this, updateInfo, data);
    }

    @Override
    public void onPkUserUpdated(LivePkUserInfo pkUser, LivePkUserInfo pkUser1, int value, JSONObject data) {
        LiveRoomEventDispatcher.onPkUserChange(this, pkUser, pkUser1, value, data);
    }

    @Override
    public void onPkInviteListUpdated(LivePkInviteInfo inviteInfo, List list, List list1, JSONObject data) {
        LiveRoomEventDispatcher.onPkInviteList(this, inviteInfo, list, list1, data);
    }

    @Override
    public void onAudienceUpdatedLive(int value, JSONObject data, List<LRoomUserInfo> list) {
        // Ignores value, data and list. Unlike the other callbacks, it neither forwards anything
        // nor writes any field here; it only calls dismissLoading on the provided helper.
        LiveDialogHelperProvider.get().dismissLoading();
    }

    @Override
    public void onLiveGiftSent(LGiftInfo giftInfo, LRoomUserInfo user1, LRoomUserInfo user2, int value, List list, JSONObject data) {
        LiveRoomEventDispatcher.onGiftSent(this, giftInfo, user1, user2, value, list, data);
    }

    @Override
    public void onUserWarned(LRoomUserInfo user, int value1, int value2, String str, JSONObject data) {
        LiveRoomEventDispatcher.onUserMessage(this, user, value1, value2, str, data);
    }

    @Override
    public void onUserJoined(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserEntered(this, user, data);
    }

    @Override
    public void onUserFollowed(LRoomUserInfo user, JSONObject data) {
        // Shares onUserNotice with onUserBlocked.
        LiveRoomEventDispatcher.onUserNotice(this, user, data);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserLeave(this, user, data);
    }

    @Override
    public void onUserAdmitted(LRoomUserInfo user) {
        // Passes only the user, to onUserRemoved.
        LiveRoomEventDispatcher.onUserRemoved(this, user);
    }

    @Override
    public void onUserBlocked(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserNotice(this, user, data);
    }

    @Override
    public void onUserIntStatus(LRoomUserInfo user, int value1, int value2, JSONObject data) {
        LiveRoomEventDispatcher.onUserCountChanged(this, user, value1, value2, data);
    }

    @Override
    public void onUserUnbanned(LRoomUserInfo user, JSONObject data) {
        // Routed to onUserJoin, while onUserJoined goes to onUserEntered.
        LiveRoomEventDispatcher.onUserJoin(this, user, data);
    }

    @Override
    public void onUserBanned(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserSignal(this, user, data);
    }

    @Override
    public void onUserLiveEvent(LRoomUserInfo user, int value1, int value2, JSONObject data) {
        LiveRoomEventDispatcher.onUserStatus(this, user, value1, value2, data);
    }

    @Override
    public void onUserIntPair(LRoomUserInfo user1, int type, LRoomUserInfo user2) {
        LiveRoomEventDispatcher.onUserSwap(this, user1, type, user2);
    }

    @Override
    public void onUserPairAction(int type, LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onUserPairAction(this, type, user1, user2, data);
    }

    @Override
    public void onUserConnected(LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onUserTransfer(this, user1, user2, data);
    }

    @Override
    public void onUserMoved(LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onUserInteraction(this, user1, user2, data);
    }

    @Override
    public void onUserStateChanged(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserEvent(this, user, data);
    }

    @Override
    public void onUserAssignedSeat(int type, LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserTag(this, type, user, data);
    }

    @Override
    public void onUserRewarded(int value1, int value2, LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserAction(this, value1, value2, user, data);
    }

    @Override
    public void onUserTacitGifts(LRoomUserInfo user, int value, List list, JSONObject data) {
        LiveRoomEventDispatcher.onUserGroup(this, user, value, list, data);
    }

    @Override
    public void onUserIntEvent(int type, LRoomUserInfo user, int value, JSONObject data) {
        LiveRoomEventDispatcher.onUserSeat(this, type, user, value, data);
    }

    @Override
    public void onUserPairGift(int value1, int value2, LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onUserPairUpdate(this, value1, value2, user1, user2, data);
    }

    @Override
    public void onUserPairListUpdated(LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data, List list) {
        LiveRoomEventDispatcher.onUserGroupUpdate(this, user1, user2, data, list);
    }

    @Override
    public void onUserPairMessage(LRoomUserInfo user1, LRoomUserInfo user2, int value, String str, JSONObject data) {
        LiveRoomEventDispatcher.onUserMessagePair(this, user1, user2, value, str, data);
    }

    @Override
    public void onUserPairInvite(String str, LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onNamedUserPair(this, str, user1, user2, data);
    }

    @Override
    public void onUserPairSync(LRoomUserInfo user1, LRoomUserInfo user2, JSONObject data) {
        LiveRoomEventDispatcher.onUserPair(this, user1, user2, data);
    }

    @Override
    public void onUsersSeated(int value1, int value2, List list) {
        LiveRoomEventDispatcher.onRoomSnapshot(this, value1, value2, list);
    }

    @Override
    public void onLiveUsersRefreshed(List list, JSONObject data) {
        LiveRoomEventDispatcher.onListEvent(this, list, data);
    }

    @Override
    public void onTacitGiftsSent(int value1, int value2, List list, int value3, JSONObject data) {
        LiveRoomEventDispatcher.onRoomBatch(this, value1, value2, list, value3, data);
    }

    @Override
    public void onGiftListUpdated(int value1, int value2, List list) {
        LiveRoomEventDispatcher.onUserListPage(this, value1, value2, list);
    }

    @Override
    public void onMicsUpdated(List list, int value, JSONObject data) {
        LiveRoomEventDispatcher.onListUpdate(this, list, value, data);
    }

    @Override
    public void onMicUserAssigned(LRoomUserInfo user, int value, LMicItem micItem) {
        LiveRoomEventDispatcher.onMicAssign(this, user, value, micItem);
    }

    @Override
    public void onMicOccupied(LRoomUserInfo user, LMicItem micItem) {
        LiveRoomEventDispatcher.onMicUserChange(this, user, micItem);
    }

    @Override
    public void onMicsSwapped(LRoomUserInfo user, LMicItem micItem, LMicItem micItem1) {
        LiveRoomEventDispatcher.onMicSwap(this, user, micItem, micItem1);
    }

    @Override
    public void onCoinsUpdated(int value, JSONObject data) {
        // Goes to LiveRoomNotifier.notifyIntData.
        LiveRoomNotifier.notifyIntData(this, value, data);
    }

    @Override
    public void onRedPacketsUpdated(ArrayList list, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketList(this, list, data);
    }

    @Override
    public void onRedPacketUpdated(int type, String str, LiveRoomRedPacket redPacket, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketDetail(this, type, str, redPacket, data);
    }

    @Override
    public void onRedPacketSent(int type, String str, LiveRoomRedPacket redPacket, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketInfo(this, type, str, redPacket, data);
    }

    @Override
    public void onRedPacketOpened(LiveRoomRedPacket redPacket, JSONObject data) {
        // Shares onRedPacketClaimed with onRedPacketReceived.
        LiveRoomEventDispatcher.onRedPacketClaimed(this, redPacket, data);
    }

    @Override
    public void onRedPacketGrabbed(LiveRoomRedPacket redPacket, int value1, int value2) {
        // Both grabbed and countdown events end in onRedPacketCount with identical argument order.
        LiveRoomEventDispatcher.onRedPacketCount(this, redPacket, value1, value2);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket redPacket, int value1, int value2) {
        LiveRoomEventDispatcher.onRedPacketCount(this, redPacket, value1, value2);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket redPacket, JSONObject data) {
        LiveRoomEventDispatcher.onRedPacketClaimed(this, redPacket, data);
    }

    @Override
    public void onRedPacketListUpdated(ArrayList list, JSONObject data) {
        // Goes to onRedPacketUpdate, while onRedPacketsUpdated goes to onRedPacketList.
        LiveRoomEventDispatcher.onRedPacketUpdate(this, list, data);
    }

    public final MutableLiveData<Integer> getPosition() {
        return this.position;
    }

    public final MutableLiveData<Boolean> getVisible() {
        return this.visible;
    }

    public final MutableLiveData<Boolean> getPending() {
        return this.pending;
    }

    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final MutableLiveData<LRoomUserInfo> getUserInfo() {
        return this.userInfo;
    }

    public final MutableLiveData<Boolean> getFinished() {
        return this.finished;
    }

    public final MutableLiveData<Integer> getCount() {
        return this.count;
    }

    /**
     * Uses setValue, so it must run on the main thread. A null argument is stored and delivered to
     * observers as the current user.
     */
    public final void setUserInfo(LRoomUserInfo userinfo) {
        this.userInfo.setValue(userinfo);
    }

    /**
     * Stores true with setValue on the main thread; calling it again re-sends true to active
     * observers.
     */
    public final void markPending() {
        this.pending.setValue(true);
    }

    /**
     * Main-thread only; like markPending, it only ever writes true.
     */
    public final void show() {
        this.visible.setValue(true);
    }

    /**
     * Main-thread only; it writes true, and no method in this class writes any other value.
     */
    public final void setFinished() {
        this.finished.setValue(true);
    }

    // posts the count and whether it is positive
    public final void setCount(int value) {
        // Each postValue is applied later on the main thread. If setCount is called several times
        // before then, only the last value of each field is delivered. For example, setCount(3)
        // gives count 3 and hasCount true, while setCount(0) or setCount(-2) gives hasCount false.
        this.count.postValue(value);
        this.hasCount.postValue(value > 0);
    }

    public final boolean hasCount() {
        // Because setCount posts rather than sets, this read can still return the previous flag
        // until the posted update runs on the main thread.
        Boolean value = this.hasCount.getValue();
        if (value != null) {
            return value.booleanValue();
        }
        // A null value means setCount has not yet taken effect, and that case counts as no count.
        return false;
    }

    public final void postMessage(String str) {
        // postValue lets background threads call this. If several calls arrive before the main
        // thread runs the update, observers receive only the last string.
        this.message.postValue(str);
    }
}
