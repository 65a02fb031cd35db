/*
 * Receives live-room callbacks as a LiveRoomListener and passes almost every one on unchanged to a
 * static method of LiveRoomEventDispatcher or, in two cases, LiveRoomNotifier, with this view
 * model added as the first argument. Its own output is two LiveData fields: flag, written by
 * setFlag, and events, a single stream of (event type, argument list) pairs written by emit.
 * onAudienceUpdatedLive is the one callback decided here: it emits one of two LiveBottomView mode
 * constants, depending on whether the room user's uid matches the app's uid. Both writers use
 * setValue, so setFlag and emit must run on the main thread.
 */
package live.viewmodel;

import JNI.pack.LiveRoomJNI;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coroutines.LiveRoomEventDispatcher;
import app.coroutines.LiveRoomListener;
import app.event.LiveRoomNotifier;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LGiftInfo;
import com.quavovo.hsing.model.LMicItem;
import com.quavovo.hsing.model.LRoomUserInfo;
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.room.live.bean.LivePkUserInfo;
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;
import com.quavovo.hsing.room.live.views.LiveBottomView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.json.JSONObject;

public final class LiveBottomViewModel extends ViewModel implements LiveRoomListener {
    /**
     * Stays null until setFlag is first called. getFlag returns this mutable object itself, so
     * outside code can also write to it without going through setFlag.
     */
    private final MutableLiveData<Boolean> flag = new MutableLiveData<>();
    /**
     * A single channel for every UI event. The Integer is the eventType given to emit, and the
     * list holds that call's extra arguments in call order. It is null until the first emit.
     */
    private final MutableLiveData<Pair<Integer, List<Object>>> events = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getFlag() {
        return this.flag;
    }

    public final MutableLiveData<Pair<Integer, List<Object>>> getEvents() {
        return this.events;
    }

    /**
     * Boxes the primitive and stores it with setValue, which LiveData allows only on the main
     * thread. Active observers are notified at once; inactive ones get the latest value when they
     * become active.
     */
    public final void setFlag(boolean value) {
        this.flag.setValue(Boolean.valueOf(value));
    }

    /**
     * Copies the varargs into a new ArrayList, so the stored list does not share storage with the
     * caller's array. It then publishes Kotlin's Pair(eventType, args) through TuplesKt.to. For
     * example, emit(7, "x", 2) stores (7, ["x", 2]) and emit(7) stores (7, []). Each call replaces
     * the previous pair, so an observer that is inactive between two emits sees only the second
     * one.
     */
    public final void emit(int eventType, Object... params) {
        List<Object> args = new ArrayList<>();
        for (Object param : params) {
            args.add(param);
        }
        this.events.setValue(TuplesKt.to(eventType, args));
    }

    @Override
    public void onLiveDataReceived(JSONObject data) {
        // This callback and most of those below hand their arguments on in the same order with
        // this added in front. The dispatcher method names often differ from the callback names,
        // so look up the target before changing a route.
        LiveRoomEventDispatcher.onRoomJson(this, data);
    }

    @Override
    public void onLiveInfoReceived(JSONObject data) {
        // Goes to the same dispatcher method, onRoomAlert, as onRoomStateRefreshed, so the two
        // callbacks share one path.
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
        // Routed to onRoomAlert just like onLiveInfoReceived; a change to that dispatcher method
        // affects both callbacks.
        LiveRoomEventDispatcher.onRoomAlert(this, data);
    }

    @Override
    public void onLiveEnded() {
        // Takes no room data; the dispatcher receives only this view model.
        LiveRoomEventDispatcher.onRoomClosed(this);
    }

    @Override
    public void onLiveStarted() {
        // Like onLiveEnded, passes only this, here to onRoomReset.
        LiveRoomEventDispatcher.onRoomReset(this);
    }

    @Override
    public void onLiveSettingChanged(int state, JSONObject data) {
        LiveRoomEventDispatcher.onRoomStatus(this, state, data);
    }

    @Override
    public void onLiveStateSet(int type, int value, JSONObject data) {
        // One of the two callbacks sent to LiveRoomNotifier instead of the dispatcher; the other
        // is onCoinsUpdated.
        LiveRoomNotifier.notifyIntIntNotice(this, type, value, data);
    }

    @Override
    public void onLiveStatusChanged(int status, int value, JSONObject data) {
        LiveRoomEventDispatcher.onRoomState(this, status, value, data);
    }

    @Override
    public void onLiveUsersUpdated(List list, JSONObject data) {
        // The list arrives as a raw List and is passed on with no check of its element type.
        LiveRoomEventDispatcher.onUserListRefresh(this, list, data);
    }

    @Override
    public void onPkInvitesUpdated(List list, JSONObject data) {
        // Routed to the dispatcher's onTacitGifts, not to a method named after PK invites.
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
        // Passes both raw lists on in the order they were received.
        LiveRoomEventDispatcher.onPkInviteList(this, inviteInfo, list, list1, data);
    }

    @Override
    public void onAudienceUpdatedLive(int value, JSONObject data, List<LRoomUserInfo> list) {
        // Ignores value, data and list; the mode chosen depends only on this user object.
        LRoomUserInfo roomUser = LiveRoomJNI.a();
        // compare the user from the native layer with the signed-in user
        if (roomUser != null && roomUser.uid == HSingApplication.getInstance().getUid()) {
            // Called with no extra arguments, so observers receive the mode constant paired with
            // an empty list.
            emit(LiveBottomView.Companion.getMSG_MIC_CHAT_MODE());
        } else {
            // Reached whenever the user is null or its uid differs. For example, a null result
            // always selects normal mode.
            emit(LiveBottomView.Companion.getMSG_NORMAL_MODE());
        }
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
        // Shares onUserNotice with onUserBlocked, so followed and blocked users take the same
        // dispatcher path.
        LiveRoomEventDispatcher.onUserNotice(this, user, data);
    }

    @Override
    public void onUserEvicted(LRoomUserInfo user, JSONObject data) {
        LiveRoomEventDispatcher.onUserLeave(this, user, data);
    }

    @Override
    public void onUserAdmitted(LRoomUserInfo user) {
        // The only user callback with no JSONObject; it passes just the user, to onUserRemoved.
        LiveRoomEventDispatcher.onUserRemoved(this, user);
    }

    @Override
    public void onUserBlocked(LRoomUserInfo user, JSONObject data) {
        // Same target as onUserFollowed.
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
        // Keeps the parameter order user, type, user when calling onUserSwap.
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
        // Raw list passed on together with both ints, unchanged.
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
        // Goes to LiveRoomNotifier.notifyIntData instead of the dispatcher, as onLiveStateSet also
        // does.
        LiveRoomNotifier.notifyIntData(this, value, data);
    }

    @Override
    public void onRedPacketsUpdated(ArrayList list, JSONObject data) {
        // Takes a raw ArrayList, unlike the List used by the other list callbacks; it goes to
        // onRedPacketList.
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
        // Both this callback and onRedPacketCountdown call onRedPacketCount with the same argument
        // order, so the dispatcher cannot tell them apart from the arguments alone.
        LiveRoomEventDispatcher.onRedPacketCount(this, redPacket, value1, value2);
    }

    @Override
    public void onRedPacketCountdown(LiveRoomRedPacket redPacket, int value1, int value2) {
        LiveRoomEventDispatcher.onRedPacketCount(this, redPacket, value1, value2);
    }

    @Override
    public void onRedPacketReceived(LiveRoomRedPacket redPacket, JSONObject data) {
        // Same target as onRedPacketOpened.
        LiveRoomEventDispatcher.onRedPacketClaimed(this, redPacket, data);
    }

    @Override
    public void onRedPacketListUpdated(ArrayList list, JSONObject data) {
        // Goes to onRedPacketUpdate, while the similarly shaped onRedPacketsUpdated goes to
        // onRedPacketList.
        LiveRoomEventDispatcher.onRedPacketUpdate(this, list, data);
    }
}
